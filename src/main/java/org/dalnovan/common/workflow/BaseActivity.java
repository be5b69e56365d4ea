package org.dalnovan.common.workflow;

/**
 * Holds the order and processor an activity is registered with.
 */
public abstract class BaseActivity<T extends ProcessContext<?>> implements Activity<T> {

	protected int order;
	protected String processorName;

	@Override
	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getProcessorName() {
		return processorName;
	}

	public void setProcessorName(String processorName) {
		this.processorName = processorName;
	}
}

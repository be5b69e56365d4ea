package org.dalnovan.common.workflow;

import java.io.Serializable;

/**
 * The state a processor's activities share: the seed data built by the processor's ProcessContextFactory.
 */
public class ProcessContext<U> implements Serializable {

	private static final long serialVersionUID = 1L;
	private U seedData;

	public ProcessContext() {
	}

	public ProcessContext(U seedData) {
		this.seedData = seedData;
	}

	public U getSeedData() {
		return seedData;
	}

	public void setSeedData(U seedData) {
		this.seedData = seedData;
	}
}

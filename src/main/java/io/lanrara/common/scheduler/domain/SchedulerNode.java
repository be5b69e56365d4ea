package io.lanrara.common.scheduler.domain;

/**
 * A scheduler scheduler node (type only: BatchService/SchedulerService have no implementation here).
 */
public interface SchedulerNode {
}

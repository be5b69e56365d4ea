package io.lanrara.common.scheduler.domain;

/**
 * A scheduler job trigger history (type only: BatchService/SchedulerService have no implementation here).
 */
public interface JobTriggerHistory {
}

package io.lanrara.common.scheduler.domain;

/**
 * A scheduler job trigger (type only: BatchService/SchedulerService have no implementation here).
 */
public interface JobTrigger {
}

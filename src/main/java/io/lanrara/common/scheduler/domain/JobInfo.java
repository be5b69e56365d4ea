package io.lanrara.common.scheduler.domain;

/**
 * A scheduler job info (type only: BatchService/SchedulerService have no implementation here).
 */
public interface JobInfo {
}

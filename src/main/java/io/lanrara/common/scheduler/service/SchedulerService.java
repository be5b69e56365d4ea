package io.lanrara.common.scheduler.service;

import io.lanrara.common.scheduler.domain.JobTrigger;
import io.lanrara.common.site.service.type.SiteType;

import java.util.List;

import org.quartz.SchedulerException;
import org.quartz.TriggerKey;

/**
 * Control surface over a Quartz scheduler. Single triggers are addressed through the TriggerKey
 * that getTriggerKey builds from a JobTrigger. scheduleJobs declares no SchedulerException, unlike
 * scheduleJob, so a batch call hands callers no checked failure to handle.
 */
public interface SchedulerService {
	/**
	 * basic setting, initialization
	 * 
	 * @throws SchedulerException
	 */
	public void init() throws SchedulerException;

	/**
	 * start the scheduler.
	 * 
	 * @throws SchedulerException
	 */
	public void start() throws SchedulerException;

	/**
	 * shut down the scheduler.
	 * 
	 * @throws SchedulerException
	 */
	public void shutdown() throws SchedulerException;

	/**
	 * clean up the triggers and jobs.
	 * 
	 * @throws SchedulerException
	 */
	public void clear() throws SchedulerException;

	/**
	 * schedule the job and trigger for quartz scheduler.
	 * 
	 * @param jobTrigger
	 * @throws SchedulerException
	 */
	public void scheduleJob(JobTrigger jobTrigger) throws SchedulerException;

	/**
	 * scheduled all the job trigger one by one.
	 * 
	 * @param jobTriggerList
	 */
	public void scheduleJobs(List<JobTrigger> jobTriggerList);

	/**
	 * stop the job trigger.
	 * 
	 * @param jobTrigger
	 * @throws SchedulerException
	 */
	public void pauseTrigger(JobTrigger jobTrigger) throws SchedulerException;

	/**
	 * resume the job trigger.
	 * 
	 * @param jobTrigger
	 * @throws SchedulerException
	 */
	public void resumeTrigger(JobTrigger jobTrigger) throws SchedulerException;

	/**
	 * to find the trigger key for quartz scheduler.
	 * 
	 * @param jobTrigger
	 * @return
	 * @throws SchedulerException
	 */
	public TriggerKey getTriggerKey(JobTrigger jobTrigger) throws SchedulerException;

	/**
	 * retrieve the specific site type from the context.
	 * 
	 * @return
	 */
	public SiteType retrieveSiteType();
}

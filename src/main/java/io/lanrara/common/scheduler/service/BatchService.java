package io.lanrara.common.scheduler.service;

import io.lanrara.common.scheduler.domain.JobInfo;
import io.lanrara.common.scheduler.domain.JobTrigger;
import io.lanrara.common.scheduler.domain.JobTriggerHistory;
import io.lanrara.common.scheduler.domain.SchedulerNode;
import io.lanrara.common.site.service.type.SiteType;

import java.util.List;

/**
 * Persistence operations behind the scheduler: job info, triggers, scheduler nodes and trigger
 * history. Nodes are looked up by name together with a SiteType, so a name alone does not select a
 * node, and saveDefaultSchedulerNode also takes the site type. Triggers can be listed whole or
 * filtered by period, job info or node, and history is removed by period rather than one entry at
 * a time.
 */
public interface BatchService {
	/**
	 * according to java class name to find a matched job info.
	 * 
	 * @param className
	 * @return
	 */
	public JobInfo findJobInfoByClassName(String className);

	/**
	 * Find the matched job trigger by id.
	 * 
	 * @param id
	 * @return
	 */
	public JobTrigger findJobTriggerById(Long id);

	/**
	 * Save the job trigger.
	 * 
	 * @param jobTrigger
	 */
	public void saveJobTrigger(JobTrigger jobTrigger);

	/**
	 * All Job Triggers from the database.
	 * 
	 * @return
	 */
	public List<JobTrigger> getAllJobTriggers();

	/**
	 * get the job triggers for the specific period.
	 * 
	 * @param period
	 * @return
	 */
	public List<JobTrigger> getJobTriggersByPeriod(Integer period);

	/**
	 * get the job triggers dedicated to a job info.
	 * 
	 * @param jobInfo
	 * @return
	 */
	public List<JobTrigger> getJobTriggersByJobInfo(JobInfo jobInfo);

	/**
	 * according to scheduler node to find the job triggers.
	 * 
	 * @param schedulerNode
	 * @return
	 */
	public List<JobTrigger> getJobTriggersBySchedulerNode(SchedulerNode schedulerNode);

	/**
	 * according to the node and site type to find the scheduler node.
	 * 
	 * @param nodeName
	 * @param siteType
	 * @return
	 */
	public SchedulerNode findSchedulerNodeByName(String nodeName, SiteType siteType);

	/**
	 * All scheduler nodes from the database.
	 * 
	 * @return
	 */
	public List<SchedulerNode> getAllSchedulerNode();

	/**
	 * according to the status(active or not) to find the scheduler nodes.
	 * 
	 * @param active
	 * @return
	 */
	public List<SchedulerNode> getSchedulerNodeByActive(Boolean active);

	/**
	 * Save a scheduler node.
	 * 
	 * @param schedulerNode
	 */
	public void saveSchedulerNode(SchedulerNode schedulerNode);

	/**
	 * add default scheduler node.
	 * 
	 * @param siteType
	 */
	public void saveDefaultSchedulerNode(SiteType siteType);

	/**
	 * save the job trigger history.
	 * 
	 * @param history
	 */
	public void saveJobTriggerHistory(JobTriggerHistory history);

	/**
	 * remove the job trigger history from the database according to the period.
	 * 
	 * @param period
	 */
	public void removeJobTriggerHistoryByPeriod(Integer period);
}

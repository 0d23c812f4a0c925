/*
 * Serializable record of one account's progress on a task: a row id, account id, task id, current
 * step, times count and status, all boxed numbers with plain accessors.
 */
package com.ralvotec.common.dto;

import java.io.Serializable;

/**
 * @function 恋豆任务记录
 */

public class LoveBeansTasksDto implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * id is an Integer while accountid and taskid are Long, so values copied into it from Long ids
	 * elsewhere need an explicit conversion.
	 */
	private Integer id;
    private Long accountid;
    private Long taskid;
    /**
     * None of the counters is checked or defaulted here, and each reads null until set.
     */
    private Integer taskstep;
    private Integer tasktimes;
    private Integer taskstatus;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getAccountid() {
        return accountid;
    }

    public void setAccountid(Long accountid) {
        this.accountid = accountid;
    }

    public Long getTaskid() {
        return taskid;
    }

    public void setTaskid(Long taskid) {
        this.taskid = taskid;
    }

    public Integer getTaskstep() {
        return taskstep;
    }

    public void setTaskstep(Integer taskstep) {
        this.taskstep = taskstep;
    }

    public Integer getTasktimes() {
        return tasktimes;
    }

    public void setTasktimes(Integer tasktimes) {
        this.tasktimes = tasktimes;
    }

	public Integer getTaskstatus() {
		return taskstatus;
	}

	public void setTaskstatus(Integer taskstatus) {
		this.taskstatus = taskstatus;
	}
}

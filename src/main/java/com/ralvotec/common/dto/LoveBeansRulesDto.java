/*
 * Serializable definition of a love beans task: task id, name, description, rules text, status,
 * lovenumber, step and three date strings. The setters for taskname, descrption and taskrules trim
 * their input and pass null through; the numeric and date setters store values unchanged.
 */
package com.ralvotec.common.dto;

import java.io.Serializable;

/**
 * @function 恋豆规则
 */

public class LoveBeansRulesDto implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long taskid;
    private String taskname;    
    private String descrption;
    private String taskrules;
    private Integer status;
    /**
     * lovenumber and step are boxed Integers, so they read as null until set and carry no range
     * check here.
     */
    private Integer lovenumber;
    private Integer step;
    private String createdate;
    private String changdate;
    private String voiddate;

    public Long getTaskid() {
        return taskid;
    }

    /**
     * 任务id

     */

    public void setTaskid(Long taskid) {
        this.taskid = taskid;
    }

    public String getTaskname() {
        return taskname;
    }



    public void setTaskname(String taskname) {
        // Trimming means " daily " is stored as "daily"; a null name stays null.
        this.taskname = taskname == null ? null : taskname.trim();
    }



    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTaskrules() {
        return taskrules;
    }



    public void setTaskrules(String taskrules) {
        this.taskrules = taskrules == null ? null : taskrules.trim();
    }

    public Integer getLovenumber() {
        return lovenumber;
    }

    public void setLovenumber(Integer lovenumber) {
        this.lovenumber = lovenumber;
    }



    public String getDescrption() {
        return descrption;
    }



    public void setDescrption(String descrption) {
        this.descrption = descrption == null ? null : descrption.trim();
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public String getCreatedate() {
		return createdate;
	}

	/**
	 * Dates are kept as raw strings with no format check, so ordering or comparing them depends on
	 * the caller's format.
	 */
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getChangdate() {
		return changdate;
	}

	public void setChangdate(String changdate) {
		this.changdate = changdate;
	}

	public String getVoiddate() {
		return voiddate;
	}

	public void setVoiddate(String voiddate) {
		this.voiddate = voiddate;
	}

}

/*
 * Serializable bean for one order message: a boxed id, its text and its time, kept as plain fields
 * with getters and setters; time stays a String and is never parsed into a date.
 */
package com.calverix.loveforhome.merchant.dto;

import java.io.Serializable;

/**
 * 订单消息
 */
public class MessageDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;	// 消息 id
	private String content;	// 消息内容
	private String time;	// 消息时间

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}

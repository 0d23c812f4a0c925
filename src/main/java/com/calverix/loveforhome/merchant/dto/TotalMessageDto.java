/*
 * Serializable wrapper holding the order-message list in a field named data; getData returns the
 * stored list itself, or null when none was set.
 */
package com.calverix.loveforhome.merchant.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 订单消息列表 (data of /general/getPushMessage)
 */
public class TotalMessageDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<MessageDto> data;	// 消息列表

	public List<MessageDto> getData() {
		return data;
	}

	public void setData(List<MessageDto> data) {
		this.data = data;
	}

}

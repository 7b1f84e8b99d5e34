/*
 * Holds one cached network response, the action URL that keys it and the JSON text saved for it,
 * which MqNetdataDao stores as one table row.
 */
package com.garbera.mq.data.dao;

/**
 * 
 * @Description: 插入网络缓存数据数据库使用
 * 
 */
public class MqNetdata {
	/**
	 * Primary key of MQ_NETDATA, so each URL has at most one cached JSON row.
	 */
	private String action_url;
	private String json_data;
	public MqNetdata() {
		super();
	}
	public MqNetdata(String action_url) {
		super();
		this.action_url = action_url;
	}
	public MqNetdata(String action_url, String json_data) {
		super();
		this.action_url = action_url;
		this.json_data = json_data;
	}
	public String getAction_url() {
		return action_url;
	}
	public void setAction_url(String action_url) {
		this.action_url = action_url;
	}
	public String getJson_data() {
		return json_data;
	}
	public void setJson_data(String json_data) {
		this.json_data = json_data;
	}
	
}

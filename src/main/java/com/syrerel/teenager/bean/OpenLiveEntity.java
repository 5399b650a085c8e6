/*
 * Carries a live-session id and, when the three-argument constructor is used, a balance string and
 * a channel string.
 */
package com.syrerel.teenager.bean;

public class OpenLiveEntity {
	/**
	 * 直播授课id
	 */

	private String live_cou_his_id;
	private String userBlanace;//用户账号余额
	private String channel;//购买参数

	/**
	 * Leaves userBlanace and channel null.
	 */
	public OpenLiveEntity(String live_cou_his_id) {
		this.live_cou_his_id = live_cou_his_id;
	}

	public OpenLiveEntity(String live_cou_his_id,String userBlanace,String channel) {
		this.live_cou_his_id = live_cou_his_id;
		this.userBlanace = userBlanace;
		this.channel=channel;
	}


	public String getLive_cou_his_id() {
		return live_cou_his_id;
	}

	/**
	 * Returns this, as setChannel also does, so calls can chain: new
	 * OpenLiveEntity(id).setChannel(c) yields the same object. setUserBlanace returns void, so it
	 * ends a chain.
	 */
	public OpenLiveEntity setLive_cou_his_id(String live_cou_his_id) {
		this.live_cou_his_id = live_cou_his_id;
		return this;
	}

	public String getUserBlanace() {
		return userBlanace;
	}

	public void setUserBlanace(String userBlanace) {
		this.userBlanace = userBlanace;
	}

	public String getChannel() {
		return channel;
	}

	public OpenLiveEntity setChannel(String channel) {
		this.channel = channel;
		return this;
	}
}

/*
 * Stores a login type and a token. It has no accessors, so its private fields can be read only
 * through reflection.
 */
package com.syrerel.teenager.bean;

/**
 * 第三方登录对象
 */
public class OtherAccount {
	private String thirdParty_type;//第三方类型
	private String third_token;//openId

	public OtherAccount(String loginType, String token) {
		this.thirdParty_type = loginType;
		this.third_token = token;
	}
}

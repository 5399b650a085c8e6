package com.syrerel.teenager.domain;

/**
 * 课堂用户信息
 */
public class TalkAboutGetUserInfo {
}

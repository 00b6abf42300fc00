/*
 * Holds an account's numeric id and user name, which AbstractSavingManager copies into each new
 * order and its log line.
 */
package com.valretix.boss.authorize.model;

/**
 * 用户通行证
 */
public class Passport {
	private long id;
	private String userName;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}

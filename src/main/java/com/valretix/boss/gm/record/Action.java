/*
 * Holds two strings, gmname and action, exposed only through plain getters and setters.
 */
package com.valretix.boss.gm.record;

public class Action {
	private String gmname;
	private String action;
	public String getGmname() {
		return gmname;
	}
	public void setGmname(String gmname) {
		this.gmname = gmname;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}	
}

package com.valretix.boss.gm.record;

/**
 * Record of a source file name and its date, both stored as plain strings.
 */
public class SrcFile {
	private String date;
	private String srcname;
	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}
	/**
	 * @param date the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}
	/**
	 * @return the srcname
	 */
	public String getSrcname() {
		return srcname;
	}
	/**
	 * @param srcname the srcname to set
	 */
	public void setSrcname(String srcname) {
		this.srcname = srcname;
	}
}

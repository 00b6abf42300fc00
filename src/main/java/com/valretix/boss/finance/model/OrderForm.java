/*
 * Bean for one recharge order row. OrderFormManager finds these properties by introspection and
 * uses each property name as the column name, reading and writing every field through these
 * getters and setters. Renaming a property therefore renames its column. AbstractSavingManager
 * fills a new instance, inserts it to obtain id, then writes orderId in a second update.
 */
package com.valretix.boss.finance.model;

/**
 * 充值订单
 */
public class OrderForm {
	/**
	 * Database-generated key, set by createOrderForm after the insert and used as the WHERE key of
	 * every update.
	 */
	private long id;
	/**
	 * Order number handed back to callers: the caller's orderID when non-empty, otherwise the
	 * decimal text of id, so id 42 gives "42". getOrderForm looks orders up by it.
	 */
	private String orderId;
	private long passportId;
	/**
	 * Creation time in epoch milliseconds, taken from new Date().getTime().
	 */
	private long createTime;
	private String savingPlatform;
	private String savingMedium;
	/**
	 * Non-empty pieces such as a card number, joined with single spaces; empty when the caller
	 * gave none.
	 */
	private String mediumInfo;
	private int goodsCount;
	/**
	 * Set from the caller's int amount, widened to long.
	 */
	private long payMoney;
	private String serverName;
	/**
	 * Starts at -1 on every order AbstractSavingManager creates.
	 */
	private int handleResult;
	private String handleResultDesp;
	/**
	 * Also starts at -1 on new orders.
	 */
	private int responseResult;
	private String responseDesp;
	private long responseTime;
	private boolean notified;
	private boolean notifySucc;
	/**
	 * Holds the client OS string passed to saving; null for the card managers that pass no OS.
	 */
	private String memo1;
	private String userChannel;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public long getPassportId() {
		return passportId;
	}
	public void setPassportId(long passportId) {
		this.passportId = passportId;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public String getSavingPlatform() {
		return savingPlatform;
	}
	public void setSavingPlatform(String savingPlatform) {
		this.savingPlatform = savingPlatform;
	}
	public String getSavingMedium() {
		return savingMedium;
	}
	public void setSavingMedium(String savingMedium) {
		this.savingMedium = savingMedium;
	}
	public String getMediumInfo() {
		return mediumInfo;
	}
	public void setMediumInfo(String mediumInfo) {
		this.mediumInfo = mediumInfo;
	}
	public int getGoodsCount() {
		return goodsCount;
	}
	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}
	public long getPayMoney() {
		return payMoney;
	}
	public void setPayMoney(long payMoney) {
		this.payMoney = payMoney;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public int getHandleResult() {
		return handleResult;
	}
	public void setHandleResult(int handleResult) {
		this.handleResult = handleResult;
	}
	public String getHandleResultDesp() {
		return handleResultDesp;
	}
	public void setHandleResultDesp(String handleResultDesp) {
		this.handleResultDesp = handleResultDesp;
	}
	public int getResponseResult() {
		return responseResult;
	}
	public void setResponseResult(int responseResult) {
		this.responseResult = responseResult;
	}
	public String getResponseDesp() {
		return responseDesp;
	}
	public void setResponseDesp(String responseDesp) {
		this.responseDesp = responseDesp;
	}
	public long getResponseTime() {
		return responseTime;
	}
	public void setResponseTime(long responseTime) {
		this.responseTime = responseTime;
	}
	public boolean isNotified() {
		return notified;
	}
	public void setNotified(boolean notified) {
		this.notified = notified;
	}
	public boolean isNotifySucc() {
		return notifySucc;
	}
	public void setNotifySucc(boolean notifySucc) {
		this.notifySucc = notifySucc;
	}
	public String getMemo1() {
		return memo1;
	}
	public void setMemo1(String memo1) {
		this.memo1 = memo1;
	}
	public String getUserChannel() {
		return userChannel;
	}
	public void setUserChannel(String userChannel) {
		this.userChannel = userChannel;
	}
}

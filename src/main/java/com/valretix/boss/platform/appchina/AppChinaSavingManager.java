/*
 * appChinaSaving records one order through AbstractSavingManager.saving, with goods count 1,
 * mianzhi as the amount and the client OS. It passes no caller order number, so the database id
 * becomes the order number, and no medium pieces, so mediumInfo is empty.
 */
package com.valretix.boss.platform.appchina;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * 应用汇充值
 */
public class AppChinaSavingManager extends AbstractSavingManager {

	static AppChinaSavingManager self;

	public static AppChinaSavingManager getInstance(){
		if(self == null) {
			self = new AppChinaSavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String appChinaSaving(Passport passport,String channel,String server,int mianzhi,String os){
		return saving("应用汇", passport, "应用汇充值", 1, mianzhi, server, channel, os, null);
	}
}

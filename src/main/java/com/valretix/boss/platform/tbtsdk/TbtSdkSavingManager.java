/*
 * tbtSdkSaving records one order through saving, with goods count 1, mianzhi as the amount and the
 * client OS. There is no medium info and no caller order number, so the database id becomes the
 * order number.
 */
package com.valretix.boss.platform.tbtsdk;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * 同步推SDK充值
 */
public class TbtSdkSavingManager extends AbstractSavingManager {

	static TbtSdkSavingManager self;

	public static TbtSdkSavingManager getInstance(){
		if(self == null) {
			self = new TbtSdkSavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String tbtSdkSaving(Passport passport,String channel,String server,int mianzhi,String os){
		return saving("同步推SDK", passport, "同步推SDK充值", 1, mianzhi, server, channel, os, null);
	}
}

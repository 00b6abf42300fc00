/*
 * nineOneSaving records one order through saving, with goods count 1, mianzhi as the amount and
 * the client OS. There is no medium info and no caller order number, so the database id becomes
 * the order number.
 */
package com.valretix.boss.platform.nineone;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * 91助手充值
 */
public class NineOneSavingManager extends AbstractSavingManager {

	static NineOneSavingManager self;

	public static NineOneSavingManager getInstance(){
		if(self == null) {
			self = new NineOneSavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String nineOneSaving(Passport passport,String channel,String server,int mianzhi,String os){
		return saving("91助手", passport, "91助手充值", 1, mianzhi, server, channel, os, null);
	}
}

/*
 * iapppaySaving records one order through saving, with goods count 1, mianzhi as the amount and
 * the client OS. There is no medium info and no caller order number, so the database id becomes
 * the order number.
 */
package com.valretix.boss.platform.iapppay;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * 爱贝充值
 */
public class IapppaySavingManager extends AbstractSavingManager {

	static IapppaySavingManager self;

	public static IapppaySavingManager getInstance(){
		if(self == null) {
			self = new IapppaySavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String iapppaySaving(Passport passport,String channel,String server,int mianzhi,String os){
		return saving("爱贝", passport, "爱贝充值", 1, mianzhi, server, channel, os, null);
	}
}

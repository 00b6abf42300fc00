/*
 * cardSaving records one order through saving, with goods count 1, the card type as medium,
 * mianzhi as the amount and the card number as the only medium info. It takes os before channel
 * but passes them in saving's channel-then-os order.
 */
package com.valretix.boss.platform.pp;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * pp助手充值
 */
public class PPZhushouSavingManager extends AbstractSavingManager {

	static PPZhushouSavingManager self;

	public static PPZhushouSavingManager getInstance(){
		if(self == null) {
			self = new PPZhushouSavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String cardSaving(Passport passport,String cardtype,int mianzhi,String cardno,String cardpass,String server,String os,String channel){
		return saving("pp助手", passport, cardtype, 1, mianzhi, server, channel, os, null, cardno);
	}
}

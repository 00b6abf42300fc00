/*
 * cardSaving records one order through saving, with goods count 1, the card type as medium,
 * mianzhi as the amount and the card number as the only medium info. It takes os before channel
 * but passes them in saving's channel-then-os order.
 */
package com.valretix.boss.platform.sina;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * 新浪微游戏充值
 */
public class SinaWYXSavingManager extends AbstractSavingManager {

	static SinaWYXSavingManager self;

	public static SinaWYXSavingManager getInstance(){
		if(self == null) {
			self = new SinaWYXSavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String cardSaving(Passport passport,String cardtype,int mianzhi,String cardno,String cardpass,String server,String os,String channel){
		return saving("新浪微游戏", passport, cardtype, 1, mianzhi, server, channel, os, null, cardno);
	}
}

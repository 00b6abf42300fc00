/*
 * cardSaving records one order through saving, with goods count 1, the card type as medium,
 * mianzhi as the amount and the card number as the only medium info. It takes os before channel
 * but passes them in saving's channel-then-os order.
 */
package com.valretix.boss.platform.baoruan;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * 宝软充值
 */
public class BaoRuanSavingManager extends AbstractSavingManager {

	static BaoRuanSavingManager self;

	public static BaoRuanSavingManager getInstance(){
		if(self == null) {
			self = new BaoRuanSavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String cardSaving(Passport passport,String cardtype,int mianzhi,String cardno,String cardpass,String server,String os,String channel){
		return saving("宝软", passport, cardtype, 1, mianzhi, server, channel, os, null, cardno);
	}
}

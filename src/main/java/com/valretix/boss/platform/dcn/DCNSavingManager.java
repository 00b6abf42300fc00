/*
 * cardSaving records one order through saving, with goods count 1, the card type as medium and
 * mianzhi as the amount. The card number is the only medium info, and os and channel are reordered
 * to fit saving's parameters.
 */
package com.valretix.boss.platform.dcn;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * DCN充值
 */
public class DCNSavingManager extends AbstractSavingManager {

	static DCNSavingManager self;

	public static DCNSavingManager getInstance(){
		if(self == null) {
			self = new DCNSavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String cardSaving(Passport passport,String cardtype,int mianzhi,String cardno,String cardpass,String server,String os,String channel){
		return saving("DCN", passport, cardtype, 1, mianzhi, server, channel, os, null, cardno);
	}
}

/*
 * cardSaving records one order through saving, with goods count 1, the card type as medium and
 * mianzhi as the amount. The card number is the only medium info, and os and channel are reordered
 * to fit saving's parameters.
 */
package com.valretix.boss.platform.feiliu;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * 飞流充值
 */
public class FeiLiuSavingManager extends AbstractSavingManager {

	static FeiLiuSavingManager self;

	public static FeiLiuSavingManager getInstance(){
		if(self == null) {
			self = new FeiLiuSavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String cardSaving(Passport passport,String cardtype,int mianzhi,String cardno,String cardpass,String server,String os,String channel){
		return saving("飞流", passport, cardtype, 1, mianzhi, server, channel, os, null, cardno);
	}
}

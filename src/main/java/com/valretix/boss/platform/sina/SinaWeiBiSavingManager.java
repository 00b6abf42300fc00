/*
 * cardSaving records one order through saving with goods count 1, a fixed medium label and an
 * amount of 0. The card number is the only medium info, and the database id becomes the order
 * number.
 */
package com.valretix.boss.platform.sina;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * 新浪微币充值, 只有卡号
 */
public class SinaWeiBiSavingManager extends AbstractSavingManager {

	static SinaWeiBiSavingManager self;

	public static SinaWeiBiSavingManager getInstance(){
		if(self == null) {
			self = new SinaWeiBiSavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String cardSaving(Passport passport,String cardno,String server,String os,String channel){
		return saving("新浪微币", passport, "新浪微币", 1, 0, server, channel, os, null, cardno);
	}
}

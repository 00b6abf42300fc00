/*
 * cardSaving records one order per call through saving, with goods count 1, the card type as
 * medium and mianzhi as the amount. It passes no OS and uses the caller's orderID, or the database
 * id when that is empty. Card number and otherDesp form the medium info, and the card password
 * stays out.
 */
package com.valretix.boss.platform.huawei;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * 华为易宝充值
 */
public class HuaweiYeepaySavingManager extends AbstractSavingManager {

	static HuaweiYeepaySavingManager self;

	public static HuaweiYeepaySavingManager getInstance(){
		if(self == null) {
			self = new HuaweiYeepaySavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String cardSaving(Passport passport,String cardtype,int mianzhi,String cardno,String cardpass,String otherDesp,String server,String channel,String orderID){
		return saving("华为易宝", passport, cardtype, 1, mianzhi, server, channel, null, orderID, cardno, otherDesp);
	}
}

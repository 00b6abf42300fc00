/*
 * cardSaving records one order through saving, with goods count 1, a fixed Alipay medium label and
 * mianzhi as the amount. There is no medium info, and the database id becomes the order number.
 */
package com.valretix.boss.platform.dcn;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * DCN支付宝充值
 */
public class DCNAliPaySavingManager extends AbstractSavingManager {

	static DCNAliPaySavingManager self;

	public static DCNAliPaySavingManager getInstance(){
		if(self == null) {
			self = new DCNAliPaySavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String cardSaving(Passport passport,int mianzhi,String server,String os,String channel){
		return saving("DCN支付宝", passport, "支付宝", 1, mianzhi, server, channel, os, null);
	}
}

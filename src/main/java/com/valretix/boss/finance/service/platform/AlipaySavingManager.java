/*
 * aliSaving records one order through AbstractSavingManager.saving, using the caller's goods
 * count, mianzhi as the amount, the client OS and desp as the only medium info. The database id
 * becomes the order number.
 */
package com.valretix.boss.finance.service.platform;

import com.valretix.boss.authorize.model.Passport;

/**
 * 支付宝充值
 */
public class AlipaySavingManager extends AbstractSavingManager {

	static AlipaySavingManager self;

	public static AlipaySavingManager getInstance(){
		if(self == null) {
			self = new AlipaySavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String aliSaving(Passport passport,String channel,String server,int mianzhi,int goodsCount,String desp,String os){
		return saving("支付宝", passport, "支付宝", goodsCount, mianzhi, server, channel, os, null, desp);
	}
}

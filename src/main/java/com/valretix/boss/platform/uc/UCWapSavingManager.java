/*
 * Records a UC Wap payment through AbstractSavingManager's saving routine and returns the order id
 * it produces; the face value is forwarded, and no card data is.
 */
package com.valretix.boss.platform.uc;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * UC Wap支付
 */
public class UCWapSavingManager extends AbstractSavingManager {

	static UCWapSavingManager self;

	public static UCWapSavingManager getInstance(){
		if(self == null) {
			self = new UCWapSavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String wapSaving(Passport passport,int mianzhi,String server,String os,String channel){
		// Unlike the SDK manager, mianzhi goes through as the amount, and nothing follows the os
		// argument.
		return saving("UCWap", passport, "UCWap支付", 1, mianzhi, server, channel, os, null);
	}
}

/*
 * Records a UC SDK saving through the shared saving routine of AbstractSavingManager and returns
 * the order id that routine gives back; only a card number is forwarded, with the amount fixed at
 * 0.
 */
package com.valretix.boss.platform.uc;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * UC SDK充值, 只有卡号
 */
public class UCSDKSavingManager extends AbstractSavingManager {

	static UCSDKSavingManager self;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static UCSDKSavingManager getInstance(){
		if(self == null) {
			self = new UCSDKSavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String sdkSaving(Passport passport,String cardno,String server,String os,String channel){
		// The 0 in the amount position is why PlatformSavingCenterTest expects UCSDK orders to
		// carry payMoney 0, even when 30 was asked for.
		return saving("UCSDK", passport, "UCSDK充值", 1, 0, server, channel, os, null, cardno);
	}
}

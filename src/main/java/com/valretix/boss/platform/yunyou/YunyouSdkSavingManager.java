/*
 * Records a Yunyou SDK saving through AbstractSavingManager's saving routine, forwarding the face
 * value and the card number, and returns the order id it produces.
 */
package com.valretix.boss.platform.yunyou;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * 云游SDK充值
 */
public class YunyouSdkSavingManager extends AbstractSavingManager {

	static YunyouSdkSavingManager self;

	public static YunyouSdkSavingManager getInstance(){
		if(self == null) {
			self = new YunyouSdkSavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String yunyouSdkSaving(Passport passport,String cardno,String channel,String server,int mianzhi,String os){
		// The parameters arrive as channel, server but go out as server, channel, the order that
		// saving takes in every manager here.
		return saving("云游SDK", passport, "云游SDK充值", 1, mianzhi, server, channel, os, null, cardno);
	}
}

/*
 * lenovoSaving records one order through saving, with goods count 1, mianzhi as the amount and the
 * client OS. There is no medium info and no caller order number, so the database id becomes the
 * order number.
 */
package com.valretix.boss.platform.lenovo;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * 联想充值
 */
public class LenovoSavingManager extends AbstractSavingManager {

	static LenovoSavingManager self;

	public static LenovoSavingManager getInstance(){
		if(self == null) {
			self = new LenovoSavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String lenovoSaving(Passport passport,String channel,String server,int mianzhi,String os){
		return saving("联想", passport, "联想充值", 1, mianzhi, server, channel, os, null);
	}
}

/*
 * Records a UC Yeepay card saving through AbstractSavingManager's saving routine and returns the
 * order id it produces, keeping the caller's own order id where one is given.
 */
package com.valretix.boss.platform.uc;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AbstractSavingManager;

/**
 * UC易宝充值
 */
public class UCYeepaySavingManager extends AbstractSavingManager {

	static UCYeepaySavingManager self;

	public static UCYeepaySavingManager getInstance(){
		if(self == null) {
			self = new UCYeepaySavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String cardSaving(Passport passport,String cardtype,int mianzhi,String cardno,String cardpass,String otherDesp,String server,String channel,String orderID){
		// cardtype becomes the medium label, and orderID, cardno and otherDesp are forwarded;
		// cardpass is never passed on, so the card password stays out of the saving record.
		return saving("UC易宝", passport, cardtype, 1, mianzhi, server, channel, null, orderID, cardno, otherDesp);
	}
}

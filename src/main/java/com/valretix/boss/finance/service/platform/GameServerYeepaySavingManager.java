/*
 * cardSaving records one order per call through saving, with goods count 1, the card type as
 * medium and mianzhi as the amount. It passes no OS and uses the caller's orderID, or the database
 * id when that is empty. Card number and otherDesp form the medium info; the card password stays
 * out of the order.
 */
package com.valretix.boss.finance.service.platform;

import com.valretix.boss.authorize.model.Passport;

/**
 * 易宝充值
 */
public class GameServerYeepaySavingManager extends AbstractSavingManager {

	static GameServerYeepaySavingManager self;

	public static GameServerYeepaySavingManager getInstance(){
		if(self == null) {
			self = new GameServerYeepaySavingManager();
		}
		return self;
	}

	/**
	 * 一次生成一个充值ID
	 * @return 订单号
	 */
	public String cardSaving(Passport passport,String cardtype,int mianzhi,String cardno,String cardpass,String otherDesp,String server,String channel,String orderID){
		return saving("易宝", passport, cardtype, 1, mianzhi, server, channel, null, orderID, cardno, otherDesp);
	}
}

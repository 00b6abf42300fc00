/*
 * Shared order-creation step for the platform recharge managers. saving fills a new OrderForm from
 * the caller's details and inserts it through OrderFormManager to get a database id. It then sets
 * the order number, writes it back, and logs the outcome with the elapsed milliseconds.
 */
package com.valretix.boss.finance.service.platform;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.model.OrderForm;
import com.valretix.boss.finance.service.OrderFormManager;
import com.valretix.boss.finance.service.PlatformSavingCenter;

import java.util.Date;

/**
 * 各平台充值的共同步骤
 */
public abstract class AbstractSavingManager {

	/**
	 * 生成一个新订单并给它订单号: 调用方传来的orderID不为空时用它, 否则用订单的数据库id
	 * 充值卡密码不保存也不记日志
	 * @param mediumInfo 卡号等充值信息, 非空的几项以空格连接
	 * @return 订单号
	 */
	protected String saving(String platform, Passport passport, String medium, int goodsCount, long payMoney,
			String server, String channel, String os, String orderID, String... mediumInfo) {
		long start = System.currentTimeMillis();
		StringBuffer info = new StringBuffer();
		// Skips null and empty pieces and joins the rest with one space: ("123", null, "", "abc")
		// gives "123 abc", and no pieces give "".
		for (String s : mediumInfo) {
			if (s != null && s.length() > 0) {
				info.append(info.length() == 0 ? s : " " + s);
			}
		}
		OrderFormManager orderFormManager = OrderFormManager.getInstance();
		OrderForm order = new OrderForm();
		order.setCreateTime(new Date().getTime());
		order.setSavingPlatform(platform);
		order.setSavingMedium(medium);
		order.setMediumInfo(info.toString());
		order.setPassportId(passport.getId());
		order.setGoodsCount(goodsCount);
		order.setPayMoney(payMoney);
		order.setServerName(server);
		// Both result codes start at -1, each with a description made of the platform label plus a
		// fixed new-order note.
		order.setHandleResult(-1);
		order.setHandleResultDesp(platform + "新生成订单");
		order.setResponseResult(-1);
		order.setResponseDesp(platform + "新生成订单");
		order.setNotified(false);
		order.setNotifySucc(false);
		order.setMemo1(os);
		order.setUserChannel(channel);
		order = orderFormManager.createOrderForm(order);
		// The insert must come first because the fallback order number is the generated id: null
		// orderID with id 1057 yields "1057". Only the orderId column is rewritten afterwards.
		order.setOrderId(orderID != null && orderID.length() > 0 ? orderID : String.valueOf(order.getId()));
		orderFormManager.updateOrderForm(order, "orderId");
		PlatformSavingCenter.logger.info("[" + platform + "充值订单生成] [成功] " +
				"[用户id:" + passport.getId() + "] " +
				"[用户名：" + passport.getUserName() + "] " +
				"[充值类型:" + medium + "] " +
				"[充值金额:" + payMoney + "] " +
				"[充值信息:" + info + "] " +
				"[游戏服务器名称:" + server + "] " +
				"[渠道串:" + channel + "] " +
				"[手机平台:" + os + "] " +
				"[订单的ID:" + order.getId() + "] " +
				"[订单ID:" + order.getOrderId() + "] " +
				"[costs:" + (System.currentTimeMillis() - start) + "ms]");
		return order.getOrderId();
	}
}

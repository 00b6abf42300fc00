/*
 * Creates a recharge order for a passport, gives it a derived order ID, sends a JSON request over
 * a plain TCP socket to the configured host and port, and reads the reply until the peer closes
 * the connection. If the reply's respCode is "0000", the order is marked handled and the client
 * gets an XML message built from reply fields. Any other code or any exception records a failure
 * on the order and returns an empty string. One shared instance lives in the static field self,
 * which initialize or getInstance sets.
 */
package com.valretix.boss.platform.samsung;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.model.OrderForm;
import com.valretix.boss.finance.service.OrderFormManager;
import com.valretix.boss.finance.service.PlatformSavingCenter;
import com.valretix.boss.tools.JacksonManager;
import com.xuanzhi.tools.text.DateUtil;
import com.xuanzhi.tools.text.JsonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Date;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;

/**
 * 三星dsp控制类
 * 用来创建订单和验签订单
 */
public class SamsungSavingManager  {
	/**
	 * 用来获得自身实例
	 */
	static SamsungSavingManager self;
	
	/**
	 * 三星应用ID
	 */
	private static final String APPID = "YOUR_APP_ID";
	
	/**
	 * 三星参数
	 */
	public static final String MERCHANNAME = "示例游戏";
	
	/**
	 * 三星接口地址
	 */
	public static final String RECHARGE_URL = System.getProperty("samsung.recharge.host", "203.0.113.10");
	
	/**
	 * 三星接口的端口号
	 */
	public static final int PORT = Integer.getInteger("samsung.recharge.port", 9005);
	
	/**
	 * 请求内容的类
	 */
	private class RequestContent{
		/**
		 * Each field starts as an empty string rather than null; transTimeout and ext keep that
		 * value when sent.
		 */
		public String appId = "";
		public String merchantName = "";
		public String merchantOrderId = "";
		public String merchantOrderTime = "";
		public String merchantOrderAmt = "";
		public String merchantOrderDesc = "";
		public String transTimeout = "";
		public String ext = "";
	}
	
	/**
	 * 插件初始化调用
	 */
	public void initialize() {
		// After this, getInstance returns this instance instead of building a new one.
		self = this;
		System.out.println("[" + this.getClass().getName() + "] [initialized]");
		PlatformSavingCenter.logger.info("["+this.getClass().getName()+"] [initialized]");
	}
	
	
	/**
	 * 创建新订单和调用接口验证
	 * @return 成功时返回给客户端的XML报文，失败时返回空串
	 */
	public  String  cardSaving(Passport passport,String cardtype,int payAmount,String cardno,
			String cardpass,String server,String mobileOs,String userChannel){
		// Every log line below reports its costs as elapsed time from this timestamp.
		long start = System.currentTimeMillis();
		OrderFormManager orderFormManager = OrderFormManager.getInstance();
		OrderForm order = new OrderForm();
		order.setCreateTime(new Date().getTime());
		order.setSavingPlatform("三星银联");
		order.setSavingMedium("三星SDK充值");
		order.setMediumInfo("三星SDK充值");
		order.setPassportId(passport.getId());
		order.setGoodsCount(1);
		order.setPayMoney(payAmount);
		order.setServerName(server);
		// -1 for handle and response results marks a new, unprocessed order; handleResult later
		// becomes 1 on success or 0 on failure.
		order.setHandleResult(-1);
		order.setHandleResultDesp("三星银联新生成订单");
		order.setResponseResult(-1);
		order.setResponseDesp("三星银联新生成订单");
		order.setNotified(false);
		order.setNotifySucc(false);
		order.setMemo1(mobileOs);
		order.setUserChannel(userChannel);
		// The returned form replaces the local one, so the ID used for the order ID below is the
		// one the manager assigned.
		order = orderFormManager.createOrderForm(order);
		if (PlatformSavingCenter.logger.isInfoEnabled()) {
			PlatformSavingCenter.logger.error(
					"[三星银联充值订单生成] [成功] [创建新订单] [成功] " +
					"[用户id:" + passport.getId() + "] " +
					"[用户名：" + passport.getUserName() + "] " +
					"[充值类型:" + cardtype + "] " +
					"[充值金额:" + payAmount + "] " +
					"[充值卡号:" + cardno + "] " +
					"[充值卡密码:" + "******" + "] " +
					"[游戏服务器名称:" + server + "] " +
					"[手机平台:" + mobileOs + "] " +
					"[订单的ID:" + order.getId() + "] " +
					"[costs:" + (System.currentTimeMillis() - start) + "ms]");
		}
		
		// The order ID is APPID plus today's yyyyMMdd plus the decimal ID from index 11 on. For
		// example, ID 123456789012345 gives suffix "2345". An ID with fewer than 11 digits makes
		// substring throw, and that exception leaves cardSaving because this line is outside any
		// try.
		order.setOrderId(APPID+DateUtil.formatDate(new Date(), "yyyyMMdd")+(order.getId()+"").substring(11));
		try{
			// If this update fails, the failure is only logged and the request below still uses
			// the in-memory order ID.
			orderFormManager.updateOrderForm(order, "orderId");
			if (PlatformSavingCenter.logger.isInfoEnabled()) {
				PlatformSavingCenter.logger.error(
						"[三星银联充值订单生成] [成功] [更新订单：添加订单ID] [成功] " +
						"[用户id:" + passport.getId() + "] " +
						"[用户名：" + passport.getUserName() + "] " +
						"[充值类型:" + cardtype + "] " +
						"[充值金额:" + payAmount + "] " +
						"[充值卡号:" + cardno + "] " +
						"[充值卡密码:" + "******" + "] " +
						"[游戏服务器名称:" + server + "] " +
						"[手机平台:" + mobileOs + "] " +
						"[订单的ID:" + order.getId() + "] " +
						"[订单ID:" + order.getOrderId() + "] " +
						"[costs:" + (System.currentTimeMillis() - start) + "ms]");
			}
		}catch(Exception e){
			PlatformSavingCenter.logger.error(
					"[三星银联充值订单生成] [失败] [更新订单信息] [失败] " +
					"[用户id:" + passport.getId() + "] " +
					"[用户名：" + passport.getUserName() + "] " +
					"[充值类型:" + cardtype + "] " +
					"[充值金额:" + payAmount + "] " +
					"[充值卡号:" + cardno + "] " +
					"[充值卡密码:" + "******" + "] " +
					"[游戏服务器名称:" + server + "] " +
					"[手机平台:" + mobileOs + "] " +
					"[订单的ID:" + order.getId() + "] " +
					"[costs:" +(System.currentTimeMillis() - start) + "]", e);
		}
		
		String content = null;
		String rspContent ="";
		Socket socket = null;
		try {
			RequestContent rc = new RequestContent();
			rc.appId = APPID;
			rc.merchantName = MERCHANNAME;
			rc.merchantOrderId = order.getOrderId();
			// The order time is taken fresh here, so it can differ from the order's createTime.
			rc.merchantOrderTime = DateUtil.formatDate(new Date(), "yyyyMMddHHmmss");
			// The amount is sent as the decimal string of payMoney, in whatever unit the caller
			// passed as payAmount.
			rc.merchantOrderAmt = order.getPayMoney()+"";
			rc.merchantOrderDesc = "good";
			rc.transTimeout = "";
			rc.ext = "";
			content = JsonUtil.jsonFromObject(rc);

			// No connect or read timeout is set, so this call and the reads below block until the
			// peer answers or closes.
			socket = new Socket(RECHARGE_URL,PORT);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			// Autoflush only acts on println, so the write below needs the explicit flush.
			PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
			out.write(content);
			out.flush();
			String s="";
			// The reply counts as complete only when the peer closes its side and readLine returns
			// null. Line breaks are dropped as the lines are joined.
			while((s=in.readLine())!= null){
				rspContent += s;
			}
			out.close();
			in.close();
			socket.close();
			
			JacksonManager jm = JacksonManager.getInstance();
			// A reply that is not valid JSON throws and goes to the catch block. A missing
			// respCode gives null and takes the failure branch.
			Map dataMap = (Map) jm.jsonDecodeObject(rspContent);
			String rspCode = (String)(dataMap.get("respCode"));
			if("0000".equals(rspCode)){
				order.setHandleResult(1);
				orderFormManager.update(order);
				// The same reply text is parsed again to build the XML returned to the client.
				String pinzhuangbaowen=pinzhuangbaowen(rspContent);				
				if (PlatformSavingCenter.logger.isInfoEnabled()) {
					PlatformSavingCenter.logger.info(
							"[三星银联充值接口验签] "+"[成功] "+
							"[OK] "+
							"[用户id:" + passport.getId() + "] " +
							"[用户名：" + passport.getUserName() + "] " +
							"[充值类型:" + cardtype + "] " +
							"[充值金额:" + payAmount + "] " +
							"[充值卡号:" + cardno + "] " +
							"[充值卡密码:" + "******" + "] " +
							"[游戏服务器名称:" + server + "] " +
							"[手机平台:" + mobileOs + "] " +
							"[请求内容:" + content + "] " +
							"[充值地址:" + RECHARGE_URL + "] " +
							"[端口号:" + PORT + "] " +
							"[请求内容:" + content + "] " +
							"[三星返回内容:" + rspContent + "] " +
							"[返回给客户端的内容:" + pinzhuangbaowen + "] " +
							"[订单的ID:" + order.getId() + "] " +
							"[订单ID:" + order.getOrderId() + "] " +
							"[三星返回信息:" + rspContent + "] " +
							"[costs:" + (System.currentTimeMillis() - start) + "]");
				}
				return pinzhuangbaowen;
			}else{
				order.setHandleResult(0);
				//别倒错了 错误code和message的顺序
				order.setHandleResultDesp("错误码:"+rspCode+"@错误描述: "+(String)(dataMap.get("respDesc")));
				orderFormManager.update(order);
			
				PlatformSavingCenter.logger.error(
						"[三星银联充值接口验签] "+"[失败:充值信息提交失败] " +
						"[用户id:" + passport.getId() + "] " +
						"[用户名：" + passport.getUserName() + "] " +
						"[充值类型:" + cardtype + "] " +
						"[充值金额:" + payAmount + "] " +
						"[充值卡号:" + cardno + "] " +
						"[充值卡密码:" + "******" + "] " +
						"[游戏服务器名称:" + server + "] " +
						"[手机平台:" + mobileOs + "] " +
						"[请求内容:" + content + "] " +
						"[充值地址:" + RECHARGE_URL + "] " +
						"[端口号:" + PORT + "] " +
						"[订单的ID:" + order.getId() + "] " +
						"[订单ID:" + order.getOrderId() + "] " +
						"[三星返回信息:" + rspContent + "] " +
						"[costs:" + (System.currentTimeMillis() - start) + "]");
				return "";
			}
		}catch (Exception e) {
			// Connection, parse, cast and update failures all end here and mark the order failed
			// with a fixed description.
			order.setHandleResult(0);
			order.setHandleResultDesp("调用接口时出现异常");
			try {
				orderFormManager.update(order);
				PlatformSavingCenter.logger.error("[三星银联充值接口验签] "+
						"[失败] "+"[调用充值接口失败：出现异常] " +
						"[用户id:" + passport.getId() + "] " +
						"[用户名："+ passport.getUserName() + "] " +
						"[充值类型:" + cardtype + "] " +
						"[充值金额:" + payAmount + "] " +
						"[充值卡号:" + cardno + "] " +
						"[充值卡密码:" + "******" + "] " +
						"[游戏服务器名称:" + server + "] " +
						"[手机平台:" + mobileOs + "] " +
						"[请求内容:" + content + "]" +
						" [订单的ID:" + order.getId() + "] " +
						"[订单ID:" + order.getOrderId() + "] " +
						"[充值地址:" + RECHARGE_URL + "] " +
						"[端口号:" + PORT+ "] " +
						"[三星返回信息:" + rspContent + "] " +
						"[costs:" +(System.currentTimeMillis() - start) + "]", e);

				return "";
			} catch (Exception e1) {
				// Reached when saving the failure also fails; the first exception is logged as
				// text and the second as the throwable.
				PlatformSavingCenter.logger.error(
						"[三星银联充值接口验签] "+"[失败] "+
						"[调用充值接口失败：更新订单信息失败] "+
						"[用户id:" + passport.getId() + "] " +
						"[用户名："+ passport.getUserName() + "] " +
						"[充值类型:" + cardtype + "] " +
						"[充值金额:" + payAmount + "] " +
						"[充值卡号:" + cardno + "] " +
						"[充值卡密码:" + "******" + "] " +
						"[游戏服务器名称:" + server + "] " +
						"[手机平台:" + mobileOs + "] " +
						"[请求内容:" + content + "] " +
						"[订单的ID:" + order.getId() + "] " +
						"[订单ID:" + order.getOrderId() + "] " +
						"[充值地址:" + RECHARGE_URL + "] " +
						"[端口号:" + PORT + "] " +
						"[出现异常信息:" + e + "] "+
						"[请求信息:" + content + "] "+
						"[三星返回信息:" + rspContent + "] " +
				        "[costs:" + (System.currentTimeMillis() - start) + "]", e1);
				return "";
			}

		} finally {
			// Closing the socket also closes its reader and writer when an error skipped them.
			if (socket != null) {
				try {
					// On the normal path the socket is already closed, and closing it again has no
					// effect; an IOException here is ignored.
					socket.close();
				} catch (IOException e) {
				}
			}
		}
	
		
	}
	/**
	 * 将返回的数据打包，转化格式
	 * @param content 三星返回的JSON内容
	 * @return 返回给客户端的XML报文
	 * @throws JsonParseException
	 * @throws IOException
	 */
	private String pinzhuangbaowen(String content) throws JsonParseException, IOException{
		// Missing keys come back as null, and string concatenation writes them into the XML as the
		// text "null".
		JacksonManager jm = JacksonManager.getInstance();
		Map dataMap = (Map) jm.jsonDecodeObject(content);
		String merchantId=(String)(dataMap.get("merchantId"));
		String merchantOrderId=(String)(dataMap.get("merchantOrderId"));
		String merchantOrderTime=(String)(dataMap.get("merchantOrderTime"));
		String sign=(String)(dataMap.get("sign"));
		StringBuffer xml=new StringBuffer();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
	    xml.append("<upomp application='LanchPay.Req' version='1.0.0'>");
	    xml.append("<merchantId>"+merchantId+"</merchantId>");
	    xml.append("<merchantOrderId>"+merchantOrderId+"</merchantOrderId>");
	    xml.append("<merchantOrderTime>"+merchantOrderTime+"</merchantOrderTime>");
	    xml.append("<sign>"+sign+"</sign>");
	    xml.append("</upomp>");
		return xml.toString();
	}
	/**
	 * 单例获取自身实例
	 */
	public static SamsungSavingManager getInstance(){
		// An instance set earlier by initialize is reused; a later call to initialize on another
		// instance replaces it.
		if(self == null) {
			self = new SamsungSavingManager();
		}
		return self;
	}
}

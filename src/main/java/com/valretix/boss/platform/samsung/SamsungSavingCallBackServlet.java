/*
 * Handles a payment-result notification posted as XML: it reads the body, verifies the signature
 * with a certificate found on the classpath, and marks the matching order as paid. The parsed
 * fields are used twice: once joined into the plaintext that the signature covers, and again
 * echoed back in the reply. Each branch that answers builds the same envelope. The declaration and
 * root element are opened first, then transType, merchantId, merchantOrderId and a respCode are
 * added, and respCode is 0 only after the order has been updated. Orders are fetched from the
 * OrderFormManager singleton and saved back through it, and each outcome is logged through
 * PlatformSavingCenter's logger with the elapsed time.
 */
package com.valretix.boss.platform.samsung;

import com.valretix.boss.finance.model.OrderForm;
import com.valretix.boss.finance.service.OrderFormManager;
import com.valretix.boss.finance.service.PlatformSavingCenter;
import com.xuanzhi.tools.text.FileUtils;
import com.xuanzhi.tools.text.XmlUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Description: 三星的充值回调类 </p>
 */

public class SamsungSavingCallBackServlet extends HttpServlet {

	/**
	 * Overriding service sends every HTTP method here. Any exception that escapes the steps below
	 * is only logged, and no reply body is written.
	 */
	protected void service(HttpServletRequest req, HttpServletResponse res){
		// Start time for the costs value that every log line reports.
		long startTime = System.currentTimeMillis();
		try{
			// 1. 设置请求的编码格式
			req.setCharacterEncoding("utf-8");

			// 2.封装返回程序的Xml声明
			StringBuffer returnMessage = new StringBuffer();
			// The declaration and root are written first, and each branch must append its fields
			// and the closing root tag before writing, or the reply is not well-formed XML.
			returnMessage.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			returnMessage.append("<upomp application=\"TransNotify.Rsp\" version=\"1.0.0\">");

			// 3.读取银联的流,变成一个字符串
			String str = FileUtils.getContent(req.getInputStream());
			// Fallback that reads the stream line by line; readLine drops line terminators and the
			// lines are joined with no separator, so the XML arrives as one line.
			if (str == null){
				str = "";
				BufferedInputStream bf = new BufferedInputStream(req.getInputStream());
				BufferedReader bfr = new BufferedReader(new InputStreamReader(bf));
				String line = null;
				while ((line = bfr.readLine()) != null){
					str += line;
				}
				// A failure while closing is only logged; the text already read is kept and
				// processing goes on.
				try{
					bfr.close();
					bf.close();
				}catch (Exception ex){
					PlatformSavingCenter.logger.error("[充值回调] [充值平台：三星银联] [关闭流时出现异常] [costs:" + (System.currentTimeMillis() - startTime) +"]");
				}
			}

			// 4.把银联程序传过来的内容变为Xml文档格式,准备解析他的内容
			Document dom = null;
			try{
				dom = XmlUtil.loadString(str);
			}catch (Exception ex){// 解析银联返回的Xml文档异常时记录日志
				PlatformSavingCenter.logger.error("[充值回调] [充值平台:三星银联] " +
						"[失败：解析响应内容信息失败] [待解析的字符串:"+str+"] [costs:" + (System.currentTimeMillis() - startTime) +"]",ex);
			}
			// 5.将Xml文档的内容解析,看看银联给我们的信息都有哪些
			Element root = dom.getDocumentElement();// 得到根节点
			// Each field is the text of the root's direct child with that name; the same strings
			// feed both the signed plaintext and the reply.
			String transType = XmlUtil.getValueAsString(XmlUtil.getChildByName(root, "transType"), "", null);
			String merchantId = XmlUtil.getValueAsString(XmlUtil.getChildByName(root, "merchantId"), "", null);
			String merchantOrderId = XmlUtil.getValueAsString(XmlUtil.getChildByName(root, "merchantOrderId"), "", null);
			String merchantOrderAmt = XmlUtil.getValueAsString(XmlUtil.getChildByName(root, "merchantOrderAmt"), "", null);
			String settleDate = XmlUtil.getValueAsString(XmlUtil.getChildByName(root, "settleDate"), "", null);
			String setlAmt = XmlUtil.getValueAsString(XmlUtil.getChildByName(root, "setlAmt"), "", null);
			String setlCurrency = XmlUtil.getValueAsString(XmlUtil.getChildByName(root, "setlCurrency"), "", null);
			String converRate = XmlUtil.getValueAsString(XmlUtil.getChildByName(root, "converRate"), "", null);
			String cupsQid = XmlUtil.getValueAsString(XmlUtil.getChildByName(root, "cupsQid"), "", null);
			String cupsTraceNum = XmlUtil.getValueAsString(XmlUtil.getChildByName(root, "cupsTraceNum"), "", null);
			String cupsTraceTime = XmlUtil.getValueAsString(XmlUtil.getChildByName(root, "cupsTraceTime"), "", null);
			String cupsRespCode = XmlUtil.getValueAsString(XmlUtil.getChildByName(root, "cupsRespCode"), "", null);
			String cupsRespDesc = XmlUtil.getValueAsString(XmlUtil.getChildByName(root, "cupsRespDesc"), "", null);
			String sign = XmlUtil.getValueAsString(XmlUtil.getChildByName(root, "sign"), "", null);
			// The plaintext joins key=value pairs with & in a fixed order that leaves out sign,
			// e.g. transType=A&merchantId=B&...&respCode=C; changing the order, a key's spelling
			// or the field set changes what is verified.
			String respCode = XmlUtil.getValueAsString(XmlUtil.getChildByName(root, "respCode"), "", null);

			// 6.签名验证前字符串拼装
			String mingwen = "transType=" + transType + "&merchantId=" + merchantId
					+ "&merchantOrderId=" + merchantOrderId + "&merchantOrderAmt="
					+ merchantOrderAmt + "&settleDate=" + settleDate + "&setlAmt="
					+ setlAmt + "&setlCurrency=" + setlCurrency + "&converRate="
					+ converRate + "&cupsQid=" + cupsQid + "&cupsTraceNum="
					+ cupsTraceNum + "&cupsTraceTime=" + cupsTraceTime + "&cupsRespCode="
					+ cupsRespCode + "&cupsRespDesc=" + cupsRespDesc + "&respCode="
					+ respCode;

			// 7.验证签名
			// (1)为了能够验证签名,考虑到要访问证书
			ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
			// Stays null when there is no context class loader or the certificate resource is not
			// found; both cases take the failure reply below.
			URL urlPath = null;
			if (classLoader != null){
				// The certificate is looked up by resource name at the classpath root.
				urlPath = classLoader.getResource("898000000000001.cer");
			}
			// (2)找不到证书时无法验证签名,回复银联处理失败
			if (urlPath == null){
				if (PlatformSavingCenter.logger.isDebugEnabled()){
					PlatformSavingCenter.logger.debug("[充值回调] [充值平台：三星银联] "
							+ "[urlPath:" + urlPath + "] [costs:" + (System.currentTimeMillis() - startTime) + "ms]");
				}
				returnMessage.append("<transType>" + transType + "</transType>");
				returnMessage.append("<merchantId>" + merchantId + "</merchantId>");
				returnMessage.append("<merchantOrderId>" + merchantOrderId + "</merchantOrderId>");
				// respCode 1 tells the sender the notification was not handled.
				returnMessage.append("<respCode>" + 1 + "</respCode>");
				returnMessage.append("</upomp>");
				res.getWriter().write(returnMessage.toString()); // 把返回消息输出即可
				return;
			}else {
                // Records the resolved certificate path, which is passed to the signature check as
                // a file path.
                if (PlatformSavingCenter.logger.isDebugEnabled()){
	                PlatformSavingCenter.logger.debug("[充值回调] [充值平台：三星银联] "
	                		+ "[urlPath:" + urlPath.getPath() + "] [costs:" + (System.currentTimeMillis() - startTime) + "ms]");
                }
			}

			// (3)验证签名
			if (VerifySign.verifySign(urlPath.getPath(),sign,mingwen)){
				// ①根据订单流水号查找订单
				OrderFormManager orderFormManager = OrderFormManager.getInstance();
				// Looks up the order by merchantOrderId, the order number this side issued.
				OrderForm orderForm = orderFormManager.getOrderForm(merchantOrderId);
				//②将订单改为收支完成状态
				if (orderForm != null){
					// The duplicate check runs under the order object's lock; a responseResult of
					// -1 means no callback has been recorded yet.
					synchronized(orderForm){
						// 订单的响应结果不是未知(-1),说明已经回调过了
						if (orderForm.getResponseResult() != -1){
							PlatformSavingCenter.logger.error("[充值回调] [充值平台：三星银联] "
									+ "[失败:此订单已经回调过了] [my order id:" + orderForm.getId() + "] [my orderid:" + orderForm.getOrderId() 
									+ "] [充值类型:" + orderForm.getSavingMedium() + "] [充值结果：成功] [订单中充值金额:" + orderForm.getPayMoney() 
									+ "] [银联返回内容:" + str + "] [costs:" + (System.currentTimeMillis() - startTime) +"ms]");
							// A repeat notification gets its own reply and leaves the order
							// unchanged.
							returnMessage.append("<transType>" + transType + "</transType>");
							returnMessage.append("<merchantId>" + merchantId + "</merchantId>");
							returnMessage.append("<merchantOrderId>" + merchantOrderId + "</merchantOrderId>");
							returnMessage.append("<respCode>" + ">0" + "</respCode>");
							returnMessage.append("</upomp>");
							res.getWriter().write(returnMessage.toString()); // 把返回消息输出即可
							return;
						}
					}
					try{
						// Setting responseResult to 1 here makes any later callback for this order
						// take the duplicate branch above.
						orderForm.setResponseTime(System.currentTimeMillis());// 已经收到银联服务器的回复了
						orderForm.setHandleResult(1);// 成功处理订单
						orderForm.setResponseResult(1);// 该订单充值结果是成功的
						// The amount is parsed from merchantOrderAmt; empty or non-numeric text
						// throws NumberFormatException, which the catch below turns into a failure
						// reply before update runs.
						orderForm.setPayMoney(Long.valueOf(merchantOrderAmt));// 将订单金额改为银联返回的金额
						if (PlatformSavingCenter.logger.isInfoEnabled()){
							PlatformSavingCenter.logger.info("[充值回调] [充值平台：三星银联] " +
									"[成功] [OK] [my order id:" + orderForm.getId() + "] " +
									"[my orderid:" + orderForm.getOrderId() + "] " +
									"[充值类型:" + orderForm.getSavingMedium() + "] " +
									"[充值结果：成功] [订单中充值金额:" + orderForm.getPayMoney() + "] [银联返回内容:" + str + "] [costs:" + (System.currentTimeMillis() - startTime) +"ms]");
						}

						// Persists the order; it must come after the setters so the stored record
						// holds the new state.
						orderFormManager.update(orderForm);// 更新充值之后的订单
					}catch(Exception ex){
						// Any failure in the setters or the update ends with respCode 1.
						PlatformSavingCenter.logger.error("[充值回调] [充值平台：三星银联] "
								+ "[失败：出现异常] [my order id:" + orderForm.getId() + "] [my orderid:" + orderForm.getOrderId() + "] [充值类型:"
								+ orderForm.getSavingMedium() + "] [充值结果：成功] [订单中充值金额:" + orderForm.getPayMoney() 
								+ "] [银联返回内容:" + str + "] [costs:" +(System.currentTimeMillis() - startTime) +"ms]",ex);
						returnMessage.append("<transType>" + transType + "</transType>");
						returnMessage.append("<merchantId>" + merchantId + "</merchantId>");
						returnMessage.append("<merchantOrderId>" + merchantOrderId + "</merchantOrderId>");
						returnMessage.append("<respCode>" + 1 + "</respCode>");
						returnMessage.append("</upomp>");
						res.getWriter().write(returnMessage.toString()); // 把返回消息输出即可
						return;
					}
					//③回复银联服务器处理成功
					returnMessage.append("<transType>" + transType + "</transType>");
					returnMessage.append("<merchantId>" + merchantId + "</merchantId>");
					returnMessage.append("<merchantOrderId>" + merchantOrderId + "</merchantOrderId>");
					returnMessage.append("<respCode>" + 0 + "</respCode>");
					returnMessage.append("</upomp>");
					res.getWriter().write(returnMessage.toString()); // 把返回消息输出即可
					return;
				}else{
					//④数据库中找不到此订单，回复银联服务器处理失败
					PlatformSavingCenter.logger.error("[充值回调] [充值平台：三星银联] [失败：数据库中无此订单] [充值结果：成功] [银联返回内容:" + str +"] [costs:" + (System.currentTimeMillis() - startTime) +"ms]");
					// No order matches merchantOrderId, so the reply is respCode 1.
					returnMessage.append("<transType>" + transType + "</transType>");
					returnMessage.append("<merchantId>" + merchantId + "</merchantId>");
					returnMessage.append("<merchantOrderId>" + merchantOrderId + "</merchantOrderId>");
					returnMessage.append("<respCode>" + 1 + "</respCode>");
					returnMessage.append("</upomp>");
					res.getWriter().write(returnMessage.toString()); // 把返回消息输出即可
					return;
				}
			}else{// 回复银联服务器验证签名失败
				// Logs both the plaintext that was checked and the raw body, so the mismatch can
				// be compared.
				PlatformSavingCenter.logger.error("[充值回调] [充值平台：三星银联] "
						+ "[失败：签名验证失败] [充值结果：成功] [待签名内容:" + mingwen + "] [银联返回内容:" + str + "] [costs:" + (System.currentTimeMillis() - startTime) + "ms]");
				returnMessage.append("<transType>" + transType + "</transType>");
				returnMessage.append("<merchantId>" + merchantId + "</merchantId>");
				returnMessage.append("<merchantOrderId>" + merchantOrderId + "</merchantOrderId>");
				returnMessage.append("<respCode>" + 1 + "</respCode>");
				returnMessage.append("</upomp>");
				res.getWriter().write(returnMessage.toString()); // 把返回消息输出即可
				return;
			}
		}catch (Exception e){
			// Catches anything thrown above, such as a read or parse failure, a missing element or
			// a failed write; no reply is sent in this case.
			PlatformSavingCenter.logger.error("[充值回调] [充值平台：三星银联] "
			 		+"[失败:出现未知异常] [costs:"+ (System.currentTimeMillis() - startTime)+ "ms]", e);
		}
	}
}

/*
 * Starts the web application in an embedded Jetty server and posts TransNotify XML to
 * /samsung/savingCallBack for orders created in OrderFormManager. Each notify is signed with
 * SHA1withRSA over its fields joined as key=value pairs, and the tests check the respCode that
 * comes back and the order fields that change. A good notify pays the order once, while a bad
 * signature or an unknown order is refused and leaves no change.
 */
package com.valretix.boss.platform.samsung;

import static org.junit.Assert.*;

import com.valretix.boss.finance.model.OrderForm;
import com.valretix.boss.finance.service.OrderFormManager;
import com.xuanzhi.tools.text.FileUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SamsungSavingCallBackServletTest {

	static Server server;

	@BeforeClass
	public static void startWebApp() throws Exception {
		// Port 0 lets the system choose a free port, which notify later reads from the connector.
		server = new Server(0);
		// The application is served from src/main/webapp at the root path, so its deployment
		// settings map the callback URL.
		server.setHandler(new WebAppContext("src/main/webapp", "/"));
		server.start();
	}

	@AfterClass
	public static void stopWebApp() throws Exception {
		server.stop();
	}

	static OrderForm newOrder(String orderId) {
		OrderForm order = new OrderForm();
		order.setOrderId(orderId);
		// The order starts at 600 with both results -1, so the tests can see what a notify
		// changes.
		order.setPayMoney(600);
		order.setHandleResult(-1);
		order.setResponseResult(-1);
		return OrderFormManager.getInstance().createOrderForm(order);
	}

	/** posts a TransNotify for the order, signed with the test key unless a sign is given */
	static String notify(String orderId, String amount, String sign) throws Exception {
		String[][] fields = { { "transType", "01" }, { "merchantId", "M1" }, { "merchantOrderId", orderId },
				{ "merchantOrderAmt", amount }, { "settleDate", "1216" }, { "setlAmt", amount }, { "setlCurrency", "156" },
				{ "converRate", "1" }, { "cupsQid", "Q1" }, { "cupsTraceNum", "T1" }, { "cupsTraceTime", "1216120000" },
				{ "cupsRespCode", "00" }, { "cupsRespDesc", "ok" }, { "respCode", "0000" } };
		// plain holds the fields as key=value joined by &, in array order; that string is what
		// gets signed, while xml carries the same fields as elements.
		StringBuffer plain = new StringBuffer();
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"TransNotify.Req\" version=\"1.0.0\">");
		for (String[] f : fields) {
			plain.append(plain.length() == 0 ? "" : "&").append(f[0]).append('=').append(f[1]);
			xml.append('<').append(f[0]).append('>').append(f[1]).append("</").append(f[0]).append('>');
		}
		if (sign == null) {
			// The private key file is read as PKCS#8 DER bytes.
			byte[] key = Files.readAllBytes(Paths.get("src/test/resources/notify-signer.pk8"));
			Signature signer = Signature.getInstance("SHA1withRSA");
			signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key)));
			signer.update(plain.toString().getBytes("UTF-8"));
			sign = Base64.getEncoder().encodeToString(signer.sign());
		}
		// The sign element comes after all the fields, inside the upomp root.
		xml.append("<sign>").append(sign).append("</sign></upomp>");

		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/samsung/savingCallBack").openConnection();
		conn.setDoOutput(true);
		OutputStream out = conn.getOutputStream();
		out.write(xml.toString().getBytes("UTF-8"));
		out.close();
		String reply = FileUtils.getContent(conn.getInputStream());
		// Only the respCode text is kept from the reply; with no match, the whole reply is
		// returned.
		return reply.replaceAll(".*<respCode>(.*)</respCode>.*", "$1");
	}

	@Test
	public void signedNotifyPaysTheOrderOnce() throws Exception {
		long start = System.currentTimeMillis();
		newOrder("N-1");
		assertEquals("0", notify("N-1", "588", null));
		OrderForm order = OrderFormManager.getInstance().getOrderForm("N-1");
		assertEquals(1, order.getResponseResult());
		assertEquals(1, order.getHandleResult());
		// The settled amount of 588 in the notify replaces the 600 that the order was created
		// with.
		assertEquals(588, order.getPayMoney());
		assertTrue(order.getResponseTime() >= start);

		// A second notify for a paid order gets ">0" and leaves both the amount and the response
		// time untouched.
		assertEquals(">0", notify("N-1", "1", null));
		assertEquals(588, OrderFormManager.getInstance().getOrderForm("N-1").getPayMoney());
		assertEquals(order.getResponseTime(), OrderFormManager.getInstance().getOrderForm("N-1").getResponseTime());
	}

	@Test
	public void badSignAndUnknownOrderAreRefused() throws Exception {
		newOrder("N-2");
		// A 256-byte signature of zeros is one the key never produced, so the answer is "1" and
		// the order stays unanswered.
		assertEquals("1", notify("N-2", "600", Base64.getEncoder().encodeToString(new byte[256])));
		assertEquals(-1, OrderFormManager.getInstance().getOrderForm("N-2").getResponseResult());
		// A properly signed notify for an order that does not exist is also refused, and no order
		// is created for it.
		assertEquals("1", notify("N-3", "600", null));
		assertNull(OrderFormManager.getInstance().getOrderForm("N-3"));
	}
}

/*
 * Sends Samsung saving requests through PlatformSavingCenter to a local SamsungPayServer on the
 * port given by samsung.recharge.port. The tests check the XML that comes back and the order
 * stored for it, for an accepted order, a refused amount and a server that is not listening. Both
 * the center and SamsungSavingManager must be initialized first.
 */
package com.valretix.boss.platform.samsung;

import static org.junit.Assert.*;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.model.OrderForm;
import com.valretix.boss.finance.service.OrderFormManager;
import com.valretix.boss.finance.service.PlatformSavingCenter;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.SamsungPayServer;

public class SamsungSavingTest {

	@BeforeClass
	public static void initialize() {
		new PlatformSavingCenter().initialize();
		new SamsungSavingManager().initialize();
	}

	static String save(int mianzhi) {
		Passport passport = new Passport();
		passport.setId(9);
		passport.setUserName("sue");
		// Card type 银联 and channel SAMSUNGSDK_VALRETIX route the request to the Samsung manager;
		// cardno, cardpass, orderID and otherDesp are left empty.
		return PlatformSavingCenter.getInstance().cardSaving(passport, "银联", mianzhi, "", "", "s1", "SAMSUNGSDK_VALRETIX", "", "", "android");
	}

	/** the order that the last saving created */
	static OrderForm lastOrder() throws Exception {
		// The table is read directly because a failed saving returns "" and no order id to look it
		// up by.
		Connection conn = DriverManager.getConnection(OrderFormManager.DB_URL);
		try {
			// The highest ID is taken as the newest order.
			ResultSet rs = conn.createStatement().executeQuery("select ORDERID from ORDER_FORM order by ID desc limit 1");
			rs.next();
			return OrderFormManager.getInstance().getOrderForm(rs.getString(1));
		} finally {
			conn.close();
		}
	}

	@Test
	public void acceptedAndRefusedOrders() throws Exception {
		// Integer.getInteger yields null when the property is unset, so samsung.recharge.port must
		// be set or unboxing throws here.
		ServerSocket socket = new ServerSocket(Integer.getInteger("samsung.recharge.port"), 50, InetAddress.getLoopbackAddress());
		// serve keeps answering until the socket is closed in the finally below.
		new Thread(() -> SamsungPayServer.serve(socket)).start();
		try {
			String xml = save(600);
			// The sign is Base64 of a 20-byte SHA-1 digest, which is always 28 characters; the
			// time has 14 digits.
			Matcher m = Pattern.compile("<merchantId>STANDIN00000001</merchantId><merchantOrderId>(.+)</merchantOrderId>"
					+ "<merchantOrderTime>\\d{14}</merchantOrderTime><sign>.{28}</sign>").matcher(xml);
			assertTrue(xml, m.find());
			OrderForm order = OrderFormManager.getInstance().getOrderForm(m.group(1));
			// The order id is YOUR_APP_ID, then today's yyyyMMdd, then the order's numeric id from
			// its twelfth character on; for an id of 12345678901234 that tail is "234".
			assertEquals("YOUR_APP_ID" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.valueOf(order.getId()).substring(11), order.getOrderId());
			assertEquals(1, order.getHandleResult());
			assertEquals(600, order.getPayMoney());

			// An amount of 0 fails the server's positive-number check, so the saving returns ""
			// and stores code 0002 with the server's description.
			assertEquals("", save(0));
			order = lastOrder();
			assertEquals(0, order.getHandleResult());
			assertEquals("错误码:0002@错误描述: merchantOrderAmt is not a positive whole number: 0", order.getHandleResultDesp());
		} finally {
			socket.close();
		}
	}

	@Test
	public void nothingListening() throws Exception {
		// With no server on the port, the call fails and the order is stored with handleResult 0
		// and the exception description.
		assertEquals("", save(600));
		assertEquals(0, lastOrder().getHandleResult());
		assertEquals("调用接口时出现异常", lastOrder().getHandleResultDesp());
	}
}

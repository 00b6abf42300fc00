/*
 * Drives PlatformSavingCenter.cardSaving with one channel and card type after another and checks
 * the stored order that each call leaves in OrderFormManager. The same calls cover the null
 * returns for input that no branch takes, and the per-passport count of bad savings. The center
 * must be initialized once before getInstance is used, which the @BeforeClass step does.
 */
package com.valretix.boss.finance.service;

import static org.junit.Assert.*;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.model.OrderForm;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlatformSavingCenterTest {

	static PlatformSavingCenter center;

	@BeforeClass
	public static void initialize() {
		// initialize runs on a fresh object before getInstance is read, so the instance is ready
		// before any test calls it.
		new PlatformSavingCenter().initialize();
		center = PlatformSavingCenter.getInstance();
	}

	static String save(String channel, String cardtype, String orderID) {
		Passport passport = new Passport();
		passport.setId(5);
		passport.setUserName("tom");
		// Arguments go in the order cardtype, mianzhi 30, cardno "C1", cardpass "secret", server
		// "s1", channel, orderID, otherDesp "desc", os "android".
		return center.cardSaving(passport, cardtype, 30, "C1", "secret", "s1", channel, orderID, "desc", "android");
	}

	@Test
	public void eachBranchStoresAnOrderWithItsPlatform() {
		// channel, cardtype, savingPlatform, savingMedium, payMoney
		String[][] cases = {
				{ "91ZHUSHOU_VALRETIX", "", "91助手", "91助手充值", "30" },
				{ "DCN07_VALRETIX", "支付宝", "DCN支付宝", "支付宝", "30" },
				{ "DCN_VALRETIX", "移动充值卡", "DCN", "移动充值卡", "30" },
				{ "SINA_WEB", "新浪微币", "新浪微币", "新浪微币", "0" },
				{ "SINAWEI_VALRETIX", "电信充值卡", "新浪微游戏", "电信充值卡", "30" },
				{ "UCSDK03_VALRETIX", "", "UCSDK", "UCSDK充值", "0" },
				{ "TBTSDK21_VALRETIX", "", "同步推SDK", "同步推SDK充值", "30" },
				{ "UC61_VALRETIX", "UCWap支付", "UCWap", "UCWap支付", "30" },
				{ "UC_VALRETIX", "骏网一卡通", "UC易宝", "骏网一卡通", "30" },
				{ "feiliu10_VALRETIX", "移动充值卡", "飞流", "移动充值卡", "30" },
				{ "appchina_VALRETIX", "", "应用汇", "应用汇充值", "30" },
				{ "lenovo_VALRETIX", "", "联想", "联想充值", "30" },
				{ "PPZHUSHOU_VALRETIX", "移动充值卡", "pp助手", "移动充值卡", "30" },
				{ "BAORUAN10_VALRETIX", "移动充值卡", "宝软", "移动充值卡", "30" },
				{ "IAPPPAY0_VALRETIX", "", "爱贝", "爱贝充值", "30" },
				{ "YUNYOUSDK_VALRETIX", "", "云游SDK", "云游SDK充值", "30" },
				{ "HUAWEISDK14_VALRETIX", "移动充值卡", "华为易宝", "移动充值卡", "30" },
				// no channel branch: by card type
				{ "RENREN_VALRETIX", "移动充值卡", "神州付", "移动充值卡", "30" },
				{ null, "盛大卡", "易宝", "盛大卡", "30" },
				{ "FEILIU_VALRETIX", "支付宝", "支付宝", "支付宝", "30" },
		};
		// An empty orderID makes the center mint the id that getOrderForm then looks up. The UCSDK
		// and SINA_WEB rows expect payMoney 0 although 30 was passed, and the last three rows
		// reach no channel branch, so their card type picks the platform.
		for (String[] c : cases) {
			OrderForm order = OrderFormManager.getInstance().getOrderForm(save(c[0], c[1], ""));
			assertNotNull(c[0], order);
			assertEquals(c[0], c[2], order.getSavingPlatform());
			assertEquals(c[0], c[3], order.getSavingMedium());
			assertEquals(c[0], Long.parseLong(c[4]), order.getPayMoney());
			assertEquals(c[0], c[0], order.getUserChannel());
			// Every freshly stored order starts with responseResult -1.
			assertEquals(-1, order.getResponseResult());
			// The "secret" card password passed in save must never appear in the stored medium
			// info.
			assertFalse(order.getMediumInfo().contains("secret"));
		}
		// the caller's order id is kept where one is passed
		assertEquals("GS-1", save("NOPE", "移动充值卡", "GS-1"));
		// The medium info joins cardno and otherDesp with one space: "C1" and "desc" give "C1
		// desc".
		assertEquals("C1 desc", OrderFormManager.getInstance().getOrderForm("GS-1").getMediumInfo());
	}

	@Test
	public void nullWhenNothingMatchesOrAManagerThrows() {
		// An unknown channel with an unknown card type matches nothing, and a known channel with a
		// null card type is refused as well.
		assertNull(save("NOPE", "某卡", ""));
		assertNull(save("NOPE", "支付宝WEB", ""));
		assertNull(save("SINA_CLIENT", "UNIONWEB", ""));
		assertNull(save("DCN_VALRETIX", null, ""));
	}

	@Test
	public void tenthBadSavingMarksThePassport() {
		// The count goes up by one for each call, and the passport counts as bad from the tenth
		// call on: nine calls still give false.
		for (int i = 0; i < 9; i++) {
			center.addBadSaving(77);
		}
		assertFalse(center.isBadSavingPassport(77));
		center.addBadSaving(77);
		assertTrue(center.isBadSavingPassport(77));
		assertEquals(10, center.getBadSavingCount(77));
		// A passport that has never been counted reads as not bad with a count of 0.
		assertFalse(center.isBadSavingPassport(78));
		assertEquals(0, center.getBadSavingCount(78));
	}
}

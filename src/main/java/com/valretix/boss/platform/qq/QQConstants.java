/*
 * Constants identifying the goods item and its unit price for QQ sales.
 */
package com.valretix.boss.platform.qq;

public class QQConstants {
	public static final short GOODS_ID = 182;
	/** 出售给QQ屏的金币价格， 2分钱 **/
	public static final long GOODS_PRICE = 2L;
}

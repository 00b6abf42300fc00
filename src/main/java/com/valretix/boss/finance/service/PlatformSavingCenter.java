/*
 * Routes a player's recharge request to a platform-specific or card-specific payment manager, and
 * keeps a per-passport count of failed recharges. cardSaving looks the channel string up in
 * channelSavingMap and calls the getInstance singleton of the matching manager. If no channel
 * branch returns, it looks the card type up in cardSavingMap, tries a shorter second branch chain,
 * and otherwise returns null. Both maps are static and filled by static initializers when the
 * class loads. initialize must run first: it builds the failure cache that getBadSavingCount,
 * isBadSavingPassport and addBadSaving read, and publishes the instance that getInstance returns.
 */
package com.valretix.boss.finance.service;

import com.valretix.boss.authorize.model.Passport;
import com.valretix.boss.finance.service.platform.AlipaySavingManager;
import com.valretix.boss.finance.service.platform.GameServerSzfSavingManager;
import com.valretix.boss.finance.service.platform.GameServerYeepaySavingManager;
import com.valretix.boss.platform.appchina.AppChinaSavingManager;
import com.valretix.boss.platform.baoruan.BaoRuanSavingManager;
import com.valretix.boss.platform.dcn.DCNAliPaySavingManager;
import com.valretix.boss.platform.dcn.DCNSavingManager;
import com.valretix.boss.platform.feiliu.FeiLiuSavingManager;
import com.valretix.boss.platform.huawei.HuaweiYeepaySavingManager;
import com.valretix.boss.platform.iapppay.IapppaySavingManager;
import com.valretix.boss.platform.lenovo.LenovoSavingManager;
import com.valretix.boss.platform.nineone.NineOneSavingManager;
import com.valretix.boss.platform.pp.PPZhushouSavingManager;
import com.valretix.boss.platform.samsung.SamsungSavingManager;
import com.valretix.boss.platform.sina.SinaWYXSavingManager;
import com.valretix.boss.platform.sina.SinaWeiBiSavingManager;
import com.valretix.boss.platform.tbtsdk.TbtSdkSavingManager;
import com.valretix.boss.platform.uc.UCSDKSavingManager;
import com.valretix.boss.platform.uc.UCWapSavingManager;
import com.valretix.boss.platform.uc.UCYeepaySavingManager;
import com.valretix.boss.platform.yunyou.YunyouSdkSavingManager;
import com.xuanzhi.tools.cache.LruMapCache;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/***
 * 平台计费中心
 */
public class PlatformSavingCenter {

	/**
	 * Shared by every instance; cardSaving writes a warn line when either lookup finds no manager,
	 * and an error line when a manager call throws.
	 */
	public static final Logger logger = Logger.getLogger(PlatformSavingCenter.class.getName());

	/**
	 * Codes for selfSavingPlatform, which starts at 0. cardSaving never reads that field, so
	 * changing it does not alter routing in this class.
	 */
	public static final int SELF_PLATFORM_神州付 = 0;
	public static final int SELF_PLATFORM_易宝 = 1;

	/**
	 * Stays null until initialize runs. A later initialize call on another instance replaces it,
	 * and getInstance then returns the newer object.
	 */
	protected static PlatformSavingCenter self;	

	/**
	 * Holds a passport id mapped to an Integer count of bad recharges. It is null until initialize
	 * or setBadSavingMap runs, so the three count methods throw NullPointerException if called
	 * before either one.
	 */
	private LruMapCache badSavingMap;
	
	
    /**
     * Callers that reach the center through this method get null if initialize has not yet been
     * called.
     */
    public static PlatformSavingCenter getInstance(){
    	return self;
    }

	/**
	 * Builds the cache before assigning self, so code that obtains the instance through
	 * getInstance on this thread finds the cache already in place.
	 */
	public void initialize(){
		
		// The arguments evaluate to 4,194,304 and 1,800,000. The second is thirty minutes if the
		// cache counts it in milliseconds, which fits the existing note that entries can be
		// evicted.
		badSavingMap = new LruMapCache(4*1024*1024,30*60*1000L);
	
		// Publishing here, not in a constructor, is what makes getInstance non-null. Any instance
		// that is never initialized stays invisible to callers using getInstance.
		self = this;

		System.out.println("[充值任务中心初始化成功] [" + this.getClass().getName() + "] [initialized]");
	}

	/**
	 * Returns the live cache, not a copy, so callers that put into it change the counts the other
	 * methods see.
	 */
	public LruMapCache getBadSavingMap() {
		return badSavingMap;
	}

	/**
	 * Replaces the whole cache. Counts held in the old cache are not carried over, so every
	 * passport's count then comes from whatever the new cache holds.
	 */
	public void setBadSavingMap(LruMapCache badSavingMap) {
		this.badSavingMap = badSavingMap;
	}
	
	/**
	 * Returns the raw count, so callers can compare it against thresholds other than the fixed one
	 * in isBadSavingPassport.
	 */
	public int getBadSavingCount(long passportId){
		// A missing or evicted entry counts as no failure.
		Integer bad = (Integer)badSavingMap.__get(passportId);
		return bad == null ? 0 : bad;
	}
	
	/**
	 * Uses a fixed threshold of 10. A passport with 9 recorded failures returns false, and one
	 * with 10 or more returns true. An absent or evicted entry returns false, the same as zero
	 * failures.
	 */
	public boolean isBadSavingPassport(long passportId){
		
		Integer bad = (Integer)badSavingMap.__get(passportId);
		
		// The null check comes first so an absent entry is not unboxed, since unboxing null would
		// throw.
		if(bad != null && bad >= 10){
			return true;
		}
		return false;
	}
	
	/**
	 * Reads the current count, treats absent as 0, adds one and writes it back. An absent passport
	 * is stored as 1. A passport at 9 becomes 10, after which isBadSavingPassport reports it as
	 * bad. Nothing here resets a count, so only cache expiry or setBadSavingMap clears it.
	 */
	public void addBadSaving(long passportId){
		
		Integer bad = (Integer)badSavingMap.__get(passportId);
		
		if(bad==null){
			bad = 0;
		}
		
		bad++;
		
		// Writing back is required because the cache holds an immutable Integer. Incrementing the
		// local copy alone would leave the stored count unchanged.
		badSavingMap.__put(passportId, bad);
	}
	
    
    /***
     * 当前自己的计费管道
     */
    public int selfSavingPlatform = SELF_PLATFORM_神州付;
    
	
	/***
	 * 计费管道和Manager的映射
	 */
	public static Map<String,String> channelSavingMap = new HashMap<String,String>();
	
	static{
		
		// 91助手
		channelSavingMap.put("91ZHUSHOU_VALRETIX", "NineOneSavingManager");
		
		// DCN
		channelSavingMap.put("DCN_VALRETIX", "DCNSavingManager");
		// All DCN channel suffixes map to the same manager name. In cardSaving that name is split
		// again by card type, so these channels reach either the Alipay variant or the card
		// variant.
		channelSavingMap.put("DCN01_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN02_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN03_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN04_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN05_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN06_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN07_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN08_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN09_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN10_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN11_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN12_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN13_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN14_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN15_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN16_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN17_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN18_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN19_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN20_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN21_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN22_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN23_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN24_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN25_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN26_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN27_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN28_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN29_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN30_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN31_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN32_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN33_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN34_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN35_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN36_VALRETIX", "DCNSavingManager");
		channelSavingMap.put("DCN37_VALRETIX", "DCNSavingManager");		
		channelSavingMap.put("DCN38_VALRETIX", "DCNSavingManager");	
		channelSavingMap.put("DCN39_VALRETIX", "DCNSavingManager");		
		
		
		// 人人游戏 
		channelSavingMap.put("RENREN_VALRETIX", "RenRenClientSavingManager");
		
		// UC网页版
		channelSavingMap.put("UC_WEB", "UCWebSavingManager");
		
		// UC SDK支付版
		channelSavingMap.put("UCSDK_VALRETIX", "UCSDKSavingManager");
		// Every numbered UCSDK channel shares one manager name, so adding a new suffix only needs
		// another put with the same value, and no new branch in cardSaving.
		channelSavingMap.put("UCSDK01_VALRETIX", "UCSDKSavingManager");
		channelSavingMap.put("UCSDK02_VALRETIX", "UCSDKSavingManager");
		channelSavingMap.put("UCSDK03_VALRETIX", "UCSDKSavingManager");
		channelSavingMap.put("UCSDK04_VALRETIX", "UCSDKSavingManager");
		channelSavingMap.put("UCSDK05_VALRETIX", "UCSDKSavingManager");	
		channelSavingMap.put("UCSDK06_VALRETIX", "UCSDKSavingManager");	
		channelSavingMap.put("UCSDK07_VALRETIX", "UCSDKSavingManager");	
		channelSavingMap.put("UCSDK08_VALRETIX", "UCSDKSavingManager");	
		channelSavingMap.put("UCSDK09_VALRETIX", "UCSDKSavingManager");	
		channelSavingMap.put("UCSDK10_VALRETIX", "UCSDKSavingManager");
		channelSavingMap.put("UCSDK11_VALRETIX", "UCSDKSavingManager");	
		channelSavingMap.put("UCSDK12_VALRETIX", "UCSDKSavingManager");	
		channelSavingMap.put("UCSDK13_VALRETIX", "UCSDKSavingManager");	
		channelSavingMap.put("UCSDK14_VALRETIX", "UCSDKSavingManager");	
		channelSavingMap.put("UCSDK15_VALRETIX", "UCSDKSavingManager");	
		channelSavingMap.put("UCSDK16_VALRETIX", "UCSDKSavingManager");	
		channelSavingMap.put("UCSDK17_VALRETIX", "UCSDKSavingManager");	
		channelSavingMap.put("UCSDK18_VALRETIX", "UCSDKSavingManager");		
		channelSavingMap.put("UCSDK19_VALRETIX", "UCSDKSavingManager");	
		channelSavingMap.put("UCSDK20_VALRETIX", "UCSDKSavingManager");		
		channelSavingMap.put("UCSDK21_VALRETIX", "UCSDKSavingManager");		
		channelSavingMap.put("UCSDK22_VALRETIX", "UCSDKSavingManager");		
		channelSavingMap.put("UCSDK23_VALRETIX", "UCSDKSavingManager");		
		channelSavingMap.put("UCSDK24_VALRETIX", "UCSDKSavingManager");		
		channelSavingMap.put("UCSDK25_VALRETIX", "UCSDKSavingManager");		
		channelSavingMap.put("UCSDK26_VALRETIX", "UCSDKSavingManager");		
		channelSavingMap.put("UCSDK27_VALRETIX", "UCSDKSavingManager");		
		channelSavingMap.put("UCSDK28_VALRETIX", "UCSDKSavingManager");		
		
		// 新浪微游戏
		channelSavingMap.put("SINA_WEB", "SinaWYXSavingManager");
		// SINAWEI_VALRETIX routes like SINA_WEB. SINA_CLIENT maps to a name with no branch in
		// cardSaving, so it is routed by card type.
		channelSavingMap.put("SINAWEI_VALRETIX",  "SinaWYXSavingManager");
		channelSavingMap.put("SINA_CLIENT", "SinaWYXClientSavingManager");
		
		// 应用汇
		channelSavingMap.put("appchina_VALRETIX", "AppChinaSavingManager");
		
		// 宝软网
		channelSavingMap.put("BAORUAN_VALRETIX", "BaoRuanSavingManager");
		// 苹果商店
		channelSavingMap.put("APPSTORE_VALRETIX", "AppStoreSavingManager");
		
		// uc联运网页版
		channelSavingMap.put("UCLY_VALRETIX", "UCLYWebSavingManager");
		
		// DFGX
		channelSavingMap.put("DFGX_VALRETIX", "DFGuoXinSavingManager");
		
		// CMCC_YXJD,移动游戏基地
		channelSavingMap.put("CMCC_YXJD_VALRETIX", "ChinaMobileYXJDSavingManager");
		
		// UC_IOS,UC-IOS平台
		channelSavingMap.put("UC_IOS_VALRETIX", "UCIOSSavingManager");
		
		//FeiLiu 飞流
		channelSavingMap.put("feiliu_VALRETIX", "FeiLiuSavingManager");
		// The FeiLiu channel keys are lowercase. Lookup is exact, so a caller that sends
		// FEILIU_VALRETIX gets no channel match.
		channelSavingMap.put("feiliu2_VALRETIX", "FeiLiuSavingManager");
		channelSavingMap.put("feiliu3_VALRETIX", "FeiLiuSavingManager");
		channelSavingMap.put("feiliu4_VALRETIX", "FeiLiuSavingManager");
		channelSavingMap.put("feiliu5_VALRETIX", "FeiLiuSavingManager");
		channelSavingMap.put("feiliu6_VALRETIX", "FeiLiuSavingManager");
		channelSavingMap.put("feiliu7_VALRETIX", "FeiLiuSavingManager");
		channelSavingMap.put("feiliu8_VALRETIX", "FeiLiuSavingManager");
		channelSavingMap.put("feiliu9_VALRETIX", "FeiLiuSavingManager");
		channelSavingMap.put("feiliu10_VALRETIX", "FeiLiuSavingManager");
		
		//UCYeepay
		channelSavingMap.put("UC_VALRETIX", "UCYeepaySavingManager");
		// All UC and UCnn channels route to the UC branch, which then picks the Wap manager or the
		// Yeepay card manager from the card type.
		channelSavingMap.put("UC01_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC02_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC03_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC04_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC05_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC06_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC07_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC08_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC09_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC10_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC11_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC12_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC13_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC14_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC15_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC16_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC17_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC18_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC19_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC20_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC21_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC22_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC23_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC24_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC25_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC26_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC27_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC28_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC29_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC30_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC31_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC32_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC33_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC34_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC35_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC36_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC37_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC38_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC39_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC40_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC41_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC42_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC43_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC44_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC45_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC46_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC47_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC48_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC49_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC50_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC51_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC52_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC53_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC54_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC55_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC56_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC57_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC58_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC59_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC60_VALRETIX", "UCYeepaySavingManager");
		channelSavingMap.put("UC61_VALRETIX", "UCYeepaySavingManager");
	    
		
		// appchina_VALRETIX is already put above, and BAORUAN_VALRETIX is repeated below. HashMap
		// keeps one value per key, so a repeated key must name the same manager, or the later put
		// wins.
		channelSavingMap.put("appchina_VALRETIX", "AppChinaSavingManager");
		// Lenovo has a single channel key. Any suffixed variant would need its own put to route
		// here.
		channelSavingMap.put("lenovo_VALRETIX", "LenovoSavingManager");

		//pp助手
		channelSavingMap.put("PPZHUSHOU_VALRETIX", "PPZhushouSavingManager");
		// PP channels reach a branch that passes the full card data, number and password included,
		// on to the manager.
		channelSavingMap.put("PPZHUSHOU01_VALRETIX", "PPZhushouSavingManager");
		channelSavingMap.put("PPZHUSHOU02_VALRETIX", "PPZhushouSavingManager");
		channelSavingMap.put("PPZHUSHOU03_VALRETIX", "PPZhushouSavingManager");
		channelSavingMap.put("PPZHUSHOU04_VALRETIX", "PPZhushouSavingManager");
		channelSavingMap.put("PPZHUSHOU05_VALRETIX", "PPZhushouSavingManager");
		channelSavingMap.put("PPZHUSHOU06_VALRETIX", "PPZhushouSavingManager");
		channelSavingMap.put("PPZHUSHOU07_VALRETIX", "PPZhushouSavingManager");
		channelSavingMap.put("PPZHUSHOU08_VALRETIX", "PPZhushouSavingManager");
		channelSavingMap.put("PPZHUSHOU09_VALRETIX", "PPZhushouSavingManager");
		channelSavingMap.put("PPZHUSHOU10_VALRETIX", "PPZhushouSavingManager");
		channelSavingMap.put("PPZHUSHOU11_VALRETIX", "PPZhushouSavingManager");
		
		//baoruan
		channelSavingMap.put("BAORUAN_VALRETIX", "BaoRuanSavingManager");
		// These suffixed BaoRuan keys route exactly like the bare BAORUAN_VALRETIX key put
		// earlier.
		channelSavingMap.put("BAORUAN01_VALRETIX", "BaoRuanSavingManager");
		channelSavingMap.put("BAORUAN02_VALRETIX", "BaoRuanSavingManager");
		channelSavingMap.put("BAORUAN03_VALRETIX", "BaoRuanSavingManager");
		channelSavingMap.put("BAORUAN04_VALRETIX", "BaoRuanSavingManager");
		channelSavingMap.put("BAORUAN05_VALRETIX", "BaoRuanSavingManager");
		channelSavingMap.put("BAORUAN06_VALRETIX", "BaoRuanSavingManager");
		channelSavingMap.put("BAORUAN07_VALRETIX", "BaoRuanSavingManager");
		channelSavingMap.put("BAORUAN08_VALRETIX", "BaoRuanSavingManager");
		channelSavingMap.put("BAORUAN09_VALRETIX", "BaoRuanSavingManager");
		channelSavingMap.put("BAORUAN10_VALRETIX", "BaoRuanSavingManager");
		
		
		//BeiTongTianXia 同步推
		
		channelSavingMap.put("TBTSDK_VALRETIX", "TbtSdkSavingManager");
		// TBT channels reach a branch that passes the channel, server, amount and os, and no card
		// number or password.
		channelSavingMap.put("TBTSDK01_VALRETIX","TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK02_VALRETIX", "TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK03_VALRETIX", "TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK04_VALRETIX", "TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK05_VALRETIX", "TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK06_VALRETIX", "TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK07_VALRETIX","TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK08_VALRETIX", "TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK09_VALRETIX", "TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK10_VALRETIX", "TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK11_VALRETIX", "TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK12_VALRETIX","TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK13_VALRETIX", "TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK14_VALRETIX", "TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK15_VALRETIX", "TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK16_VALRETIX", "TbtSdkSavingManager");		
		channelSavingMap.put("TBTSDK17_VALRETIX","TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK18_VALRETIX", "TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK19_VALRETIX", "TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK20_VALRETIX", "TbtSdkSavingManager");
		channelSavingMap.put("TBTSDK21_VALRETIX", "TbtSdkSavingManager");


		//IAPPPAY
		channelSavingMap.put("IAPPPAY_VALRETIX", "IapppaySavingManager");
		// IAPPPAY0_VALRETIX and IAPPPAY01_VALRETIX are distinct keys, and both must stay listed for
		// either channel to route.
		channelSavingMap.put("IAPPPAY0_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY01_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY02_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY03_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY04_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY05_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY06_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY07_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY08_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY09_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY10_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY11_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY12_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY13_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY14_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY15_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY16_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY17_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY18_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY19_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY20_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY21_VALRETIX", "IapppaySavingManager");
		channelSavingMap.put("IAPPPAY22_VALRETIX","IapppaySavingManager");
		
		// Samsung has only the unsuffixed key, and its branch forwards the full card data.
		channelSavingMap.put("SAMSUNGSDK_VALRETIX","SamsungSavingManager");
		
		// Yunyou channels reach a branch that forwards cardno along with the amount, unlike the
		// other SDK branches that send only the amount.
		channelSavingMap.put("YUNYOUSDK_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK01_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK02_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK03_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK04_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK05_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK06_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK07_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK08_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK09_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK10_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK11_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK12_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK13_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK14_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK15_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK16_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK17_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK18_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK19_VALRETIX", "YunyouSdkSavingManager");
		channelSavingMap.put("YUNYOUSDK20_VALRETIX", "YunyouSdkSavingManager");
		
		// Huawei channels have their own branch, so they never reach the second-stage card-type
		// lookup.
		channelSavingMap.put("HUAWEISDK_VALRETIX", "HuaweiYeepaySavingManager");
		channelSavingMap.put("HUAWEISDK01_VALRETIX", "HuaweiYeepaySavingManager");
		channelSavingMap.put("HUAWEISDK02_VALRETIX", "HuaweiYeepaySavingManager");
		channelSavingMap.put("HUAWEISDK03_VALRETIX", "HuaweiYeepaySavingManager");
		channelSavingMap.put("HUAWEISDK04_VALRETIX", "HuaweiYeepaySavingManager");
		channelSavingMap.put("HUAWEISDK05_VALRETIX", "HuaweiYeepaySavingManager");
		channelSavingMap.put("HUAWEISDK06_VALRETIX", "HuaweiYeepaySavingManager");
		channelSavingMap.put("HUAWEISDK07_VALRETIX", "HuaweiYeepaySavingManager");
		channelSavingMap.put("HUAWEISDK08_VALRETIX", "HuaweiYeepaySavingManager");
		channelSavingMap.put("HUAWEISDK09_VALRETIX", "HuaweiYeepaySavingManager");
		channelSavingMap.put("HUAWEISDK10_VALRETIX", "HuaweiYeepaySavingManager");
		channelSavingMap.put("HUAWEISDK11_VALRETIX", "HuaweiYeepaySavingManager");
		channelSavingMap.put("HUAWEISDK12_VALRETIX", "HuaweiYeepaySavingManager");
		channelSavingMap.put("HUAWEISDK13_VALRETIX", "HuaweiYeepaySavingManager");
		channelSavingMap.put("HUAWEISDK14_VALRETIX", "HuaweiYeepaySavingManager");
		
	}
	
	/***
	 * 充值卡和Manager的映射
	 */
	public static Map<String,String> cardSavingMap = new HashMap<String,String>();
	
	static{
		
		// 支付宝充值
		cardSavingMap.put("支付宝", "AlipaySavingManager");
		
		// 移动充值卡
		cardSavingMap.put("移动充值卡", "GameServerSzfSavingManager");
		
		// 联通一卡付
		cardSavingMap.put("联通一卡付", "GameServerSzfSavingManager");
		
		// 电信充值卡
		cardSavingMap.put("电信充值卡", "GameServerSzfSavingManager");
		
		// 盛大充值卡
		cardSavingMap.put("盛大卡", "GameServerYeepaySavingManager");
		// 征途卡
		cardSavingMap.put("征途卡", "GameServerYeepaySavingManager");
		// 骏网一卡通
		cardSavingMap.put("骏网一卡通", "GameServerYeepaySavingManager");
		// 久游卡
		cardSavingMap.put("久游卡", "GameServerYeepaySavingManager");
		// 网易卡
		cardSavingMap.put("网易卡", "GameServerYeepaySavingManager");
		// 完美卡
		cardSavingMap.put("完美卡", "GameServerYeepaySavingManager");
		// 搜狐卡
		cardSavingMap.put("搜狐卡", "GameServerYeepaySavingManager");
		
		//支付宝充值 服务器
		cardSavingMap.put("支付宝WEB", "AlipayWebSavingManager");
		
		// UNIONWEB, like 支付宝WEB, maps to a manager name with no branch in cardSaving. A request
		// that reaches the second stage with either card type therefore ends in null.
		cardSavingMap.put("UNIONWEB", "UnionWebSavingManager");
		
	}
	
    /***
     * 一次生成一个充值ID，充值id不为null有效 
     * 充值
     * */
	public String cardSaving(Passport passport,String cardtype,int mianzhi,
			String cardno,String cardpass,String server,String channel,String orderID,String otherDesp,String os){
		
		
		// Locks on the Passport object itself, so concurrent recharges for the same object run one
		// at a time. Two different Passport objects for one user do not share the lock. A null
		// passport throws here, before the try, so that exception is not caught or logged by this
		// method.
		synchronized(passport){
			// Every dispatch sits inside this try. An exception from any manager, or from
			// comparing a null cardtype, is logged and turns into the null returned at the end.
			try {
				
				// Routing runs in two stages. The channel string picks a manager first, and only
				// when no channel branch below returns is the card type looked up in
				// cardSavingMap. A null or unlisted channel finds no entry, because HashMap lookup
				// is exact and case-sensitive: "feiliu_VALRETIX" does not match "FEILIU_VALRETIX".
				String smanager = channelSavingMap.get(channel);
				// An unmatched channel becomes an empty string so the equals checks below can run
				// without a null check and simply fall through to the card-type stage.
				if(smanager == null){
					smanager = "";
					// The warning logs the card number but masks the password. The same masking is
					// repeated in the second-stage warning.
					logger.warn("[调用平台充值接口] [无匹配渠道串的Manager1] [用户名:"+passport.getUserName()+"] [充值类型:"+cardtype+"] [面值:"+mianzhi+"] [充值卡号:"+cardno+"] [充值密码:******] [服务器名字:"+server+"] [渠道串:"+channel+"]");
					
				}
				
				// Each channel branch returns directly, so at most one manager is called per
				// request. The order of the else-if chain does not matter because the manager
				// names are distinct.
				if(smanager.equals("NineOneSavingManager")){
					// 91助手
					NineOneSavingManager savingManager = NineOneSavingManager.getInstance();
					return savingManager.nineOneSaving(passport, channel, server, mianzhi,os);
				}
				else if(smanager.equals("DCNSavingManager")){
					// DCN
					
					if(cardtype.equals("支付宝")){
						// 支付宝充值
						DCNAliPaySavingManager savingManager = DCNAliPaySavingManager.getInstance();
						return savingManager.cardSaving(passport, mianzhi, server,os,channel);
						
					}else{
						// 其他充值
						DCNSavingManager savingManager = DCNSavingManager.getInstance();
						return savingManager.cardSaving(passport, cardtype, mianzhi, cardno, cardpass, server,os,channel);
						
					}
				
				}
				
				else if(smanager.equals("SinaWYXSavingManager")){
					// 新浪微游戏
					
					if(cardtype.equals("新浪微币"))
					{
						SinaWeiBiSavingManager savingManager = SinaWeiBiSavingManager.getInstance();
						return savingManager.cardSaving(passport, cardno, server,os,channel);
					}
					else
					{
						SinaWYXSavingManager savingManager = SinaWYXSavingManager.getInstance();
						return savingManager.cardSaving(passport, cardtype, mianzhi, cardno, cardpass, server,os,channel);
					} 
				
				}else if(smanager.equals("UCSDKSavingManager")){
					// UCSDK 充值
					UCSDKSavingManager savingManager = UCSDKSavingManager.getInstance();
					// The UCSDK call passes cardno but not the amount, card type or password, so
					// whatever amount the manager uses must come from its own handling of cardno.
					return savingManager.sdkSaving(passport, cardno, server, os, channel);
				}
				else if(smanager.equals("TbtSdkSavingManager")){
					// 同步推SDK
					TbtSdkSavingManager savingManager = TbtSdkSavingManager.getInstance();
					return savingManager.tbtSdkSaving(passport, channel, server, mianzhi, os);
				}
				// UC充值
				else if(smanager.equals("UCYeepaySavingManager")){
					// UCWap支付 takes the Wap path, which needs only the amount. Every other card
					// type, including ordinary prepaid cards, goes through the Yeepay manager,
					// which also receives otherDesp and orderID.
					if(cardtype.equals("UCWap支付")){
						// UC Wap 支付 
						return UCWapSavingManager.getInstance().wapSaving(passport, mianzhi, server, os, channel);
					}else{
						// 易宝充值
						UCYeepaySavingManager savingManager = UCYeepaySavingManager.getInstance();
						return savingManager.cardSaving(passport, cardtype, mianzhi, cardno, cardpass, otherDesp, server, channel, orderID);
					}
				
				}
				else if(smanager.equals("FeiLiuSavingManager")){
					//飞流
					FeiLiuSavingManager savingManager = FeiLiuSavingManager.getInstance();
					// FeiLiu forwards the full card data but not otherDesp or orderID, unlike the
					// Yeepay-style branches.
					return savingManager.cardSaving(passport, cardtype,  mianzhi,  cardno, cardpass, server, os, channel);
				}else if(smanager.equals("AppChinaSavingManager")){
					//应用汇
					AppChinaSavingManager savingManager = AppChinaSavingManager.getInstance();
					// The AppChina and Lenovo branches share the same argument shape: channel,
					// server, amount and os.
					return savingManager.appChinaSaving(passport, channel, server, mianzhi,os);
				}else if(smanager.equals("LenovoSavingManager")){
					LenovoSavingManager savingManager = LenovoSavingManager.getInstance();
					return savingManager.lenovoSaving(passport, channel, server, mianzhi,os);
				}else if (smanager.equals("PPZhushouSavingManager")) {
					//pp助手
					PPZhushouSavingManager savingManager = PPZhushouSavingManager.getInstance();
					// PP and BaoRuan forward the same eight arguments as FeiLiu and Samsung.
					return savingManager.cardSaving(passport, cardtype,  mianzhi,  cardno, cardpass, server, os, channel);
				}else if (smanager.equals("BaoRuanSavingManager")) {
					//宝软
					BaoRuanSavingManager savingManager = BaoRuanSavingManager.getInstance();
					return savingManager.cardSaving(passport, cardtype,  mianzhi,  cardno, cardpass, server, os, channel);
				}else if(smanager.equals("IapppaySavingManager")){
					IapppaySavingManager savingManager = IapppaySavingManager.getInstance();
					// Iapppay receives only channel, server, amount and os, so a card type sent on
					// an IAPPPAY channel has no effect on routing.
					return savingManager.iapppaySaving(passport, channel, server, mianzhi, os);
				}else if(smanager.equals("SamsungSavingManager")){
					SamsungSavingManager savingManager = SamsungSavingManager.getInstance();
					return savingManager.cardSaving(passport, cardtype,  mianzhi,  cardno, cardpass, server, os, channel);
				}else if(smanager.equals("YunyouSdkSavingManager")){
					YunyouSdkSavingManager savingManager = YunyouSdkSavingManager.getInstance();
					// The argument order here differs from the other SDK calls: cardno, then
					// channel, then server, then amount.
					return savingManager.yunyouSdkSaving(passport, cardno, channel,  server, mianzhi,os);
				}
				
				else if(smanager.equals("HuaweiYeepaySavingManager")){
					// 易宝充值
					HuaweiYeepaySavingManager savingManager = HuaweiYeepaySavingManager.getInstance();
					// This branch forwards the same nine arguments as the UC Yeepay branch,
					// including otherDesp and orderID.
					return savingManager.cardSaving(passport, cardtype, mianzhi, cardno, cardpass, otherDesp, server, channel, orderID);
				}
				
				// 按充值类型查找对应的Manager
				smanager = cardSavingMap.get(cardtype);
				// As in the first stage, a miss becomes an empty string so the final equals checks
				// fall through to the null return without throwing. A null cardtype makes this
				// lookup return null and lands here.
				if(smanager == null){
					smanager = "";
					logger.warn("[调用平台充值接口] [无匹配渠道串的Manager2] [用户名:"+passport.getUserName()+"] [充值类型:"+cardtype+"] [面值:"+mianzhi+"] [充值卡号:"+cardno+"] [充值密码:******] [服务器名字:"+server+"] [渠道串:"+channel+"]");	
				}
				
				// The mobile, Unicom and telecom card types all share this manager, and it
				// receives the full card data plus otherDesp and orderID.
				if(smanager.equals("GameServerSzfSavingManager")){
					// 神州付
					GameServerSzfSavingManager savingManager = GameServerSzfSavingManager.getInstance();
					return savingManager.cardSaving(passport, cardtype, mianzhi, cardno, cardpass, otherDesp, server, channel, orderID);
				}
				
				else if(smanager.equals("GameServerYeepaySavingManager")){
					// 易宝
					GameServerYeepaySavingManager savingManager = GameServerYeepaySavingManager.getInstance();
					// The game-card types such as 盛大卡 and 骏网一卡通 share this manager, with the same
					// nine arguments as the branch above.
					return savingManager.cardSaving(passport, cardtype, mianzhi, cardno, cardpass, otherDesp, server, channel, orderID);
				}
				
				else if(smanager.equals("AlipaySavingManager")){
					// 支付宝充值
					
					AlipaySavingManager sm = AlipaySavingManager.getInstance();
					// The plain Alipay path sends the fixed values 1 and an empty string in place
					// of card data, along with channel, server, amount and os.
					return sm.aliSaving(passport, channel, server, mianzhi, 1, "",os);
					
					
				}
			
				
			} catch (Exception ex) {
				
				// The error log carries the card number, amount and user but never the password.
				// The stack trace is attached, and control then falls to the null return.
				logger.error("[充值调用] [异常] [充值类型："+cardtype+"] [卡号:"+cardno+"] [面值:"+mianzhi+"] [用户:"+passport.getUserName()+"] ["+ex+"]", ex);
			}
			// Null is returned both when neither lookup finds a manager with a branch and when any
			// manager call throws, so a caller cannot tell these cases apart from the return value
			// alone.
			return null;
		}
		
		
		
	}
	

}

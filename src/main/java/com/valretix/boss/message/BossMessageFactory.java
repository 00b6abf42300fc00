/*
 * Turns a received byte frame into a typed message object by reading a length prefix, a 4-byte
 * type code and a 4-byte sequence number, then dispatching on the type code to the matching
 * constructor with the remaining body bytes. It also provides one shared factory instance and a
 * process-wide wrapping sequence counter. Number decoding and the length-prefix width come from
 * the inherited AbstractMessageFactory methods.
 */
package com.valretix.boss.message;

import com.xuanzhi.tools.transport.AbstractMessageFactory;
import com.xuanzhi.tools.transport.ConnectionException;
import com.xuanzhi.tools.transport.Message;
import com.xuanzhi.tools.transport.MessageFormatErrorException;

public class BossMessageFactory extends AbstractMessageFactory{

	/**
	 * Static, so the counter is shared by every caller; it is only changed inside the synchronized
	 * nextSequnceNum.
	 */
	private static long sequnceNum = 0;
	protected static BossMessageFactory self;

	/**
	 * Starts from 0, so the first call returns 1; when the increment reaches Integer.MAX_VALUE it
	 * resets to 1, so returned values stay within 1 to Integer.MAX_VALUE - 1 and 0 is never handed
	 * out.
	 */
	public static synchronized long nextSequnceNum() {
		sequnceNum ++;
		if (sequnceNum >= Integer.MAX_VALUE ) {
			sequnceNum = 1;
		}
		return sequnceNum;
	}

	/**
	 * Returns the existing instance without locking when set; otherwise re-checks under the class
	 * lock, so callers racing on first use construct only one factory.
	 */
	public static BossMessageFactory getInstance() {
		if (self != null) {
			return self;
		}
		synchronized (BossMessageFactory.class) {
			if (self != null) {
				return self;
			}
			self = new BossMessageFactory();
		}
		return self;
	}


	/**
	 * Message format:</br>
	 * Message Content Length|Message Type|SequnceNum|MessageContent</p>
	 *
	 */
	public Message newMessage(byte[] messageContent, int offset,int size) throws MessageFormatErrorException, ConnectionException, Exception {
		// The declared length covers the whole frame, header included, so it must equal size
		// exactly or the frame is rejected. For example, with a 4-byte prefix, a 30-byte frame
		// carries 30, the type sits at offset+4, the sequence number at offset+8, and the
		// constructor receives the last 18 bytes from offset+12.
		int len = (int) byteArrayToNumber(messageContent, offset, this
				.getNumOfByteForMessageLength());
		if (len != size) {
			throw new MessageFormatErrorException("message length not match");
		}
		// end is taken before offset moves past the header, so end - offset below is the body
		// length.
		int end = offset + size;
		offset += this.getNumOfByteForMessageLength();
		long type = byteArrayToNumber(messageContent, offset, 4);
		offset += 4;
		long sn = byteArrayToNumber(messageContent, offset, 4);
		offset += 4;

		// Each request code pairs with a response code that adds 0x80000000. The L suffix matters:
		// without it, 0X8000E000 is a negative int literal and would compare as a negative long.
		if(type ==  0Xe000)		return new PASSPORT_REGISTER_REQ(sn, messageContent, offset, end - offset);  					//注册
		if(type ==  0X8000E000L)	return new PASSPORT_REGISTER_RES(sn, messageContent, offset, end - offset);

		if(type ==  0XE001)		return new PASSPORT_LOGIN_REQ(sn, messageContent, offset, end - offset);   					//登录
		if(type ==  0X8000E001L)	return new PASSPORT_LOGIN_RES(sn, messageContent, offset, end - offset);

		if(type ==  0XE002)		return new PASSPORT_GET_REQ(sn, messageContent, offset, end - offset);       					//查询
		if(type ==  0X8000E002L)	return new PASSPORT_GET_RES(sn, messageContent, offset, end - offset);
		
		if(type ==  0XE003)		return new PASSPORT_GET_REQ2(sn, messageContent, offset, end - offset);       					//查询2
		if(type ==  0X8000E003L)	return new PASSPORT_GET_RES2(sn, messageContent, offset, end - offset);

		if(type ==  0XE004)		return new PASSPORT_UPDATE_REQ(sn, messageContent, offset, end - offset);   					//更新余额
		if(type ==  0X8000E004L)	return new PASSPORT_UPDATE_RES(sn, messageContent, offset, end - offset);

		if(type ==  0XE005)		return new APPSTORE_UPDATE_IDENTY_REQ(sn, messageContent, offset, end - offset);   					//更新identy
		if(type ==  0X8000E005L)	return new APPSTORE_UPDATE_IDENTY_RES(sn, messageContent, offset, end - offset);


		// Codes in the 0xA000 range follow the same request/response pairing rule.
		if(type ==  0XA001)		return new QQ_LOGIN_VALIDATE_REQ(sn, messageContent, offset, end - offset);  			//qq登录验证
		if(type ==  0X8000A001L)	return new QQ_LOGIN_VALIDATE_RES(sn, messageContent, offset, end - offset);

		if(type ==  0XA002)		return new QQ_SAVING_REQ(sn, messageContent, offset, end - offset);  				//qq充值
		if(type ==  0X8000A002L)	return new QQ_SAVING_RES(sn, messageContent, offset, end - offset);

		if(type ==  0XA003)		return new CHANNEL_UER_SAVING_REQ(sn, messageContent, offset, end - offset);   				//渠道充值
		if(type ==  0X8000A003L)	return new CHANNEL_UER_SAVING_RES(sn, messageContent, offset, end - offset);

		if(type ==  0XA004)		return new NINEONE_SAVING_REQ(sn, messageContent, offset, end - offset); 						//91充值
		if(type ==  0X8000A004L)	return new NINEONE_SAVING_RES(sn, messageContent, offset, end - offset); 

		if(type ==  0XA005)		return new APPCHINA_SAVING_REQ(sn, messageContent, offset, end - offset); 					//appchina充值
		if(type ==  0X8000A005L)	return new APPCHINA_SAVING_RES(sn, messageContent, offset, end - offset); 

		if(type ==  0XA006)		return new QQ_SAVING_NEW_REQ(sn, messageContent, offset, end - offset); 	     			//qq新充值
		if(type ==  0X8000A006L)	return new QQ_SAVING_NEW_RES(sn, messageContent, offset, end - offset);

		// Codes in the 0xF000 range pair the same way; there is no 0xF003 branch, so that code
		// reaches the exception below.
		if(type ==  0XF001)		return new USER_SAVING_REQ(sn, messageContent, offset, end - offset); 		//用户主动充值
		if(type ==  0X8000F001L)	return new USER_SAVING_RES(sn, messageContent, offset, end - offset); 

		if(type ==  0XF002)		return new SAVING_RECORD_REQ(sn, messageContent, offset, end - offset); 		//充值记录
		if(type ==  0X8000F002L)	return new SAVING_RECORD_RES(sn, messageContent, offset, end - offset); 

		if(type ==  0XF004)		return new ALIPAY_ARGS_REQ(sn, messageContent, offset, end - offset); 		//获得支付宝配置信息
		if(type ==  0X8000F004L)	return new ALIPAY_ARGS_RES(sn, messageContent, offset, end - offset); 

		if(type ==  0XF005)		return new ALIPAY_GET_ORDERID_REQ(sn, messageContent, offset, end - offset); 		//获得订单id
		if(type ==  0X8000F005L)	return new ALIPAY_GET_ORDERID_RES(sn, messageContent, offset, end - offset);

		if(type ==  0XF006)		return new ORDER_STATUS_CHANGE_REQ(sn, messageContent, offset, end - offset); 		//支付状态变更
		if(type ==  0X8000F006L)	return new ORDER_STATUS_CHANGE_RES(sn, messageContent, offset, end - offset); 

		if(type ==  0XF007)		return new APPSTORE_RECEIPT_REQ(sn, messageContent, offset, end - offset); 		//appstore订单ID
		if(type ==  0X8000F007L)	return new APPSTORE_RECEIPT_RES(sn, messageContent, offset, end - offset);

		if(type ==  0XF008)		return new APPSTORE_SAVING_VERIFY_REQ(sn, messageContent, offset, end - offset); 		//appstore支付验证
		if(type ==  0X8000F008L)	return new APPSTORE_SAVING_VERIFY_RES(sn, messageContent, offset, end - offset); 	
		
		if(type ==  0XF009)		return new ORDER_STATUS_NOTIFY_REQ(sn, messageContent, offset, end - offset); 		//支付通知
		if(type ==  0X8000F009L)	return new ORDER_STATUS_NOTIFY_RES(sn, messageContent, offset, end - offset);
		
		// Any code not matched above, request or response, ends here, with the type shown in
		// decimal in the message.
		throw new MessageFormatErrorException("unknown message type ["+type+"]");
	}
}

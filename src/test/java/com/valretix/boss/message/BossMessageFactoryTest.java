/*
 * Builds raw frames and feeds them to BossMessageFactory.newMessage. The tests check the message
 * class chosen by type, the sequence number and body it decodes, its rejection of a mismatched
 * length or an unknown type, and the wrap of its sequence counter.
 */
package com.valretix.boss.message;

import static org.junit.Assert.*;

import com.xuanzhi.tools.transport.MessageFormatErrorException;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import org.junit.Test;

public class BossMessageFactoryTest {

	/** length | type | sequnceNum | body, with the frame starting at offset 3 of the array */
	static byte[] frame(int length, long type, int sn, byte[] body) {
		// ByteBuffer writes big-endian, so after 3 padding bytes come length, type and sequence
		// number as 4 bytes each and then the body; "hello" gives a length of 12 + 5 = 17.
		return ByteBuffer.allocate(3 + 12 + body.length).put(new byte[3]).putInt(length).putInt((int) type).putInt(sn).put(body).array();
	}

	@Test
	public void decodesRequestAndResponseFrames() throws Exception {
		byte[] body = "hello".getBytes("UTF-8");
		// The factory is given the offset 3 to skip the padding, and a size that agrees with the
		// length field.
		BossMessage req = (BossMessage) BossMessageFactory.getInstance().newMessage(frame(17, 0xE001, 42, body), 3, 17);
		assertEquals(PASSPORT_LOGIN_REQ.class, req.getClass());
		assertEquals(42, req.getSequnceNum());
		assertArrayEquals(body, req.getContent());

		// Cast to int, 0x8000F009 keeps its four bytes, so reading them back unsigned gives the
		// same type value; an empty body makes the length exactly 12.
		BossMessage res = (BossMessage) BossMessageFactory.getInstance().newMessage(frame(12, 0x8000F009L, 7, new byte[0]), 3, 12);
		assertEquals(ORDER_STATUS_NOTIFY_RES.class, res.getClass());
		assertEquals(7, res.getSequnceNum());
		assertEquals(0, res.getContent().length);
	}

	@Test
	public void rejectsBadLengthAndUnknownType() throws Exception {
		try {
			// The header says 16 while size says 17, which is a mismatch even though the buffer
			// really holds 17 bytes.
			BossMessageFactory.getInstance().newMessage(frame(16, 0xE001, 1, new byte[5]), 3, 17);
			fail();
		} catch (MessageFormatErrorException e) {
			assertEquals("message length not match", e.getMessage());
		}
		try {
			// 0xE006 is a type that the factory maps to no message class.
			BossMessageFactory.getInstance().newMessage(frame(12, 0xE006, 1, new byte[0]), 3, 12);
			fail();
		} catch (MessageFormatErrorException e) {
			assertEquals("unknown message type [" + 0xE006 + "]", e.getMessage());
		}
	}

	@Test
	public void sequnceNumWrapsToOneNotZero() throws Exception {
		// sequnceNum is a private static field, so reflection sets it directly; it takes a long
		// value.
		Field f = BossMessageFactory.class.getDeclaredField("sequnceNum");
		f.setAccessible(true);
		// Starting two below Integer.MAX_VALUE shows the wrap within three calls.
		f.set(null, Integer.MAX_VALUE - 2L);
		assertEquals(Integer.MAX_VALUE - 1L, BossMessageFactory.nextSequnceNum());
		// After MAX_VALUE - 1 the counter restarts at 1, so neither MAX_VALUE nor 0 is handed out.
		assertEquals(1, BossMessageFactory.nextSequnceNum());
		assertEquals(2, BossMessageFactory.nextSequnceNum());
	}
}

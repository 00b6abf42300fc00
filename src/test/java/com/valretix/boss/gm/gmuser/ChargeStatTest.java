/*
 * Runs ChargeStat.main against an in-memory H2 table and checks what it prints on standard output
 * for the rows of one user.
 */
package com.valretix.boss.gm.gmuser;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

public class ChargeStatTest {

	@Test
	public void listsTheRowsOfTestuser() throws Exception {
		// These properties name the same in-memory H2 database and credentials that the table
		// below is created in.
		System.setProperty("chargestat.url", "jdbc:h2:mem:stat;DB_CLOSE_DELAY=-1");
		System.setProperty("chargestat.user", "stat");
		System.setProperty("chargestat.password", "pw");
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive for the whole JVM, not only while a
		// connection is open.
		Connection conn = DriverManager.getConnection("jdbc:h2:mem:stat;DB_CLOSE_DELAY=-1", "stat", "pw");
		conn.createStatement().execute("create table STAT_GAMECHONGZHI (userName varchar(32), fenQu varchar(32));"
				+ "insert into STAT_GAMECHONGZHI values ('testuser', 's1'), ('other', 's2'), ('testuser', 's3')");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is swapped for a UTF-8 buffer so that the Chinese text can be compared
		// exactly.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			ChargeStat.main(new String[0]);
		} finally {
			// Restored in finally, so a failing main does not leave System.out captured for later
			// tests.
			System.setOut(out);
			conn.close();
		}
		// Only testuser's two rows are listed, numbered from 0 in insert order (s1 then s3) and
		// followed by 成功; carriage returns are stripped so that the check also holds with Windows
		// line ends.
		assertEquals("用户名:testuser  服务器：s1 【0】 \n用户名:testuser  服务器：s3 【1】 \n成功\n", printed.toString("UTF-8").replace("\r", ""));
	}
}

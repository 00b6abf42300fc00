/*
 * Command-line query that loads the Oracle JDBC driver, connects, runs a parameterized select on
 * STAT_GAMECHONGZHI for one fixed userName, and prints each row's userName and fenQu with a
 * running index. Each step has its own try block, and failures print a message and stack trace.
 */
package com.valretix.boss.gm.gmuser;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ChargeStat {

	public static void main(String[] args) {
		// Connection settings come from the chargestat.url, chargestat.user and
		// chargestat.password system properties, falling back to built-in defaults when a property
		// is unset.
		String url = System.getProperty("chargestat.url", "jdbc:oracle:thin:@203.0.113.10:1521:ora11g");
		String user = System.getProperty("chargestat.user", "stat_user");
		String password = System.getProperty("chargestat.password", "PASSWORD");
		String sql = "select * from STAT_GAMECHONGZHI where userName = ?";
		Connection conn =null;
		PreparedStatement pst = null;
		ResultSet result = null;
		try {
			// A driver load failure only prints; execution still moves on to the connection
			// attempt, where a failure returns early.
			Class.forName("oracle.jdbc.driver.OracleDriver");   //加载驱动
		} catch (ClassNotFoundException e1) {
			System.out.println("类加载失败。。。。");
			e1.printStackTrace();
		}
		try {
			conn = DriverManager.getConnection(url, user, password);
		} catch (SQLException e1) {
			System.out.println("创建连接失败。。。。。");
			e1.printStackTrace();
			return;
		}
		
		try {
			pst = conn.prepareStatement(sql);
			pst.setString(1, "testuser");
		} catch (SQLException e2) {
			System.out.println("创建statement失败。。。。。");
			e2.printStackTrace();
			return;
		}//创建statement
		
		try {
			result = pst.executeQuery();
			String usernameString = "";
			String fenQu = "";
			// The index is zero-based, so the first row prints as [0].
			int count = 0;
			while(result.next()){
				usernameString = result.getString("userName");
				fenQu = result.getString("fenQu");
				System.out.println("用户名:" + usernameString +"  服务器：" + fenQu + " 【" + count + "】 " );
				count++;
			}
		} catch (SQLException e) {
			System.out.println("执行SQL，返回结果失败。。。。。");
			e.printStackTrace();
			return;
		}
		System.out.println("成功");
		
	}

}

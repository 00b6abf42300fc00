/*
 * Stores OrderForm rows in the ORDER_FORM table at DB_URL, mapping each bean property to the
 * column of the same name by reflection. getInstance builds the one instance, whose constructor
 * introspects OrderForm and runs the bundled schema script. createOrderForm inserts all non-id
 * columns and reads back the generated ID. updateOrderForm and update send ID-keyed UPDATEs
 * through write, and getOrderForm loads a row by ORDERID. Each call opens and closes its own
 * connection.
 */
package com.valretix.boss.finance.service;

import com.valretix.boss.finance.model.OrderForm;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * 充值订单的存取, 表结构见orderform.sql, 每个列名即OrderForm的属性名
 */
public class OrderFormManager {

	/**
	 * 订单库的JDBC地址
	 */
	public static final String DB_URL = System.getProperty("boss.order.db.url", "jdbc:h2:~/valretix-boss/orders;AUTO_SERVER=TRUE");

	/**
	 * Set by getInstance on first success and returned afterwards.
	 */
	protected static OrderFormManager self;

	/**
	 * OrderForm的属性, 按属性名
	 */
	private final Map<String, PropertyDescriptor> properties = new LinkedHashMap<String, PropertyDescriptor>();

	/**
	 * 除id外的属性, 即插入和全部更新时写的列
	 */
	private final Map<String, PropertyDescriptor> columns = new LinkedHashMap<String, PropertyDescriptor>();

	private OrderFormManager() throws Exception {
		for (PropertyDescriptor pd : Introspector.getBeanInfo(OrderForm.class, Object.class).getPropertyDescriptors()) {
			properties.put(pd.getName(), pd);
		}
		columns.putAll(properties);
		// ID is generated by the database on insert, so it is never bound as a written column.
		columns.remove("id");
		InputStream in = OrderFormManager.class.getResourceAsStream("/orderform.sql");
		// The \A delimiter makes the whole script a single token.
		String schema = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		Connection conn = DriverManager.getConnection(DB_URL);
		try {
			Statement st = conn.createStatement();
			// Strips -- comments to line end, then splits on ';', so no statement may contain ';'
			// or '--' inside a literal. The script runs on each process's first getInstance
			// against a database that may already hold the table, and any failing statement makes
			// getInstance throw.
			for (String sql : schema.replaceAll("--[^\n]*", "").split(";")) {
				if (sql.trim().length() > 0) {
					st.execute(sql);
				}
			}
		} finally {
			conn.close();
		}
	}

	public static synchronized OrderFormManager getInstance() {
		if (self == null) {
			try {
				self = new OrderFormManager();
			} catch (Exception e) {
				// self stays null on failure, so the next call retries construction.
				throw new IllegalStateException("[订单库] [初始化失败] [" + DB_URL + "]", e);
			}
		}
		return self;
	}

	/**
	 * 保存新订单, 返回带有数据库id的订单
	 */
	public OrderForm createOrderForm(OrderForm order) {
		StringBuffer marks = new StringBuffer();
		for (int i = 0; i < columns.size(); i++) {
			// One placeholder per column; three columns give ?,?,?.
			marks.append(i == 0 ? "?" : ",?");
		}
		String sql = "insert into ORDER_FORM (" + String.join(",", columns.keySet()) + ") values (" + marks + ")";
		try {
			Connection conn = DriverManager.getConnection(DB_URL);
			try {
				PreparedStatement ps = conn.prepareStatement(sql, new String[] { "ID" });
				bind(ps, order, columns);
				ps.executeUpdate();
				ResultSet rs = ps.getGeneratedKeys();
				rs.next();
				order.setId(rs.getLong(1));
				return order;
			} finally {
				conn.close();
			}
		} catch (Exception e) {
			throw new IllegalStateException("[创建订单失败] [" + sql + "]", e);
		}
	}

	/**
	 * 只更新订单的一个属性
	 */
	public void updateOrderForm(OrderForm order, String field) {
		Map<String, PropertyDescriptor> written = new LinkedHashMap<String, PropertyDescriptor>();
		// field must be an exact property name such as orderId. Any other name maps to a null
		// descriptor, and the update then fails as IllegalStateException.
		written.put(field, properties.get(field));
		write(order, written);
	}

	/**
	 * 更新订单的所有属性
	 */
	public void update(OrderForm order) {
		write(order, columns);
	}

	/**
	 * 按订单号查找订单, 没有时返回null
	 */
	public OrderForm getOrderForm(String orderId) {
		try {
			Connection conn = DriverManager.getConnection(DB_URL);
			try {
				PreparedStatement ps = conn.prepareStatement("select * from ORDER_FORM where ORDERID = ?");
				ps.setString(1, orderId);
				ResultSet rs = ps.executeQuery();
				if (!rs.next()) {
					return null;
				}
				OrderForm order = new OrderForm();
				for (PropertyDescriptor pd : properties.values()) {
					// Each column is fetched by property name and passed to the setter
					// reflectively, so its Java type must fit the setter. A mismatch, or a null
					// for a primitive, makes invoke throw.
					pd.getWriteMethod().invoke(order, rs.getObject(pd.getName()));
				}
				return order;
			} finally {
				conn.close();
			}
		} catch (Exception e) {
			throw new IllegalStateException("[查询订单失败] [orderId:" + orderId + "]", e);
		}
	}

	private void write(OrderForm order, Map<String, PropertyDescriptor> written) {
		// For written keys orderId and memo1 this builds: update ORDER_FORM set orderId = ?, memo1
		// = ? where ID = ?
		String sql = "update ORDER_FORM set " + String.join(" = ?, ", written.keySet()) + " = ? where ID = ?";
		try {
			Connection conn = DriverManager.getConnection(DB_URL);
			try {
				PreparedStatement ps = conn.prepareStatement(sql);
				bind(ps, order, written);
				// The ID parameter follows the n bound values; for a single column it is index 2.
				ps.setLong(written.size() + 1, order.getId());
				ps.executeUpdate();
			} finally {
				conn.close();
			}
		} catch (Exception e) {
			throw new IllegalStateException("[更新订单失败] [" + sql + "]", e);
		}
	}

	private void bind(PreparedStatement ps, OrderForm order, Map<String, PropertyDescriptor> written) throws Exception {
		int i = 1;
		for (PropertyDescriptor pd : written.values()) {
			ps.setObject(i++, pd.getReadMethod().invoke(order));
		}
	}
}

/*
 * Samsung payment server stand-in: Samsung's order server can't be had here. It takes the order
 * that SamsungSavingManager sends over TCP (one JSON object, no newline, the client keeping its
 * side open until the reply ends), answers one JSON object and closes. It is a billing stand-in:
 * every order it accepts stays unpaid, and it never sends a payment notify of its own.
 * Usage: SamsungPayServer [port], 9005 by default, on the loopback address.
 */
package standin;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

public class SamsungPayServer {

	static final String MERCHANT_ID = "STANDIN00000001";

	static final ObjectMapper mapper = new ObjectMapper();

	public static void main(String[] args) throws Exception {
		ServerSocket server = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 9005, 50, InetAddress.getLoopbackAddress());
		System.out.println("Samsung payment server stand-in on port " + server.getLocalPort());
		serve(server);
	}

	/**
	 * Answers one connection after another until the server socket is closed.
	 */
	public static void serve(ServerSocket server) {
		while (!server.isClosed()) {
			try {
				Socket socket = server.accept();
				try {
					socket.getOutputStream().write(mapper.writeValueAsBytes(answer(socket)));
				} finally {
					socket.close();
				}
			} catch (Exception e) {
				System.out.println("connection failed: " + e);
			}
		}
	}

	static Map<String, Object> answer(Socket socket) throws Exception {
		Map<String, Object> rsp = new LinkedHashMap<String, Object>();
		Map<?, ?> req;
		try {
			req = mapper.readValue(mapper.getJsonFactory().createJsonParser(socket.getInputStream()), Map.class);
		} catch (Exception e) {
			rsp.put("respCode", "0003");
			rsp.put("respDesc", "request is not a JSON object: " + e.getMessage());
			return rsp;
		}
		Object orderId = req.get("merchantOrderId");
		Object amount = req.get("merchantOrderAmt");
		if (!(orderId instanceof String) || ((String) orderId).length() == 0) {
			rsp.put("respCode", "0001");
			rsp.put("respDesc", "merchantOrderId is missing");
		} else if (!(amount instanceof String) || !((String) amount).matches("0*[1-9][0-9]{0,17}")) {
			rsp.put("respCode", "0002");
			rsp.put("respDesc", "merchantOrderAmt is not a positive whole number: " + amount);
		} else {
			rsp.put("respCode", "0000");
			rsp.put("merchantId", MERCHANT_ID);
			rsp.put("merchantOrderId", orderId);
			rsp.put("merchantOrderTime", req.get("merchantOrderTime"));
			String signed = "merchantId=" + MERCHANT_ID + "&merchantOrderId=" + orderId + "&merchantOrderTime=" + req.get("merchantOrderTime");
			rsp.put("sign", Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(signed.getBytes("UTF-8"))));
		}
		System.out.println("order " + orderId + ": " + rsp.get("respCode"));
		return rsp;
	}
}

/*
 * Stand-in for the game's backend (WebApi.HOST), which can't be had here: a small HTTP server on
 * 127.0.0.1 that checks each request's sign with the app's key and answers the {result, msg, data}
 * envelope that JSONParse reads, keeping users, SMS codes and roles in memory. One log line per
 * request on stdout.
 */
package com.pellaro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONObject;

public class GameServer {
	private final HttpServer server;
	private final String appid;
	private final String appkey;
	private final String base;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, String[]> users = new HashMap<>(); // name -> password, uid
	private final Map<String, String> codes = new HashMap<>(); // mobile -> SMS code
	private final Map<String, String> roles = new HashMap<>(); // uid -> role
	private int nextUid = 10001;

	public GameServer(int appid, String appkey) throws IOException {
		this.appid = String.valueOf(appid);
		this.appkey = appkey;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address that takes WebApi.HOST's place (system property qytx.host). */
	public String url() {
		return base;
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String query = "POST".equals(exchange.getRequestMethod())
				? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
				: exchange.getRequestURI().getRawQuery();
		Map<String, String> p = new TreeMap<>();
		for (String pair : (query == null ? "" : query).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				p.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		String path = exchange.getRequestURI().getPath();
		String action = path.substring(path.lastIndexOf('/') + 1);
		String sign = p.remove("sign");
		StringBuilder signText = new StringBuilder();
		p.forEach((k, v) -> signText.append(signText.length() == 0 ? "" : "&").append(k).append('=').append(v));
		Map<String, Object> reply = !appid.equals(p.get("appid")) || !md5(signText + appkey).equals(sign)
				? fail("签名错误") : answer(action, p);
		String body = reply == null ? "not found" : new JSONObject(reply).toString();
		int status = reply == null ? 404 : 200;
		System.out.println("GameServer " + path + " " + p + " -> " + status + " " + body);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private Map<String, Object> answer(String action, Map<String, String> p) {
		String[] user = users.get(p.get("uname"));
		switch (action) {
			case "SdkInit":
			case "FusionInit":
				return ok(map("sessid", token(), "token", token(), "iscut", "0"));
			case "SdkUpdate":
				return ok(map("newversion", false, "updatetype", "0"));
			case "RequestSMS":
				String code = String.format("%06d", random.nextInt(1000000));
				codes.put(p.get("mobile"), code);
				System.out.println("GameServer SMS to " + p.get("mobile") + ": " + code);
				return ok(map("code", code));
			case "Register":
				if (user != null) {
					return fail("用户名已存在");
				}
				if (!p.get("verifycode").isEmpty() && !p.get("verifycode").equals(codes.get(p.get("uname")))) {
					return fail("验证码错误");
				}
				users.put(p.get("uname"), new String[] {p.get("password"), String.valueOf(nextUid++)});
				return login(p.get("uname"), users.get(p.get("uname"))[1]);
			case "Login":
				if (user == null || !user[0].equals(p.get("password"))) {
					return fail("用户名或密码错误");
				}
				return login(p.get("uname"), user[1]);
			case "ResetPwd":
				return p.get("verifycode").equals(codes.get(p.get("mobile"))) ? ok(null) : fail("验证码错误");
			case "GetPay":
				return ok(map("glod", 10, "money", 1, "rate", 10, "paylist", List.of(
						map("paychar", "alipay", "payname", "支付宝", "overdrawn", 0),
						map("paychar", "sms", "payname", "短信", "overdrawn", 0))));
			case "CenterToPay":
				Map<String, Object> pay = map("PayUrl", base + "/pay/" + p.get("billno"), "Billno", p.get("billno"));
				if ("sms".equals(p.get("paychar"))) {
					pay.put("extinfo", map("mz", p.get("amount"), "oid", p.get("billno"), "sessid", p.get("sessid"),
							"spid", "1", "spurl", base + "/sms", "wzm", "0", "sign", md5(p.get("billno") + p.get("amount"))));
				}
				return ok(pay);
			case "Roleinfo":
				roles.put(p.get("uid"), p.get("serverid") + "/" + p.get("roleid") + "/" + p.get("rolename"));
				return ok(map());
			case "FusionLogin":
				return login(p.get("verinfo"), p.get("verinfo"));
			case "ThirdInfo":
				return login(p.get("nickname"), p.get("userid"));
			case "FusionPay":
				return ok(map("uid", p.get("verinfo"), "orderid", p.get("billno"), "payself", "0",
						"purl", base + "/pay/" + p.get("billno")));
			case "Loginout":
			case "VerBack":
				return ok(null);
			default:
				return null;
		}
	}

	private Map<String, Object> login(String name, String uid) {
		return ok(map("gametoken", token(), "time", System.currentTimeMillis() / 1000, "uid", uid, "uname", name,
				"pwd", "", "userurl", base + "/user/" + uid, "orderurl", base + "/order/" + uid, "libaourl", base + "/libao",
				"service", base + "/service", "tuijian", base + "/tuijian", "gameurl", base + "/game"));
	}

	private static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	private static Map<String, Object> ok(Map<String, Object> data) {
		Map<String, Object> reply = map("result", true, "msg", "成功");
		if (data != null) {
			reply.put("data", data);
		}
		return reply;
	}

	private static Map<String, Object> fail(String msg) {
		return map("result", false, "msg", msg);
	}

	private String token() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}

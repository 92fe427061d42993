/*
 * Drives each QySDK request against a fresh local GameServer and checks the parsed model objects
 * that come back. setUp starts the server before every test, which also points the system property
 * qytx.host at it, and tearDown stops it. Every call goes through reply, which passes a
 * Launch.Reply as the listener, calls join on the returned task and only then reads what the
 * listener kept. The last test skips the network and feeds hand-built HTTP responses to
 * ApiResponseFactory.handleResponse to pin down how bodies are parsed.
 */
package com.pellaro.sdk;

import static com.tencent.tmgp.zrd.cszqyszqytxyyb.MainActivity.APPID;
import static com.tencent.tmgp.zrd.cszqyszqytxyyb.MainActivity.APPKEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fgsdk.model.Fusionpay;
import com.pellaro.config.AppConfig;
import com.pellaro.config.WebApi;
import com.pellaro.http.ApiAsyncTask;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.http.ApiResponseFactory;
import com.pellaro.http.QYTXApiTask;
import com.pellaro.model.ApiResult;
import com.pellaro.model.CodeMsg;
import com.pellaro.model.InitMsg;
import com.pellaro.model.Msg;
import com.pellaro.model.MsmPay;
import com.pellaro.model.PayConfig;
import com.pellaro.model.UpdateApp;
import com.tencent.tmgp.zrd.cszqyszqytxyyb.Launch;
import com.tencent.tmgp.zrd.cszqyszqytxyyb.Launch.Reply;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each QySDK call reaches the stand-in backend and hands the parsed reply to its listener. */
@RunWith(RobolectricTestRunner.class)
public class QySDKTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final QySDK sdk = QySDK.get();

	/**
	 * The cast to T is unchecked because of erasure, so a model type that does not match the
	 * assignment fails with ClassCastException at the caller's line, not inside this helper.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T reply(Function<ApiRequestListener, ApiAsyncTask> call) throws Exception {
		Reply reply = new Reply();
		// The listener is filled from the request's own thread, so the task must be joined before
		// status or value are read.
		call.apply(reply).join();
		// Reply.status stays 0 unless onError ran, so this rejects transport and HTTP errors; a
		// reply whose result is false still passes and is returned.
		assertEquals(0, reply.status);
		// Null when onSuccess never ran or the parser produced nothing.
		return (T) reply.value;
	}

	/**
	 * Returns the ApiResult whether the server accepted the name or not, so callers check isResult
	 * or getMsg themselves.
	 */
	private ApiResult register(String name, String password, String code) throws Exception {
		return reply(l -> sdk.startRegister(context, APPID, APPKEY, "1.0", name, password, code, "0", l));
	}

	@Before
	public void setUp() throws Exception {
		// A new server per test starts with empty users, codes and roles and with uids from 10001
		// again, so no test sees another's accounts.
		Launch.startServer();
	}

	@After
	public void tearDown() {
		Launch.server.stop();
	}

	@Test
	public void initAndFusionInitIssueASession() throws Exception {
		InitMsg init = reply(l -> sdk.startInit(context, APPID, APPKEY, "1.0", l));
		InitMsg fusion = reply(l -> sdk.startFusionInit(context, APPID, APPKEY, "1.0", l));
		assertTrue(init.isResult() && fusion.isResult());
		// The server's tokens are a random UUID with its four dashes removed, 36 - 4 = 32 hex
		// characters.
		assertEquals(32, init.getSessid().length());
		// Each init call draws an independent UUID, so the two tokens differ.
		assertNotEquals(init.getToken(), fusion.getToken());
		// The server replies iscut "0", and this checks the SDK copied it into the static
		// AppConfig.iscut.
		assertEquals("0", AppConfig.iscut);
	}

	@Test
	public void updateCheckLeavesANullTokenOut() throws Exception {
		// Even with no token, the request must still pass the server's appid and sign check to
		// reach the update answer.
		AppConfig.Token = null;
		UpdateApp update = reply(l -> sdk.startUpdateApp(context, APPID, APPKEY, "1.0", l));
		assertTrue(update.isResult());
		// The server answers newversion false; parseRules shows that newversion true parses to
		// null instead.
		assertEquals("0", update.getUpdatetype());
	}

	@Test
	public void registerNeedsTheSmsCodeAndAFreeName() throws Exception {
		CodeMsg sms = reply(l -> sdk.startRequestSMS(context, APPID, APPKEY, "1.0", "13800000000", "1", l));
		// The server formats a random number below 1000000 as six zero-padded digits, so 4217
		// arrives as "004217".
		assertTrue(sms.getCode().matches("\\d{6}"));
		// Register looks up the code under the user name, not the mobile, so the name here is the
		// same number the code was sent to; "x" is non-empty and differs, so the code check
		// rejects it.
		assertEquals("验证码错误", register("13800000000", "pw", "x").getMsg());
		ApiResult user = register("13800000000", "pw", sms.getCode());
		assertTrue(user.isResult());
		// The server builds userurl from its own address and the new uid, 10001 for the first
		// account of a test.
		assertEquals(user.getUserurl(), Launch.server.url() + "/user/" + user.getUid());
		// The existing-name check runs before the code check, so even a correct code is refused
		// for a taken name.
		assertEquals("用户名已存在", register("13800000000", "pw", sms.getCode()).getMsg());
	}

	@Test
	public void loginChecksThePassword() throws Exception {
		// An empty verify code skips the server's code check, so this account needs no SMS.
		String uid = register("alice", "secret", "").getUid();
		ApiResult login = reply(l -> sdk.startLogon(context, APPID, APPKEY, "1.0", "alice", "secret", l));
		ApiResult wrong = reply(l -> sdk.startLogon(context, APPID, APPKEY, "1.0", "alice", "nope", l));
		assertEquals(uid, login.getUid());
		// A wrong password gives a normal reply with result false, not an HTTP error, which is why
		// reply's status check still passes.
		assertFalse(wrong.isResult());
		assertEquals("用户名或密码错误", wrong.getMsg());
	}

	@Test
	public void payConfigCentrePayAndSmsPay() throws Exception {
		PayConfig config = reply(l -> sdk.startGetPay(context, APPID, APPKEY, "1.0", l));
		MsmPay centre = reply(l -> sdk.startCenterToPay(context, APPID, APPKEY, "1.0", "10001", "6", "game",
				"alipay", "", "b1", "x", "gold", "s1", "0", "hero", "1", "r1", l));
		MsmPay sms = reply(l -> sdk.startsmsPay(context, APPID, APPKEY, "1.0", "10001", "6", "game",
				"sms", "", "b2", "x", "gold", "s1", "0", "hero", "1", "r1", l));
		// Index 1 is the second entry of the server's paylist, "sms".
		assertEquals("sms", config.getPaylist().get(1).getPaychar());
		assertEquals("b1", centre.getBillno());
		// The server adds extinfo, which carries mz, only when paychar is "sms", so the alipay
		// order has no mz.
		assertNull(centre.getMz());
		// For sms the server copies the amount argument "6" into extinfo.mz.
		assertEquals("6", sms.getMz());
	}

	@Test
	public void logoutResetPasswordAndRoleInfo() throws Exception {
		// The server then reads the parameters from the query string instead of the body.
		WebApi.HttpTypeMap.remove(WebApi.ACTION_LOGINOUT); // sent as GET
		Msg logout = reply(l -> sdk.startLoginout(context, APPID, APPKEY, "1.0", l));
		// HttpTypeMap is static, so the post mapping is put back before the next request.
		WebApi.HttpTypeMap.put(WebApi.ACTION_LOGINOUT, "post");
		CodeMsg sms = reply(l -> sdk.startRequestSMS(context, APPID, APPKEY, "1.0", "139", "2", l));
		// ResetPwd looks the code up under the mobile "139" and, unlike Register, has no
		// empty-code bypass.
		Msg reset = reply(l -> sdk.startResetPwd(context, APPID, APPKEY, "1.0", "139", sms.getCode(), l));
		Msg badReset = reply(l -> sdk.startResetPwd(context, APPID, APPKEY, "1.0", "139", "x", l));
		InitMsg role = reply(l -> sdk.startRoleinfo(context, APPID, APPKEY, "1.0", "10001", "s1", "one", "r1", "hero", "9", l));
		assertTrue(logout.isResult() && reset.isResult() && role.isResult());
		assertFalse(badReset.isResult());
	}

	@Test
	public void fusionLoginPayVerifyAndThirdPartyInfo() throws Exception {
		// The server uses verinfo as both user name and uid for a fusion login.
		ApiResult login = reply(l -> sdk.startFusionLogin(context, APPID, APPKEY, "1.0", "open1", l));
		Fusionpay pay = reply(l -> sdk.startFusionPay(context, APPID, APPKEY, "1.0", "open1", "b3", "6", "x",
				"s1", "0", "hero", "1", "r1", l));
		Msg verify = reply(l -> sdk.startFusionVerBack(context, APPID, APPKEY, "1.0", "open1", "rt", "at", "pt",
				"pfk", "pf", "qq", "1", "pay", "b3", l));
		// The server takes the uid from the userid argument "u9" and the name from the nickname.
		ApiResult third = reply(l -> sdk.startCenterToThirdInfo(context, APPID, APPKEY, "o1", "nick", "u9", "2", "1.0", l));
		assertEquals("open1", login.getUid());
		assertEquals("b3", pay.getOrderid());
		assertTrue(verify.isResult());
		assertEquals("u9", third.getUid());
	}

	@Test
	public void wrongKeyUnknownEndpointAndNoServer() throws Exception {
		// The request is signed with "wrong", so the server's md5 over its own key differs and it
		// replies result false with HTTP 200, which keeps status at 0.
		InitMsg refused = reply(l -> sdk.startInit(context, APPID, "wrong", "1.0", l));
		assertFalse(refused.isResult());
		Reply unknown = new Reply();
		// run is called directly, so the request completes on this thread; the map is copied into
		// a HashMap because Map.of gives an immutable map.
		new QYTXApiTask(context, WebApi.HOST + "/Api/Common/Nothing", unknown,
				new HashMap<>(Map.of("appid", APPID + "")), APPKEY).run();
		// The sign is valid, but no server action matches "Nothing", so the server answers 404 and
		// the task reports that code through onError.
		assertEquals(404, unknown.status);
		Launch.server.stop();
		Reply down = new Reply();
		sdk.startInit(context, APPID, APPKEY, "1.0", down).join();
		// With nothing listening, the SDK reports -1 through onError instead of an HTTP status.
		assertEquals(-1, down.status);
	}

	/**
	 * Wraps a body in a 200 HTTP/1.1 response so the parser can be tested without a server.
	 */
	private static Object parse(String api, String body) throws Exception {
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		response.setEntity(new StringEntity(body, "UTF-8"));
		return ApiResponseFactory.handleResponse(api, response);
	}

	@Test
	public void parseRules() throws Exception {
		// A successful reply without data parses to null rather than to an empty InitMsg.
		assertNull(parse(WebApi.ACTION_INIT, "{\"result\":true}"));
		// A failed reply still yields an InitMsg, with isResult false.
		assertFalse(((InitMsg) parse(WebApi.ACTION_INIT, "{\"result\":false,\"msg\":\"no\"}")).isResult());
		assertNull(parse(WebApi.ACTION_UPDATE, "{\"result\":true,\"data\":{\"newversion\":true}}"));
		// A leading byte order mark before the JSON is tolerated.
		assertEquals("7", ((CodeMsg) parse(WebApi.ACTION_SMS, "\ufeff{\"result\":true,\"data\":{\"code\":\"7\"}}")).getCode());
		// A body that is not JSON gives null instead of an exception.
		assertNull(parse(WebApi.ACTION_LOGON, "<html>"));
	}
}

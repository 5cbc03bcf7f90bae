/*
 * Builds the common device and app fields for a payment server call and posts an encrypted
 * request. buildCommonParams gathers identifiers, screen size, OS build data and a machine_id into
 * a JSONObject. postRequest stamps the transaction code and picks the URL and key from the
 * PaymentInfo's test flag and server type. It then encrypts, posts, and turns the reply or any
 * failure into a JSONObject carrying ret_code and ret_msg.
 */
package com.zenbevio.secure.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zenbevio.secure.util.DeviceInfo;
import com.zenbevio.secure.util.HashUtil;
import com.zenbevio.secure.util.RequestEncryptor;
import com.zenbevio.secure.util.ServerConfig;
import com.zenbevio.secure.service.ServiceRequest;
import com.zenbevio.secure.model.PaymentInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class SecureRequestHelper {

	/**
	 * paymentRequest may be null, and then location, station and machine_id fall back to empty
	 * strings or the device unique id.
	 */
	public static JSONObject buildCommonParams(Context context, PaymentInfo paymentRequest) {
		Map<String, String> params = new HashMap<String, String>();

		String mac = DeviceInfo.getInstance(context).getMacAddress();
		String imei = DeviceInfo.getInstance(context).getImei();
		String imsi = DeviceInfo.getInstance(context).getImsi();
		String app_version = DeviceInfo.getInstance(context).getAppVersion(context);

		params.put("imei_request", TextUtils.isEmpty(imei) ? "" : imei);
		params.put("imsi_request", TextUtils.isEmpty(imsi) ? "" : imsi);
		params.put("mac_request", TextUtils.isEmpty(mac) ? "" : mac);
		params.put("flag_chn", "1");
		params.put("ver_app", app_version);
		params.put("ver_sdk", "2.4.2");
		params.put("pay_chnl", "10");
		// With a PaymentInfo, values are turned into text by concatenation, so a null field here
		// becomes the text "null", not an empty string.
		params.put("latitude", (paymentRequest != null) ? (paymentRequest.latitude + "") : "");
		params.put("longitude", (paymentRequest != null) ? (paymentRequest.longitude + "") : "");
		params.put("station_info", (paymentRequest != null) ? (paymentRequest.stationInfo + "") : "");

		DisplayMetrics metric = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// screen is written only when a WindowManager is available, and otherwise the key is
		// absent; a 1080 by 1920 display gives "1080*1920".
		if (wm != null) {
			wm.getDefaultDisplay().getMetrics(metric);
			params.put("screen", metric.widthPixels + "*" + metric.heightPixels);
		}

		params.put("net_work", DeviceInfo.getInstance(context).getNetwork());
		params.put("net_type", DeviceInfo.getInstance(context).getNetType() + "");
		params.put("manufacturer", android.os.Build.MANUFACTURER);
		params.put("os_model", android.os.Build.MODEL);
		params.put("os_sdk", android.os.Build.VERSION.SDK);
		params.put("os_release", android.os.Build.VERSION.RELEASE);
		/** 设备唯一识别码 machine_id：有 acctNo 时取 userId（或其替代值）与 acctNo 组合后的 hash，否则使用设备唯一标识（去掉"-"）。 */
		String machineInfo = "";
		if (paymentRequest != null) {
			final String acctNo = paymentRequest.acctNo;
			if (!TextUtils.isEmpty(acctNo)) {
				// 正常组合为 userId+acctNo
				String hashSource = "";
				HashUtil hashUtil = new HashUtil();
				try {
					// A non-empty altUserId replaces userId in the hash source; a UTF-8 encoding
					// failure leaves machineInfo empty, so the device id is used instead.
					if (TextUtils.isEmpty(paymentRequest.altUserId)) {
						hashSource = paymentRequest.userId + acctNo;
						machineInfo = hashUtil.hash(hashSource.getBytes("UTF-8"));
					} else {
						hashSource = paymentRequest.altUserId + acctNo;
						machineInfo = hashUtil.hash(hashSource.getBytes("UTF-8"));
					}
				} catch (UnsupportedEncodingException e) {
				}
			}
		}

		// Hyphens are stripped from the unique id, so "ab-cd" becomes "abcd".
		params.put("machine_id", TextUtils.isEmpty(machineInfo)
				? DeviceInfo.getInstance(context).getUniqueId().replaceAll("-", "")
				: machineInfo);
		params.put("app_id", context.getPackageName());
		params.put("app_name", DeviceInfo.getInstance(context).getAppName(context));
		return new JSONObject(params);
	}

	/**
	 * 返回结果jsonObject
	 */
	public static JSONObject postRequest(JSONObject params, PaymentInfo paymentRequest, ServiceRequest request) {
		// Returns null when params is null; otherwise paymentRequest, its serverType and request
		// must be non-null, since they are dereferenced without checks.
		JSONObject response = null;
		if (params != null) {
			// The previous transcode is kept only for the test-mode log text after the reply,
			// because params itself is modified in place by the next put.
			String currentTransCode = params.optString("transcode", "");
			try {
				params.put("transcode", request.transCode);

			} catch (JSONException e) {
			}

			// 请求报文加密
			String url, key;
			// Four targets: the test flag chooses the test or production key, and serverType "2"
			// selects the alternate server in each mode.
			if (paymentRequest.testMode) {
				if (paymentRequest.serverType.equals("2")) {
					url = ServerConfig.TEST_SERVER_URL + request.urlPath;
					key = "YOUR_TEST_KEY";
				} else {
					url = "http://192.168.110.13:8080/secure_server/" + request.urlPath;
					key = "YOUR_TEST_KEY";
				}
			} else if (paymentRequest.serverType.equals("2")) {
				url = ServerConfig.CHANNEL_SERVER_URL + request.urlPath;
				key = "YOUR_KEY";
			} else {
				url = ServerConfig.DEFAULT_SERVER_URL + request.urlPath;
				key = "YOUR_KEY";
			}
			// Only the encrypted object is sent, so the plain params never go into the request
			// body.
			JSONObject params2 = RequestEncryptor.encrypt(params, key);
			if (paymentRequest.testMode) {
				StringBuilder log = new StringBuilder();
				log.append("发起交易").append("[").append(request.transCode).append("]" + "请求报文:");
				log.append(params2.toString());
			}

			// A new client is made per call, and its connection manager is shut down in finally,
			// so it must not be kept or reused.
			HttpClient httpClient = HttpClientFactory.createHttpClient();
			HttpPost httpPost = new HttpPost(url);

			if (paymentRequest.testMode) {
				StringBuilder log = new StringBuilder();
				log.append("请求URL").append(" [").append(url).append("]");
			}

			String result;
			BufferedReader reader = null;
			try {
				// The body is the encrypted JSON text encoded as UTF-8 under a form-urlencoded
				// content type.
				httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
				httpPost.setEntity(new StringEntity(params2.toString(), "UTF-8"));
				HttpResponse httpResp = null;
				httpResp = httpClient.execute(httpPost);

				HttpEntity httpEntity = httpResp.getEntity();
				// InputStreamReader uses the platform default charset here, and lines are joined
				// without separators, so line breaks in the response are dropped.
				reader = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
				StringBuffer sb = new StringBuffer();
				String line = reader.readLine();
				while (line != null) {
					sb.append(line);
					line = reader.readLine();
				}
				result = sb.toString();
			} catch (ConnectTimeoutException e) {
				// Both timeout kinds map to ret_code 999997; any other failure, including a null
				// entity, maps to 999996.
				result = "{'ret_code':'999997','ret_msg':'网络连接超时，请检查网络设置！'}";
			} catch (SocketTimeoutException e) {
				result = "{'ret_code':'999997','ret_msg':'网络连接超时，请检查网络设置！'}";
			} catch (Exception e) {
				result = "{'ret_code':'999996','ret_msg':'连接服务时发生未知错误，请稍后重试！'}";
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (Exception e) {
					}
				}
				httpClient.getConnectionManager().shutdown();
			}

			if (paymentRequest.testMode) {
				StringBuilder log = new StringBuilder();
				log.append("完成交易").append("[").append(currentTransCode).append("]" + "返回报文:");
				log.append(result);
			}
			try {
				// The built-in error strings use single quotes, which org.json accepts; a body
				// that is not JSON becomes ret_code 999995.
				response = new JSONObject(result);
			} catch (JSONException e) {
				e.getMessage();
				try {
					response = new JSONObject("{'ret_code':'999995','ret_msg':'返回数据格式错误'}");
				} catch (JSONException e2) {
					e.getMessage();
					response = null;
				}
			}
		}

		return response;
	}
}

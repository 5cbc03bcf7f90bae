/*
 * Sends a JSON POST through HttpURLConnection and folds the outcome into an HttpResponse, turning
 * failures into negative codes instead of exceptions. The callback form calls the blocking post on
 * the same thread, so the callback runs before that form returns. The blocking post attaches the
 * stored user cookie, writes the parameter and reads the status. Only on a 200 does it store the
 * returned cookies and read the body.
 */
package com.welvibex.zq.api.http;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.log.ApiErrorLogger;
import com.welvibex.zq.util.FileUtils;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

class HttpApiImpl implements Api {

	@Override
	public final void post(String apiUrl, String parameter,
						   final HttpCallback callback) {
		// A null URL skips the network and reports -2, the same code a malformed URL gets; the
		// callback itself must be non-null or onResult throws.
		if (apiUrl==null) {
			callback.onResult(-2,null);
			return;
		}
		HttpResponse hr = post(apiUrl, parameter);
		callback.onResult(hr.code, hr.body);
	}

	@Override
	public final HttpResponse post(final String apiUrl, final String parameter) {
		HttpResponse httpResponse = new HttpResponse();
		LogUtil.log("Accessing:" + apiUrl);
		HttpURLConnection conn = null;
		OutputStreamWriter out = null;
		BufferedReader br = null;
		try {
			// This system property is process-wide, so keep-alive is turned off for every
			// HttpURLConnection in the JVM, not only this one.
			System.setProperty("http.keepAlive", "false");
			conn = openConnection(apiUrl);
			String cookie = ApplicationContext.getModelProvider().getUserModel().getCookie();
			if(!FormatUtils.isEmpty(cookie)) {
				conn.setRequestProperty("Cookie", cookie);
			}
			
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// Five seconds to connect and ten to read; a timeout in either phase lands in the
			// SocketTimeoutException branch and gives code -1.
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(10 * 1000);
			
			out = new OutputStreamWriter(conn.getOutputStream());
			out.write(parameter);
			out.flush();
			out.close();
			// An IOException here becomes 401 only when its message mentions an authentication
			// challenge; any other is rethrown and mapped by the outer catch blocks.
			try {
				httpResponse.code = conn.getResponseCode();
			} catch (IOException e) {
				// some servers answer 401 only through this exception
				if (!FormatUtils.isEmpty(e.getMessage()) && e.getMessage().contains("authentication challenge")) {
					httpResponse.code = 401;
				} else 
					throw e;
			}
			// Only a 200 reads the body, refreshes the stored cookies and sets success. Any other
			// status leaves body and success as HttpResponse initialises them.
			if (httpResponse.code == 200) {
				// The Set-Cookie list comes straight from the header map and is null when the
				// server sent no such header.
				ApplicationContext.getModelProvider().getUserModel().updateCookie(conn.getHeaderFields().get("Set-Cookie"));
				br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				StringBuilder sb = new StringBuilder();
				// Every line gets a trailing newline, so a two-line body "a" and "b" comes back as
				// a, newline, b, newline.
				for (String line = br.readLine(); line != null; line = br.readLine()) {
					sb.append(line + "\n");
				}
				httpResponse.body = sb.toString() == null ? "" : sb.toString();
				httpResponse.success = true;
				
			}
			LogUtil.log(String.format("%s\tparam:%s", apiUrl, parameter));
			LogUtil.log(httpResponse.body);
			conn.disconnect();
			if (br != null)
				br.close();
		} catch (MalformedURLException e) {
			// Failure codes are -2 for a malformed URL, -1 for a timeout, -3 for other I/O errors
			// and -4 for anything else. The first two are IOException subclasses, so they must be
			// caught before the general IOException.
			httpResponse.code = -2;
			ApiErrorLogger.log(e);
		} catch (SocketTimeoutException e) {
			httpResponse.code = -1;
			LogUtil.log("read time out");
			ApiErrorLogger.log(e);
		} catch (IOException e) {
			httpResponse.code = -3;
			ApiErrorLogger.log(e);
		} catch (Exception e) {
			httpResponse.code = -4;
			ApiErrorLogger.log(e);
		} finally {
			FileUtils.closeQuietly(out);
			FileUtils.closeQuietly(br);
			if (conn != null)
				conn.disconnect();
		}
		return httpResponse;
	}

	/**
	 * Overridable hook. A bad URL string throws MalformedURLException, which post maps to -2. A
	 * non-HTTP scheme such as file fails the cast, and post maps that exception to -4.
	 */
	protected HttpURLConnection openConnection(String apiUrl)
			throws IOException {
		URL url = new URL(apiUrl);
		return (HttpURLConnection) url.openConnection();
	}
}

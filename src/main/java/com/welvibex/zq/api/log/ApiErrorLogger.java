/*
 * Logs a failed request's exception at error level through LoggerFactory.
 */
package com.welvibex.zq.api.log;

import com.welvibex.zq.logging.LoggerFactory;

public class ApiErrorLogger {

	public static void log(Exception ex) {
		LoggerFactory.getLogger(ApiErrorLogger.class).error("api request error", ex);
	}

}

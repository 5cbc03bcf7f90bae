/*
 * Hands out Api and UploadClient instances from a static ClientFactory that starts as a
 * DefaultClientFactory. Each getter throws IllegalStateException when that factory is null and
 * otherwise delegates to the matching create method.
 */
package com.welvibex.zq.api.http;

public final class ApiFactory {

	static private ClientFactory factory = new DefaultClientFactory();

	static public Api getApi() {
		if (factory == null)
			throw new IllegalStateException("no implement");
		return factory.createClient();
	}

	public static Api getJsonApi() {
		if (factory == null)
			throw new IllegalStateException("no implement");
		return factory.createSecureClient();
	}

	public static UploadClient  getSessionApi() {
		if (factory == null)
			throw new IllegalStateException("no implement");
		return factory.createUploader();
	}

}

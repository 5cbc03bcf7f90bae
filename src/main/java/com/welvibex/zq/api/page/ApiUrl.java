/*
 * Builds an absolute endpoint from ApiEndpoints base URLs. For example, the versioned form given
 * ("login", true, 21) yields the legacy base plus "confined/v21/login", and version 20 omits the
 * version segment.
 */
package com.welvibex.zq.api.page;

public final class ApiUrl {
	boolean confined;
	public String url;

	public ApiUrl(String url) {
		this.url = ApiEndpoints.getBaseUrl() + url;
	}

	public ApiUrl(String url, boolean confined) {
		this.confined = confined;

		if (confined) {
			this.url = ApiEndpoints.getBaseUrl() + url;
		} else {
			this.url = ApiEndpoints.getBaseUrlLegacy() + url;
		}
	}

	public ApiUrl(String url, boolean confined, int version) {
		this.confined = false;

		this.url = ApiEndpoints.getBaseUrlLegacy() + (confined ? "confined" : "open")
				+ (version == 20 ? "" : "/v" + version) + "/" + url;
	}

	public final boolean isHttps() {
		return url.startsWith("https://");
	}
}

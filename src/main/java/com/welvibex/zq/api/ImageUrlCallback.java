/*
 * Splits an ImageUrlsDto result into original and compressed URLs; any other result type fails the
 * cast.
 */
package com.welvibex.zq.api;

public abstract class ImageUrlCallback implements ApiCallback {

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object urls) {
		onSuccess(((ImageUrlsDto) urls).getFileOrgUrl(), ((ImageUrlsDto) urls).getFileSUrl());
	}

	public abstract void onSuccess(String originUrl, String compressedUrl);

}

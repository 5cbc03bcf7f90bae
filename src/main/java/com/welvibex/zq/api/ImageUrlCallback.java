package com.welvibex.zq.api;

public abstract class ImageUrlCallback implements ApiCallback {

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object urls) {
		// The result arrives untyped. Anything other than an ImageUrlsDto throws
		// ClassCastException.
		onUrls(((ImageUrlsDto) urls).getFileOrgUrl(), ((ImageUrlsDto) urls).getFileSUrl());
	}

	public abstract void onUrls(String originUrl, String compressedUrl);

}

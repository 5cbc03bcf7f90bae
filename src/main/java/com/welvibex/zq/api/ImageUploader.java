/*
 * Collects params with put, then uploads one file and reports URLs.
 */
package com.welvibex.zq.api;

import java.io.File;

public interface ImageUploader {
	void put(String key, Object value);

	void upload(File file, ImageUrlCallback callback);
}

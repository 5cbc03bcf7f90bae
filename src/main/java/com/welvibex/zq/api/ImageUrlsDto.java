/*
 * Holds the two URLs returned for an uploaded image; ImageUrlCallback passes fileOrgUrl as the
 * original and fileSUrl as the compressed one.
 */
package com.welvibex.zq.api;

import com.welvibex.zq.dto.Dto;

import java.io.Serializable;

public class ImageUrlsDto extends Dto implements Serializable {

	private static final long serialVersionUID = 7224096473598219007L;

	private String fileOrgUrl;

	private String fileSUrl;

	public String getFileSUrl() {
		return fileSUrl;
	}

	public void setFileSUrl(String fileSUrl) {
		this.fileSUrl = fileSUrl;
	}

	public String getFileOrgUrl() {
		return fileOrgUrl;
	}

	public void setFileOrgUrl(String fileOrgUrl) {
		this.fileOrgUrl = fileOrgUrl;
	}

}

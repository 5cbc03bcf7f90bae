// Plain stand-in for the QQ Open SDK (com.tencent.tauth), which no registry serves.
package com.tencent.tauth;

/**
 * Error reported to IUiListener.onError: a code, a message and an optional detail.
 */
public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}

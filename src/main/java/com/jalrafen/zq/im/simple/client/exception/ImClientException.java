/*
 * Checked exception for client-level failures, carrying an optional message and cause.
 */
package com.jalrafen.zq.im.simple.client.exception;

/**
 * 客户端异常.
 */

public class ImClientException extends Exception {

    private static final long serialVersionUID = 7713342504776732195L;

    public ImClientException() {
        super();
    }

    public ImClientException(String message) {
        super(message);
    }

    public ImClientException(String message, Throwable cause) {
        super(message, cause);
    }

    public ImClientException(Throwable cause) {
        super(cause);
    }

}

/*
 * Checked exception thrown by the encoder and decoder, which wrap any failure in it.
 */
package com.jalrafen.zq.im.simple.client.exception;

/**
 * 编码器和解码器专用的异常.
 */

public class TTCodecException extends Exception {

    private static final long serialVersionUID = 7713342504776732195L;

    public TTCodecException() {
        super();
    }

    public TTCodecException(String message) {
        super(message);
    }

    public TTCodecException(String message, Throwable cause) {
        super(message, cause);
    }

    public TTCodecException(Throwable cause) {
        super(cause);
    }

}

package com.jalrafen.zq.im.simple.client.codec;

/**
 * 协议解析工具类.
 */

public class ImProtocolCodecFactory {

}

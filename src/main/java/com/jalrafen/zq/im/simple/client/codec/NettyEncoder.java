/*
 * Turns an outgoing message into the frame NettyDecoder expects, which is a 4-byte length, an
 * 11-byte header and an encoded body. The body is written first into a temporary Netty 4 buffer
 * through a reused ObjectOutputAdapter, so its size is known before the prefix is written. The
 * finished frame is handed to Netty 3 as a ChannelBuffer.
 */
package com.jalrafen.zq.im.simple.client.codec;

import com.jalrafen.zq.im.protocol.codec.ImProtocolCodecUtils;
import com.jalrafen.zq.im.simple.client.exception.TTCodecException;
import com.jalrafen.zq.im.simple.client.logger.ILogger;
import com.jalrafen.zq.im.simple.client.logger.ILoggerFactory;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;

import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.oneone.OneToOneEncoder;

/**
 * netty的编码器.
 */

public class NettyEncoder extends OneToOneEncoder {

    /** 消息主体长度标志位的字节大小,消息主体长度为int */
    private static final int MSG_BODY_LEN_MARK_BYTE_SIZE = 4;

    private static final ILogger LOGGER = ILoggerFactory.getLogger(NettyEncoder.class);

    /**
     * 握手返回的secretKeyBytes.
     */
    private byte[] secretKeyBytes;

    private ObjectOutputAdapter objectOutputAdapter = new ObjectOutputAdapter();

    /**
     * @param secretKeyBytes 服务端返回的密钥, 为null时使用空数组.
     */
    public NettyEncoder(byte[] secretKeyBytes) {
        if (secretKeyBytes == null) {
            this.secretKeyBytes = new byte[] {};
        } else {
            this.secretKeyBytes = secretKeyBytes;
        }
    }

    private ByteBuf tempBuffer = null;

    /**
     * 先把消息主体编码到临时缓冲区, 再写入长度和消息头, 最后包装为ChannelBuffer.
     * @param ctx channel上下文
     * @param channel 发送的channel
     * @param msg 待编码数据
     */
    @Override
    protected Object encode(final ChannelHandlerContext ctx, final Channel channel, final Object msg) throws Exception {
        ByteBuf out = null;
        try {
            out = ByteBufAllocator.DEFAULT.heapBuffer(128); // 不够时自动扩充
            tempBuffer = ByteBufAllocator.DEFAULT.heapBuffer(128);
            objectOutputAdapter.resetChannelByteBuffer(tempBuffer);
            // Example: a 20-byte body gives a length prefix of 31 and a 35-byte frame.
            ImProtocolCodecUtils.encode(msg, objectOutputAdapter); // 先把data的内容写到临时缓冲区
            // 长度为消息主体加上11字节的消息头
            out.writeInt(tempBuffer.readableBytes() + NettyDecoder.MSG_HEADER_BYTE_SIZE);
            // The header fields follow the order decode skips them. Check, version and protocol
            // are always 0, and the timestamp is the current time in milliseconds.
            out.writeByte(0); // check
            out.writeLong(System.currentTimeMillis()); // timestamp
            out.writeByte(0); // version
            out.writeByte(0); // protocol
            out.writeBytes(tempBuffer); // 消息主体

            // Copying into a byte array wrapped as a Netty 3 ChannelBuffer lets both Netty 4
            // buffers be released in finally.
            byte[] bytes = new byte[out.readableBytes()];
            out.readBytes(bytes, 0, bytes.length);
            return ChannelBuffers.wrappedBuffer(bytes);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new TTCodecException(e);
        } finally {
            objectOutputAdapter.resetChannelByteBuffer(null); // 清空
            // tempBuffer is an instance field, so it is released and set to null after every call,
            // even a failed one.
            if (tempBuffer != null) {
                tempBuffer.release();
                tempBuffer = null; 
            }
            if (out != null) {
                out.release();
            }
        }
    }
}

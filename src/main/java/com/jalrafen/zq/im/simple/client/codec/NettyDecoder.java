/*
 * Reassembles length-prefixed frames from a Netty 3 pipeline. Each incoming ChannelBuffer is
 * copied into a Netty 4 ByteBuf, appended to any bytes held over from earlier reads, and split
 * into complete messages. A frame is a 4-byte length, then 11 header bytes that are skipped, then
 * a body decoded by ImProtocolCodecUtils through a reused ObjectInputAdapter. Each decoded object
 * is fired upstream, and an incomplete tail is kept in unreadByteBuf for the next event, so an
 * instance holds per-connection state.
 */
package com.jalrafen.zq.im.simple.client.codec;

import com.jalrafen.zq.im.protocol.codec.ImProtocolCodecUtils;
import com.jalrafen.zq.im.simple.client.exception.TTCodecException;
import com.jalrafen.zq.im.simple.client.logger.ILogger;
import com.jalrafen.zq.im.simple.client.logger.ILoggerFactory;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.UnpooledByteBufAllocator;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;

/**
 * netty的解码器, 处理粘包和半包.
 */

public class NettyDecoder extends SimpleChannelUpstreamHandler {

    /** 消息主体长度标志位的字节大小,消息主体长度为int */
    private static final int MSG_BODY_LEN_MARK_BYTE_SIZE = 4;

    /** 长度标志位之后的消息头字节大小: 校验码(1) + 时间戳(8) + 版本(1) + 协议(1) */
    static final int MSG_HEADER_BYTE_SIZE = 11;

    private static final ILogger LOGGER = ILoggerFactory.getLogger(NettyDecoder.class);

    /**
     * Identity sentinel for "no leftover bytes"; decode0 compares against it with == and never
     * writes to it or releases it.
     */
    private static final ByteBuf EMPTY_BUFFER = UnpooledByteBufAllocator.DEFAULT.heapBuffer(0);

    /**
     * 连接上有粘包, 半包等现象. 读不够一个消息长度的数据必须储存下来, 在下个消息事件中拼接后再解析.
     */
    private ByteBuf unreadByteBuf = EMPTY_BUFFER;

    /**
     * 握手返回的secretKeyBytes.
     */
    private byte[] secretKeyBytes;

    private ObjectInputAdapter objectInputAdapter = new ObjectInputAdapter();

    /**
     * @param secretKeyBytes 服务端返回的密钥, 为null时使用空数组.
     */
    public NettyDecoder(byte[] secretKeyBytes) {
        if (secretKeyBytes == null) {
            this.secretKeyBytes = new byte[] {};
        } else {
            this.secretKeyBytes = secretKeyBytes;
        }
    }

    /**
     * 将收到的ChannelBuffer复制为ByteBuf后解码, 其他消息直接向上传递.
     */
    @Override
    public void messageReceived(final ChannelHandlerContext ctx, final MessageEvent e) throws Exception {
        try {
            Object msg = e.getMessage();
            if (msg instanceof ChannelBuffer) {
                // The Netty 3 buffer is drained into a fresh Netty 4 buffer, which is released
                // once decode0 returns, so decode0 must copy any bytes it wants to keep.
                ByteBuf buf = UnpooledByteBufAllocator.DEFAULT.buffer();
                ChannelBuffer buffer = (ChannelBuffer) msg;
                byte[] bytes = new byte[buffer.readableBytes()];
                buffer.readBytes(bytes);
                buf.writeBytes(bytes);
                try {
                    decode0(buf, ctx, e);
                } finally {
                    buf.release();
                }
            } else {
                ctx.sendUpstream(e);
            }
        } catch (Exception ex) {

            // Any failure, including a TTCodecException thrown by decode0, is logged and wrapped
            // in a new TTCodecException.
            LOGGER.error(ex.getMessage(), ex);
            // 包装为编解码异常
            throw new TTCodecException(ex);
        }
    }

    /**
     * @param buf 本次channel收到的消息.
     * @param ctx channel上下文
     * @param e 消息事件
     */
    private void decode0(final ByteBuf buf, final ChannelHandlerContext ctx, final MessageEvent e) throws Exception {
        if (!buf.isReadable()) {
            return;
        }
        ByteBuf buffer;
        // With no leftovers the new buffer is parsed directly. Otherwise its bytes are appended to
        // the leftovers and it is marked fully read, so parsing resumes in order from the older
        // bytes.
        if (this.unreadByteBuf == EMPTY_BUFFER) {
            buffer = buf;
        } else {
            this.unreadByteBuf.writeBytes(buf, buf.readerIndex(), buf.readableBytes());
            buf.readerIndex(buf.writerIndex());
            buffer = unreadByteBuf;
        }
        try {
            // 读到没有可读字节, 或者剩余数据不够一个完整消息为止
            while (true) {
                if (buffer.readableBytes() < MSG_BODY_LEN_MARK_BYTE_SIZE) {
                    // 剩余内容不足读取长度, 直接跳出.
                    break;
                }

                // getInt only peeks, so an incomplete frame stays intact. The length covers header
                // and body but not its own 4 bytes: with 20 readable bytes and a length of 11, 11
                // <= 16 lets one frame decode and 5 bytes remain.
                final int dataLen = buffer.getInt(buffer.readerIndex());
                if (dataLen < MSG_HEADER_BYTE_SIZE) {
                    throw new TTCodecException("Invalid message length: " + dataLen);
                }
                if (dataLen > buffer.readableBytes() - MSG_BODY_LEN_MARK_BYTE_SIZE) { // 剩余长度不足一个完整消息
                    break;
                }
                // The loop relies on the codec leaving the reader index at the next length prefix.
                final Object message = decode(buffer);
                Channels.fireMessageReceived(ctx, message, e.getRemoteAddress());

                if (!buffer.isReadable()) {
                    break;
                }
            }
        } catch (Exception ex) {
            // 解析失败时丢弃剩余字节, 下次读取不再使用错位的数据
            buffer.skipBytes(buffer.readableBytes());
            // The bytes were skipped just above, so finally sees nothing readable and resets the
            // leftovers to the sentinel.
            throw ex;
        } finally {
            // The tail is copied into a new heap buffer because buf is released by the caller and
            // a drained accumulation buffer is released here.
            if (buffer.isReadable()) {
                if (buffer == buf) {
                    unreadByteBuf = ByteBufAllocator.DEFAULT.heapBuffer(buffer.readableBytes());
                    buffer.readBytes(unreadByteBuf, buffer.readableBytes());
                } else {
                    unreadByteBuf = ByteBufAllocator.DEFAULT.heapBuffer(buffer.readableBytes());
                    buffer.readBytes(unreadByteBuf, buffer.readableBytes());
                    buffer.release();
                }
            } else {
                // When buffer was buf, unreadByteBuf is already the sentinel and nothing needs
                // releasing.
                if (unreadByteBuf != EMPTY_BUFFER) {
                    if (unreadByteBuf != buf) {
                        unreadByteBuf.release();
                    }
                    unreadByteBuf = EMPTY_BUFFER;
                }
            }
        }
    }

    /**
     * 解析一个完整的消息: 跳过消息头后解码消息主体.
     */
    public Object decode(ByteBuf buf) throws Exception {
        try {
            // These five reads discard 15 bytes, leaving the reader index at the body.
            buf.readInt(); // 长度

            buf.readByte(); // 校验码

            buf.readLong(); // 时间戳

            buf.readByte(); // 版本

            buf.readByte(); // 协议

            objectInputAdapter.resetChannelByteBuffer(buf);

            return ImProtocolCodecUtils.decode(objectInputAdapter);

        } finally {
            objectInputAdapter.resetChannelByteBuffer(null); // 清空
        }
    }
}

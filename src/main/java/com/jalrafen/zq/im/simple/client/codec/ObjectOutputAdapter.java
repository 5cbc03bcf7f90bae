/*
 * Writes protocol messages straight into a Netty ByteBuf by implementing ObjectOutput over it, as
 * the counterpart of ObjectInputAdapter. After resetChannelByteBuffer sets the target, each write
 * appends at the buffer's writer index. writeObject frames a message through
 * ImProtocolCodecUtils.encode, which calls back into these methods. flush and close do nothing, so
 * the buffer is neither sent nor released here.
 */
package com.jalrafen.zq.im.simple.client.codec;

import com.jalrafen.zq.im.protocol.codec.ImProtocolCodecUtils;

import io.netty.buffer.ByteBuf;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;

/**
 * 基于netty ByteBuf的ObjectOutput, 按DataOutput的格式(大端)写入.
 */
public class ObjectOutputAdapter implements ObjectOutput {

    private ByteBuf byteBuf;

    /**
     * 指定要写入的ByteBuf, 为null时清空.
     */
    public void resetChannelByteBuffer(ByteBuf byteBuf) {
        this.byteBuf = byteBuf;
    }

    @Override
    public void writeObject(Object obj) throws IOException {
        ImProtocolCodecUtils.encode(obj, this);
    }

    @Override
    public void write(int b) throws IOException {
        // As DataOutput specifies, only the low 8 bits of b are written.
        byteBuf.writeByte(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        byteBuf.writeBytes(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        byteBuf.writeBytes(b, off, len);
    }

    @Override
    public void flush() throws IOException {
    }

    @Override
    public void close() throws IOException {
    }

    @Override
    public void writeBoolean(boolean v) throws IOException {
        byteBuf.writeBoolean(v);
    }

    @Override
    public void writeByte(int v) throws IOException {
        byteBuf.writeByte(v);
    }

    @Override
    public void writeShort(int v) throws IOException {
        byteBuf.writeShort(v);
    }

    @Override
    public void writeChar(int v) throws IOException {
        byteBuf.writeChar(v);
    }

    @Override
    public void writeInt(int v) throws IOException {
        byteBuf.writeInt(v);
    }

    @Override
    public void writeLong(long v) throws IOException {
        byteBuf.writeLong(v);
    }

    @Override
    public void writeFloat(float v) throws IOException {
        byteBuf.writeFloat(v);
    }

    @Override
    public void writeDouble(double v) throws IOException {
        byteBuf.writeDouble(v);
    }

    @Override
    public void writeBytes(String s) throws IOException {
        // Keeps only the low byte of each char, so '中' (0x4E2D) is written as 0x2D.
        for (int i = 0; i < s.length(); i++) {
            byteBuf.writeByte((byte) s.charAt(i));
        }
    }

    @Override
    public void writeChars(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            // Two bytes per char, high byte first.
            byteBuf.writeChar(s.charAt(i));
        }
    }

    @Override
    public void writeUTF(String s) throws IOException {
        // Encodes into a temporary array first, so the two-byte length prefix and modified UTF-8
        // match what DataInputStream.readUTF expects. A string longer than 65535 encoded bytes
        // makes writeUTF throw UTFDataFormatException before anything reaches the buffer.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DataOutputStream(bytes).writeUTF(s);
        byteBuf.writeBytes(bytes.toByteArray());
    }
}

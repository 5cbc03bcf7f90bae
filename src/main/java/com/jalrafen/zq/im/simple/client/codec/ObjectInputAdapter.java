/*
 * Lets the Externalizable protocol classes read straight from a Netty ByteBuf by implementing
 * ObjectInput over it. The caller first supplies a buffer with resetChannelByteBuffer, and each
 * read then advances that buffer's reader index. readObject decodes a whole protocol message
 * through ImProtocolCodecUtils, which calls back into this adapter's fixed-size reads. Those typed
 * reads throw EOFException when too few bytes remain, while the stream-style reads return -1 at
 * the end as InputStream does.
 */
package com.jalrafen.zq.im.simple.client.codec;

import com.jalrafen.zq.im.protocol.codec.ImProtocolCodecUtils;

import io.netty.buffer.ByteBuf;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInput;

/**
 * 基于netty ByteBuf的ObjectInput, 按DataInput的格式(大端)读取.
 */
public class ObjectInputAdapter implements ObjectInput {

    /**
     * Must be set before any read, since every method dereferences it; close leaves the buffer
     * untouched.
     */
    private ByteBuf byteBuf;

    /**
     * 指定要读取的ByteBuf, 为null时清空.
     */
    public void resetChannelByteBuffer(ByteBuf byteBuf) {
        this.byteBuf = byteBuf;
    }

    /**
     * Checking first turns a short frame into EOFException rather than Netty's
     * IndexOutOfBoundsException, and leaves the reader index where it was.
     */
    private void require(int len) throws EOFException {
        if (byteBuf.readableBytes() < len) {
            throw new EOFException();
        }
    }

    @Override
    public Object readObject() throws ClassNotFoundException, IOException {
        return ImProtocolCodecUtils.decode(this);
    }

    @Override
    public int read() throws IOException {
        if (!byteBuf.isReadable()) {
            return -1;
        }
        return byteBuf.readUnsignedByte();
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // A zero-length request returns 0 even at the end of the buffer, as the InputStream
        // contract requires.
        if (len == 0) {
            return 0;
        }
        if (!byteBuf.isReadable()) {
            return -1;
        }
        // Partial reads are allowed: asking for 10 bytes with 4 readable copies and returns 4.
        int n = Math.min(len, byteBuf.readableBytes());
        byteBuf.readBytes(b, off, n);
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        // Clamps to the range 0 to readable, so a negative n skips nothing, and n = 100 with 30
        // bytes readable skips 30.
        int skipped = (int) Math.max(0, Math.min(n, byteBuf.readableBytes()));
        byteBuf.skipBytes(skipped);
        return skipped;
    }

    @Override
    public int available() throws IOException {
        return byteBuf.readableBytes();
    }

    @Override
    public void close() throws IOException {
    }

    @Override
    public void readFully(byte[] b) throws IOException {
        readFully(b, 0, b.length);
    }

    @Override
    public void readFully(byte[] b, int off, int len) throws IOException {
        // All or nothing: when fewer than len bytes remain, nothing is consumed before the
        // EOFException.
        require(len);
        byteBuf.readBytes(b, off, len);
    }

    @Override
    public int skipBytes(int n) throws IOException {
        return (int) skip(n);
    }

    @Override
    public boolean readBoolean() throws IOException {
        require(1);
        return byteBuf.readByte() != 0;
    }

    @Override
    public byte readByte() throws IOException {
        require(1);
        return byteBuf.readByte();
    }

    @Override
    public int readUnsignedByte() throws IOException {
        require(1);
        return byteBuf.readUnsignedByte();
    }

    @Override
    public short readShort() throws IOException {
        require(2);
        return byteBuf.readShort();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        require(2);
        return byteBuf.readUnsignedShort();
    }

    @Override
    public char readChar() throws IOException {
        require(2);
        return byteBuf.readChar();
    }

    @Override
    public int readInt() throws IOException {
        require(4);
        return byteBuf.readInt();
    }

    @Override
    public long readLong() throws IOException {
        require(8);
        return byteBuf.readLong();
    }

    @Override
    public float readFloat() throws IOException {
        require(4);
        return byteBuf.readFloat();
    }

    @Override
    public double readDouble() throws IOException {
        require(8);
        return byteBuf.readDouble();
    }

    @Override
    public String readLine() throws IOException {
        // Null only when nothing is readable; an empty line returns "".
        if (!byteBuf.isReadable()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        while (byteBuf.isReadable()) {
            // Each byte becomes a char by its unsigned value, so multi-byte UTF-8 text is not
            // decoded here.
            int c = byteBuf.readUnsignedByte();
            if (c == '\n') {
                break;
            }
            if (c == '\r') {
                // Peeks at the next byte without moving the reader index, so "\r\n" is consumed as
                // one terminator and a lone "\r" still ends the line.
                if (byteBuf.isReadable() && byteBuf.getUnsignedByte(byteBuf.readerIndex()) == '\n') {
                    byteBuf.skipBytes(1);
                }
                break;
            }
            sb.append((char) c);
        }
        return sb.toString();
    }

    @Override
    public String readUTF() throws IOException {
        // DataInputStream.readUTF reads a two-byte length and then modified UTF-8 through this
        // adapter's own readUnsignedShort and readFully.
        return DataInputStream.readUTF(this);
    }
}

/*
 * Provides the shared encoding helpers that protocol message classes call from their writeExternal
 * and readExternal methods, plus a JSON form of the message through fastjson. Each write helper
 * has a matching read helper that consumes exactly the bytes it produced, so a subclass must read
 * its fields in the same order it wrote them. Lists carry no per-element type marker, so the
 * reader learns element types only from the mapper it passes to readList.
 */
package com.jalrafen.tt.common.dto;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 协议消息基类: 字段存在标志位及消息主体的读写工具.
 * <p>
 * 编码: 字符串 = int长度(UTF-8字节数, -1为null) + 字节; 时间 = long毫秒; 字节数组 = int长度 + 字节;
 * 列表 = int元素个数 + 各元素(不带类型标记: 协议对象为其writeExternal内容, 字符串同writeString).
 */
public abstract class AbstractMessageBean implements MessageBean {

    private static final long serialVersionUID = 1L;

    /**
     * UTF-8 is fixed on both sides so the length prefix counts encoded bytes, not chars: "中a"
     * encodes to 3 + 1 = 4 bytes and is written as int 4 followed by those 4 bytes.
     */
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Caps what is allocated up front for a length taken from the stream, so a prefix of 1,000,000
     * still starts with an 8192-byte chunk and the buffer grows only as bytes actually arrive.
     */
    private static final int READ_CHUNK_SIZE = 8192;

    /** 字段存在标志位, 第k个字段对应 1 << k */
    protected int bitField_;

    /**
     * 列表元素的读取器.
     */
    public interface ListItemMapper<T> {
        /**
         * Must consume exactly the bytes the writer produced for one element, or every later
         * element is read from the wrong offset.
         */
        T map(ObjectInput in) throws IOException, ClassNotFoundException;
    }

    protected static void writeString(ObjectOutput out, String value) throws IOException {
        if (value == null) {
            out.writeInt(-1);
            return;
        }
        byte[] bytes = value.getBytes(UTF8_CHARSET);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    /**
     * A negative length, as written for null, gives null, while 0 gives the empty string.
     */
    protected static String readString(ObjectInput in) throws IOException {
        int len = in.readInt();
        if (len < 0) {
            return null;
        }
        return new String(readBytes(in, len), UTF8_CHARSET);
    }

    /**
     * Reads in slices of at most READ_CHUNK_SIZE; for len 20000 the loop reads 8192, 8192 and then
     * 3616. readFully throws if the stream ends early. A negative len makes the
     * ByteArrayOutputStream constructor throw IllegalArgumentException.
     */
    private static byte[] readBytes(ObjectInput in, int len) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream(Math.min(len, READ_CHUNK_SIZE));
        byte[] chunk = new byte[Math.min(len, READ_CHUNK_SIZE)];
        int remaining = len;
        while (remaining > 0) {
            int n = Math.min(remaining, chunk.length);
            in.readFully(chunk, 0, n);
            buf.write(chunk, 0, n);
            remaining -= n;
        }
        return buf.toByteArray();
    }

    /**
     * Writes the millisecond timestamp as 8 bytes with no null marker, so value must not be null.
     */
    protected static void writeDate(ObjectOutput out, Date value) throws IOException {
        out.writeLong(value.getTime());
    }

    protected static Date readDate(ObjectInput in) throws IOException {
        return new Date(in.readLong());
    }

    /**
     * Length prefix followed by the raw bytes, with no null marker, so value must not be null.
     */
    protected static void writeBytes(ObjectOutput out, byte[] value) throws IOException {
        out.writeInt(value.length);
        out.write(value);
    }

    protected static byte[] readBytes(ObjectInput in) throws IOException {
        return readBytes(in, in.readInt());
    }

    /**
     * Strings and null elements go through writeString, and MessageBean elements write only their
     * body with no protocol id. Any other type raises IOException after the count and the earlier
     * elements are already written.
     */
    protected static void writeList(ObjectOutput out, List<?> list) throws IOException {
        out.writeInt(list.size());
        for (Object item : list) {
            if (item instanceof MessageBean) {
                ((MessageBean) item).writeExternal(out);
            } else if (item == null || item instanceof String) {
                writeString(out, (String) item);
            } else {
                throw new IOException("不支持的列表元素类型: " + item.getClass().getName());
            }
        }
    }

    protected static <T> List<T> readList(ObjectInput in, ListItemMapper<T> mapper)
            throws IOException, ClassNotFoundException {
        int size = in.readInt();
        // A negative count is rejected, and a count of 0 gives an empty list without calling the
        // mapper.
        if (size < 0) {
            throw new IOException("列表元素个数无效: " + size);
        }
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < size; i++) {
            list.add(mapper.map(in));
        }
        return list;
    }

    /**
     * 按类型名读取基本类型的列表元素.
     */
    protected static Object readBaseObj(ObjectInput in, String typeName) throws IOException {
        // "String" is the only type name accepted; any other name raises IOException.
        if ("String".equals(typeName)) {
            return readString(in);
        }
        throw new IOException("不支持的类型: " + typeName);
    }

    public String toJson() {
        return JSON.toJSONString(this);
    }
}

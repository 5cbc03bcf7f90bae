/*
 * Round-trip tests for the IM wire codec, using Netty 3 embedders to run NettyEncoder and
 * NettyDecoder with the same key outside a real channel. The first test reads the private
 * PROTOCOL_MAP registry of ImProtocolCodecUtils by reflection, expects 17 bean classes, fills each
 * one through its setters and checks that the decoder gives back exactly one object of the same
 * class with equal fields. The second checks that two frames arriving in one buffer are split and
 * decoded in order. fill and assertFieldsEqual are recursive helpers shared by both tests.
 */
package com.jalrafen.zq.im.protocol.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.simple.client.codec.NettyDecoder;
import com.jalrafen.zq.im.simple.client.codec.NettyEncoder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.handler.codec.embedder.DecoderEmbedder;
import org.jboss.netty.handler.codec.embedder.EncoderEmbedder;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ImProtocolCodecUtilsTest {

    /**
     * The encoder and decoder must share this key for a round trip to work.
     */
    private static final byte[] KEY = "key".getBytes();

    @Test
    public void everyRegisteredBeanSurvivesEncodeDecode() throws Exception {
        Field mapField = ImProtocolCodecUtils.class.getDeclaredField("PROTOCOL_MAP");
        mapField.setAccessible(true);
        Map<?, ?> registry = (Map<?, ?>) mapField.get(null);
        // Fixes the registry size, so adding or removing a message class needs this count updated.
        assertEquals(17, registry.size());
        for (Object clazz : registry.values()) {
            MessageBean sent = fill((Class<?>) clazz);
            // A new decoder per class, so state left over from one bean cannot affect the next.
            DecoderEmbedder<Object> decoder = new DecoderEmbedder<Object>(new NettyDecoder(KEY));
            decoder.offer(encode(sent));
            Object received = decoder.poll();
            assertEquals(clazz, received.getClass());
            assertFieldsEqual(sent, received);
            // The single encoded frame must decode to exactly one object, with nothing extra
            // queued.
            assertNull(decoder.poll());
        }
    }

    @Test
    public void twoFramesInOneBufferDecodeInOrder() throws Exception {
        MessageBean first = fill(Class.forName("com.jalrafen.zq.im.protocol.dto.resp.GetPersonMsgsResp"));
        MessageBean second = fill(Class.forName("com.jalrafen.zq.im.protocol.dto.resp.SendMsgResp"));
        DecoderEmbedder<Object> decoder = new DecoderEmbedder<Object>(new NettyDecoder(KEY));
        // Both frames are concatenated into one buffer, so the decoder must find the boundary
        // between them itself.
        decoder.offer(ChannelBuffers.wrappedBuffer(encode(first), encode(second)));
        assertFieldsEqual(first, decoder.poll());
        assertFieldsEqual(second, decoder.poll());
        assertNull(decoder.poll());
    }

    private static ChannelBuffer encode(MessageBean bean) {
        // Each bean is encoded in its own embedder, and the first buffer it produces is taken as
        // the whole frame.
        EncoderEmbedder<ChannelBuffer> encoder = new EncoderEmbedder<ChannelBuffer>(new NettyEncoder(KEY));
        encoder.offer(bean);
        return encoder.poll();
    }

    /** Sets every property through its setter to a non-default value. */
    private static MessageBean fill(Class<?> clazz) throws Exception {
        // Needs a public no-argument constructor. Every public single-argument method whose name
        // starts with "set" is filled, inherited ones included.
        MessageBean bean = (MessageBean) clazz.newInstance();
        for (Method m : clazz.getMethods()) {
            if (!m.getName().startsWith("set") || m.getParameterTypes().length != 1) {
                continue;
            }
            Class<?> t = m.getParameterTypes()[0];
            Object v;
            if (t == String.class) {
                // Each string includes its own property name, e.g. "Content-值" for setContent, so
                // swapped fields show up as failures, and the non-ASCII suffix exercises character
                // encoding.
                v = m.getName().substring(3) + "-值";
            } else if (t == byte.class) {
                v = (byte) 3;
            } else if (t == int.class) {
                // Values are chosen to catch truncation: -70000 needs more than 16 bits and is
                // negative, and the long needs more than 32 bits.
                v = -70000;
            } else if (t == long.class) {
                v = 1234567890123L;
            } else if (t == float.class) {
                v = 1.5f;
            } else if (t == boolean.class) {
                v = true;
            } else if (t == Date.class) {
                // A Date with non-zero milliseconds, so a codec that keeps only seconds fails the
                // comparison.
                v = new Date(1500000000123L);
            } else if (t == byte[].class) {
                v = new byte[] {1, -2, 3};
            } else if (t == List.class) {
                // Reads the element type from the setter's generic signature. Bean lists get two
                // recursively filled elements, and string lists get one ASCII and one non-ASCII
                // item.
                Class<?> item = (Class<?>) ((ParameterizedType) m.getGenericParameterTypes()[0])
                        .getActualTypeArguments()[0];
                v = item == String.class ? Arrays.asList("a", "中文")
                        : Arrays.asList(fill(item), fill(item));
            } else {
                // Any other parameter type fails the test, so a new field type in a message needs
                // a branch here.
                throw new AssertionError("unhandled setter " + m);
            }
            m.invoke(bean, v);
        }
        return bean;
    }

    private static void assertFieldsEqual(Object expected, Object actual) throws Exception {
        assertEquals(expected.getClass(), actual.getClass());
        // Walks from the concrete class up to Object, so fields declared in superclasses are
        // compared too.
        for (Class<?> c = expected.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                Object x = f.get(expected);
                Object y = f.get(actual);
                String what = c.getSimpleName() + "." + f.getName();
                if (x instanceof byte[]) {
                    // Arrays are compared by content, since equals on arrays only compares
                    // identity.
                    assertArrayEquals(what, (byte[]) x, (byte[]) y);
                } else if (x instanceof List) {
                    List<?> xs = (List<?>) x;
                    // Lists are compared item by item, recursing into nested beans, so only the
                    // contents matter and not the List class the decoder returns.
                    List<?> ys = new ArrayList<Object>((List<?>) y);
                    assertEquals(what, xs.size(), ys.size());
                    for (int i = 0; i < xs.size(); i++) {
                        if (xs.get(i) instanceof MessageBean) {
                            assertFieldsEqual(xs.get(i), ys.get(i));
                        } else {
                            assertEquals(what, xs.get(i), ys.get(i));
                        }
                    }
                } else {
                    // Everything else goes through equals, which compares Dates to the
                    // millisecond.
                    assertEquals(what, x, y);
                }
            }
        }
    }
}

/*
 * Maps protocol ids to message classes and frames a message body as a four-byte id followed by the
 * class's own writeExternal output. encode writes the id taken from the bean. decode reads the id,
 * looks up the class in the table filled once by the static block, creates an instance through the
 * no-argument constructor and lets that instance read its own fields. Both ends must therefore
 * register the same id for a class, and each registered class needs an accessible no-argument
 * constructor.
 */
package com.jalrafen.zq.im.protocol.codec;

import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.protocol.dto.req.ConfirmPersonMsgsReq;
import com.jalrafen.zq.im.protocol.dto.req.GetPersonMsgsReq;
import com.jalrafen.zq.im.protocol.dto.req.HeartbeatReq;
import com.jalrafen.zq.im.protocol.dto.req.LoginReq;
import com.jalrafen.zq.im.protocol.dto.req.LogoutReq;
import com.jalrafen.zq.im.protocol.dto.req.SendMsgReq;
import com.jalrafen.zq.im.protocol.dto.req.SendToOneMsgReq;
import com.jalrafen.zq.im.protocol.dto.req.TestReq;
import com.jalrafen.zq.im.protocol.dto.resp.ConfirmPersonMsgsResp;
import com.jalrafen.zq.im.protocol.dto.resp.GetPersonMsgsResp;
import com.jalrafen.zq.im.protocol.dto.resp.HeartbeatResp;
import com.jalrafen.zq.im.protocol.dto.resp.LoginResp;
import com.jalrafen.zq.im.protocol.dto.resp.PushNewPersonMsgNotifysResp;
import com.jalrafen.zq.im.protocol.dto.resp.ResultMsgResp;
import com.jalrafen.zq.im.protocol.dto.resp.SendMsgResp;
import com.jalrafen.zq.im.protocol.dto.resp.SendToOneMsgResp;
import com.jalrafen.zq.im.protocol.dto.resp.TestResp;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Map;

/**
 * 协议编解码工具: 消息主体 = int协议id + 协议类的writeExternal内容.
 */
public class ImProtocolCodecUtils {

    /** 协议id -> 协议类 */
    private static final Map<Integer, Class<? extends MessageBean>> PROTOCOL_MAP =
            new HashMap<Integer, Class<? extends MessageBean>>();

    static {
        // Order doesn't affect lookup, but if two classes share an id the later put replaces the
        // earlier one.
        register(HeartbeatReq.PROTOCOL_ID, HeartbeatReq.class);
        register(LogoutReq.PROTOCOL_ID, LogoutReq.class);
        register(LoginReq.PROTOCOL_ID, LoginReq.class);
        register(SendToOneMsgReq.PROTOCOL_ID, SendToOneMsgReq.class);
        register(GetPersonMsgsReq.PROTOCOL_ID, GetPersonMsgsReq.class);
        register(ConfirmPersonMsgsReq.PROTOCOL_ID, ConfirmPersonMsgsReq.class);
        register(SendMsgReq.PROTOCOL_ID, SendMsgReq.class);
        register(TestReq.PROTOCOL_ID, TestReq.class);
        register(HeartbeatResp.PROTOCOL_ID, HeartbeatResp.class);
        register(ResultMsgResp.PROTOCOL_ID, ResultMsgResp.class);
        register(LoginResp.PROTOCOL_ID, LoginResp.class);
        register(SendToOneMsgResp.PROTOCOL_ID, SendToOneMsgResp.class);
        register(PushNewPersonMsgNotifysResp.PROTOCOL_ID, PushNewPersonMsgNotifysResp.class);
        register(GetPersonMsgsResp.PROTOCOL_ID, GetPersonMsgsResp.class);
        register(ConfirmPersonMsgsResp.PROTOCOL_ID, ConfirmPersonMsgsResp.class);
        register(SendMsgResp.PROTOCOL_ID, SendMsgResp.class);
        register(TestResp.PROTOCOL_ID, TestResp.class);
    }

    private static void register(int protocolId, Class<? extends MessageBean> clazz) {
        PROTOCOL_MAP.put(protocolId, clazz);
    }

    /**
     * 编码消息主体.
     */
    public static void encode(Object msg, ObjectOutput out) throws IOException {
        // Null and non-bean objects are rejected before anything is written to out.
        if (!(msg instanceof MessageBean)) {
            throw new IOException("不是协议消息: " + msg);
        }
        MessageBean bean = (MessageBean) msg;
        out.writeInt(bean.getProtocolId());
        bean.writeExternal(out);
    }

    /**
     * 解码消息主体, 正好读完一个消息.
     */
    public static Object decode(ObjectInput in) throws IOException, ClassNotFoundException {
        // The id comes first; every byte after it belongs to the bean's body.
        int protocolId = in.readInt();
        Class<? extends MessageBean> clazz = PROTOCOL_MAP.get(protocolId);
        if (clazz == null) {
            // The id is shown in hex, so 4097 appears as 1001.
            throw new IOException("未知的协议id: " + Integer.toString(protocolId, 16));
        }
        MessageBean bean;
        try {
            // Any reflective failure, such as a missing or inaccessible no-argument constructor,
            // is wrapped in an IOException.
            bean = clazz.newInstance();
        } catch (Exception e) {
            throw new IOException(e);
        }
        // No check follows on leftover bytes; the bean has to read exactly what its writeExternal
        // wrote.
        bean.readExternal(in);
        return bean;
    }
}

/*
 * Plays a second chat user against the stub gate server through the IM library's ImGateClient.
 * Building one connects at once, and the connected callback then sends a login whose reply sets
 * loggedIn. Each pushed message notice makes the user pull that sender's messages. Each pulled
 * batch is stored in received and confirmed back by its notify keys. Tests send text with
 * sendText, poll got until the other side's text has arrived, and finish with close.
 */
package com.welvibex.zq.chat;

import com.jalrafen.zq.im.protocol.dto.common.MsgContent;
import com.jalrafen.zq.im.protocol.dto.common.PersonMsgNotify;
import com.jalrafen.zq.im.protocol.dto.req.ConfirmPersonMsgsReq;
import com.jalrafen.zq.im.protocol.dto.req.GetPersonMsgsReq;
import com.jalrafen.zq.im.protocol.dto.req.LoginReq;
import com.jalrafen.zq.im.protocol.dto.req.SendMsgReq;
import com.jalrafen.zq.im.protocol.dto.resp.GetPersonMsgsResp;
import com.jalrafen.zq.im.protocol.dto.resp.LoginResp;
import com.jalrafen.zq.im.protocol.dto.resp.PushNewPersonMsgNotifysResp;
import com.jalrafen.zq.im.simple.client.ConnectConfig;
import com.jalrafen.zq.im.simple.client.ImGateClient;
import com.jalrafen.zq.im.simple.client.handler.ImMsgProcessor;
import com.jalrafen.zq.im.simple.client.handler.ImMsgProcessorContext;
import com.jalrafen.zq.im.simple.client.listener.ConnectionListener;
import com.welvibex.zq.stub.BackEndServer;
import com.welvibex.zq.stub.ChatGateServer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** The second user of a chat test, played through the IM library's own client. */
public final class GateUser implements ConnectionListener {

    final String userId;
    /**
     * The client's processor callbacks write this list while the test thread reads it, hence the
     * synchronized wrapper. Iterating it still needs a lock on the list itself, which got takes.
     */
    final List<MsgContent> received = Collections.synchronizedList(new ArrayList<MsgContent>());
    /**
     * Set from each login reply and cleared on disconnect. It is volatile so the test thread sees
     * the value the callback thread wrote.
     */
    volatile boolean loggedIn;
    private ImGateClient client;

    GateUser(String userId) {
        this.userId = userId;
        // One processor for each reply this user reacts to. Each is matched by the protocol id
        // that an empty instance of its reply type reports.
        List<ImMsgProcessor<?>> processors = new ArrayList<ImMsgProcessor<?>>();
        processors.add(new Logins());
        processors.add(new Notices());
        processors.add(new Pulls());
        client = new ImGateClient(new ImMsgProcessorContext(processors, this));
        // Connects as soon as the user is built; the login is sent later, from connected, once the
        // link is up.
        client.connect(new ConnectConfig(BackEndServer.ADDRESS, ChatGateServer.DEFAULT_PORT, userId, "ticket", "key"));
    }

    // public: the library calls processors by reflection
    public final class Logins implements ImMsgProcessor<LoginResp> {
        public int getProtocolId() {
            return new LoginResp().getProtocolId();
        }

        public void process(LoginResp resp) {
            loggedIn = resp.getResult();
        }
    }

    public final class Notices implements ImMsgProcessor<PushNewPersonMsgNotifysResp> {
        public int getProtocolId() {
            return new PushNewPersonMsgNotifysResp().getProtocolId();
        }

        public void process(PushNewPersonMsgNotifysResp resp) {
            // Each notice becomes one pull request for that sender, carrying the notice's key and
            // tag type; Pulls handles the reply.
            for (PersonMsgNotify notify : resp.getPersonMsgNotifys()) {
                GetPersonMsgsReq req = new GetPersonMsgsReq();
                req.setFrindUserId(notify.getFromUserId());
                req.setNotifyKey(Long.valueOf(notify.getNotifyKey()));
                req.setTagType(notify.getTagType());
                client.send(req);
            }
        }
    }

    public final class Pulls implements ImMsgProcessor<GetPersonMsgsResp> {
        public int getProtocolId() {
            return new GetPersonMsgsResp().getProtocolId();
        }

        public void process(GetPersonMsgsResp resp) {
            List<String> keys = new ArrayList<String>();
            // Every pulled message is kept and its notify key collected, so one confirm request
            // covers the whole batch; an empty batch still sends a confirm with no keys.
            for (MsgContent content : resp.getMsgContent()) {
                received.add(content);
                keys.add(content.getNotifyKey());
            }
            ConfirmPersonMsgsReq confirm = new ConfirmPersonMsgsReq();
            confirm.setConfirmKeies(keys);
            // A fresh random key for each confirm request.
            confirm.setConfirmClientKey(UUID.randomUUID().toString());
            client.send(confirm);
        }
    }

    void sendText(String targetId, String text) {
        SendMsgReq req = new SendMsgReq();
        // A fresh random client message id for each send; the sender name is fixed.
        req.setClientMsgId(UUID.randomUUID().toString());
        req.setMsgType((byte) 1);
        req.setType((byte) 1);
        req.setFromName("理财达人");
        req.setTextContent(text);
        req.setTargetId(targetId);
        client.send(req);
    }

    boolean got(String text) {
        // Holds the list's lock while iterating, since a callback may add to the list at the same
        // time. It returns true once any received text equals the given one exactly.
        synchronized (received) {
            for (MsgContent content : received) {
                if (text.equals(content.getTextContent())) {
                    return true;
                }
            }
            return false;
        }
    }

    void close() {
        client.close();
    }

    public void connected(ImGateClient c) {
        // Logs in with this user's id whenever the client reports the link is up; the reply
        // reaches Logins.
        LoginReq login = new LoginReq();
        login.setCustomId(userId);
        login.setTicket("ticket");
        login.setSign("sign");
        c.send(login);
    }

    public void disconnected(ImGateClient c) {
        // Cleared so that loggedIn is true only while a link is up.
        loggedIn = false;
    }

    public void exceptionCaught(ImGateClient c, Throwable e) {
        e.printStackTrace();
    }
}

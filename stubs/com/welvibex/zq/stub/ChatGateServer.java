// A small working replacement for the app's chat gate server (the IM gate the back end's gate list
// names). It speaks the app's IM protocol over TCP with the client library's own frames and
// protocol classes, relays messages between connected users and groups, and keeps what a user has
// not fetched until that user connects and confirms it. Everything is kept in memory.
package com.welvibex.zq.stub;

import com.jalrafen.tt.common.dto.MessageBean;
import com.jalrafen.zq.im.protocol.dto.common.MsgContent;
import com.jalrafen.zq.im.protocol.dto.common.PersonMsgNotify;
import com.jalrafen.zq.im.protocol.dto.req.ConfirmPersonMsgsReq;
import com.jalrafen.zq.im.protocol.dto.req.GetPersonMsgsReq;
import com.jalrafen.zq.im.protocol.dto.req.HeartbeatReq;
import com.jalrafen.zq.im.protocol.dto.req.LoginReq;
import com.jalrafen.zq.im.protocol.dto.req.LogoutReq;
import com.jalrafen.zq.im.protocol.dto.req.SendMsgReq;
import com.jalrafen.zq.im.protocol.dto.req.SendToOneMsgReq;
import com.jalrafen.zq.im.protocol.dto.resp.ConfirmPersonMsgsResp;
import com.jalrafen.zq.im.protocol.dto.resp.GetPersonMsgsResp;
import com.jalrafen.zq.im.protocol.dto.resp.HeartbeatResp;
import com.jalrafen.zq.im.protocol.dto.resp.LoginResp;
import com.jalrafen.zq.im.protocol.dto.resp.PushNewPersonMsgNotifysResp;
import com.jalrafen.zq.im.protocol.dto.resp.ResultMsgResp;
import com.jalrafen.zq.im.protocol.dto.resp.SendMsgResp;
import com.jalrafen.zq.im.protocol.dto.resp.SendToOneMsgResp;
import com.jalrafen.zq.im.simple.client.codec.NettyDecoder;
import com.jalrafen.zq.im.simple.client.codec.NettyEncoder;
import com.jalrafen.zq.im.simple.client.thread.NamedThreadFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFactory;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.group.ChannelGroup;
import org.jboss.netty.channel.group.DefaultChannelGroup;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;

/**
 * The chat gate on 127.0.0.1. A user is known by LoginReq.customId, the same id that others name
 * as SendMsgReq.targetId. Any ticket is accepted: the back-end stand-in hands them out.
 * <p>
 * Every message for a user is kept as a pending message under a numeric notifyKey and a
 * conversation key (the sender for one-to-one, the group id for a group, "-999" for posts and
 * "-1000" for the secretary). The user gets a PushNewPersonMsgNotifysResp naming the key, pulls
 * with GetPersonMsgsReq and removes the messages with ConfirmPersonMsgsReq.
 */
public final class ChatGateServer {

    public static final int DEFAULT_PORT = 9443;

    /** Messages per GetPersonMsgsResp; the rest is reported in msgLeftSize (at most 127). */
    private static final int PULL_BATCH = 100;

    /** Pending notices go out at the first heartbeat after login, or after this delay. */
    private static final long NOTICE_DELAY_MILLIS = 2000;

    private static final String KEY_DYNAMIC = "-999";
    private static final String KEY_SECRETARY = "-1000";

    private static final byte TAG_NORMAL = 1;
    private static final byte TAG_DYNAMIC = 2;
    private static final byte TAG_SECRETARY = 3;
    private static final byte TAG_GROUP = 4;

    private static final byte SEND_TYPE_GROUP = 2;

    private static ChatGateServer instance;

    private final int port;
    private final ChannelGroup channels = new DefaultChannelGroup("chat-gate");
    private ChannelFactory channelFactory;
    private ScheduledExecutorService timer;

    // The state below is guarded by this server's lock. Writes to channels happen under it too,
    // so that one channel's encoder is never used by two threads at once.
    private final Map<Channel, Session> sessions = new HashMap<Channel, Session>();
    private final Map<String, Session> online = new HashMap<String, Session>();
    private final Map<String, List<Pending>> pending = new HashMap<String, List<Pending>>();
    /** Group members as the back end tells them (setGroupMembers). */
    private final Map<String, Set<String>> groupMembers = new HashMap<String, Set<String>>();
    /** Users seen sending to a group, used for groups the back end has not described. */
    private final Map<String, Set<String>> groupSenders = new HashMap<String, Set<String>>();
    private long lastNotifyKey;

    private ChatGateServer(int port) {
        this.port = port;
    }

    /**
     * Starts the gate on 127.0.0.1:port, or returns the one this JVM already runs.
     */
    public static synchronized ChatGateServer start(int port) {
        if (instance != null) {
            if (instance.port != port) {
                log("already running on port " + instance.port + ", not on " + port);
            }
            return instance;
        }
        ChatGateServer server = new ChatGateServer(port);
        server.bind();
        instance = server;
        return server;
    }

    private void bind() {
        timer = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("ChatGateTimer", true));
        channelFactory = new NioServerSocketChannelFactory(
                Executors.newCachedThreadPool(new NamedThreadFactory("ChatGateBoss", true)),
                Executors.newCachedThreadPool(new NamedThreadFactory("ChatGateWorker", true)), 2);
        ServerBootstrap bootstrap = new ServerBootstrap(channelFactory);
        bootstrap.setOption("reuseAddress", true);
        bootstrap.setOption("child.tcpNoDelay", true);
        bootstrap.setOption("child.keepAlive", true);
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            public ChannelPipeline getPipeline() {
                // The client library's framing; the decoder keeps per-channel leftovers.
                ChannelPipeline pipeline = Channels.pipeline();
                pipeline.addLast("decoder", new NettyDecoder(null));
                pipeline.addLast("encoder", new NettyEncoder(null));
                pipeline.addLast("handler", new GateHandler());
                return pipeline;
            }
        });
        try {
            channels.add(bootstrap.bind(new InetSocketAddress(BackEndServer.ADDRESS, port)));
        } catch (RuntimeException e) {
            channelFactory.releaseExternalResources();
            timer.shutdownNow();
            throw e;
        }
        log("listening on " + BackEndServer.ADDRESS + ":" + port);
    }

    /**
     * Closes every connection and the listening socket. Kept messages are dropped.
     */
    public void stop() {
        synchronized (ChatGateServer.class) {
            if (instance == this) {
                instance = null;
            }
        }
        channels.close().awaitUninterruptibly(5000);
        channelFactory.releaseExternalResources();
        timer.shutdownNow();
        log("stopped");
    }

    public int getPort() {
        return port;
    }

    /**
     * Delivers a message or notice to a user, as the back end would: tagType 1 from
     * fromUserId, 4 from the group fromGroupId, 2 a post notice, 3 a secretary notice (with
     * businessType and params). Give each call its own MsgContent: it gets its notifyKey here.
     */
    public synchronized void notify(String userId, MsgContent content) {
        String key;
        switch (content.getTagType()) {
            case TAG_GROUP:
                key = content.getFromGroupId();
                break;
            case TAG_DYNAMIC:
                key = KEY_DYNAMIC;
                break;
            case TAG_SECRETARY:
                key = KEY_SECRETARY;
                break;
            default:
                key = content.getFromUserId();
                break;
        }
        deliver(userId, key, content);
    }

    /**
     * Sets who receives a group's messages. Without it a group's messages go to those who have
     * sent to it.
     */
    public synchronized void setGroupMembers(String groupId, Collection<String> memberIds) {
        groupMembers.put(groupId, new LinkedHashSet<String>(memberIds));
    }

    private synchronized void received(Channel channel, MessageBean msg) {
        Session session = sessions.get(channel);
        if (msg instanceof HeartbeatReq) {
            write(channel, new HeartbeatResp());
            if (session != null && !session.noticesSent) {
                sendNotices(session);
            }
        } else if (msg instanceof LoginReq) {
            login(channel, (LoginReq) msg);
        } else if (msg instanceof LogoutReq) {
            log("logout " + (session != null ? session.userId : channel.getRemoteAddress()));
            channel.close();
        } else if (session == null) {
            ResultMsgResp resp = new ResultMsgResp();
            resp.setIsSuccess(false);
            resp.setCode("990001");
            resp.setMsg("未登录");
            write(channel, resp);
        } else if (msg instanceof SendMsgReq) {
            send(session, (SendMsgReq) msg);
        } else if (msg instanceof SendToOneMsgReq) {
            sendToOne(session, (SendToOneMsgReq) msg);
        } else if (msg instanceof GetPersonMsgsReq) {
            pull(session, (GetPersonMsgsReq) msg);
        } else if (msg instanceof ConfirmPersonMsgsReq) {
            confirm(session, (ConfirmPersonMsgsReq) msg);
        } else {
            log("ignored protocol " + Integer.toHexString(msg.getProtocolId()) + " from " + session.userId);
        }
    }

    private void login(final Channel channel, LoginReq req) {
        LoginResp resp = new LoginResp();
        String userId = req.getCustomId();
        if (userId == null || userId.length() == 0) {
            resp.setResult(false);
            resp.setCode("990001");
            resp.setMsg("缺少用户编号");
            write(channel, resp);
            return;
        }
        final Session session = new Session(channel, userId);
        sessions.put(channel, session);
        // The newest connection of a user receives; an older one is left to close by itself.
        online.put(userId, session);
        resp.setResult(true);
        resp.setCode("000000");
        resp.setMsg("登录成功");
        write(channel, resp);
        log("login " + userId + " from " + channel.getRemoteAddress());
        // The client may only pull once it has handled LoginResp; it heartbeats right after.
        timer.schedule(new Runnable() {
            public void run() {
                synchronized (ChatGateServer.this) {
                    if (!session.noticesSent && sessions.get(channel) == session) {
                        sendNotices(session);
                    }
                }
            }
        }, NOTICE_DELAY_MILLIS, TimeUnit.MILLISECONDS);
    }

    private void send(Session session, SendMsgReq req) {
        SendMsgResp resp = new SendMsgResp();
        resp.setClientMsgId(req.getClientMsgId());
        String targetId = req.getTargetId();
        if (targetId == null || targetId.length() == 0) {
            resp.setResult(false);
            resp.setCode("999999");
            resp.setMsg("缺少接收者");
            write(session.channel, resp);
            return;
        }
        Date sendTime = new Date();
        resp.setResult(true);
        resp.setCode("000000");
        resp.setSendTime(sendTime);
        write(session.channel, resp);

        boolean group = req.getType() == SEND_TYPE_GROUP;
        Set<String> receivers = new LinkedHashSet<String>();
        if (group) {
            receivers.addAll(groupReceivers(targetId, session.userId));
        } else {
            receivers.add(targetId);
        }
        log("send " + session.userId + (group ? " to group " : " to ") + targetId + ": "
                + req.getTextContent() + " -> " + receivers);
        for (String receiver : receivers) {
            MsgContent content = new MsgContent();
            content.setFromUserId(session.userId);
            content.setFromName(req.getFromName());
            content.setHeaderImgUrl(req.getHeaderImgUrl());
            content.setMsgType(req.getMsgType());
            content.setReourceUrl(req.getResourceUrl());
            content.setThumbImgUrl(req.getThumbImgUrl());
            content.setTextContent(req.getTextContent());
            content.setSendTime(sendTime);
            if (group) {
                content.setFromGroupId(targetId);
                content.setTagType(TAG_GROUP);
                deliver(receiver, targetId, content);
            } else {
                content.setTagType(TAG_NORMAL);
                deliver(receiver, session.userId, content);
            }
        }
    }

    /** The older one-to-one request, answered like SendMsgReq. */
    private void sendToOne(Session session, SendToOneMsgReq req) {
        SendToOneMsgResp resp = new SendToOneMsgResp();
        resp.setClientMsgId(req.getClientMsgId());
        String toUserId = req.getToUserId();
        resp.setResult(toUserId != null && toUserId.length() > 0);
        resp.setCode(resp.getResult() ? "000000" : "999999");
        write(session.channel, resp);
        if (resp.getResult()) {
            MsgContent content = new MsgContent();
            content.setFromUserId(session.userId);
            content.setMsgType(req.getMsgType());
            content.setReourceUrl(req.getReourceUrl());
            content.setThumbImgUrl(req.getThumbImgUrl());
            content.setTextContent(req.getTextContent());
            content.setTagType(TAG_NORMAL);
            deliver(toUserId, session.userId, content);
        }
    }

    private Set<String> groupReceivers(String groupId, String senderId) {
        Set<String> senders = groupSenders.get(groupId);
        if (senders == null) {
            senders = new LinkedHashSet<String>();
            groupSenders.put(groupId, senders);
        }
        senders.add(senderId);
        Set<String> members = groupMembers.get(groupId);
        Set<String> receivers = new LinkedHashSet<String>(members != null ? members : senders);
        receivers.remove(senderId);
        return receivers;
    }

    /** Keeps the message for the user and tells the user about it if connected. */
    private void deliver(String userId, String key, MsgContent content) {
        // Numeric and above any key of an earlier run, since the app keeps the keys it has seen.
        lastNotifyKey = Math.max(lastNotifyKey + 1, System.currentTimeMillis());
        content.setNotifyKey(String.valueOf(lastNotifyKey));
        if (content.getSendTime() == null) {
            content.setSendTime(new Date());
        }
        Pending item = new Pending(lastNotifyKey, key, content);
        List<Pending> list = pending.get(userId);
        if (list == null) {
            list = new ArrayList<Pending>();
            pending.put(userId, list);
        }
        list.add(item);
        Session session = online.get(userId);
        if (session != null && session.noticesSent) {
            List<Pending> one = new ArrayList<Pending>();
            one.add(item);
            push(session, one);
        }
    }

    /** After login: one notice per conversation that has messages kept. */
    private void sendNotices(Session session) {
        session.noticesSent = true;
        Map<String, Pending> latest = new LinkedHashMap<String, Pending>();
        List<Pending> list = pending.get(session.userId);
        if (list != null) {
            for (Pending item : list) {
                latest.put(item.key, item);
            }
        }
        if (!latest.isEmpty()) {
            push(session, new ArrayList<Pending>(latest.values()));
        }
    }

    private void push(Session session, List<Pending> items) {
        List<PersonMsgNotify> notifys = new ArrayList<PersonMsgNotify>();
        for (Pending item : items) {
            PersonMsgNotify notify = new PersonMsgNotify();
            notify.setNotifyKey(String.valueOf(item.notifyKey));
            notify.setFromUserId(item.key);
            notify.setTagType(item.content.getTagType());
            notifys.add(notify);
        }
        PushNewPersonMsgNotifysResp resp = new PushNewPersonMsgNotifysResp();
        resp.setPersonMsgNotifys(notifys);
        write(session.channel, resp);
        log("notify " + session.userId + " of " + notifys.size() + " conversation(s)");
    }

    /** The messages of one conversation that this connection has not been given yet. */
    private void pull(Session session, GetPersonMsgsReq req) {
        String key = req.getFrindUserId();
        List<MsgContent> contents = new ArrayList<MsgContent>();
        int left = 0;
        List<Pending> list = pending.get(session.userId);
        if (list != null) {
            for (Pending item : list) {
                if (session.handedOut.contains(item.notifyKey) || (key != null && !key.equals(item.key))) {
                    continue;
                }
                if (contents.size() < PULL_BATCH) {
                    contents.add(item.content);
                    session.handedOut.add(item.notifyKey);
                } else {
                    left++;
                }
            }
        }
        GetPersonMsgsResp resp = new GetPersonMsgsResp();
        resp.setMsgContent(contents);
        resp.setMsgLeftSize((byte) Math.min(left, 127));
        write(session.channel, resp);
        log("pull " + session.userId + " from " + key + ": " + contents.size() + " message(s), " + left + " left");
    }

    /** Removes the confirmed messages for good. */
    private void confirm(Session session, ConfirmPersonMsgsReq req) {
        List<String> keys = req.getConfirmKeies();
        List<Pending> list = pending.get(session.userId);
        if (keys != null && list != null) {
            Set<String> confirmed = new HashSet<String>(keys);
            for (Iterator<Pending> it = list.iterator(); it.hasNext();) {
                Pending item = it.next();
                if (confirmed.contains(String.valueOf(item.notifyKey))) {
                    it.remove();
                    session.handedOut.remove(item.notifyKey);
                }
            }
        }
        ConfirmPersonMsgsResp resp = new ConfirmPersonMsgsResp();
        resp.setConfirmClientKey(req.getConfirmClientKey());
        resp.setFromUserId(req.getFromUserId());
        resp.setResult(true);
        resp.setTagType(req.getTagType());
        write(session.channel, resp);
    }

    private synchronized void closed(Channel channel) {
        Session session = sessions.remove(channel);
        if (session != null && online.get(session.userId) == session) {
            online.remove(session.userId);
            log("offline " + session.userId);
        }
    }

    private void write(Channel channel, MessageBean bean) {
        if (channel.isConnected()) {
            channel.write(bean);
        }
    }

    private static void log(String text) {
        System.out.println("[chat-gate] " + text);
    }

    /**
     * Runs the gate until the process ends: port from the first argument, else 9443.
     */
    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        Thread.currentThread().join();
    }

    /** One logged-in connection. */
    private static final class Session {
        final Channel channel;
        final String userId;
        /** Set once the kept messages have been announced on this connection. */
        boolean noticesSent;
        /** notifyKeys given out by a pull on this connection and not yet confirmed. */
        final Set<Long> handedOut = new HashSet<Long>();

        Session(Channel channel, String userId) {
            this.channel = channel;
            this.userId = userId;
        }
    }

    /** A message kept for its receiver until confirmed. */
    private static final class Pending {
        final long notifyKey;
        /** The conversation: sender, group id, "-999" or "-1000". */
        final String key;
        final MsgContent content;

        Pending(long notifyKey, String key, MsgContent content) {
            this.notifyKey = notifyKey;
            this.key = key;
            this.content = content;
        }
    }

    private final class GateHandler extends SimpleChannelUpstreamHandler {

        @Override
        public void channelOpen(ChannelHandlerContext ctx, ChannelStateEvent e) {
            channels.add(e.getChannel());
        }

        @Override
        public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
            if (e.getMessage() instanceof MessageBean) {
                received(e.getChannel(), (MessageBean) e.getMessage());
            }
        }

        @Override
        public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) {
            closed(e.getChannel());
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
            // A client going away shows up as an IOException; anything else is a bad frame.
            if (!(e.getCause() instanceof IOException)) {
                log("closing " + e.getChannel().getRemoteAddress() + ": " + e.getCause());
            }
            e.getChannel().close();
        }
    }
}

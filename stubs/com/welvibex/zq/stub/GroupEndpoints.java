// Groups, guilds and red envelopes. Groups and guilds (groupType 1 and 2, "koukai") keep
// their owner, members and applications; every change of members is told to the chat gate
// (setGroupMembers) so that group messages fan out, and notices go through ChatGateServer.notify.
// Red envelopes take their amount from the sender's available balance after the payment password
// (MoneyEndpoints) and credit each opener with a share.
package com.welvibex.zq.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrafen.zq.im.protocol.dto.common.MsgContent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The seed's "groups" (the operator's) are there from the start, with owner and members from the
 * seed's "groupMembers" (group id to phones, the owner first). A user owns at most MAX_GROUPS
 * groups and belongs to at most one guild. Applications (to join, or a guild's invitation) are
 * answered by the group's owner or the invitee with action 1 (agree) or 2 (refuse).
 * <p>
 * Envelope status as the viewer reads it: 0 can be opened, 1 opened by the viewer, 2 all shares
 * taken, 3 expired (a day after sending).
 */
public final class GroupEndpoints {

    static final int MAX_GROUPS = 3;
    static final int MAX_MEMBERS = 200;
    static final int MAX_GUILD_MEMBERS = 500;
    static final int RANK_OWNER = 30;
    static final int RANK_MEMBER = 10;
    private static final long ENVELOPE_LIFETIME = 24 * 60 * 60 * 1000L;
    private static final int PAGE = 20;

    private static final byte TAG_NORMAL = 1;
    private static final byte TAG_SECRETARY = 3;
    private static final byte TAG_GROUP = 4;
    private static final byte MSG_TEXT = 1;
    private static final byte MSG_ENVELOPES = 4;
    private static final byte GROUP_APPROVAL = 19;
    private static final byte GROUP_EXIT = 20;
    private static final byte GROUP_INVITATION = 21;
    private static final byte GUILD_APPROVAL = 24;
    private static final byte GUILD_INVITE = 26;

    static final class Group {
        String id;
        String name;
        String description;
        int type;
        String ownerUuid;
        String area1;
        String area2;
        String created;
        String totalAssets = "0.00";
        List<String> pics = new ArrayList<String>();
        List<String> picsOrg = new ArrayList<String>();
        final Set<String> members = new LinkedHashSet<String>();
    }

    static final class Application {
        String id;
        String groupId;
        String uuid;
        String message;
        /** Whether the group invited the user (the user answers) rather than the user applying. */
        boolean invitation;
        int action;
    }

    static final class Envelope {
        String id;
        String senderUuid;
        String receiverUuid;
        String groupId;
        int type;
        String message;
        double total;
        int count;
        double left;
        long sent;
        final Map<String, Double> taken = new LinkedHashMap<String, Double>();
        final Map<String, String> takenAt = new LinkedHashMap<String, String>();
    }

    static GroupEndpoints running;

    private final Store store;
    final Map<String, Group> groups = new LinkedHashMap<String, Group>();
    final Map<String, Application> applications = new LinkedHashMap<String, Application>();
    final Map<String, Envelope> envelopes = new LinkedHashMap<String, Envelope>();
    /** The sender's request key (uuid) to the envelope it made: a repeated send makes no second one. */
    private final Map<String, String> sendKeys = new HashMap<String, String>();
    private int nextId = 1;

    private GroupEndpoints(BackEndServer server) {
        store = server.store;
        JsonObject seed = server.seed;
        JsonObject seededMembers = seed.has("groupMembers") ? seed.getAsJsonObject("groupMembers") : new JsonObject();
        if (seed.has("groups")) {
            for (JsonElement e : seed.getAsJsonArray("groups")) {
                JsonObject s = e.getAsJsonObject();
                Group g = new Group();
                g.id = s.get("groupId").getAsString();
                g.name = s.get("groupName").getAsString();
                g.description = s.get("groupDescription").getAsString();
                g.type = s.get("groupType").getAsInt();
                g.totalAssets = s.get("groupTotalAssets").getAsString();
                g.pics.add(s.get("groupIcon").getAsString());
                g.picsOrg.add(s.get("groupIcon").getAsString());
                g.created = "2026-01-01";
                g.area1 = "上海市";
                g.area2 = "浦东新区";
                if (seededMembers.has(g.id)) {
                    for (JsonElement phone : seededMembers.getAsJsonArray(g.id)) {
                        Store.Account a = store.byPhone.get(phone.getAsString());
                        if (a != null) {
                            g.members.add(a.uuid);
                        }
                    }
                }
                if (!g.members.isEmpty()) {
                    g.ownerUuid = g.members.iterator().next();
                    groups.put(g.id, g);
                }
            }
        }
    }

    /** For tests: whether the account with this phone belongs to the group. */
    public static boolean isMember(String groupId, String phone) {
        synchronized (running.store) {
            Group g = running.groups.get(groupId);
            Store.Account a = running.store.byPhone.get(phone);
            return g != null && a != null && g.members.contains(a.uuid);
        }
    }

    /** For tests: the id of the group or guild with this name, or null. */
    public static String groupId(String name) {
        synchronized (running.store) {
            for (Group g : running.groups.values()) {
                if (g.name.equals(name)) {
                    return g.id;
                }
            }
            return null;
        }
    }

    /** For tests: the open application of the account with this phone to the group, or null. */
    public static String applicationId(String groupId, String phone) {
        synchronized (running.store) {
            Store.Account a = running.store.byPhone.get(phone);
            for (Application application : running.applications.values()) {
                if (application.action == 0 && application.groupId.equals(groupId) && application.uuid.equals(a.uuid)) {
                    return application.id;
                }
            }
            return null;
        }
    }

    /** For tests: the id of the last envelope sent. */
    public static String lastEnvelopeId() {
        synchronized (running.store) {
            String id = null;
            for (String e : running.envelopes.keySet()) {
                id = e;
            }
            return id;
        }
    }

    /** For tests: the available balance of the account with this phone. */
    public static double balance(String phone) {
        synchronized (running.store) {
            return MoneyEndpoints.number(running.store.byPhone.get(phone), "availableBalance");
        }
    }

    static void register(final BackEndServer server) {
        final GroupEndpoints g = new GroupEndpoints(server);
        running = g;
        for (Group group : g.groups.values()) {
            g.tellGate(group);
        }

        // dto.Groups: the groups I own, those I joined, and the others as recommendations.
        server.on("confined/v21/getMyGroups", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                List<Object> own = new ArrayList<Object>();
                List<Object> joined = new ArrayList<Object>();
                List<Object> others = new ArrayList<Object>();
                for (Group group : g.groups.values()) {
                    if (group.type != 1) {
                        continue;
                    }
                    if (me.uuid.equals(group.ownerUuid)) {
                        own.add(g.abs(group));
                    } else if (group.members.contains(me.uuid)) {
                        joined.add(g.abs(group));
                    } else {
                        others.add(g.abs(group));
                    }
                }
                Map<String, Object> groups = new LinkedHashMap<String, Object>();
                groups.put("asAdministrator", own);
                groups.put("asMember", joined);
                groups.put("recommendation", others);
                return groups;
            }
        });

        // dto.BuildGroupAuth: the size of a new group or guild, when the user may build one.
        server.on("confined/v22/queryBuildGroupAuth", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                g.checkMayBuild(me, call.number("type", 0) == 1 ? 2 : 1);
                Map<String, Object> auth = new LinkedHashMap<String, Object>();
                auth.put("commonGroup", MAX_MEMBERS + "人");
                auth.put("Koukai", MAX_GUILD_MEMBERS + "人");
                return auth;
            }
        });

        // The new group's id.
        server.on("confined/v22/foundGroup", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                int type = "true".equals(call.text("koukai")) ? 2 : 1;
                g.checkMayBuild(me, type);
                String name = call.text("groupName");
                if (name == null || name.length() > 14) {
                    throw new BackEndServer.Failure(type == 2 ? "请输入4-14个字符的公会名称" : "请输入4-14个字符的群名称");
                }
                for (Group other : g.groups.values()) {
                    if (other.name.equals(name)) {
                        throw new BackEndServer.Failure("该名称已被使用");
                    }
                }
                Group group = new Group();
                group.id = (type == 2 ? "k" : "g") + (5000 + g.nextId++);
                group.type = type;
                group.ownerUuid = me.uuid;
                group.members.add(me.uuid);
                group.created = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
                g.edit(group, call);
                g.groups.put(group.id, group);
                g.tellGate(group);
                return group.id;
            }
        });

        // dto.GroupDetail as the viewer sees it.
        server.on("confined/v21/getGroupDetail", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Group group = g.group(call);
                Map<String, Object> detail = new LinkedHashMap<String, Object>();
                Map<String, Object> abs = g.abs(group);
                abs.put("profilePics", group.pics);
                abs.put("profilePicsOrg", group.picsOrg);
                abs.put("area1", group.area1);
                abs.put("area2", group.area2);
                abs.put("capacity", group.members.size() + "/" + (group.type == 2 ? MAX_GUILD_MEMBERS : MAX_MEMBERS));
                abs.put("createdDate", group.created);
                detail.put("detail", abs);
                detail.put("owner", g.avatarPeer(g.store.byUuid.get(group.ownerUuid)));
                List<Object> shown = new ArrayList<Object>();
                for (String uuid : group.members) {
                    if (shown.size() < 8) {
                        shown.add(g.avatarPeer(g.store.byUuid.get(uuid)));
                    }
                }
                detail.put("shownMembers", shown);
                detail.put("isAlreadyMember", group.members.contains(me.uuid));
                detail.put("isAdministrating", me.uuid.equals(group.ownerUuid));
                return detail;
            }
        });

        // im.model.GroupModel (dto.GroupAbs) for the chat's group row.
        server.on("confined/v21/getGroupInfo", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Group group = call.text("groupId") == null ? null : g.groups.get(call.text("groupId"));
                if (group == null) {
                    throw new BackEndServer.Failure("该群不存在或已解散");
                }
                return g.abs(group);
            }
        });

        server.on("confined/v21/editGroupProfile", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Group group = g.owned(call);
                String name = call.text("groupName");
                if (name == null) {
                    throw new BackEndServer.Failure("名称不能为空");
                }
                g.edit(group, call);
                return null;
            }
        });

        // An application to join; the owner gets a notice that opens it.
        server.on("confined/v21/makeGroupApplication", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Group group = g.group(call);
                if (group.members.contains(me.uuid)) {
                    throw new BackEndServer.Failure(group.type == 2 ? "你已经是该公会成员" : "你已经是该群成员");
                }
                g.checkRoom(me, group);
                for (Application a : g.applications.values()) {
                    if (a.action == 0 && !a.invitation && a.groupId.equals(group.id) && a.uuid.equals(me.uuid)) {
                        throw new BackEndServer.Failure("你已申请过，请等待审核");
                    }
                }
                Application a = g.application(group, me, call.text("message"), false);
                g.notice(group.ownerUuid, group.type == 2 ? GUILD_APPROVAL : GROUP_APPROVAL,
                        PostEndpoints.nickname(me) + "申请加入" + group.name, a);
                return null;
            }
        });

        // dto.GroupApplication, for the one who answers it.
        server.on("confined/v22/seeGroupApplicationDetail", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Application a = g.answerable(call);
                Map<String, Object> detail = new LinkedHashMap<String, Object>();
                detail.put("applicationId", a.id);
                detail.put("groupId", a.groupId);
                detail.put("groupName", g.groups.get(a.groupId).name);
                detail.put("applicant", PostEndpoints.peer(g.store.byUuid.get(a.uuid)));
                detail.put("message", a.message);
                detail.put("status", a.action);
                return detail;
            }
        });

        server.on("confined/v22/processEnterGroupApplication", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Application a = g.answerable(call);
                if (a.action != 0) {
                    throw new BackEndServer.Failure("该申请已处理");
                }
                int action = call.number("action2Application", 0);
                if (action != 1 && action != 2) {
                    throw new BackEndServer.Failure("参数错误");
                }
                Group group = g.groups.get(a.groupId);
                if (action == 1) {
                    g.checkRoom(g.store.byUuid.get(a.uuid), group);
                    group.members.add(a.uuid);
                    g.tellGate(group);
                }
                a.action = action;
                return null;
            }
        });

        // dto.api.GroupMembers: the owner's section, then the members', paged by member offset.
        server.on("confined/v21/seeGroupMembers", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Group group = g.group(call);
                if (!group.members.contains(me.uuid)) {
                    throw new BackEndServer.Failure("你不是该群成员");
                }
                int offset = 0;
                JsonElement page = call.params.get("page");
                if (page != null && page.isJsonObject() && page.getAsJsonObject().has("offset")) {
                    offset = Math.max(0, page.getAsJsonObject().get("offset").getAsInt());
                }
                List<String> all = new ArrayList<String>(group.members);
                List<Object> pairs = new ArrayList<Object>();
                for (int i = offset; i < Math.min(all.size(), offset + PAGE); i++) {
                    Store.Account a = g.store.byUuid.get(all.get(i));
                    String key = a.uuid.equals(group.ownerUuid) ? (group.type == 2 ? "会长" : "群主") : "成员";
                    Map<String, Object> member = PostEndpoints.peer(a);
                    member.put("gender", a.profile.get("gender").getAsInt());
                    member.put("age", a.profile.get("age").getAsString());
                    member.put("status", a.profile.get("status").getAsString());
                    member.put("rank", a.uuid.equals(group.ownerUuid) ? RANK_OWNER : RANK_MEMBER);
                    Map<String, Object> pair = pairs.isEmpty() ? null : (Map<String, Object>) pairs.get(pairs.size() - 1);
                    if (pair == null || !key.equals(pair.get("key"))) {
                        pair = new LinkedHashMap<String, Object>();
                        pair.put("key", key);
                        pair.put("value", new ArrayList<Object>());
                        pairs.add(pair);
                    }
                    ((List<Object>) pair.get("value")).add(member);
                }
                Map<String, Object> members = new LinkedHashMap<String, Object>();
                members.put("members", pairs);
                members.put("total", all.size());
                return members;
            }
        });

        server.on("confined/v21/removeGroupMember", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Group group = g.owned(call);
                String peerId = call.text("peerId");
                if (peerId == null || !group.members.contains(peerId)) {
                    throw new BackEndServer.Failure("该用户不是成员");
                }
                if (peerId.equals(group.ownerUuid)) {
                    throw new BackEndServer.Failure("不能移除群主");
                }
                group.members.remove(peerId);
                g.tellGate(group);
                g.notice(peerId, GROUP_EXIT, "你已被移出" + group.name, null);
                return null;
            }
        });

        server.on("confined/v21/gquit", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Group group = g.group(call);
                if (!group.members.contains(me.uuid)) {
                    throw new BackEndServer.Failure("你不是该群成员");
                }
                if (me.uuid.equals(group.ownerUuid)) {
                    throw new BackEndServer.Failure(group.type == 2 ? "会长不能退出公会" : "群主不能退出，请解散该群");
                }
                group.members.remove(me.uuid);
                g.tellGate(group);
                return null;
            }
        });

        server.on("confined/v21/dismissGroup", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Group group = g.owned(call);
                g.groups.remove(group.id);
                for (String uuid : group.members) {
                    if (!uuid.equals(group.ownerUuid)) {
                        g.notice(uuid, GROUP_EXIT, group.name + "已被解散", null);
                    }
                }
                group.members.clear();
                g.tellGate(group);
                return null;
            }
        });

        // Users in a group join at once; users invited to a guild answer the invitation.
        server.on("confined/v21/inviteMemberToGroup", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Group group = g.group(call);
                if (!group.members.contains(me.uuid)) {
                    throw new BackEndServer.Failure("你不是该群成员");
                }
                List<Store.Account> invited = new ArrayList<Store.Account>();
                JsonElement peers = call.params.get("peers");
                if (peers != null && peers.isJsonArray()) {
                    for (JsonElement p : peers.getAsJsonArray()) {
                        Store.Account a = g.store.byUuid.get(p.getAsString());
                        if (a != null && !group.members.contains(a.uuid) && !invited.contains(a)) {
                            invited.add(a);
                        }
                    }
                }
                if (invited.isEmpty()) {
                    throw new BackEndServer.Failure("请选择要邀请的人");
                }
                int room = (group.type == 2 ? MAX_GUILD_MEMBERS : MAX_MEMBERS) - group.members.size();
                if (invited.size() > room) {
                    throw new BackEndServer.Failure("人数已超过上限");
                }
                for (Store.Account a : invited) {
                    if (group.type == 2) {
                        Application invitation = g.application(group, a, null, true);
                        g.notice(a.uuid, GUILD_INVITE, PostEndpoints.nickname(me) + "邀请你加入" + group.name, invitation);
                    } else {
                        group.members.add(a.uuid);
                        g.notice(a.uuid, GROUP_INVITATION, PostEndpoints.nickname(me) + "邀请你加入了" + group.name, g.groupParams(group));
                    }
                }
                g.tellGate(group);
                return true;
            }
        });

        server.on("confined/v21/getFollowingsByAlphabet", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                return g.alphabet(call, true);
            }
        });

        server.on("confined/v21/getFollowersByAlphabet", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                return g.alphabet(call, false);
            }
        });

        // dto.MyKoukaiInfo: the guild I belong to, or the guilds I may join.
        server.on("confined/v22/getMyKoukaiInfo", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Group mine = g.guildOf(me);
                List<Object> recommended = new ArrayList<Object>();
                for (Group group : g.groups.values()) {
                    if (group.type == 2 && group != mine) {
                        recommended.add(g.guild(group));
                    }
                }
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("myKoukai", mine == null ? null : g.guild(mine));
                info.put("canCreate", mine == null);
                info.put("recommandation", recommended);
                return info;
            }
        });

        // A private red envelope: one share for the receiver. The answer names the envelope.
        server.on("confined/v21/giveMoney", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Store.Account to = call.text("userId") == null ? null : g.store.byUuid.get(call.text("userId"));
                if (to == null) {
                    throw new BackEndServer.Failure("收红包的用户不存在");
                }
                if (to == me) {
                    throw new BackEndServer.Failure("不能给自己发红包");
                }
                String done = g.repeated(me, call);
                if (done != null) {
                    return g.envelopeId(done);
                }
                double amount = MoneyEndpoints.amount(call, "amount", "红包金额不正确");
                if (amount > 200) {
                    throw new BackEndServer.Failure("单个红包金额不能超过200元");
                }
                Envelope e = g.send(me, call, amount, 1, 1);
                e.receiverUuid = to.uuid;
                MsgContent content = g.envelopeMessage(me, e);
                content.setTagType(TAG_NORMAL);
                ChatGateServer.start(ChatGateServer.DEFAULT_PORT).notify(to.uuid, content);
                return g.envelopeId(e.id);
            }
        });

        // A group envelope: type 1 gives count shares of the amount each, type 2 shares the
        // amount out at random.
        server.on("confined/v21/envelopMoney", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Group group = g.group(call);
                if (!group.members.contains(me.uuid)) {
                    throw new BackEndServer.Failure("你不是该群成员");
                }
                String done = g.repeated(me, call);
                if (done != null) {
                    return g.envelopeId(done);
                }
                int type = call.number("envelopeType", 2);
                int count = call.number("divisionCount", 0);
                if (count < 1 || count > 100) {
                    throw new BackEndServer.Failure("红包个数为1-100个");
                }
                double amount = MoneyEndpoints.amount(call, "amount", "红包金额不正确");
                double total = type == 1 ? amount * count : amount;
                if (total / count < 0.01) {
                    throw new BackEndServer.Failure("单个红包金额不能少于0.01元");
                }
                if (total / count > 200) {
                    throw new BackEndServer.Failure("单个红包金额不能超过200元");
                }
                if (total > 1000) {
                    throw new BackEndServer.Failure("红包总金额不能超过1000元");
                }
                Envelope e = g.send(me, call, total, count, type);
                e.groupId = group.id;
                for (String uuid : group.members) {
                    if (!uuid.equals(me.uuid)) {
                        MsgContent content = g.envelopeMessage(me, e);
                        content.setTagType(TAG_GROUP);
                        content.setFromGroupId(group.id);
                        ChatGateServer.start(ChatGateServer.DEFAULT_PORT).notify(uuid, content);
                    }
                }
                return g.envelopeId(e.id);
            }
        });

        // dto.Envelope with the status as the viewer sees it.
        server.on("confined/v21/getEnvelopeStatus", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                return g.envelope(g.visible(me, call), me);
            }
        });

        // Takes the next share into the opener's balance; the app then shows the details.
        server.on("confined/v21/openEnvelope", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Envelope e = g.visible(me, call);
                if (e.groupId == null && !me.uuid.equals(e.receiverUuid)) {
                    throw new BackEndServer.Failure("这个红包不是发给你的");
                }
                switch (g.status(e, me)) {
                    case 1:
                        throw new BackEndServer.Failure("你已经领过这个红包了");
                    case 2:
                        throw new BackEndServer.Failure("手慢了，红包已被领完");
                    case 3:
                        throw new BackEndServer.Failure("红包已过期");
                    default:
                        break;
                }
                double share = share(e, g.store.random.nextDouble());
                e.left = Math.round((e.left - share) * 100) / 100.0;
                e.taken.put(me.uuid, share);
                e.takenAt.put(me.uuid, new SimpleDateFormat("MM-dd HH:mm", Locale.ROOT).format(new Date()));
                MoneyEndpoints.addMoney(me, "availableBalance", share);
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("redirect", true);
                return info;
            }
        });

        // dto.EnvelopeDetail: what the viewer got (the sender: the whole amount), how many shares
        // are taken and who got what, a page at a time.
        server.on("confined/v21/getEnvelopeDetail", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Envelope e = g.visible(me, call);
                int offset = 0;
                JsonElement page = call.params.get("page");
                if (page != null && page.isJsonObject() && page.getAsJsonObject().has("offset")) {
                    offset = Math.max(0, page.getAsJsonObject().get("offset").getAsInt());
                }
                List<Object> receivers = new ArrayList<Object>();
                List<String> openers = new ArrayList<String>(e.taken.keySet());
                for (int i = offset; i < Math.min(openers.size(), offset + PAGE); i++) {
                    Map<String, Object> opener = new LinkedHashMap<String, Object>();
                    opener.put("person", PostEndpoints.peer(g.store.byUuid.get(openers.get(i))));
                    opener.put("amount", MoneyEndpoints.money(e.taken.get(openers.get(i))) + "元");
                    opener.put("time", e.takenAt.get(openers.get(i)));
                    receivers.add(opener);
                }
                Double mine = e.taken.get(me.uuid);
                Map<String, Object> detail = new LinkedHashMap<String, Object>();
                detail.put("amount", MoneyEndpoints.money(mine != null ? mine : e.total));
                detail.put("receiverCount", openers.size());
                detail.put("receiveStatus", "已领取" + openers.size() + "/" + e.count + "个，共"
                        + MoneyEndpoints.money(e.total - e.left) + "/" + MoneyEndpoints.money(e.total) + "元");
                detail.put("envelope", g.envelope(e, me));
                detail.put("receivers", receivers);
                return detail;
            }
        });
    }

    /**
     * The next share: everything left for the last one; a fixed share for type 1; else a random
     * share of at most twice the mean of what is left, leaving 0.01 for each later share.
     */
    static double share(Envelope e, double random) {
        int sharesLeft = e.count - e.taken.size();
        if (sharesLeft <= 1) {
            return e.left;
        }
        if (e.type == 1) {
            return Math.round(e.total / e.count * 100) / 100.0;
        }
        long cents = Math.round(e.left * 100);
        long max = Math.min(cents - (sharesLeft - 1), cents * 2 / sharesLeft);
        return Math.max(1, Math.round(random * max)) / 100.0;
    }

    private void checkMayBuild(Store.Account me, int type) throws BackEndServer.Failure {
        if (type == 2) {
            if (guildOf(me) != null) {
                throw new BackEndServer.Failure("你已加入公会，不能再创建公会");
            }
            return;
        }
        int owned = 0;
        for (Group group : groups.values()) {
            if (group.type == 1 && me.uuid.equals(group.ownerUuid)) {
                owned++;
            }
        }
        if (owned >= MAX_GROUPS) {
            throw new BackEndServer.Failure("你最多可以创建" + MAX_GROUPS + "个群");
        }
    }

    private void checkRoom(Store.Account a, Group group) throws BackEndServer.Failure {
        if (group.type == 2 && guildOf(a) != null) {
            throw new BackEndServer.Failure("已加入其他公会");
        }
        if (group.members.size() >= (group.type == 2 ? MAX_GUILD_MEMBERS : MAX_MEMBERS)) {
            throw new BackEndServer.Failure("人数已满");
        }
    }

    private Group guildOf(Store.Account a) {
        for (Group group : groups.values()) {
            if (group.type == 2 && group.members.contains(a.uuid)) {
                return group;
            }
        }
        return null;
    }

    private Group group(Call call) throws BackEndServer.Failure {
        call.account();
        Group group = call.text("groupId") == null ? null : groups.get(call.text("groupId"));
        if (group == null) {
            throw new BackEndServer.Failure("该群不存在或已解散");
        }
        return group;
    }

    private Group owned(Call call) throws BackEndServer.Failure {
        Group group = group(call);
        if (!call.account().uuid.equals(group.ownerUuid)) {
            throw new BackEndServer.Failure("只有管理员可以操作");
        }
        return group;
    }

    private void edit(Group group, Call call) {
        group.name = call.text("groupName");
        group.description = call.text("groupDescription");
        group.area1 = call.text("area1");
        group.area2 = call.text("area2");
        group.pics = texts(call, "pics");
        group.picsOrg = texts(call, "picsOrg");
    }

    private static List<String> texts(Call call, String name) {
        List<String> values = new ArrayList<String>();
        JsonElement value = call.params.get(name);
        if (value != null && value.isJsonArray()) {
            for (JsonElement v : value.getAsJsonArray()) {
                values.add(v.getAsString());
            }
        }
        return values;
    }

    private void tellGate(Group group) {
        ChatGateServer.start(ChatGateServer.DEFAULT_PORT).setGroupMembers(group.id, group.members);
    }

    /** dto.GroupAbs. */
    private Map<String, Object> abs(Group group) {
        Map<String, Object> abs = new LinkedHashMap<String, Object>();
        abs.put("groupId", group.id);
        abs.put("groupName", group.name);
        abs.put("groupDescription", group.description);
        abs.put("groupIcon", group.pics.isEmpty() ? null : group.pics.get(0));
        abs.put("memberCount", group.members.size());
        abs.put("groupTotalAssets", group.totalAssets);
        abs.put("groupType", group.type);
        abs.put("groupOwnerId", group.ownerUuid);
        return abs;
    }

    /** dto.Guild: a guild with its results and rank. */
    private Map<String, Object> guild(Group group) {
        Map<String, Object> guild = abs(group);
        guild.put("yeji", group.totalAssets);
        int rank = 1;
        for (Group other : groups.values()) {
            if (other.type == 2 && Double.parseDouble(other.totalAssets) > Double.parseDouble(group.totalAssets)) {
                rank++;
            }
        }
        guild.put("ranking", String.valueOf(rank));
        return guild;
    }

    /** dto.OnlyAvatarPeer. */
    private Map<String, Object> avatarPeer(Store.Account a) {
        Map<String, Object> peer = new LinkedHashMap<String, Object>();
        peer.put("peerId", a.uuid);
        peer.put("avatar", PostEndpoints.avatar(a));
        peer.put("nickname", PostEndpoints.nickname(a));
        return peer;
    }

    private Application application(Group group, Store.Account a, String message, boolean invitation) {
        Application application = new Application();
        application.id = "a" + nextId++;
        application.groupId = group.id;
        application.uuid = a.uuid;
        application.message = message;
        application.invitation = invitation;
        applications.put(application.id, application);
        return application;
    }

    /** The application, if the session's account is the one to answer it. */
    private Application answerable(Call call) throws BackEndServer.Failure {
        Store.Account me = call.account();
        Application a = call.text("applicationId") == null ? null : applications.get(call.text("applicationId"));
        Group group = a == null ? null : groups.get(a.groupId);
        if (group == null) {
            throw new BackEndServer.Failure("该申请不存在");
        }
        if (!me.uuid.equals(a.invitation ? a.uuid : group.ownerUuid)) {
            throw new BackEndServer.Failure("你无权处理该申请");
        }
        return a;
    }

    private Object groupParams(Group group) {
        return "{\"groupId\":\"" + group.id + "\"}";
    }

    /** A secretary notice with the business type; an application's notice names it and its group. */
    private void notice(String uuid, byte type, String text, Object about) {
        MsgContent content = new MsgContent();
        content.setTagType(TAG_SECRETARY);
        content.setMsgType(MSG_TEXT);
        content.setBusinessType(type);
        content.setTextContent(text);
        if (about instanceof Application) {
            Application a = (Application) about;
            content.setParams("{\"groupApplyId\":\"" + a.id + "\",\"groupId\":\"" + a.groupId + "\"}");
        } else if (about != null) {
            content.setParams((String) about);
        }
        content.setSendTime(new Date());
        ChatGateServer.start(ChatGateServer.DEFAULT_PORT).notify(uuid, content);
    }

    /** PageDto of dto.GroupedAvatarPeer: the people one follows (or one's followers) by first letter. */
    private Map<String, Object> alphabet(Call call, boolean followings) throws BackEndServer.Failure {
        Store.Account me = call.account();
        Group group = call.text("groupId") == null ? null : groups.get(call.text("groupId"));
        String q = call.text("q");
        List<Store.Account> people = new ArrayList<Store.Account>();
        for (Store.Account a : store.byPhone.values()) {
            if (a == me || (group != null && group.members.contains(a.uuid))) {
                continue;
            }
            boolean related = followings ? ProfileEndpoints.followLevel(me, a) != null : ProfileEndpoints.followLevel(a, me) != null;
            if (related && (q == null || PostEndpoints.nickname(a).contains(q))) {
                people.add(a);
            }
        }
        int offset = 0;
        JsonElement page = call.params.get("page");
        if (page != null && page.isJsonObject() && page.getAsJsonObject().has("offset")) {
            offset = Math.max(0, page.getAsJsonObject().get("offset").getAsInt());
        }
        List<Object> groupsByKey = new ArrayList<Object>();
        Map<String, List<Object>> byKey = new LinkedHashMap<String, List<Object>>();
        for (int i = offset; i < Math.min(people.size(), offset + PAGE); i++) {
            Store.Account a = people.get(i);
            String key = "#";
            List<Object> list = byKey.get(key);
            if (list == null) {
                list = new ArrayList<Object>();
                byKey.put(key, list);
                Map<String, Object> grouped = new LinkedHashMap<String, Object>();
                grouped.put("key", key);
                grouped.put("people", list);
                groupsByKey.add(grouped);
            }
            list.add(avatarPeer(a));
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("dataList", groupsByKey);
        result.put("total", people.size());
        return result;
    }

    /** The envelope an earlier request with the same key made, or null. */
    private String repeated(Store.Account me, Call call) {
        String key = call.text("uuid");
        return key == null ? null : sendKeys.get(me.uuid + "/" + key);
    }

    private Map<String, Object> envelopeId(String id) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("envelopeId", id);
        return answer;
    }

    /** Checks the payment password and the balance, then takes the total from the sender. */
    private Envelope send(Store.Account me, Call call, double total, int count, int type) throws BackEndServer.Failure {
        MoneyEndpoints.checkPaymentPassword(me, call.text("password"));
        total = Math.round(total * 100) / 100.0;
        if (MoneyEndpoints.number(me, "availableBalance") < total) {
            throw new BackEndServer.Failure("可用余额不足");
        }
        MoneyEndpoints.addMoney(me, "availableBalance", -total);
        Envelope e = new Envelope();
        e.id = "e" + nextId++;
        e.senderUuid = me.uuid;
        e.type = type;
        e.count = count;
        e.total = total;
        e.left = total;
        e.message = call.text("message") == null ? "恭喜发财，大吉大利！" : call.text("message");
        e.sent = System.currentTimeMillis();
        envelopes.put(e.id, e);
        if (call.text("uuid") != null) {
            sendKeys.put(me.uuid + "/" + call.text("uuid"), e.id);
        }
        return e;
    }

    private MsgContent envelopeMessage(Store.Account me, Envelope e) {
        MsgContent content = new MsgContent();
        content.setMsgType(MSG_ENVELOPES);
        content.setFromUserId(me.uuid);
        content.setFromName(PostEndpoints.nickname(me));
        content.setHeaderImgUrl(PostEndpoints.avatar(me));
        content.setTextContent(e.message);
        content.setParams("{\"redPacketNo\":\"" + e.id + "\"}");
        content.setSendTime(new Date());
        return content;
    }

    /** The envelope, if the viewer may see it: its sender, its receiver or a member of its group. */
    private Envelope visible(Store.Account me, Call call) throws BackEndServer.Failure {
        Envelope e = call.text("envelopeId") == null ? null : envelopes.get(call.text("envelopeId"));
        Group group = e == null || e.groupId == null ? null : groups.get(e.groupId);
        if (e == null || !(me.uuid.equals(e.senderUuid) || me.uuid.equals(e.receiverUuid)
                || (group != null && group.members.contains(me.uuid)))) {
            throw new BackEndServer.Failure("红包不存在");
        }
        return e;
    }

    /** The envelope's status as the viewer reads it (see the class comment). */
    int status(Envelope e, Store.Account me) {
        if (e.taken.containsKey(me.uuid)) {
            return 1;
        }
        if (e.taken.size() >= e.count) {
            return 2;
        }
        return System.currentTimeMillis() - e.sent > ENVELOPE_LIFETIME ? 3 : 0;
    }

    /** dto.Envelope. */
    private Map<String, Object> envelope(Envelope e, Store.Account me) {
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        envelope.put("enveloperId", e.id);
        envelope.put("sender", PostEndpoints.peer(store.byUuid.get(e.senderUuid)));
        envelope.put("status", status(e, me));
        envelope.put("group", e.groupId != null);
        envelope.put("message", e.message);
        envelope.put("type", e.type);
        return envelope;
    }
}

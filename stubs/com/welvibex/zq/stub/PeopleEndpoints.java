package com.welvibex.zq.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finding people: the blacklist and unblocking, search over the accounts (nickname or phone
 * number) and the groups and guilds, search among the users one follows, recommended users, the
 * follow with a level that the search screens ask for (askForFollowing), the talent rankings and
 * the search in them, phone contacts that use the app and invitations to the others, tasks with
 * each account's progress, and the points the finished tasks earn (once each, as records).
 * What only an operator writes comes from the seed: "rankings" (per list a phone and its
 * values for datetype 0 总榜, 1 日榜, 2 周榜, 3 月榜, 4 年榜: a list is ordered by the value of
 * the asked period, highest first, and leaves out who has none); "tasks" (with the "score" each
 * earns, and what finishes it: "done" profile, invest, contacts or invitees, to "target").
 * "blacklist" seeds blocks as [blocker phone, blocked phone]. Relation codes as the app reads them:
 * following 100 when the viewer follows the user, 200 when not (ProfileEndpoints keeps the follows).
 */
final class PeopleEndpoints {

    /** How many people or groups the combined search shows before its "more" links. */
    static final int FIRST = 2;
    /** The rank shown to a user who is not on a list. */
    static final String UNRANKED = "10000+";
    static final String[] RANKINGS = {"wealth", "popularity", "recentInvesting", "commitingSin"};

    /** Blocker uuid to the uuids blocked, in the order blocked. */
    private static final Map<String, Set<String>> blocks = new LinkedHashMap<String, Set<String>>();

    private final Store store;
    private final JsonObject seed;
    /** Inviter uuid to the phone numbers invited, in order. */
    private final Map<String, Set<String>> invited = new LinkedHashMap<String, Set<String>>();
    /** Account uuid to its points records, newest first: {taskId, desc, score, time}. */
    private final Map<String, List<Object[]>> records = new LinkedHashMap<String, List<Object[]>>();

    private PeopleEndpoints(BackEndServer server) {
        store = server.store;
        seed = server.seed;
        if (seed.has("blacklist")) {
            for (JsonElement e : seed.getAsJsonArray("blacklist")) {
                JsonArray b = e.getAsJsonArray();
                blocks(store.byPhone.get(b.get(0).getAsString()).uuid).add(store.byPhone.get(b.get(1).getAsString()).uuid);
            }
        }
    }

    /** The uuids this user blocked: the live set, for every area that blocks or reads blocks. */
    static synchronized Set<String> blocks(String uuid) {
        Set<String> mine = blocks.get(uuid);
        if (mine == null) {
            mine = new LinkedHashSet<String>();
            blocks.put(uuid, mine);
        }
        return mine;
    }

    static void register(BackEndServer server) {
        final PeopleEndpoints p = new PeopleEndpoints(server);

        server.on("confined/getMyBlackMailList", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                List<Object> list = new ArrayList<Object>();
                for (String uuid : blocks(me.uuid)) {
                    list.add(p.peer(me, p.store.byUuid.get(uuid)));
                }
                return PostEndpoints.page(call, list);
            }
        });

        server.on("confined/removeOutOfMyBlackMailList", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                if (call.text("userId") == null || !blocks(me.uuid).remove(call.text("userId"))) {
                    throw new BackEndServer.Failure("该用户不在黑名单中");
                }
                return new LinkedHashMap<String, Object>();
            }
        });

        // dto.Search: the first people and groups, and whether there are more.
        server.on("confined/v21/search", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                List<Object> people = p.people(me, query(call));
                List<Object> groups = p.groups(me, query(call));
                Map<String, Object> search = new LinkedHashMap<String, Object>();
                search.put("people", people.subList(0, Math.min(FIRST, people.size())));
                search.put("groups", groups.subList(0, Math.min(FIRST, groups.size())));
                search.put("hasMorePeople", people.size() > FIRST);
                search.put("hasMoreGroups", groups.size() > FIRST);
                return search;
            }
        });

        server.on("confined/searchUser", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                return PostEndpoints.page(call, p.people(call.account(), query(call)));
            }
        });

        server.on("confined/v21/searchGroup", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                return PostEndpoints.page(call, p.groups(call.account(), query(call)));
            }
        });

        // Among the users one follows.
        server.on("confined/searchUserFriend", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                List<Object> list = new ArrayList<Object>();
                for (Object o : p.people(me, query(call))) {
                    if (((Integer) ((Map<?, ?>) o).get("following")) == 100) {
                        list.add(o);
                    }
                }
                return PostEndpoints.page(call, list);
            }
        });

        // Follow with the chosen level; without one, a request the user is asked to confirm.
        server.on("confined/askForFollowing", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Store.Account user = call.text("userId") == null ? null : p.store.byUuid.get(call.text("userId"));
                if (user == null) {
                    throw new BackEndServer.Failure("该用户不存在");
                }
                if (user == me) {
                    throw new BackEndServer.Failure("不能关注自己");
                }
                return ProfileEndpoints.follow(me, user, call.text("level"));
            }
        });

        // dto.RecommendingPeer: everyone else not blocked, the ones not yet followed first.
        server.on("open/getUserRecommendingList", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                List<Object> fresh = new ArrayList<Object>();
                List<Object> followed = new ArrayList<Object>();
                for (Store.Account a : p.store.byPhone.values()) {
                    if (a != me && !blocks(me.uuid).contains(a.uuid)) {
                        Map<String, Object> peer = p.peer(me, a);
                        boolean following = (Integer) peer.remove("following") == 100;
                        peer.put("following", following);
                        peer.put("requested", false);
                        (following ? followed : fresh).add(peer);
                    }
                }
                fresh.addAll(followed);
                return PostEndpoints.page(call, fresh);
            }
        });

        // A page of the list with the asker's own entry: {dataList, total, me, meRanking}.
        for (final String name : RANKINGS) {
            String path = "open/get" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Ranking";
            server.on(path, new BackEndServer.Endpoint() {
                public Object answer(Call call) throws BackEndServer.Failure {
                    List<Map<String, Object>> ranked = p.ranking(call.account, name, dateType(call));
                    Map<String, Object> result = PostEndpoints.page(call, new ArrayList<Object>(ranked));
                    Map<String, Object> me = call.account == null ? new LinkedHashMap<String, Object>() : null;
                    String meRanking = UNRANKED;
                    for (int i = 0; i < ranked.size() && me == null; i++) {
                        if (call.account.uuid.equals(ranked.get(i).get("peerId"))) {
                            me = ranked.get(i);
                            meRanking = String.valueOf(i + 1);
                        }
                    }
                    if (me == null) {
                        me = p.rankEntry(call.account, call.account, name, "0");
                    }
                    result.put("me", me);
                    result.put("meRanking", meRanking);
                    return result;
                }
            });
        }

        // The people of every ranking list of the period whose nickname or phone number matches.
        server.on("confined/makeRankingSearching", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                String q = query(call);
                List<Object> list = new ArrayList<Object>();
                Set<String> seen = new LinkedHashSet<String>();
                for (String name : RANKINGS) {
                    for (Map<String, Object> entry : p.ranking(me, name, dateType(call))) {
                        Store.Account a = p.store.byUuid.get((String) entry.get("peerId"));
                        if (matches(a, q) && seen.add(a.uuid)) {
                            list.add(p.peer(me, a));
                        }
                    }
                }
                return PostEndpoints.page(call, list);
            }
        });

        // The numbers (as sent) that belong to accounts.
        server.on("confined/seeContactsUsingApp", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                call.account();
                List<String> using = new ArrayList<String>();
                JsonElement numbers = call.params.get("phoneNumber");
                if (numbers != null && numbers.isJsonArray()) {
                    for (JsonElement n : numbers.getAsJsonArray()) {
                        if (!n.isJsonNull() && p.store.byPhone.containsKey(phone(n.getAsString()))) {
                            using.add(n.getAsString());
                        }
                    }
                }
                return using;
            }
        });

        server.on("confined/v22/inviteContact", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                String phone = AccountEndpoints.phone(call, phone(call.text("phoneNumber")));
                if (p.store.byPhone.containsKey(phone)) {
                    throw new BackEndServer.Failure("该好友已注册");
                }
                Set<String> mine = p.invited.get(me.uuid);
                if (mine == null) {
                    mine = new LinkedHashSet<String>();
                    p.invited.put(me.uuid, mine);
                }
                mine.add(phone);
                BackEndServer.log("SMS invitation to " + phone + " from " + me.phone + ", invite code " + me.inviteCode);
                return null;
            }
        });

        // dto.TaskProgress of every seed task.
        server.on("confined/v21/getMyTaskProgress", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                p.award(me);
                List<Object> list = new ArrayList<Object>();
                for (JsonElement t : p.seed.getAsJsonArray("tasks")) {
                    JsonObject task = t.getAsJsonObject();
                    int target = task.has("target") ? task.get("target").getAsInt() : 1;
                    int done = Math.min(target, p.progress(me, task));
                    Map<String, Object> progress = new LinkedHashMap<String, Object>();
                    progress.put("taskId", task.get("taskId").getAsString());
                    progress.put("progress", done + "/" + target);
                    progress.put("completed", done >= target);
                    list.add(progress);
                }
                return list;
            }
        });

        // dto.Points.
        server.on("confined/v21/getMyScore", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                p.award(me);
                int total = 0;
                int today = 0;
                String day = PostEndpoints.date(new Date()).substring(0, 10);
                for (Object[] r : p.records(me)) {
                    total += (Integer) r[2];
                    today += PostEndpoints.date((Date) r[3]).startsWith(day) ? (Integer) r[2] : 0;
                }
                Map<String, Object> points = new LinkedHashMap<String, Object>();
                points.put("score", String.valueOf(total));
                points.put("incomeToday", String.valueOf(today));
                points.put("outlayToday", "0");
                return points;
            }
        });

        // dto.ScoreRecord pages, newest first.
        server.on("confined/v21/getMyScoreRecords", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                p.award(me);
                List<Object> list = new ArrayList<Object>();
                for (Object[] r : p.records(me)) {
                    Map<String, Object> record = new LinkedHashMap<String, Object>();
                    record.put("desc", r[1]);
                    record.put("cate", "任务奖励");
                    record.put("scoreIn", true);
                    record.put("score", "+" + r[2]);
                    record.put("date", PostEndpoints.date((Date) r[3]));
                    list.add(record);
                }
                return PostEndpoints.page(call, list);
            }
        });
    }

    /** The search text: required. */
    static String query(Call call) throws BackEndServer.Failure {
        String q = call.text("q");
        if (q == null) {
            throw new BackEndServer.Failure("请输入搜索内容");
        }
        return q;
    }

    static int dateType(Call call) {
        int type = call.number("datetype", 0);
        return type < 0 || type > 4 ? 0 : type;
    }

    /** A contact's number as an account's: digits only, without the country code 86. */
    static String phone(String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        return digits.length() == 13 && digits.startsWith("86") ? digits.substring(2) : digits;
    }

    static boolean matches(Store.Account a, String q) {
        return PostEndpoints.nickname(a).contains(q) || a.phone.equals(phone(q));
    }

    /** Everyone but me whom I have not blocked, matching the query, in the order of registration. */
    List<Object> people(Store.Account me, String q) {
        List<Object> list = new ArrayList<Object>();
        for (Store.Account a : store.byPhone.values()) {
            if (a != me && !blocks(me.uuid).contains(a.uuid) && matches(a, q)) {
                list.add(peer(me, a));
            }
        }
        return list;
    }

    /** dto.GroupAbsWithRelation of the groups and guilds (GroupEndpoints keeps them) whose name or id matches. */
    List<Object> groups(Store.Account viewer, String q) {
        List<Object> list = new ArrayList<Object>();
        for (GroupEndpoints.Group group : GroupEndpoints.running.groups.values()) {
            if (group.name.contains(q) || group.id.equals(q)) {
                Map<String, Object> abs = new LinkedHashMap<String, Object>();
                abs.put("groupId", group.id);
                abs.put("groupName", group.name);
                abs.put("groupDescription", group.description);
                abs.put("groupIcon", group.pics.isEmpty() ? null : group.pics.get(0));
                abs.put("memberCount", group.members.size());
                abs.put("groupTotalAssets", group.totalAssets);
                abs.put("groupType", group.type);
                abs.put("groupOwnerId", group.ownerUuid);
                abs.put("isAlreadyMember", group.members.contains(viewer.uuid));
                list.add(abs);
            }
        }
        return list;
    }

    /** dto.SingleRelationalPeerWithStatus as the viewer sees the user. */
    Map<String, Object> peer(Store.Account viewer, Store.Account user) {
        Map<String, Object> peer = PostEndpoints.peer(user);
        peer.put("gender", user.profile.get("gender").getAsInt());
        peer.put("age", user.profile.get("age").getAsString());
        peer.put("status", user.profile.get("status").getAsString());
        peer.put("following", viewer != null && ProfileEndpoints.followLevel(viewer, user) != null ? 100 : 200);
        return peer;
    }

    /** The list's entries for the period, highest value first, each a peer with its value. */
    List<Map<String, Object>> ranking(Store.Account viewer, String name, int dateType) {
        List<Object[]> valued = new ArrayList<Object[]>();
        JsonObject rankings = seed.getAsJsonObject("rankings");
        if (rankings != null && rankings.has(name)) {
            for (JsonElement e : rankings.getAsJsonArray(name)) {
                JsonObject entry = e.getAsJsonObject();
                Store.Account a = store.byPhone.get(entry.get("phone").getAsString());
                String value = entry.getAsJsonArray("values").get(dateType).getAsString();
                if (a != null && Double.parseDouble(value) > 0) {
                    valued.add(new Object[]{Double.parseDouble(value), rankEntry(viewer, a, name, value)});
                }
            }
        }
        Collections.sort(valued, new Comparator<Object[]>() {
            public int compare(Object[] a, Object[] b) {
                return Double.compare((Double) b[0], (Double) a[0]);
            }
        });
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Object[] v : valued) {
            list.add((Map<String, Object>) v[1]);
        }
        return list;
    }

    /** dto.PopularRankPerson (follower), LikedRankPerson (liked), SpreadRankPerson (fanInvested). */
    Map<String, Object> rankEntry(Store.Account viewer, Store.Account a, String name, String value) {
        Map<String, Object> entry = peer(viewer, a);
        entry.put("follower", "popularity".equals(name) ? value : "0");
        entry.put("liked", "commitingSin".equals(name) ? value : "0");
        entry.put("fanInvested", "recentInvesting".equals(name) ? value : "0");
        return entry;
    }

    List<Object[]> records(Store.Account a) {
        List<Object[]> mine = records.get(a.uuid);
        if (mine == null) {
            mine = new ArrayList<Object[]>();
            records.put(a.uuid, mine);
        }
        return mine;
    }

    /** How far the account is with the task, by what it did. */
    int progress(Store.Account a, JsonObject task) {
        String done = task.has("done") ? task.get("done").getAsString() : "";
        switch (done) {
            case "profile":
                return a.profile.has("hasNickname") && a.profile.get("hasNickname").getAsBoolean() ? 1 : 0;
            case "invest":
                return Double.parseDouble(a.balance.get("investmentAmount").getAsString()) > 0 ? 1 : 0;
            case "contacts":
                return invited.containsKey(a.uuid) ? invited.get(a.uuid).size() : 0;
            case "invitees":
                int n = 0;
                for (Store.Account other : store.byPhone.values()) {
                    n += a.uuid.equals(other.invitedBy) ? 1 : 0;
                }
                return n;
            default:
                return 0;
        }
    }

    /** Gives each newly finished task's points once, as a record, and updates the balance's userScore. */
    void award(Store.Account a) {
        List<Object[]> mine = records(a);
        int total = 0;
        for (JsonElement t : seed.getAsJsonArray("tasks")) {
            JsonObject task = t.getAsJsonObject();
            String id = task.get("taskId").getAsString();
            boolean given = false;
            for (Object[] r : mine) {
                given |= id.equals(r[0]);
            }
            int target = task.has("target") ? task.get("target").getAsInt() : 1;
            if (!given && task.has("score") && progress(a, task) >= target) {
                mine.add(0, new Object[]{id, "完成任务：" + task.get("taskName").getAsString(), task.get("score").getAsInt(), new Date()});
            }
        }
        for (Object[] r : mine) {
            total += (Integer) r[2];
        }
        a.balance.addProperty("userScore", String.valueOf(total));
    }
}

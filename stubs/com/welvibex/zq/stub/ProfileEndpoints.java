package com.welvibex.zq.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Profiles and the people around them: view a profile (a visit when it is someone else's), edit
 * one's own, the follow graph with its levels (follow, change level, unfollow), one's followings
 * and fans by level, another user's followings, fans and visitors, who visited whom, and reports
 * of users. Levels and report reasons come from the seed ("followLevels", "reportCategories");
 * "people" are more seed accounts with profile fields, "follows" and "visits" seed edges between
 * accounts by phone. A profile shows the photos and count of the user's posts (PostEndpoints).
 * Lists answer pages of PostEndpoints.page ({dataList, total}). Relation codes as the app reads
 * them: following 100 when the viewer follows the user, 200 when not. Blocks are kept by
 * PeopleEndpoints.
 */
final class ProfileEndpoints {

    /** The level code that the change-level dialog answers with to unfollow. */
    static final String UNFOLLOW = "200";

    private final Store store;
    private final JsonArray levels;
    /** follower uuid -> (followed uuid -> level code), in the order followed. */
    private final Map<String, Map<String, String>> follows = new LinkedHashMap<String, Map<String, String>>();
    /** Newest first: {from uuid, to uuid, time}. */
    private final List<Object[]> visits = new ArrayList<Object[]>();
    final List<String> reports = new ArrayList<String>();

    private ProfileEndpoints(BackEndServer server) {
        store = server.store;
        levels = server.seed.getAsJsonArray("followLevels");
        JsonObject seed = server.seed;
        if (seed.has("people")) {
            for (JsonElement e : seed.getAsJsonArray("people")) {
                JsonObject p = e.getAsJsonObject();
                Store.Account a = store.create(p.get("phone").getAsString(), p.get("password").getAsString(), null);
                for (Map.Entry<String, JsonElement> field : p.getAsJsonObject("profile").entrySet()) {
                    a.profile.add(field.getKey(), field.getValue());
                }
                a.profile.addProperty("hasNickname", true);
            }
        }
        if (seed.has("follows")) {
            for (JsonElement e : seed.getAsJsonArray("follows")) {
                JsonArray f = e.getAsJsonArray();
                followings(store.byPhone.get(f.get(0).getAsString()).uuid)
                        .put(store.byPhone.get(f.get(1).getAsString()).uuid, f.get(2).getAsString());
            }
        }
        if (seed.has("visits")) {
            for (JsonElement e : seed.getAsJsonArray("visits")) {
                JsonArray v = e.getAsJsonArray();
                visit(store.byPhone.get(v.get(0).getAsString()), store.byPhone.get(v.get(1).getAsString()));
            }
        }
    }

    static void register(BackEndServer server) {
        final ProfileEndpoints p = new ProfileEndpoints(server);
        running = p;

        server.on("confined/viewProfile", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Store.Account user = p.user(call.text("userId"));
                if (user != me) {
                    p.visit(me, user);
                }
                return p.profile(me, user);
            }
        });

        server.on("confined/editProfile", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                JsonObject profile = call.account().profile;
                String nickname = call.text("nickname");
                profile.addProperty("hasNickname", nickname != null);
                if (nickname != null) {
                    profile.addProperty("nickname", nickname);
                }
                for (String key : new String[]{"avatar", "birthday", "livingCity", "streetAddress", "interests", "status"}) {
                    String value = call.text(key);
                    profile.addProperty(key, value == null ? "" : value);
                }
                profile.addProperty("gender", call.number("gender", 2));
                profile.addProperty("investingPolicy", call.number("investingPolicy", 0));
                profile.addProperty("age", age(call.text("birthday")));
                if ("true".equals(call.text("modifyPhoto"))) {
                    profile.add("photos", call.params.has("photos") ? call.params.get("photos") : new JsonArray());
                    profile.add("orgPhotos", call.params.has("orgPhotos") ? call.params.get("orgPhotos") : new JsonArray());
                }
                return profile;
            }
        });

        // Paged like every list: the levels to follow with, or with types=1 the levels to move a
        // followed user to (not the one it has) and UNFOLLOW.
        server.on("confined/lvls", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                String current = p.followings(me.uuid).get(p.user(call.text("customId")).uuid);
                List<Object> list = new ArrayList<Object>();
                for (JsonElement level : p.levels) {
                    if (!"1".equals(call.text("types")) || !level.getAsJsonObject().get("code").getAsString().equals(current)) {
                        list.add(level);
                    }
                }
                if ("1".equals(call.text("types")) && current != null) {
                    Map<String, Object> unfollow = new LinkedHashMap<String, Object>();
                    unfollow.put("code", UNFOLLOW);
                    unfollow.put("names", "取消关注");
                    list.add(unfollow);
                }
                return PostEndpoints.page(call, list);
            }
        });

        server.on("confined/follow", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Store.Account user = p.user(call.text("userId"));
                if (user == me) {
                    throw new BackEndServer.Failure("不能关注自己");
                }
                p.followings(me.uuid).put(user.uuid, p.level(call.text("level")));
                return p.status(me);
            }
        });

        server.on("confined/changeFollowingLevel", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Store.Account user = p.followed(me, call.text("userId"));
                p.followings(me.uuid).put(user.uuid, p.level(call.text("level")));
                return p.status(me);
            }
        });

        server.on("confined/cancelFollow", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                p.followings(me.uuid).remove(p.followed(me, call.text("userId")).uuid);
                return p.status(me);
            }
        });

        // Mine by level (cate = level code).
        server.on("confined/getFollowings", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                List<Object> list = new ArrayList<Object>();
                for (Map.Entry<String, String> f : p.followings(me.uuid).entrySet()) {
                    if (f.getValue().equals(call.text("cate"))) {
                        list.add(p.peer(me, p.store.byUuid.get(f.getKey())));
                    }
                }
                return PostEndpoints.page(call, list);
            }
        });

        server.on("confined/getFollowers", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                List<Object> list = new ArrayList<Object>();
                for (Map.Entry<String, Map<String, String>> f : p.follows.entrySet()) {
                    if (call.text("cate") != null && call.text("cate").equals(f.getValue().get(me.uuid))) {
                        list.add(p.peer(me, p.store.byUuid.get(f.getKey())));
                    }
                }
                return PostEndpoints.page(call, list);
            }
        });

        server.on("confined/getUserFollowings", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                List<Object> list = new ArrayList<Object>();
                for (String uuid : p.followings(p.user(call.text("userId")).uuid).keySet()) {
                    list.add(p.peer(me, p.store.byUuid.get(uuid)));
                }
                return PostEndpoints.page(call, list);
            }
        });

        server.on("confined/getUserFollowers", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Store.Account user = p.user(call.text("userId"));
                List<Object> list = new ArrayList<Object>();
                for (Map.Entry<String, Map<String, String>> f : p.follows.entrySet()) {
                    if (f.getValue().containsKey(user.uuid)) {
                        list.add(p.peer(me, p.store.byUuid.get(f.getKey())));
                    }
                }
                return PostEndpoints.page(call, list);
            }
        });

        // Each visitor once, the latest visit first.
        server.on("confined/getUserVisitors", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Store.Account user = p.user(call.text("userId"));
                List<Object> list = new ArrayList<Object>();
                List<Store.Account> seen = new ArrayList<Store.Account>();
                for (Object[] v : p.visits) {
                    if (v[1] == user && !seen.contains(v[0])) {
                        seen.add((Store.Account) v[0]);
                        list.add(p.peer(me, (Store.Account) v[0]));
                    }
                }
                return PostEndpoints.page(call, list);
            }
        });

        // dto.PageVisit pages: visits of this page grouped by day; the total counts visits, as the
        // app's offset does. toMe=false lists whom I visited, in the visitor field.
        server.on("confined/seeWhoVisitedWho", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                boolean toMe = !"false".equals(call.text("toMe"));
                List<Object> footprints = new ArrayList<Object>();
                for (Object[] v : p.visits) {
                    if (v[toMe ? 1 : 0] == me) {
                        footprints.add(v);
                    }
                }
                Map<String, Object> page = PostEndpoints.page(call, footprints);
                Map<String, Map<String, Object>> days = new LinkedHashMap<String, Map<String, Object>>();
                for (Object o : (List<?>) page.get("dataList")) {
                    Object[] v = (Object[]) o;
                    String day = new SimpleDateFormat("yyyy-MM-dd").format((Date) v[2]);
                    if (!days.containsKey(day)) {
                        Map<String, Object> visit = new LinkedHashMap<String, Object>();
                        visit.put("date", day);
                        visit.put("visitors", new ArrayList<Object>());
                        days.put(day, visit);
                    }
                    Map<String, Object> footprint = new LinkedHashMap<String, Object>();
                    footprint.put("time", new SimpleDateFormat("HH:mm").format((Date) v[2]));
                    footprint.put("visitor", p.peer(me, (Store.Account) v[toMe ? 0 : 1]));
                    ((List<Object>) days.get(day).get("visitors")).add(footprint);
                }
                page.put("dataList", new ArrayList<Object>(days.values()));
                return page;
            }
        });

        server.on("open/getReportCate", new BackEndServer.Endpoint() {
            public Object answer(Call call) {
                return server.seed.get("reportCategories");
            }
        });

        server.on("confined/reportPeer", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Store.Account user = p.user(call.text("customId"));
                if (call.text("reason") == null || !server.seed.getAsJsonObject("reportCategories").has(call.text("reason"))) {
                    throw new BackEndServer.Failure("请选择举报原因");
                }
                p.reports.add(me.uuid + " " + user.uuid + " " + call.text("reason"));
                BackEndServer.log("user " + user.uuid + " reported by " + me.uuid + ", reason " + call.text("reason"));
                return new LinkedHashMap<String, Object>();
            }
        });
    }

    /** The running instance, for other areas' endpoints (PeopleEndpoints reads and adds follows). */
    private static ProfileEndpoints running;

    /** The level code with which the follower follows the user, or null. */
    static String followLevel(Store.Account follower, Store.Account user) {
        return running.followings(follower.uuid).get(user.uuid);
    }

    /** dto.SocialStatus of the follower after following the user with the level; a null level follows no one. */
    static Map<String, Object> follow(Store.Account follower, Store.Account user, String level) throws BackEndServer.Failure {
        if (level != null) {
            running.followings(follower.uuid).put(user.uuid, running.level(level));
        }
        return running.status(follower);
    }

    Map<String, String> followings(String uuid) {
        Map<String, String> mine = follows.get(uuid);
        if (mine == null) {
            mine = new LinkedHashMap<String, String>();
            follows.put(uuid, mine);
        }
        return mine;
    }

    private Store.Account user(String uuid) throws BackEndServer.Failure {
        Store.Account a = uuid == null ? null : store.byUuid.get(uuid);
        if (a == null) {
            throw new BackEndServer.Failure("该用户不存在");
        }
        return a;
    }

    private Store.Account followed(Store.Account me, String uuid) throws BackEndServer.Failure {
        Store.Account user = user(uuid);
        if (!followings(me.uuid).containsKey(user.uuid)) {
            throw new BackEndServer.Failure("您还没有关注TA");
        }
        return user;
    }

    private String level(String code) throws BackEndServer.Failure {
        for (JsonElement level : levels) {
            if (level.getAsJsonObject().get("code").getAsString().equals(code)) {
                return code;
            }
        }
        throw new BackEndServer.Failure("请选择关注级别");
    }

    /** A visit of today replaces the same pair's earlier visit of the same day. */
    private void visit(Store.Account from, Store.Account to) {
        Date now = new Date();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(now);
        for (int i = 0; i < visits.size(); i++) {
            Object[] v = visits.get(i);
            if (v[0] == from && v[1] == to && today.equals(new SimpleDateFormat("yyyy-MM-dd").format((Date) v[2]))) {
                visits.remove(i);
                break;
            }
        }
        visits.add(0, new Object[]{from, to, now});
    }

    private int fanCount(Store.Account a) {
        int n = 0;
        for (Map<String, String> f : follows.values()) {
            n += f.containsKey(a.uuid) ? 1 : 0;
        }
        return n;
    }

    private int visitorCount(Store.Account a) {
        List<Object> seen = new ArrayList<Object>();
        for (Object[] v : visits) {
            if (v[1] == a && !seen.contains(v[0])) {
                seen.add(v[0]);
            }
        }
        return seen.size();
    }

    /** dto.SocialStatus of the account. */
    private Map<String, Object> status(Store.Account a) {
        Map<String, Object> status = new LinkedHashMap<String, Object>();
        status.put("followingCount", String.valueOf(followings(a.uuid).size()));
        status.put("fanCount", String.valueOf(fanCount(a)));
        status.put("visitorCount", String.valueOf(visitorCount(a)));
        return status;
    }

    /** dto.SingleRelationalPeer as the viewer sees the user. */
    private Map<String, Object> peer(Store.Account viewer, Store.Account user) {
        Map<String, Object> peer = PostEndpoints.peer(user);
        peer.put("gender", user.profile.get("gender").getAsInt());
        peer.put("age", user.profile.get("age").getAsString());
        peer.put("inviteCode", user.inviteCode);
        peer.put("investmentAmount", user.balance.get("investmentAmount").getAsString());
        peer.put("showWealth", user.profile.get("showInvestingPrivacy").getAsBoolean());
        peer.put("following", followings(viewer.uuid).containsKey(user.uuid) ? 100 : 200);
        return peer;
    }

    /** dto.PeerProfile. */
    private Map<String, Object> profile(Store.Account viewer, Store.Account user) {
        Map<String, Object> profile = peer(viewer, user);
        for (String key : new String[]{"photos", "orgPhotos", "birthday", "livingCity", "status", "investingPolicy", "interests", "givenOutMoneyAmount", "streetAddress"}) {
            profile.put(key, user.profile.get(key));
        }
        profile.put("followingCount", String.valueOf(followings(user.uuid).size()));
        profile.put("fanCount", String.valueOf(fanCount(user)));
        profile.put("vistorCount", String.valueOf(visitorCount(user)));
        List<String> eventPhotos = new ArrayList<String>();
        List<String> eventOrgPhotos = new ArrayList<String>();
        List<PostEndpoints.Post> posts = PostEndpoints.postsOf(user);
        for (PostEndpoints.Post post : posts) {
            eventPhotos.addAll(post.photos);
            eventOrgPhotos.addAll(post.orgPhotos);
        }
        // the latest four photos of the user's posts, one row of the home page's grid
        profile.put("eventPhotos", eventPhotos.subList(0, Math.min(4, eventPhotos.size())));
        profile.put("eventOrgPhotos", eventOrgPhotos.subList(0, Math.min(4, eventOrgPhotos.size())));
        profile.put("eventCount", posts.size());
        profile.put("me", viewer == user);
        return profile;
    }

    /** Whole years since a yyyy-MM-dd birthday, as text; "" without one. */
    static String age(String birthday) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
            Calendar now = Calendar.getInstance();
            int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
                years--;
            }
            return String.valueOf(Math.max(0, years));
        } catch (Exception e) {
            return "";
        }
    }
}

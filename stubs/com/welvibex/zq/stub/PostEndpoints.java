package com.welvibex.zq.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrafen.zq.im.protocol.dto.common.MsgContent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Posts (the app's "events"): publish with photos uploaded through upLoadImage, a user's feed, one
 * post, likes, comments and replies, likers, delete, report and block. A like, a comment and a
 * reply send the post's author (or the replied-to commenter) a post notice through the chat gate
 * (tagType 2, businessType 6 like, 7 comment, 13 reply, params eventId and peerId). The seed's
 * "posts" are other users' posts. Pages hold PAGE items: {dataList, total}, from params.page.offset.
 * likeEvent's cancel is 1 to like and 0 to unlike, as both of the app's callers send it.
 */
final class PostEndpoints {

    private static final int PAGE = 10;
    private static final byte TAG_DYNAMIC = 2;
    private static final byte MSG_TEXT = 1;
    private static final byte LIKE = 6;
    private static final byte COMMENT = 7;
    private static final byte COMMENT_REPLY = 13;

    static final class Post {
        String id;
        Store.Account author;
        String text;
        List<String> photos = new ArrayList<String>();
        List<String> orgPhotos = new ArrayList<String>();
        Date time = new Date();
        final Set<String> likers = new LinkedHashSet<String>();
        final List<Comment> comments = new ArrayList<Comment>();
        final List<String> reports = new ArrayList<String>();
    }

    static final class Comment {
        String id;
        Store.Account from;
        /** The commenter replied to, or null. */
        Store.Account to;
        String content;
        Date time = new Date();
    }

    /** Newest first. */
    private final List<Post> posts = new ArrayList<Post>();
    private final Store store;
    private int lastId;

    private PostEndpoints(Store store) {
        this.store = store;
    }

    /** The running instance, for other areas (ProfileEndpoints shows a user's posts on the profile). */
    private static PostEndpoints running;

    /** The author's posts, newest first. */
    static List<Post> postsOf(Store.Account author) {
        List<Post> mine = new ArrayList<Post>();
        for (Post post : running.posts) {
            if (post.author == author) {
                mine.add(post);
            }
        }
        return mine;
    }

    static void register(BackEndServer server) {
        final PostEndpoints p = new PostEndpoints(server.store);
        running = p;
        if (server.seed.has("posts")) {
            for (JsonElement e : server.seed.getAsJsonArray("posts")) {
                JsonObject s = e.getAsJsonObject();
                Post post = p.newPost(server.store.byPhone.get(s.get("phone").getAsString()), s.get("text").getAsString());
                for (int i = 0; i < s.get("photos").getAsInt(); i++) {
                    post.orgPhotos.add(BackEndServer.HOST + "/img/post-" + post.id + "-" + i + ".png?w=480&h=360");
                    post.photos.add(BackEndServer.HOST + "/img/post-" + post.id + "-" + i + ".png?w=160&h=160");
                }
            }
        }

        // ImageUrlsDto: the original and a small copy, both the uploaded image, kept under its name.
        server.on("confined/upLoadImage", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                call.account();
                if (call.file == null) {
                    throw new BackEndServer.Failure("请选择图片");
                }
                String name = "upload-" + (++p.lastId) + ".png";
                server.store.uploads.put(name, call.file);
                name = BackEndServer.HOST + "/img/" + name;
                Map<String, Object> urls = new LinkedHashMap<String, Object>();
                urls.put("fileOrgUrl", name + "?w=480&h=360");
                urls.put("fileSUrl", name + "?w=160&h=160");
                return urls;
            }
        });

        server.on("confined/publishEvent", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                String text = call.text("text");
                List<String> photos = p.list(call, "photos");
                if (text == null && photos.isEmpty()) {
                    throw new BackEndServer.Failure("请输入心情或选择相片");
                }
                if (photos.size() > 6) {
                    throw new BackEndServer.Failure("最多上传6张图片");
                }
                Post post = p.newPost(call.account(), text == null ? "" : text);
                post.photos.addAll(photos);
                post.orgPhotos.addAll(p.list(call, "orgPhotos"));
                return new LinkedHashMap<String, Object>();
            }
        });

        server.on("confined/getMyEvents", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                return p.feed(call, call.account());
            }
        });

        server.on("confined/viewUserEvents", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account user = p.store.byUuid.get(call.text("userId"));
                if (user == null) {
                    throw new BackEndServer.Failure("该用户不存在");
                }
                return p.feed(call, user);
            }
        });

        server.on("confined/getSingleEvent", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                return p.event(p.post(call.text("eventID")), call.account());
            }
        });

        server.on("confined/likeEvent", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Post post = p.post(call.text("eventId"));
                if (call.number("cancel", 0) == 1) {
                    if (post.likers.add(me.uuid)) {
                        p.notice(post.author, me, LIKE, post, "赞了你的动态");
                    }
                } else {
                    post.likers.remove(me.uuid);
                }
                return new LinkedHashMap<String, Object>();
            }
        });

        server.on("confined/getEventLikers", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                call.account();
                List<Object> likers = new ArrayList<Object>();
                for (String uuid : p.post(call.text("eventId")).likers) {
                    likers.add(peer(p.store.byUuid.get(uuid)));
                }
                return page(call, likers);
            }
        });

        // DynamicsCommentDto: {likerCount, likers, comments: {dataList: [Comment], total}}, oldest first.
        server.on("confined/getEventComments", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                call.account();
                Post post = p.post(call.text("eventId"));
                List<Object> comments = new ArrayList<Object>();
                for (Comment c : post.comments) {
                    Map<String, Object> comment = new LinkedHashMap<String, Object>();
                    comment.put("commentId", c.id);
                    comment.put("commenter", peer(c.from));
                    comment.put("commentTo", c.to == null ? null : nickname(c.to));
                    comment.put("content", c.content);
                    comment.put("time", date(c.time));
                    comments.add(comment);
                }
                Map<String, Object> dto = new LinkedHashMap<String, Object>();
                dto.put("likerCount", post.likers.size());
                dto.put("likers", p.likers(post));
                dto.put("comments", page(call, comments));
                return dto;
            }
        });

        server.on("confined/makeComment", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Post post = p.post(call.text("eventId"));
                String content = call.text("content");
                if (content == null) {
                    throw new BackEndServer.Failure("回复内容不能为空");
                }
                Comment c = new Comment();
                c.id = "c" + (++p.lastId);
                c.from = me;
                c.content = content;
                String replyTo = call.text("commentId");
                if (replyTo != null) {
                    Comment target = p.comment(post, replyTo);
                    c.to = target.from;
                }
                post.comments.add(c);
                if (c.to != null) {
                    p.notice(c.to, me, COMMENT_REPLY, post, "回复了你：" + content);
                }
                if (c.to != post.author) {
                    p.notice(post.author, me, COMMENT, post, "评论了你的动态：" + content);
                }
                return new LinkedHashMap<String, Object>();
            }
        });

        server.on("confined/removeComment", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                String id = call.text("commentId");
                for (Post post : p.posts) {
                    for (Comment c : post.comments) {
                        if (c.id.equals(id)) {
                            if (c.from != me && post.author != me) {
                                throw new BackEndServer.Failure("只能删除自己的评论");
                            }
                            post.comments.remove(c);
                            return new LinkedHashMap<String, Object>();
                        }
                    }
                }
                throw new BackEndServer.Failure("该评论已删除");
            }
        });

        server.on("confined/removeEvent", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Post post = p.post(call.text("eventId"));
                if (post.author != call.account()) {
                    throw new BackEndServer.Failure("只能删除自己的动态");
                }
                p.posts.remove(post);
                return new LinkedHashMap<String, Object>();
            }
        });

        server.on("confined/reportEvent", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                Post post = p.post(call.text("eventId"));
                if (call.text("reason") == null) {
                    throw new BackEndServer.Failure("请选择举报原因");
                }
                post.reports.add(me.uuid + ":" + call.text("reason"));
                BackEndServer.log("post " + post.id + " reported by " + me.uuid + ", reason " + call.text("reason"));
                return new LinkedHashMap<String, Object>();
            }
        });

        // Blocking (kept by PeopleEndpoints, whose blacklist lists it) hides the blocked user's posts
        // from the blocker's feeds.
        server.on("confined/addBlack", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account me = call.account();
                String userId = call.text("userId");
                if (userId == null || !p.store.byUuid.containsKey(userId)) {
                    throw new BackEndServer.Failure("该用户不存在");
                }
                if (userId.equals(me.uuid)) {
                    throw new BackEndServer.Failure("不能屏蔽自己");
                }
                PeopleEndpoints.blocks(me.uuid).add(userId);
                return new LinkedHashMap<String, Object>();
            }
        });
    }

    private Post newPost(Store.Account author, String text) {
        Post post = new Post();
        post.id = "e" + (++lastId);
        post.author = author;
        post.text = text;
        posts.add(0, post);
        return post;
    }

    private Post post(String id) throws BackEndServer.Failure {
        for (Post post : posts) {
            if (post.id.equals(id)) {
                return post;
            }
        }
        throw new BackEndServer.Failure("该动态已删除");
    }

    private Comment comment(Post post, String id) throws BackEndServer.Failure {
        for (Comment c : post.comments) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new BackEndServer.Failure("该评论已删除");
    }

    private boolean blocked(Store.Account viewer, Store.Account author) {
        return PeopleEndpoints.blocks(viewer.uuid).contains(author.uuid);
    }

    /** The author's posts as the viewer sees them: none when the viewer blocked the author. */
    private Map<String, Object> feed(Call call, Store.Account author) throws BackEndServer.Failure {
        Store.Account me = call.account();
        List<Object> events = new ArrayList<Object>();
        if (!blocked(me, author)) {
            for (Post post : posts) {
                if (post.author == author) {
                    events.add(event(post, me));
                }
            }
        }
        return page(call, events);
    }

    /** dto.Event for the viewer, with the first three comments in brief. */
    private Map<String, Object> event(Post post, Store.Account viewer) {
        Map<String, Object> e = new LinkedHashMap<String, Object>();
        e.put("eventId", post.id);
        e.put("peerId", post.author.uuid);
        e.put("peerHeaderUrl", avatar(post.author));
        e.put("peerNickname", nickname(post.author));
        e.put("vipRank", vipRank(post.author));
        e.put("wealthRank2", wealthRank2(post.author));
        e.put("date", date(post.time));
        e.put("content", post.text);
        e.put("photos", post.photos);
        e.put("orgPhotos", post.orgPhotos);
        e.put("liked", post.likers.contains(viewer.uuid));
        e.put("likerCount", post.likers.size());
        e.put("likers", likers(post));
        e.put("commentCount", post.comments.size());
        List<Object> brief = new ArrayList<Object>();
        for (Comment c : post.comments.subList(0, Math.min(3, post.comments.size()))) {
            Map<String, Object> abs = new LinkedHashMap<String, Object>();
            abs.put("from", nickname(c.from));
            abs.put("to", c.to == null ? null : nickname(c.to));
            abs.put("content", c.content);
            brief.add(abs);
        }
        e.put("comments", brief);
        return e;
    }

    private List<Object> likers(Post post) {
        List<Object> likers = new ArrayList<Object>();
        for (String uuid : post.likers) {
            likers.add(peer(store.byUuid.get(uuid)));
        }
        return likers;
    }

    /** The post notice to the user through the chat gate, unless it is one's own doing. */
    private void notice(Store.Account to, Store.Account from, byte type, Post post, String text) {
        if (to == from) {
            return;
        }
        MsgContent content = new MsgContent();
        content.setTagType(TAG_DYNAMIC);
        content.setMsgType(MSG_TEXT);
        content.setBusinessType(type);
        content.setFromUserId(from.uuid);
        content.setFromName(nickname(from));
        content.setHeaderImgUrl(avatar(from));
        content.setTextContent(text);
        content.setParams("{\"eventId\":\"" + post.id + "\",\"peerId\":\"" + from.uuid + "\"}");
        content.setSendTime(new Date());
        ChatGateServer.start(ChatGateServer.DEFAULT_PORT).notify(to.uuid, content);
    }

    private List<String> list(Call call, String name) {
        List<String> values = new ArrayList<String>();
        JsonElement value = call.params.get(name);
        if (value != null && value.isJsonArray()) {
            for (JsonElement v : value.getAsJsonArray()) {
                values.add(v.getAsString());
            }
        }
        return values;
    }

    /** One page from params.page.offset: {dataList, total}. */
    static Map<String, Object> page(Call call, List<Object> items) {
        int offset = 0;
        JsonElement page = call.params.get("page");
        if (page != null && page.isJsonObject() && page.getAsJsonObject().has("offset")) {
            offset = Math.max(0, page.getAsJsonObject().get("offset").getAsInt());
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("dataList", items.subList(Math.min(offset, items.size()), Math.min(offset + PAGE, items.size())));
        result.put("total", items.size());
        return result;
    }

    /** dto.Peer. */
    static Map<String, Object> peer(Store.Account a) {
        Map<String, Object> peer = new LinkedHashMap<String, Object>();
        peer.put("peerId", a.uuid);
        peer.put("avatar", avatar(a));
        peer.put("nickname", nickname(a));
        peer.put("vipRank", vipRank(a));
        peer.put("wealthRank", wealthRank2(a));
        peer.put("wealthRank2", wealthRank2(a));
        return peer;
    }

    static String nickname(Store.Account a) {
        return a.profile.get("nickname").getAsString();
    }

    static String avatar(Store.Account a) {
        return a.profile.has("avatar") ? a.profile.get("avatar").getAsString() : null;
    }

    static int vipRank(Store.Account a) {
        return a.profile.has("vipRank") ? a.profile.get("vipRank").getAsInt() : 0;
    }

    static int wealthRank2(Store.Account a) {
        return a.balance.has("wealthRank2") ? a.balance.get("wealthRank2").getAsInt() : 1;
    }

    static String date(Date time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);
    }
}

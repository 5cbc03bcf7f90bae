// The chat's back-end calls: the peer card ChatActivity and GetPersonMsgsProcessor keep
// in im.db. Chat images go through confined/upLoadImage (PostEndpoints), messages through the
// chat gate (ChatGateServer).
package com.welvibex.zq.stub;

import com.google.gson.JsonObject;

public final class ChatEndpoints {

    private static Store store;

    private ChatEndpoints() {
    }

    /** The uuid (the chat gate's user id) of the account with this phone, or null: for tests. */
    public static String uuid(String phone) {
        synchronized (store) {
            Store.Account a = store.byPhone.get(phone);
            return a == null ? null : a.uuid;
        }
    }

    static void register(final BackEndServer server) {
        store = server.store;
        // im.model.PeerModel (dto.Peer): the card of the account with this uuid.
        server.on("confined/getPeerData", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                call.account();
                String peerId = call.text("peerId");
                Store.Account a = peerId == null ? null : server.store.byUuid.get(peerId);
                if (a == null) {
                    throw new BackEndServer.Failure("用户不存在");
                }
                JsonObject peer = new JsonObject();
                peer.addProperty("peerId", a.uuid);
                peer.add("nickname", a.profile.get("nickname"));
                peer.add("avatar", a.profile.get("avatar"));
                peer.add("gender", a.profile.get("gender"));
                peer.add("age", a.profile.get("age"));
                peer.add("vipRank", a.profile.get("vipRank"));
                peer.add("wealthRank2", a.balance.get("wealthRank2"));
                peer.add("investmentAmount", a.balance.get("investmentAmount"));
                peer.addProperty("inviteCode", a.inviteCode);
                return peer;
            }
        });
    }
}

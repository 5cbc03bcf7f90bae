package com.welvibex.zq.stub;

/** The group tests' view of the back-end stand-in: their own accounts, follows and memberships. */
public final class GroupState {

    /** The login password of the accounts made here. */
    public static final String PASSWORD = "demo12345";
    /** Their payment password. */
    public static final String PAY = "pay12345";

    private GroupState() {
    }

    private static Store store() {
        return BackEndServer.start().store;
    }

    /** A new account of this phone (a test's own) with a payment password and this balance. */
    public static String account(String phone, double balance) {
        synchronized (store()) {
            Store.Account a = store().create(phone, PASSWORD, null);
            a.paymentPassword = PAY;
            MoneyEndpoints.addMoney(a, "availableBalance", balance);
            return a.uuid;
        }
    }

    /** The one follows the other. */
    public static void follow(String phone, String followedPhone) throws Exception {
        synchronized (store()) {
            ProfileEndpoints.follow(store().byPhone.get(phone), store().byPhone.get(followedPhone), "101");
        }
    }

    /** The account joins the group at once. */
    public static void join(String groupId, String phone) {
        synchronized (store()) {
            GroupEndpoints.running.groups.get(groupId).members.add(store().byPhone.get(phone).uuid);
        }
    }

    /** A group of these accounts, the first its owner; its id. */
    public static String group(String id, String name, String... phones) {
        synchronized (store()) {
            GroupEndpoints.Group g = new GroupEndpoints.Group();
            g.id = id;
            g.name = name;
            g.type = 1;
            g.created = "2026-12-01";
            for (String phone : phones) {
                g.members.add(store().byPhone.get(phone).uuid);
            }
            g.ownerUuid = store().byPhone.get(phones[0]).uuid;
            GroupEndpoints.running.groups.put(id, g);
            return id;
        }
    }
}

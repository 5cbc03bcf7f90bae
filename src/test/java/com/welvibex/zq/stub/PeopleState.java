package com.welvibex.zq.stub;

import java.util.ArrayList;
import java.util.List;

/** The people tests' view of the back-end stand-in: their own accounts, blocks, follows and invitations. */
public final class PeopleState {

    /** The login password of the accounts made here. */
    public static final String PASSWORD = "demo12345";

    private PeopleState() {
    }

    private static Store store() {
        return BackEndServer.start().store;
    }

    /** A new account of this phone (a test's own), with login password PASSWORD. */
    public static void account(String phone) {
        synchronized (store()) {
            store().create(phone, PASSWORD, null);
        }
    }

    public static void block(String phone, String blockedPhone) {
        synchronized (store()) {
            PeopleEndpoints.blocks(store().byPhone.get(phone).uuid).add(store().byPhone.get(blockedPhone).uuid);
        }
    }

    /** The phone numbers of the users this one blocked. */
    public static List<String> blocked(String phone) {
        synchronized (store()) {
            List<String> phones = new ArrayList<String>();
            for (String uuid : PeopleEndpoints.blocks(store().byPhone.get(phone).uuid)) {
                phones.add(store().byUuid.get(uuid).phone);
            }
            return phones;
        }
    }

    /** The level code with which the one follows the other, or null. */
    public static String followLevel(String phone, String followedPhone) {
        synchronized (store()) {
            return ProfileEndpoints.followLevel(store().byPhone.get(phone), store().byPhone.get(followedPhone));
        }
    }
}

package com.welvibex.zq.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * What the jobs write, kept in memory by the back-end stand-in: accounts with their one session
 * (a new login ends the earlier one, whose cookies then get 401) and the SMS codes sent. The
 * seed's accounts are there from the start. Guarded by the Store's own lock (see BackEndServer).
 */
final class Store {

    /** SMS codes hold for ten minutes. */
    private static final long CODE_LIFETIME = 10 * 60 * 1000L;
    private static final String INVITE_CHARS = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";

    static final class Account {
        String uuid;
        String phone;
        String password;
        /** The payment password, null until set (SettingEndpoints sets, changes and resets it). */
        String paymentPassword;
        /** The ID card number of the identity check, or null. */
        String idNumber;
        String inviteCode;
        /** uuid of the account whose invite code was given at registration, or null. */
        String invitedBy;
        /** The session: null when logged out. */
        String ticket;
        String secretKey;
        /** Shaped like dto.User, dto.Profile and dto.Balance. */
        JsonObject user;
        JsonObject profile;
        JsonObject balance;
    }

    final SecureRandom random = new SecureRandom();
    private final JsonObject newAccount;
    final Map<String, Account> byPhone = new LinkedHashMap<String, Account>();
    final Map<String, Account> byUuid = new HashMap<String, Account>();
    /** The uploaded images by the name they are served under. */
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final Map<String, String[]> codes = new HashMap<String, String[]>();
    private final Map<String, String> lastCodes = new HashMap<String, String>();

    Store(JsonObject seed) {
        newAccount = seed.getAsJsonObject("newAccount");
        if (seed.has("accounts")) {
            for (JsonElement e : seed.getAsJsonArray("accounts")) {
                JsonObject a = e.getAsJsonObject();
                Account account = create(a.get("phone").getAsString(), a.get("password").getAsString(), null);
                if (a.has("inviteCode")) {
                    account.inviteCode = a.get("inviteCode").getAsString();
                    account.user.addProperty("inviteCode", account.inviteCode);
                }
                if (a.has("paymentPassword")) {
                    account.paymentPassword = a.get("paymentPassword").getAsString();
                }
                if (a.has("idNumber")) {
                    account.idNumber = a.get("idNumber").getAsString();
                }
                if (a.has("user")) {
                    for (Map.Entry<String, JsonElement> field : a.getAsJsonObject("user").entrySet()) {
                        account.user.add(field.getKey(), field.getValue());
                    }
                }
                if (a.has("nickname")) {
                    account.profile.addProperty("nickname", a.get("nickname").getAsString());
                    account.profile.addProperty("hasNickname", true);
                }
            }
        }
    }

    Account create(String phone, String password, Account inviter) {
        Account a = new Account();
        a.uuid = UUID.randomUUID().toString().replace("-", "");
        a.phone = phone;
        a.password = password;
        do {
            a.inviteCode = randomText(INVITE_CHARS, 6);
        } while (byInviteCode(a.inviteCode) != null);
        a.invitedBy = inviter == null ? null : inviter.uuid;
        a.user = copy(newAccount.getAsJsonObject("user"));
        a.user.addProperty("uuid", a.uuid);
        a.user.addProperty("phoneNumber", phone);
        a.user.addProperty("inviteCode", a.inviteCode);
        a.profile = copy(newAccount.getAsJsonObject("profile"));
        a.profile.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
        a.profile.addProperty("avatar", BackEndServer.HOST + "/img/avatar-" + a.uuid + ".png");
        a.balance = copy(newAccount.getAsJsonObject("account"));
        byPhone.put(phone, a);
        byUuid.put(a.uuid, a);
        return a;
    }

    /** Whether this is the account's payment password (never while none is set). */
    static boolean paymentPasswordMatches(Account a, String password) {
        return a.paymentPassword != null && a.paymentPassword.equals(password);
    }

    Account byInviteCode(String code) {
        for (Account a : byPhone.values()) {
            if (a.inviteCode.equalsIgnoreCase(code)) {
                return a;
            }
        }
        return null;
    }

    /** Starts a new session for the account, ending any earlier one. */
    void openSession(Account a, String secretKey) {
        a.ticket = randomText("0123456789abcdef", 32);
        a.secretKey = secretKey;
    }

    Account sessionAccount(String customId, String ticket) {
        Account a = customId == null ? null : byUuid.get(customId);
        return a != null && a.ticket != null && a.ticket.equals(ticket) ? a : null;
    }

    /** A random 6-digit code for this phone and purpose (the app's getcode type). */
    String newCode(String phone, int type) {
        String code = randomText("0123456789", 6);
        codes.put(phone + "/" + type, new String[]{code, String.valueOf(System.currentTimeMillis())});
        lastCodes.put(phone, code);
        return code;
    }

    boolean checkCode(String phone, int type, String code) {
        String[] sent = codes.get(phone + "/" + type);
        return sent != null && sent[0].equals(code)
                && System.currentTimeMillis() - Long.parseLong(sent[1]) < CODE_LIFETIME;
    }

    void useCode(String phone, int type) {
        codes.remove(phone + "/" + type);
    }

    String lastCode(String phone) {
        synchronized (this) {
            return lastCodes.get(phone);
        }
    }

    private String randomText(String chars, int length) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) {
            s.append(chars.charAt(random.nextInt(chars.length())));
        }
        return s.toString();
    }

    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }
}

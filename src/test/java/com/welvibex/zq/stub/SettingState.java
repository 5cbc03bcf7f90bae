package com.welvibex.zq.stub;

import java.util.Map;

/** The setting tests' view of the back-end stand-in: their own accounts and what SettingEndpoints keeps. */
public final class SettingState {

    /** The login password of the accounts made here. */
    public static final String PASSWORD = "demo12345";
    /** Their ID number: the last four characters are 123X. */
    public static final String ID_NUMBER = "11010119900101123X";

    private SettingState() {
    }

    private static Store store() {
        return BackEndServer.start().store;
    }

    /**
     * A new account of this phone (a test's own), with login password PASSWORD and ID_NUMBER;
     * with a bank card bound (as BindBankCardActivity leaves it) when cardBound; with this payment
     * password, or none when null.
     */
    public static void account(String phone, boolean cardBound, String paymentPassword) {
        synchronized (store()) {
            Store.Account a = store().create(phone, PASSWORD, null);
            a.idNumber = ID_NUMBER;
            a.paymentPassword = paymentPassword;
            a.user.addProperty("paymentPasswordSet", paymentPassword != null);
            a.user.addProperty("bankCardBound", cardBound ? 2 : 0);
            a.user.addProperty("idAuthed", cardBound);
        }
    }

    public static String password(String phone) {
        synchronized (store()) {
            return store().byPhone.get(phone).password;
        }
    }

    public static String paymentPassword(String phone) {
        synchronized (store()) {
            return store().byPhone.get(phone).paymentPassword;
        }
    }

    public static boolean showsInvestingPrivacy(String phone) {
        synchronized (store()) {
            return store().byPhone.get(phone).user.get("showInvestingPrivacy").getAsBoolean();
        }
    }

    /** The newest feedback: {phone, feedback, time}, or null. */
    public static Map<String, Object> lastFeedback() {
        synchronized (store()) {
            return SettingEndpoints.feedback.isEmpty() ? null
                    : SettingEndpoints.feedback.get(SettingEndpoints.feedback.size() - 1);
        }
    }
}

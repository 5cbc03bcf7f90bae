package com.welvibex.zq.stub;

/** Accounts of the money tests in the back-end stand-in, and what the stand-in keeps of their money. */
public final class MoneyState {

    /** The login password of the accounts made here. */
    public static final String PASSWORD = "demo12345";
    /** Their payment password. */
    public static final String PAYMENT_PASSWORD = "pay12345";

    private MoneyState() {
    }

    private static Store store() {
        return BackEndServer.start().store;
    }

    /**
     * A new account of this phone (a test's own) with the payment password, this available balance
     * and frozen amount, these available coins, and a bank card (6222020200001111xxxx of the
     * phone's last four digits, no branch yet) when cardBound.
     */
    public static void account(String phone, double balance, double frozen, double coins, boolean cardBound) {
        synchronized (store()) {
            Store.Account a = store().create(phone, PASSWORD, null);
            a.paymentPassword = PAYMENT_PASSWORD;
            a.user.addProperty("paymentPasswordSet", true);
            MoneyEndpoints.addMoney(a, "availableBalance", balance);
            MoneyEndpoints.addMoney(a, "frozenBalance", frozen);
            MoneyEndpoints.addMoney(a, "availableVirtualMoney", coins);
            if (cardBound) {
                MoneyEndpoints.bindCard(a, cardNumber(phone), "李理财");
            }
        }
    }

    public static String cardNumber(String phone) {
        return "6222020200001111" + phone.substring(phone.length() - 3);
    }

    /** A coin record of this query type: 1 income, 2 diamond-fan income, 3 due in. */
    public static void coin(String phone, int type, String title, String detail) {
        synchronized (store()) {
            MoneyEndpoints.addCoin(store().byPhone.get(phone), type, title, "", detail);
        }
    }

    /** A dto.Balance field of the account, as the stand-in keeps it. */
    public static String balance(String phone, String field) {
        synchronized (store()) {
            return store().byPhone.get(phone).balance.get(field).getAsString();
        }
    }

    public static String inviteCode(String phone) {
        synchronized (store()) {
            return store().byPhone.get(phone).inviteCode;
        }
    }

    public static int bankCardBound(String phone) {
        synchronized (store()) {
            return store().byPhone.get(phone).user.get("bankCardBound").getAsInt();
        }
    }
}

package com.welvibex.zq.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Money: each account's balance and frozen amount (kept in the account's dto.Balance object, whose
 * accountBalance is available plus frozen and whose totalFundAmount moves with it), the bank card
 * and identity bound through the payment SDK, recharge orders, withdrawals to the card, the
 * virtual coin (balance, history, cash-out to the balance), transaction records by category and
 * the share info of the wealth page.
 * <p>
 * The payment SDK is a stand-in that never pays: the card authorization of getBankcardUrl and the
 * orders of getRechargeUrl stay unpaid (status 0), so the card stays unbound and no recharge
 * reaches the balance. Cards already bound, balances, coin and record history come from the
 * seed's "money". The payment password is the account's (Store.paymentPasswordMatches).
 * Pages hold PAGE items: {dataList, total}, from params.page.offset.
 */
final class MoneyEndpoints {

    private static final int PAGE = 10;

    static final class Card {
        String bank;
        String bankIcon;
        String cardNumber;
        String realName;
        String idNumber;
        /** The branch of the first withdrawal; until then a withdrawal asks for province, city and branch. */
        String branch;
    }

    /** A recharge or card-authorization order: status 0 not paid, 1 paid, 2 processing. */
    static final class Order {
        String id;
        Store.Account account;
        String amount;
        int status;
    }

    /** dto.InvestmentRecord with its category (a key of the seed's tradeCates). */
    static final class Record {
        String cate;
        String action;
        String dest1 = "";
        String dest2 = "";
        String amount;
        Date time = new Date();
    }

    /** dto.CoinRecord with its query type: 1 income, 2 diamond-fan income, 3 due in, 0 cash-out. */
    static final class Coin {
        int type;
        String title;
        String person = "";
        String detail = "";
        Date date = new Date();
        boolean add;
    }

    static final class Money {
        Card card;
        /** The card last sent to authorization, bound only when paid (never with the SDK stand-in). */
        Card pendingCard;
        final List<Record> records = new ArrayList<Record>();
        final List<Coin> coins = new ArrayList<Coin>();
        final List<Date> withdrawals = new ArrayList<Date>();
        int heartCount;
        int progress;
        String message = "";
    }

    private static MoneyEndpoints running;

    private final JsonObject settings;
    private final Map<String, Money> byUuid = new HashMap<String, Money>();
    private final Map<String, Order> orders = new HashMap<String, Order>();
    private int lastOrder;

    private MoneyEndpoints(JsonObject settings) {
        this.settings = settings;
    }

    static void register(BackEndServer server) {
        final Store store = server.store;
        final MoneyEndpoints m = new MoneyEndpoints(server.seed.getAsJsonObject("money"));
        running = m;
        m.seed(store);

        server.on("confined/getWithdrawalStatus", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                Card card = m.boundCard(a);
                Map<String, Object> status = new LinkedHashMap<String, Object>();
                status.put("needCity", card.branch == null);
                status.put("free", m.freeWithdrawal(a));
                status.put("bank", card.bank);
                status.put("bankIcon", card.bankIcon);
                status.put("cardNumber", card.cardNumber);
                status.put("limitDesc", m.settings.get("limitDesc").getAsString());
                return status;
            }
        });

        // The answer is read as dto.Balance.
        server.on("confined/withdrawal", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                Card card = m.boundCard(a);
                double amount = amount(call, "amount", "请输入正确的提现金额");
                checkPaymentPassword(a, call.text("paymentPassword"));
                if (card.branch == null) {
                    if (call.text("bankProvinceCode") == null || call.text("bankCityCode") == null || call.text("bankName") == null) {
                        throw new BackEndServer.Failure("请填入支行信息");
                    }
                    card.branch = call.text("bankName");
                }
                double fee = m.freeWithdrawal(a) ? 0 : Math.round(amount * m.settings.get("feeRate").getAsDouble() * 100) / 100.0;
                if (amount + fee > number(a, "availableBalance") + 0.000001) {
                    throw new BackEndServer.Failure("可用余额不足");
                }
                addMoney(a, "availableBalance", -(amount + fee));
                addMoney(a, "frozenBalance", amount);
                m.money(a).withdrawals.add(new Date());
                m.record(a, "2", "提现", "处理中", fee > 0 ? "手续费" + money(fee) + "元" : "", money(amount));
                return a.balance;
            }
        });

        // dto.api.BindBankDto: the card authorization order the payment SDK pays (a tiny amount).
        server.on("confined/getBankcardUrl", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                String realName = call.text("realName");
                String idNumber = call.text("idNumber");
                String cardNumber = call.text("bankCardNumber");
                if (realName == null || !realName.matches("[\\u4e00-\\u9fa5·]{2,15}|[A-Za-z][A-Za-z .]{1,39}")) {
                    throw new BackEndServer.Failure("请输入正确的姓名");
                }
                if (idNumber == null || !idNumber.matches("\\d{17}[0-9Xx]")) {
                    throw new BackEndServer.Failure("请输入正确的身份证号");
                }
                if (cardNumber == null || !cardNumber.matches("\\d{16,19}")) {
                    throw new BackEndServer.Failure("请输入正确的银行卡号");
                }
                if (m.money(a).card != null) {
                    throw new BackEndServer.Failure("您已绑定银行卡");
                }
                Card card = m.card(cardNumber, realName, idNumber);
                m.money(a).pendingCard = card;
                Order order = m.order(a, m.settings.get("authorizationAmount").getAsString());
                return m.payOrder(a, order, "银行卡认证", card);
            }
        });

        server.on("confined/getRechargeUrl", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                Card card = m.boundCard(a);
                double amount = amount(call, "amount", "请输入正确的充值金额");
                checkPaymentPassword(a, call.text("paymentPassword"));
                return m.payOrder(a, m.order(a, money(amount)), "账户充值", card);
            }
        });

        // dto.api.PayStatus.
        server.on("confined/getRechargeOrderStatus", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Order order = m.orders.get(call.text("orderId"));
                if (order == null || order.account != call.account()) {
                    throw new BackEndServer.Failure("订单不存在");
                }
                Map<String, Object> status = new LinkedHashMap<String, Object>();
                status.put("status", order.status);
                return status;
            }
        });

        // dto.api.JJMoneyStatusDto.
        server.on("confined/v22/getJJMoneyStatus", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                Money money = m.money(a);
                double dueIn = 0;
                for (Coin coin : money.coins) {
                    if (coin.type == 3) {
                        dueIn += Double.parseDouble(coin.detail);
                    }
                }
                Map<String, Object> status = new LinkedHashMap<String, Object>();
                status.put("virtualMoney", a.balance.get("virtualMoney").getAsString());
                status.put("availableVirtualMoney", number(a, "availableVirtualMoney"));
                status.put("frozenVirtualMoney", a.balance.get("frozenVirtualMoney").getAsString());
                status.put("totalVirtualMoneyIncome", a.balance.get("totalVirtualMoneyIncome").getAsString());
                status.put("todayVirtualMoneyIncome", a.balance.get("todayVirtualMoneyIncome").getAsString());
                status.put("heartCount", money.heartCount);
                status.put("showMessage", !money.message.isEmpty());
                status.put("message", money.message);
                status.put("progress", money.progress);
                status.put("incomingIncome", money(dueIn));
                return status;
            }
        });

        // dto.CoinRecord pages; queryType 2 diamond-fan income, 3 due in, otherwise all but due in.
        server.on("confined/v22/getMyCoinRecords", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                int type = call.number("queryType", 0);
                List<Object> items = new ArrayList<Object>();
                List<Coin> coins = m.money(call.account()).coins;
                for (int i = coins.size() - 1; i >= 0; i--) {
                    Coin coin = coins.get(i);
                    if (type == 2 || type == 3 ? coin.type == type : coin.type != 3) {
                        Map<String, Object> item = new LinkedHashMap<String, Object>();
                        item.put("title", coin.title);
                        item.put("person", coin.person);
                        item.put("detail", coin.detail);
                        item.put("date", date(coin.date));
                        item.put("add", coin.add);
                        items.add(item);
                    }
                }
                return page(call, items);
            }
        });

        // Coins to the balance, one to one; the answer is read as dto.Balance.
        server.on("confined/cashOutCoins", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                double amount = amount(call, "amount", "请输入正确的兑现金额");
                checkPaymentPassword(a, call.text("password"));
                if (amount > number(a, "availableVirtualMoney") + 0.000001) {
                    throw new BackEndServer.Failure("输入金额超过可兑换金额");
                }
                addMoney(a, "availableVirtualMoney", -amount);
                addMoney(a, "availableBalance", amount);
                Coin coin = new Coin();
                coin.title = "兑现";
                coin.detail = money(amount);
                m.money(a).coins.add(coin);
                m.record(a, "5", "金佳币", "兑现", "", money(amount));
                return a.balance;
            }
        });

        // A map of category key to label, in the seed's order.
        server.on("open/getTradeCate", new BackEndServer.Endpoint() {
            public Object answer(Call call) {
                return m.settings.get("tradeCates");
            }
        });

        // dto.InvestmentRecord pages, newest first; cate "0" or none lists all.
        server.on("confined/getMyInvestmentRecords", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                String cate = call.text("cate");
                List<Object> items = new ArrayList<Object>();
                List<Record> records = m.money(call.account()).records;
                for (int i = records.size() - 1; i >= 0; i--) {
                    Record r = records.get(i);
                    if (cate == null || "0".equals(cate) || cate.equals(r.cate)) {
                        Map<String, Object> item = new LinkedHashMap<String, Object>();
                        item.put("action", r.action);
                        item.put("dest1", r.dest1);
                        item.put("dest2", r.dest2);
                        item.put("amount", r.amount);
                        item.put("time", date(r.time));
                        items.add(item);
                    }
                }
                return page(call, items);
            }
        });

        // List<dto.InvestmentNode>: what the account's money is in, for the asset details.
        server.on("confined/v300/getPrincipals", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                List<Object> nodes = new ArrayList<Object>();
                nodes.add(node("可用余额", "balance", money(number(a, "availableBalance"))));
                nodes.add(node("活期宝", "current", a.balance.get("currentBalance").getAsString()));
                nodes.add(node("定期投资", "invest", a.balance.get("investmentAmount").getAsString()));
                return nodes;
            }
        });

        // dto.ShareInfoVo: the invitation page with the account's invite code.
        server.on("confined/getShareInfo", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                JsonObject share = m.settings.getAsJsonObject("share");
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("title", share.get("title").getAsString());
                info.put("content", share.get("content").getAsString());
                info.put("image", BackEndServer.HOST + "/img/share.png");
                info.put("url", BackEndServer.HOST + "/h5/invite.html?inviteCode=" + a.inviteCode);
                return info;
            }
        });
    }

    /** Adds a transaction record to the account's history (for other areas' endpoints too). */
    static void addRecord(Store.Account a, String cate, String action, String dest1, String dest2, String amount) {
        if (running != null) {
            running.record(a, cate, action, dest1, dest2, amount);
        }
    }

    /** Binds the card to the account, as a paid card authorization would (seed and tests). */
    static void bindCard(Store.Account a, String cardNumber, String realName) {
        running.money(a).card = running.card(cardNumber, realName, a.idNumber);
        a.user.addProperty("bankCardBound", 2);
    }

    /** Adds a coin record of this query type (not cash-out: 0) to the account's history (seed and tests). */
    static Coin addCoin(Store.Account a, int type, String title, String person, String detail) {
        Coin coin = new Coin();
        coin.type = type;
        coin.title = title;
        coin.person = person;
        coin.detail = detail;
        coin.add = type != 0;
        running.money(a).coins.add(coin);
        return coin;
    }

    /** The coin income (records of type 1 and 2) of one day, yyyy-MM-dd. */
    static double coinIncome(Store.Account a, String day) {
        double sum = 0;
        for (Coin coin : running.money(a).coins) {
            if ((coin.type == 1 || coin.type == 2) && date(coin.date).startsWith(day)) {
                sum += Double.parseDouble(coin.detail);
            }
        }
        return Math.round(sum * 100) / 100.0;
    }

    private void seed(Store store) {
        if (!settings.has("accounts")) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : settings.getAsJsonObject("accounts").entrySet()) {
            Store.Account a = store.byPhone.get(e.getKey());
            JsonObject s = e.getValue().getAsJsonObject();
            Money money = money(a);
            for (String field : new String[]{"availableBalance", "frozenBalance", "availableVirtualMoney", "frozenVirtualMoney"}) {
                if (s.has(field)) {
                    addMoney(a, field, s.get(field).getAsDouble());
                }
            }
            for (String field : new String[]{"totalVirtualMoneyIncome", "todayVirtualMoneyIncome", "yesterdayVirtualMoneyIncome"}) {
                if (s.has(field)) {
                    a.balance.addProperty(field, s.get(field).getAsString());
                }
            }
            if (s.has("card")) {
                JsonObject c = s.getAsJsonObject("card");
                bindCard(a, c.get("cardNumber").getAsString(), c.get("realName").getAsString());
            }
            money.heartCount = s.has("heartCount") ? s.get("heartCount").getAsInt() : 0;
            money.progress = s.has("progress") ? s.get("progress").getAsInt() : 0;
            money.message = s.has("message") ? s.get("message").getAsString() : "";
            if (s.has("coins")) {
                for (JsonElement ce : s.getAsJsonArray("coins")) {
                    JsonObject c = ce.getAsJsonObject();
                    addCoin(a, c.get("type").getAsInt(), c.get("title").getAsString(),
                            c.has("person") ? c.get("person").getAsString() : "", c.get("detail").getAsString()).date = daysAgo(c.get("daysAgo").getAsInt());
                }
            }
            if (s.has("records")) {
                for (JsonElement re : s.getAsJsonArray("records")) {
                    JsonObject r = re.getAsJsonObject();
                    record(a, r.get("cate").getAsString(), r.get("action").getAsString(), r.get("dest1").getAsString(),
                            r.get("dest2").getAsString(), r.get("amount").getAsString()).time = daysAgo(r.get("daysAgo").getAsInt());
                }
            }
        }
    }

    private Money money(Store.Account a) {
        Money money = byUuid.get(a.uuid);
        if (money == null) {
            money = new Money();
            byUuid.put(a.uuid, money);
        }
        return money;
    }

    private Card boundCard(Store.Account a) throws BackEndServer.Failure {
        Card card = money(a).card;
        if (card == null) {
            throw new BackEndServer.Failure("请先绑定银行卡");
        }
        return card;
    }

    /** The first freeWithdrawals withdrawals of each month are free of the fee. */
    private boolean freeWithdrawal(Store.Account a) {
        Calendar now = Calendar.getInstance();
        int count = 0;
        for (Date d : money(a).withdrawals) {
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR) && c.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                count++;
            }
        }
        return count < settings.get("freeWithdrawals").getAsInt();
    }

    /** The bank from the card number's first digits (the seed's banks; the last has no prefix). */
    private Card card(String cardNumber, String realName, String idNumber) {
        Card card = new Card();
        card.cardNumber = cardNumber;
        card.realName = realName;
        card.idNumber = idNumber;
        for (JsonElement e : settings.getAsJsonArray("banks")) {
            JsonObject bank = e.getAsJsonObject();
            if (cardNumber.startsWith(bank.get("prefix").getAsString())) {
                card.bank = bank.get("bank").getAsString();
                card.bankIcon = BackEndServer.HOST + "/img/" + bank.get("icon").getAsString() + ".png?w=48&h=48";
                break;
            }
        }
        return card;
    }

    private Order order(Store.Account a, String amount) {
        Order order = new Order();
        order.id = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%04d", ++lastOrder);
        order.account = a;
        order.amount = amount;
        orders.put(order.id, order);
        return order;
    }

    /** dto.api.BindBankDto: the payment order as parallel key and value arrays. */
    private Map<String, Object> payOrder(Store.Account a, Order order, String goods, Card card) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("oid_partner", settings.get("partner").getAsString());
        fields.put("sign_type", "MD5");
        fields.put("busi_partner", "101001");
        fields.put("no_order", order.id);
        fields.put("dt_order", order.id.substring(0, 14));
        fields.put("name_goods", goods);
        fields.put("money_order", order.amount);
        fields.put("notify_url", BackEndServer.HOST + "/mobile-gateway/open/payNotify");
        fields.put("valid_order", "30");
        fields.put("user_id", a.uuid);
        fields.put("acct_name", card.realName);
        fields.put("id_no", card.idNumber == null ? "" : card.idNumber);
        fields.put("card_no", card.cardNumber);
        fields.put("flag_modify", "1");
        fields.put("risk_item", "{\"user_info_mercht_userno\":\"" + a.uuid + "\"}");
        fields.put("sign", Integer.toHexString((order.id + order.amount).hashCode()));
        Map<String, Object> dto = new LinkedHashMap<String, Object>();
        dto.put("paramKeys", fields.keySet().toArray(new String[0]));
        dto.put("paramValues", fields.values().toArray(new String[0]));
        dto.put("webUrl", BackEndServer.HOST + "/h5/zhongqianPayment.html");
        return dto;
    }

    private Record record(Store.Account a, String cate, String action, String dest1, String dest2, String amount) {
        Record r = new Record();
        r.cate = cate;
        r.action = action;
        r.dest1 = dest1;
        r.dest2 = dest2;
        r.amount = amount;
        money(a).records.add(r);
        return r;
    }

    static void checkPaymentPassword(Store.Account a, String password) throws BackEndServer.Failure {
        if (a.paymentPassword == null) {
            throw new BackEndServer.Failure("请先设置支付密码");
        }
        if (!Store.paymentPasswordMatches(a, password)) {
            throw new BackEndServer.Failure("支付密码错误");
        }
    }

    /** A positive amount of at most two decimals. */
    static double amount(Call call, String name, String message) throws BackEndServer.Failure {
        String text = call.text(name);
        double amount;
        try {
            amount = text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!(amount >= 0.01) || Math.abs(amount * 100 - Math.round(amount * 100)) > 0.000001) {
            throw new BackEndServer.Failure(message);
        }
        return amount;
    }

    static double number(Store.Account a, String field) {
        JsonElement value = a.balance.get(field);
        return value == null || value.isJsonNull() ? 0 : Double.parseDouble(value.getAsString());
    }

    /**
     * Moves a dto.Balance amount by delta and the totals that hold it: accountBalance (available
     * plus frozen) and totalFundAmount with the available and frozen balance, virtualMoney with the
     * available and frozen coins. availableBalance and availableVirtualMoney are numbers, the rest
     * texts with two decimals.
     */
    static void addMoney(Store.Account a, String field, double delta) {
        set(a, field, number(a, field) + delta);
        if (field.endsWith("VirtualMoney")) {
            set(a, "virtualMoney", number(a, "virtualMoney") + delta);
        } else {
            set(a, "accountBalance", number(a, "accountBalance") + delta);
            set(a, "totalFundAmount", number(a, "totalFundAmount") + delta);
        }
    }

    private static void set(Store.Account a, String field, double value) {
        double rounded = Math.round(value * 100) / 100.0;
        if (field.startsWith("available")) {
            a.balance.addProperty(field, rounded);
        } else {
            a.balance.addProperty(field, money(rounded));
        }
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static Map<String, Object> node(String name, String code, String value) {
        Map<String, Object> node = new LinkedHashMap<String, Object>();
        node.put("name", name);
        node.put("code", code);
        node.put("value", value);
        return node;
    }

    private static Date daysAgo(int days) {
        return new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000);
    }

    private static String date(Date time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(time);
    }

    private static Map<String, Object> page(Call call, List<Object> items) {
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
}

package com.welvibex.zq.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Crowdfunding (buying mining machines): the offer from the seed ("crowdFunding": its price, the
 * sets A-D with their discount, the annual rate), the price of a count, buying with the payment
 * password, the balance, the coin deduction and a coupon (the investing area's coupons and rule),
 * a sales partner found by phone or the buyer's area; my orders with their monthly profit. The
 * orders start earning in the month they are bought, one monthly profit a month for the term.
 */
final class CrowdFundingEndpoints {

    /** One crowdfunding order. */
    static final class Order {
        String orderId;
        String number;
        Store.Account account;
        int count;
        String set;
        double amount;
        double virtualMoney;
        double discount;
        double monthlyProfit;
        String partner;
        String area;
        String invoice;
        long time;
    }

    private final BackEndServer server;
    private final JsonObject offer;
    private int remainingCount;
    private final List<Order> orders = new ArrayList<Order>();
    private int orderNumber = 0;

    private CrowdFundingEndpoints(BackEndServer server) {
        this.server = server;
        offer = new JsonParser().parse(server.seed.getAsJsonObject("crowdFunding").toString()).getAsJsonObject();
        remainingCount = offer.get("remainingCount").getAsInt();
    }

    static void register(BackEndServer server) {
        final CrowdFundingEndpoints e = new CrowdFundingEndpoints(server);

        // CrowdFundingInfo of the offer named by cfKey.
        server.on("confined/v21/getCrowdFundingInfo", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                e.byKey(call.text("cfKey"));
                return e.info();
            }
        });
        // CalcuMachineCount: the count, what it costs in its set, the set's hint.
        server.on("confined/v213/calcuMachineCount", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                e.byId(call.text("crowdFundingId"));
                int count = Math.max(call.number("count", 0), 0);
                JsonObject set = e.set(call.text("set"));
                Map<String, Object> result = new LinkedHashMap<String, Object>();
                result.put("count", count);
                result.put("paymentAmount", e.payment(count, set));
                result.put("hintMessage", set.get("hint").getAsString());
                return result;
            }
        });
        // QueryPhoneNumber: the sales partner of a phone number.
        server.on("confined/v21/queryPhoneNumber", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                call.account();
                Store.Account partner = e.server.store.byPhone.get(call.text("phoneNumber"));
                if (partner == null) {
                    throw new BackEndServer.Failure("该手机号尚未注册");
                }
                Map<String, Object> result = new LinkedHashMap<String, Object>();
                result.put("customerId", partner.uuid);
                result.put("name", partner.profile.get("nickname").getAsString());
                return result;
            }
        });
        // DoCrowdFunding: the new order's id.
        server.on("confined/v213/doCrowdFunding", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Map<String, Object> result = new LinkedHashMap<String, Object>();
                result.put("orderId", e.buy(call).orderId);
                return result;
            }
        });
        // List<CfOrder>: my orders, newest first; an order's name in the list is its number.
        server.on("confined/v21/getMyCrowdFundings", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                e.byKey(call.text("cfKey"));
                List<Object> list = new ArrayList<Object>();
                for (int i = e.orders.size() - 1; i >= 0; i--) {
                    Order o = e.orders.get(i);
                    if (o.account == a) {
                        Map<String, Object> item = new LinkedHashMap<String, Object>();
                        item.put("orderId", o.orderId);
                        item.put("name", o.number);
                        list.add(item);
                    }
                }
                return list;
            }
        });
        // GetMyCrowdFundingDetailDto: this month's and all profit so far, the last six months.
        server.on("confined/v21/getMyCrowdFundingDetail", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                e.byKey(call.text("cfKey"));
                return e.profits(a);
            }
        });
        // CfOrderDetail: one of my orders, every field as text.
        server.on("confined/v21/getCrowdFundingDetail", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Order o = e.order(call.account(), call.text("orderId"));
                int months = e.monthsEarned(o, month(System.currentTimeMillis()));
                Map<String, Object> detail = new LinkedHashMap<String, Object>();
                detail.put("orderId", o.orderId);
                detail.put("name", e.offer.get("crowdFundingName").getAsString());
                detail.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(o.time)));
                detail.put("number", o.number);
                detail.put("machines", o.count + "台（" + o.set + "档）");
                detail.put("investAmount", money(o.amount));
                detail.put("jjb", money(o.virtualMoney));
                detail.put("couponDiscount", money(o.discount));
                detail.put("lastTermProfit", money(months > 0 ? o.monthlyProfit : 0));
                detail.put("totalProfit", money(o.monthlyProfit * months));
                return detail;
            }
        });
    }

    // ---- the offer

    private void byKey(String cfKey) throws BackEndServer.Failure {
        if (cfKey == null || !cfKey.equalsIgnoreCase(offer.get("cfKey").getAsString())) {
            throw new BackEndServer.Failure("众筹项目不存在");
        }
    }

    private void byId(String crowdFundingId) throws BackEndServer.Failure {
        if (crowdFundingId == null || !crowdFundingId.equals(offer.get("crowdFundingId").getAsString())) {
            throw new BackEndServer.Failure("众筹项目不存在");
        }
    }

    private JsonObject info() {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"crowdFundingId", "term", "crowdFundingName", "unitPrice", "limit",
                "status", "remainingTime", "ruleVersion"}) {
            info.add(field, offer.get(field));
        }
        info.addProperty("remainingCount", remainingCount);
        return info;
    }

    /** The set of this name; none (the app sends null for an empty one) is the full-price set D. */
    private JsonObject set(String name) throws BackEndServer.Failure {
        JsonObject sets = offer.getAsJsonObject("sets");
        String key = name == null ? "D" : name;
        if (!sets.has(key)) {
            throw new BackEndServer.Failure("请选择购买档位");
        }
        return sets.getAsJsonObject(key);
    }

    private double payment(int count, JsonObject set) {
        return round(count * offer.get("unitPrice").getAsDouble() * set.get("discount").getAsDouble());
    }

    // ---- buying

    private Order buy(Call call) throws BackEndServer.Failure {
        Store.Account a = call.account();
        byId(call.text("crowdFundingId"));
        if (offer.get("status").getAsInt() != 1) {
            throw new BackEndServer.Failure("该众筹已结束");
        }
        int count = call.number("count", 0);
        if (count <= 0) {
            throw new BackEndServer.Failure("请选择购买台数");
        }
        if (count > remainingCount) {
            throw new BackEndServer.Failure("剩余台数不足");
        }
        if (count * offer.get("unitPrice").getAsDouble() > offer.get("limit").getAsDouble()) {
            throw new BackEndServer.Failure("超过限购金额");
        }
        String setName = call.text("set") == null ? "D" : call.text("set");
        double payment = payment(count, set(setName));
        if (a.paymentPassword == null) {
            throw new BackEndServer.Failure("请先设置支付密码");
        }
        if (!Store.paymentPasswordMatches(a, call.text("paymentPassword"))) {
            throw new BackEndServer.Failure("支付密码错误");
        }
        double virtualMoney = amount(call.text("virtualMoney"));
        double balance = amount(call.text("balance"));
        if (virtualMoney < 0 || balance < 0 || Math.abs(virtualMoney + balance - payment) > 0.005) {
            throw new BackEndServer.Failure("支付金额有误，请重新计算");
        }
        if (virtualMoney > MoneyEndpoints.number(a, "availableVirtualMoney") + 0.000001) {
            throw new BackEndServer.Failure("可用金佳币不足");
        }
        if (call.text("customid") == null && call.text("area") == null) {
            throw new BackEndServer.Failure("请选择销售伙伴或所在区域");
        }
        if (call.text("customid") != null && !server.store.byUuid.containsKey(call.text("customid"))) {
            throw new BackEndServer.Failure("销售伙伴不存在");
        }
        JsonObject coupon = coupon(call, a, payment);
        double discount = coupon == null ? 0 : coupon.get("discount").getAsDouble();
        double cash = round(Math.max(balance - discount, 0));
        if (cash > MoneyEndpoints.number(a, "availableBalance") + 0.000001) {
            throw new BackEndServer.Failure("可用余额不足");
        }
        if (coupon != null) {
            coupon.addProperty("status", 2);
        }
        MoneyEndpoints.addMoney(a, "availableBalance", -cash);
        MoneyEndpoints.addMoney(a, "availableVirtualMoney", -virtualMoney);
        remainingCount -= count;
        Order o = new Order();
        o.time = System.currentTimeMillis();
        o.orderId = "CF" + (++orderNumber);
        o.number = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(o.time))
                + String.format(Locale.ROOT, "%04d", orderNumber);
        o.account = a;
        o.count = count;
        o.set = setName;
        o.amount = payment;
        o.virtualMoney = virtualMoney;
        o.discount = discount;
        o.monthlyProfit = round(count * offer.get("unitPrice").getAsDouble() * offer.get("annualRate").getAsDouble() / 100 / 12);
        o.partner = call.text("customid");
        o.area = call.text("area");
        o.invoice = call.text("invoice");
        orders.add(o);
        return o;
    }

    /** The chosen coupon, by the investing area's rule (unused, and the total reaches its minimum). */
    @SuppressWarnings("unchecked")
    private JsonObject coupon(Call call, Store.Account a, double total) throws BackEndServer.Failure {
        String couponId = call.text("couponId");
        if (couponId == null) {
            return null;
        }
        JsonObject params = new JsonObject();
        params.addProperty("balance", total);
        Call usable = new Call("confined/v21/getMyCouponsWith", params);
        usable.account = a;
        for (JsonObject c : (List<JsonObject>) server.endpoint(usable.path).answer(usable)) {
            if (c.get("couponId").getAsString().equals(couponId)) {
                return c;
            }
        }
        throw new BackEndServer.Failure("红包不可用");
    }

    private Order order(Store.Account a, String orderId) throws BackEndServer.Failure {
        for (Order o : orders) {
            if (o.account == a && o.orderId.equals(orderId)) {
                return o;
            }
        }
        throw new BackEndServer.Failure("订单不存在");
    }

    // ---- profits

    /** Months paid by the end of this month (the month bought counts), at most the term. */
    private int monthsEarned(Order o, int month) {
        return Math.max(0, Math.min(month - month(o.time) + 1, offer.get("term").getAsInt()));
    }

    /** The profit paid this month (the last term), all paid so far, and the last six months. */
    private Map<String, Object> profits(Store.Account a) {
        int now = month(System.currentTimeMillis());
        double total = 0;
        for (Order o : orders) {
            if (o.account == a) {
                total += o.monthlyProfit * monthsEarned(o, now);
            }
        }
        List<Object> profits = new ArrayList<Object>();
        double lastTerm = 0;
        for (int m = now - 5; m <= now; m++) {
            lastTerm = 0;
            for (Order o : orders) {
                if (o.account == a && monthsEarned(o, m) > monthsEarned(o, m - 1)) {
                    lastTerm += o.monthlyProfit;
                }
            }
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("month", String.format(Locale.ROOT, "%d-%02d", m / 12, m % 12 + 1));
            item.put("rate", offer.get("annualRate").getAsDouble());
            item.put("profit", round(lastTerm));
            profits.add(item);
        }
        Map<String, Object> detail = new LinkedHashMap<String, Object>();
        detail.put("lastTermProfit", money(lastTerm));
        detail.put("totalProfit", money(total));
        detail.put("profits", profits);
        return detail;
    }

    /** Months since year 0, so that consecutive months differ by one. */
    private static int month(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
    }

    private static double amount(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100d;
    }

    private static String money(double value) {
        return MoneyEndpoints.money(value);
    }
}

package com.welvibex.zq.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Investing: the product lists and details (seed "products" plus "investing": more products, each
 * product's terms, coupons, investing accounts), investing with the payment password, the balance,
 * the virtual-money deduction and a coupon, my investments, the current deposit (product type 0:
 * it pays its income once a day and is redeemed into the balance) and the income views, all
 * computed from the orders an account made. Amounts go out as the app's DTOs carry them: text with
 * two decimals, or numbers.
 */
final class InvestEndpoints {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final int PAGE_SIZE = 10;

    /** One investment: fixed products pay principal and profit at the end; type 0 goes into the deposit. */
    static final class Order {
        String orderId;
        JsonObject product;
        Store.Account account;
        double principal;
        double discount;
        double profit;
        double withdrawn;
        long start;
        long end;
        /** 1 holding, 2 ended, 3 bidding (type 3 loan projects until the operator closes them). */
        int status;
    }

    /** The current deposit of one account. */
    static final class Deposit {
        double amount;
        double profit;
        double profitYesterday;
        long accruedUntil;
        final List<JsonObject> records = new ArrayList<JsonObject>();
    }

    private final Store store;
    private final Map<String, JsonObject> products = new LinkedHashMap<String, JsonObject>();
    private final Map<String, Double> raised = new HashMap<String, Double>();
    private final JsonArray couponRules;
    private final List<Order> orders = new ArrayList<Order>();
    private final Map<String, Deposit> deposits = new HashMap<String, Deposit>();
    private final Map<String, List<JsonObject>> coupons = new HashMap<String, List<JsonObject>>();
    private final Map<String, Double> incomes = new HashMap<String, Double>();
    private int orderNumber = 1000;

    private InvestEndpoints(BackEndServer server) {
        store = server.store;
        JsonObject investing = server.seed.getAsJsonObject("investing");
        JsonObject terms = investing.getAsJsonObject("terms");
        List<JsonElement> all = new ArrayList<JsonElement>();
        for (JsonElement p : server.seed.getAsJsonArray("products")) {
            all.add(p);
        }
        for (JsonElement p : investing.getAsJsonArray("products")) {
            all.add(p);
        }
        for (JsonElement e : all) {
            JsonObject p = copy(e.getAsJsonObject());
            String id = p.get("productId").getAsString();
            JsonObject t = terms.has(id) ? terms.getAsJsonObject(id) : new JsonObject();
            for (Map.Entry<String, JsonElement> field : t.entrySet()) {
                p.add(field.getKey(), field.getValue());
            }
            products.put(id, p);
            raised.put(id, t.has("raised") ? t.get("raised").getAsDouble() : 0d);
        }
        couponRules = investing.getAsJsonArray("coupons");
        for (JsonElement e : investing.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Store.Account account = store.create(a.get("phone").getAsString(), a.get("password").getAsString(), null);
            account.paymentPassword = a.get("paymentPassword").getAsString();
            account.profile.addProperty("nickname", a.get("nickname").getAsString());
            account.profile.addProperty("hasNickname", true);
            for (Map.Entry<String, JsonElement> field : a.getAsJsonObject("user").entrySet()) {
                account.user.add(field.getKey(), field.getValue());
            }
            account.balance.addProperty("availableBalance", a.get("availableBalance").getAsDouble());
            account.balance.addProperty("availableVirtualMoney", a.get("availableVirtualMoney").getAsDouble());
            refreshBalance(account);
        }
    }

    static void register(BackEndServer server) {
        final InvestEndpoints e = new InvestEndpoints(server);

        // List<Product> of one type (2 the product list, 0 the detail page, 1 the maturity list).
        server.on("open/v300/listProducts", new BackEndServer.Endpoint() {
            public Object answer(Call call) {
                return e.productsOfType(call.number("productType", -1));
            }
        });
        // PageDto<Product> of the loan projects (type 3), sorted by the popup's key.
        server.on("open/v300/listHLProducts", new BackEndServer.Endpoint() {
            public Object answer(Call call) {
                List<JsonObject> list = e.productsOfType(call.number("productType", 3));
                e.sort(list, call.text("param"));
                return page(list, offset(call));
            }
        });
        // ProductDetailDto and ProductResult: {product, extraJJG, extraHL}.
        server.on("open/v300/getProductDetail", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                JsonObject p = e.product(call.text("productId"));
                Map<String, Object> detail = new LinkedHashMap<String, Object>();
                detail.put("product", p);
                detail.put("extraJJG", p.get("extraJJG"));
                detail.put("extraHL", p.get("extraHL"));
                return detail;
            }
        });
        // PageDto<ProductInvestment>: who invested in the product, newest first.
        server.on("open/v21/getProductInvestors", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                String id = e.product(call.text("productId")).get("productId").getAsString();
                List<Object> list = new ArrayList<Object>();
                for (int i = e.orders.size() - 1; i >= 0; i--) {
                    Order o = e.orders.get(i);
                    if (o.product.get("productId").getAsString().equals(id)) {
                        Map<String, Object> item = new LinkedHashMap<String, Object>();
                        item.put("date", date(o.start));
                        item.put("person", person(o.account));
                        list.add(item);
                    }
                }
                return page(list, offset(call));
            }
        });
        // CalcResult: what an amount brings back at the end of the term.
        server.on("open/v300/calculator", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                JsonObject p = e.product(call.text("productId"));
                double amount = amount(call.text("amount"));
                Map<String, Object> result = new LinkedHashMap<String, Object>();
                result.put("amount", amount);
                result.put("expectedAmount", round(amount + profit(p, amount)));
                return result;
            }
        });
        // The agreement's web address (String).
        server.on("open/getProductAgreement", new BackEndServer.Endpoint() {
            public Object answer(Call call) {
                return BackEndServer.HOST + "/h5/productAgreement.html";
            }
        });
        // List<InvestingCoupon>: the unused coupons that this amount may use, biggest first.
        server.on("confined/v21/getMyCouponsWith", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                double total = amount(call.text("balance")) + amount(call.text("virtualMoney"));
                List<JsonObject> usable = new ArrayList<JsonObject>();
                for (JsonObject c : e.couponsOf(call.account())) {
                    if (c.get("status").getAsInt() == 1 && total >= c.get("minInvest").getAsDouble()) {
                        usable.add(c);
                    }
                }
                Collections.sort(usable, new Comparator<JsonObject>() {
                    public int compare(JsonObject a, JsonObject b) {
                        return Double.compare(b.get("discount").getAsDouble(), a.get("discount").getAsDouble());
                    }
                });
                return usable;
            }
        });
        // PageDto<InvestingCoupon>: all my coupons, status 1 unused, 2 used.
        server.on("confined/v21/getMyCoupons", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                return page(e.couponsOf(call.account()), offset(call));
            }
        });
        // Balance after investing.
        server.on("confined/v21/invest", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                return e.invest(call);
            }
        });
        // PageDto<Investment>: my orders of one status (cate 1 holding, 2 ended), or all of them (cate 3).
        server.on("confined/v300/getMyInvestments", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                e.settle(a);
                int cate = call.number("cate", 1);
                List<Object> list = new ArrayList<Object>();
                for (int i = e.orders.size() - 1; i >= 0; i--) {
                    Order o = e.orders.get(i);
                    if (o.account == a && (o.status == cate || cate == 3)) {
                        list.add(e.investment(o));
                    }
                }
                return page(list, offset(call));
            }
        });
        // InvestmentDetails of one of my orders.
        server.on("confined/v300/getInvestmentDetail", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Order o = e.order(call.account(), call.text("orderId"));
                e.settle(call.account());
                Map<String, Object> d = new LinkedHashMap<String, Object>();
                d.put("investment", e.investment(o));
                // with its unit, the last character, which the detail screen drops
                d.put("receivable", money(o.principal + o.profit - o.withdrawn) + "元");
                d.put("withdrewPrincipal", money(o.status == 2 ? o.principal : o.withdrawn));
                d.put("withdrewProfit", money(o.status == 2 ? o.profit : 0));
                d.put("investTime", date(o.start));
                d.put("receiveTime", o.end > 0 ? date(o.end) : "");
                d.put("yesterdayIncome", money(isCurrent(o) ? e.deposit(call.account()).profitYesterday : 0));
                d.put("unlocked", isCurrent(o));
                d.put("penalty", money(0));
                return d;
            }
        });
        // CurrentProductDetail: the current deposit product and what I hold in it.
        server.on("confined/getMyCurrentProductDetail", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                Deposit d = e.deposit(a);
                Map<String, Object> detail = new LinkedHashMap<String, Object>();
                detail.put("product", e.productsOfType(0).get(0));
                detail.put("balance", money(d.amount));
                detail.put("frozen", money(0));
                detail.put("profitYesterday", money(d.profitYesterday));
                detail.put("profit", money(d.profit));
                detail.put("availableBalance", a.balance.get("availableBalance").getAsDouble());
                return detail;
            }
        });
        // PageDto<CurrentProductRecord>: the deposit's daily incomes and redemptions, newest first.
        server.on("confined/getCurrentProductIncomeRecords", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                return page(newestFirst(e.deposit(call.account()).records, -1), offset(call));
            }
        });
        // PageDto<CurrentProductRecord>: the redemptions only.
        server.on("confined/getCurrentProductWithdrawalRecords", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                return page(newestFirst(e.deposit(call.account()).records, 1), offset(call));
            }
        });
        // Redeems from the current deposit into the balance: Balance.
        server.on("confined/depositDemand", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                e.checkPaymentPassword(a, call.text("paymentPassword"));
                double amount = positive(call.text("amount"));
                Deposit d = e.deposit(a);
                if (amount > round(d.amount)) {
                    throw new BackEndServer.Failure("输入金额超过可赎回金额");
                }
                d.amount = round(d.amount - amount);
                d.records.add(record(1, amount, "赎回到余额"));
                e.takeFromOrders(a, amount);
                a.balance.addProperty("availableBalance", round(a.balance.get("availableBalance").getAsDouble() + amount));
                return e.refreshBalance(a);
            }
        });
        // Redeems part of one unlocked order into the balance.
        server.on("confined/v22/withdrawFromDemandDeposit", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                e.checkPaymentPassword(a, call.text("paymentPassword"));
                Order o = e.order(a, call.text("orderId"));
                double amount = positive(call.text("amount"));
                if (!isCurrent(o)) {
                    throw new BackEndServer.Failure("锁定期内暂不能赎回");
                }
                if (amount > round(o.principal - o.withdrawn)) {
                    throw new BackEndServer.Failure("输入金额超过可赎回金额");
                }
                o.withdrawn = round(o.withdrawn + amount);
                if (o.withdrawn >= o.principal) {
                    o.status = 2;
                }
                Deposit d = e.deposit(a);
                d.amount = round(Math.max(0, d.amount - amount));
                d.records.add(record(1, amount, "赎回到余额"));
                a.balance.addProperty("availableBalance", round(a.balance.get("availableBalance").getAsDouble() + amount));
                e.refreshBalance(a);
                return null;
            }
        });
        // Without year and month: FutureIncomeResult (months); with them: MyInvestmentCalendar (days).
        server.on("confined/v22/getMyInvestmentCalendar", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                return e.calendar(call.account(), call.number("year", 0), call.number("month", 0));
            }
        });
        // List<Receivable> of one month.
        server.on("confined/v22/getMonthlyInvestmentCalendar", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                List<Object> list = new ArrayList<Object>();
                for (Order o : e.receivables(call.account())) {
                    if (inMonth(o.end, call.number("year", 0), call.number("month", 0))) {
                        list.add(receivable(o));
                    }
                }
                return list;
            }
        });
        // HistoryIncomeRecords: what my investments and the deposit earned, by product.
        server.on("confined/v300/getHistoryIncomeRecords", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                return e.history(call.account());
            }
        });
        // List<DailyIncome> of the last seven days, oldest first: the deposit's and the ended
        // orders' incomes (investIncome) and the coin income (jbIncome) of each day.
        server.on("confined/v22/getLatestIncomes", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                return e.latestIncomes(call.account());
            }
        });
        // FutureIncomeDetail: the deposit's holding and the profit still to come, by product.
        server.on("confined/getFutureIncomeDetail", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                return e.futureIncome(call.account());
            }
        });
    }

    // ---- investing

    private Object invest(Call call) throws BackEndServer.Failure {
        Store.Account a = call.account();
        JsonObject p = product(call.text("productId"));
        if (p.get("status").getAsInt() != 1) {
            throw new BackEndServer.Failure("该产品已售罄");
        }
        checkPaymentPassword(a, call.text("paymentPassword"));
        double paid = amount(call.text("balance"));
        double virtualMoney = amount(call.text("virtualMoney"));
        if (paid < 0 || virtualMoney < 0 || paid + virtualMoney <= 0) {
            throw new BackEndServer.Failure("请输入投资金额");
        }
        if (paid > a.balance.get("availableBalance").getAsDouble()) {
            throw new BackEndServer.Failure("可用余额不足");
        }
        if (virtualMoney > a.balance.get("availableVirtualMoney").getAsDouble()) {
            throw new BackEndServer.Failure("可用金佳币不足");
        }
        double total = round(paid + virtualMoney);
        if (total < p.get("limit").getAsDouble()) {
            throw new BackEndServer.Failure("该产品" + (int) p.get("limit").getAsDouble() + "元起投");
        }
        if (total > p.get("max").getAsDouble()) {
            throw new BackEndServer.Failure("投资金额超过产品可投金额");
        }
        JsonObject coupon = null;
        String couponId = call.text("couponId");
        if (couponId != null) {
            for (JsonObject c : couponsOf(a)) {
                if (c.get("couponId").getAsString().equals(couponId)) {
                    coupon = c;
                }
            }
            if (coupon == null || coupon.get("status").getAsInt() != 1) {
                throw new BackEndServer.Failure("红包不可用");
            }
            if (total < coupon.get("minInvest").getAsDouble()) {
                throw new BackEndServer.Failure("投资金额未满足红包使用条件");
            }
            coupon.addProperty("status", 2);
        }
        Order o = new Order();
        o.orderId = "T" + (++orderNumber);
        o.product = p;
        o.account = a;
        o.discount = coupon == null ? 0 : coupon.get("discount").getAsDouble();
        o.principal = round(total + o.discount);
        o.profit = round(profit(p, o.principal));
        o.start = System.currentTimeMillis();
        int days = p.get("termDays").getAsInt();
        o.end = days > 0 ? o.start + days * DAY : 0;
        o.status = p.get("type").getAsInt() == 3 ? 3 : 1;
        orders.add(o);
        String id = p.get("productId").getAsString();
        raised.put(id, raised.get(id) + total);
        if (isCurrent(o)) {
            Deposit d = deposit(a);
            d.amount = round(d.amount + o.principal);
        }
        a.balance.addProperty("availableBalance", round(a.balance.get("availableBalance").getAsDouble() - paid));
        a.balance.addProperty("availableVirtualMoney", round(a.balance.get("availableVirtualMoney").getAsDouble() - virtualMoney));
        return refreshBalance(a);
    }

    private void checkPaymentPassword(Store.Account a, String password) throws BackEndServer.Failure {
        if (a.paymentPassword == null) {
            throw new BackEndServer.Failure("请先设置支付密码");
        }
        if (!Store.paymentPasswordMatches(a, password)) {
            throw new BackEndServer.Failure("支付密码错误");
        }
    }

    /** Profit over the whole term; the current deposit earns by the day instead (0 here). */
    private static double profit(JsonObject p, double amount) {
        return amount * p.get("basicAnnualRate").getAsDouble() / 100 * p.get("termDays").getAsInt() / 365;
    }

    private static boolean isCurrent(Order o) {
        return o.product.get("type").getAsInt() == 0;
    }

    /** Pays out the fixed orders whose term ended and the deposit's income for each day passed. */
    private void settle(Store.Account a) {
        long now = System.currentTimeMillis();
        boolean changed = false;
        for (Order o : orders) {
            if (o.account == a && o.status == 1 && o.end > 0 && o.end <= now) {
                o.status = 2;
                a.balance.addProperty("availableBalance", round(a.balance.get("availableBalance").getAsDouble() + o.principal + o.profit));
                addIncome(a, o.profit);
                changed = true;
            }
        }
        Deposit d = deposits.get(a.uuid);
        if (d != null) {
            double rate = productsOfType(0).get(0).get("basicAnnualRate").getAsDouble();
            while (d.accruedUntil + DAY <= now) {
                d.accruedUntil += DAY;
                double income = round(d.amount * rate / 100 / 365);
                d.profitYesterday = income;
                if (income > 0) {
                    d.amount = round(d.amount + income);
                    d.profit = round(d.profit + income);
                    JsonObject r = record(0, income, "每日收益");
                    r.addProperty("date", date(d.accruedUntil));
                    d.records.add(r);
                    addIncome(a, income);
                    changed = true;
                }
            }
        }
        if (changed) {
            refreshBalance(a);
        }
    }

    private void addIncome(Store.Account a, double income) {
        Double sum = incomes.get(a.uuid);
        incomes.put(a.uuid, round((sum == null ? 0 : sum) + income));
    }

    private Deposit deposit(Store.Account a) {
        Deposit d = deposits.get(a.uuid);
        if (d == null) {
            d = new Deposit();
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            d.accruedUntil = today.getTimeInMillis();
            deposits.put(a.uuid, d);
        }
        settle(a);
        return d;
    }

    /** A redemption from the deposit takes from the account's current orders, oldest first. */
    private void takeFromOrders(Store.Account a, double amount) {
        for (Order o : orders) {
            if (amount > 0 && o.account == a && isCurrent(o) && o.status == 1) {
                double take = Math.min(amount, o.principal - o.withdrawn);
                o.withdrawn = round(o.withdrawn + take);
                amount = round(amount - take);
                if (o.withdrawn >= o.principal) {
                    o.status = 2;
                }
            }
        }
    }

    /** Writes the account's totals (dto.Balance) from its balance and orders; returns the balance. */
    private JsonObject refreshBalance(Store.Account a) {
        JsonObject b = a.balance;
        double available = b.get("availableBalance").getAsDouble();
        double invested = 0;
        double investedEver = 0;
        double expected = 0;
        for (Order o : orders) {
            if (o.account == a) {
                investedEver += o.principal;
                if (o.status != 2) {
                    invested += o.principal - o.withdrawn;
                    expected += o.profit;
                }
            }
        }
        Deposit d = deposits.get(a.uuid);
        if (d != null) {
            invested += d.amount - currentPrincipal(a);
        }
        double couponSum = 0;
        for (JsonObject c : couponsOf(a)) {
            if (c.get("status").getAsInt() == 1) {
                couponSum += c.get("discount").getAsDouble();
            }
        }
        Double income = incomes.get(a.uuid);
        double frozen = amount(b.get("frozenBalance").getAsString());
        b.addProperty("accountBalance", money(available));
        b.addProperty("currentBalance", money(d == null ? 0 : d.amount));
        b.addProperty("investmentAmount", money(invested));
        b.addProperty("investedAmount", money(investedEver));
        b.addProperty("expectedIncome", money(expected));
        b.addProperty("totalIncome", money(income == null ? 0 : income));
        b.addProperty("virtualMoney", money(b.get("availableVirtualMoney").getAsDouble()));
        b.addProperty("couponAmount", money(couponSum));
        b.addProperty("totalFundAmount", money(available + invested + frozen));
        return b;
    }

    /** What the current orders still hold (the deposit's amount beyond it is income). */
    private double currentPrincipal(Store.Account a) {
        double sum = 0;
        for (Order o : orders) {
            if (o.account == a && isCurrent(o) && o.status != 2) {
                sum += o.principal - o.withdrawn;
            }
        }
        return sum;
    }

    private List<JsonObject> couponsOf(Store.Account a) {
        List<JsonObject> list = coupons.get(a.uuid);
        if (list == null) {
            list = new ArrayList<JsonObject>();
            for (JsonElement rule : couponRules) {
                JsonObject c = copy(rule.getAsJsonObject());
                c.addProperty("status", 1);
                list.add(c);
            }
            coupons.put(a.uuid, list);
        }
        return list;
    }

    // ---- products

    private JsonObject product(String id) throws BackEndServer.Failure {
        JsonObject p = id == null ? null : products.get(id);
        if (p == null) {
            throw new BackEndServer.Failure("产品不存在");
        }
        return shown(p);
    }

    /** The product with what is left to invest (max), how far the raise is (progress) and its investments. */
    private JsonObject shown(JsonObject p) {
        String id = p.get("productId").getAsString();
        double amount = p.get("amount").getAsDouble();
        double done = raised.get(id);
        p.addProperty("max", round(Math.max(0, amount - done)));
        p.addProperty("progress", Math.min(1, done / amount));
        int investors = 0;
        for (Order o : orders) {
            if (o.product == p) {
                investors++;
            }
        }
        p.addProperty("invested", investors);
        if (done >= amount) {
            p.addProperty("status", 2);
        }
        return p;
    }

    private List<JsonObject> productsOfType(int type) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject p : products.values()) {
            if (p.get("type").getAsInt() == type) {
                list.add(shown(p));
            }
        }
        return list;
    }

    /** The filter popup's keys: default, rate_max, time_min, mount_min, mount_max. */
    private void sort(List<JsonObject> list, String key) {
        final String k = key == null ? "default" : key;
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                switch (k) {
                    case "rate_max":
                        return Double.compare(b.get("basicAnnualRate").getAsDouble(), a.get("basicAnnualRate").getAsDouble());
                    case "time_min":
                        return Integer.compare(a.get("termDays").getAsInt(), b.get("termDays").getAsInt());
                    case "mount_min":
                        return Double.compare(a.get("max").getAsDouble(), b.get("max").getAsDouble());
                    case "mount_max":
                        return Double.compare(b.get("max").getAsDouble(), a.get("max").getAsDouble());
                    default:
                        return 0;
                }
            }
        });
    }

    // ---- my investments and incomes

    private Order order(Store.Account a, String orderId) throws BackEndServer.Failure {
        for (Order o : orders) {
            if (o.account == a && o.orderId.equals(orderId)) {
                return o;
            }
        }
        throw new BackEndServer.Failure("订单不存在");
    }

    private Map<String, Object> investment(Order o) {
        Map<String, Object> i = new LinkedHashMap<String, Object>();
        i.put("orderId", o.orderId);
        i.put("productId", o.product.get("productId").getAsString());
        i.put("productName", o.product.get("name").getAsString());
        i.put("code", o.product.get("code").getAsString());
        i.put("productType", o.product.get("type").getAsInt());
        i.put("status", o.status);
        i.put("hlStatus", o.status == 3 ? "10" : "30");
        i.put("amount", money(o.principal));
        i.put("profit", money(isCurrent(o) ? deposits.get(o.account.uuid).profit : o.profit));
        i.put("withdrawal", money(o.withdrawn));
        i.put("currentAmount", money(o.principal - o.withdrawn));
        i.put("startTime", date(o.start));
        i.put("endTime", o.end > 0 ? date(o.end) : "");
        return i;
    }

    /** The fixed orders that pay back at the end of their term. */
    private List<Order> receivables(Store.Account a) {
        settle(a);
        List<Order> list = new ArrayList<Order>();
        for (Order o : orders) {
            if (o.account == a && o.end > 0 && o.status != 3) {
                list.add(o);
            }
        }
        return list;
    }

    private Map<String, Object> calendar(Store.Account a, int year, int month) {
        double already = 0;
        double yet = 0;
        Map<String, Double> months = new LinkedHashMap<String, Double>();
        Map<Integer, List<Object>> days = new LinkedHashMap<Integer, List<Object>>();
        for (Order o : receivables(a)) {
            double back = o.principal + o.profit;
            if (o.status == 2) {
                already += back;
            } else {
                yet += back;
            }
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(o.end);
            String key = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);
            Double sum = months.get(key);
            months.put(key, (sum == null ? 0 : sum) + back);
            if (inMonth(o.end, year, month)) {
                int day = c.get(Calendar.DAY_OF_MONTH);
                if (!days.containsKey(day)) {
                    days.put(day, new ArrayList<Object>());
                }
                days.get(day).add(receivable(o));
            }
        }
        List<Object> calendar = new ArrayList<Object>();
        if (year > 0) {
            for (Map.Entry<Integer, List<Object>> d : days.entrySet()) {
                Map<String, Object> day = new LinkedHashMap<String, Object>();
                day.put("day", d.getKey());
                day.put("receiables", d.getValue());
                calendar.add(day);
            }
        } else {
            for (Map.Entry<String, Double> m : months.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("year", m.getKey().split("-")[0]);
                item.put("month", m.getKey().split("-")[1]);
                item.put("amount", money(m.getValue()));
                calendar.add(item);
            }
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("already", money(already));
        result.put("yet", money(yet));
        result.put("calendar", calendar);
        return result;
    }

    private Map<String, Object> history(Store.Account a) {
        Deposit d = deposit(a);
        Map<String, Double> byProduct = new LinkedHashMap<String, Double>();
        double invest = d.profit;
        if (d.profit > 0) {
            byProduct.put(productsOfType(0).get(0).get("name").getAsString(), d.profit);
        }
        for (Order o : orders) {
            if (o.account == a && o.status == 2 && !isCurrent(o)) {
                String name = o.product.get("name").getAsString() + o.product.get("code").getAsString();
                Double sum = byProduct.get(name);
                byProduct.put(name, (sum == null ? 0 : sum) + o.profit);
                invest += o.profit;
            }
        }
        List<Object> records = new ArrayList<Object>();
        for (Map.Entry<String, Double> p : byProduct.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("name", p.getKey());
            item.put("value", money(p.getValue()));
            records.add(item);
        }
        Map<String, Object> h = new LinkedHashMap<String, Object>();
        h.put("totalIncome", money(invest));
        h.put("investIncome", money(invest));
        h.put("virtualIncome", money(0));
        h.put("yesterdayTotalIncome", money(d.profitYesterday));
        h.put("yesterdayVirtualIncome", money(0));
        h.put("yesterdayInvestIncome", money(d.profitYesterday));
        h.put("investRecords", records);
        return h;
    }

    private List<Object> latestIncomes(Store.Account a) {
        Deposit d = deposit(a);
        List<Object> days = new ArrayList<Object>();
        for (int i = 6; i >= 0; i--) {
            String day = date(System.currentTimeMillis() - i * DAY);
            double invest = 0;
            for (JsonObject r : d.records) {
                if (r.get("direction").getAsInt() == 0 && r.get("date").getAsString().equals(day)) {
                    invest += r.get("amount").getAsDouble();
                }
            }
            for (Order o : orders) {
                if (o.account == a && o.status == 2 && !isCurrent(o) && date(o.end).equals(day)) {
                    invest += o.profit;
                }
            }
            Map<String, Object> income = new LinkedHashMap<String, Object>();
            income.put("date", day.substring(5));
            income.put("investIncome", round(invest));
            income.put("jbIncome", MoneyEndpoints.coinIncome(a, day));
            days.add(income);
        }
        return days;
    }

    private Map<String, Object> futureIncome(Store.Account a) {
        Deposit d = deposit(a);
        List<Object> current = new ArrayList<Object>();
        if (d.amount > 0) {
            current.add(node(productsOfType(0).get(0), d.amount));
        }
        Map<String, List<Object>> fixedNodes = new LinkedHashMap<String, List<Object>>();
        Map<String, Double> fixedSums = new LinkedHashMap<String, Double>();
        for (Order o : orders) {
            if (o.account == a && o.status == 1 && !isCurrent(o)) {
                String name = o.product.get("name").getAsString();
                if (!fixedNodes.containsKey(name)) {
                    fixedNodes.put(name, new ArrayList<Object>());
                    fixedSums.put(name, 0d);
                }
                fixedNodes.get(name).add(node(o.product, o.profit));
                fixedSums.put(name, fixedSums.get(name) + o.profit);
            }
        }
        List<Object> fixed = new ArrayList<Object>();
        for (Map.Entry<String, List<Object>> f : fixedNodes.entrySet()) {
            Map<String, Object> tree = new LinkedHashMap<String, Object>();
            tree.put("name", f.getKey());
            tree.put("value", money(fixedSums.get(f.getKey())));
            tree.put("products", f.getValue());
            fixed.add(tree);
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("current", current);
        result.put("fixed", fixed);
        return result;
    }

    // ---- shapes

    private static Map<String, Object> node(JsonObject p, double value) {
        Map<String, Object> n = new LinkedHashMap<String, Object>();
        n.put("name", p.get("name").getAsString());
        n.put("code", p.get("code").getAsString());
        n.put("value", money(value));
        return n;
    }

    private static Map<String, Object> receivable(Order o) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("product", o.product.get("name").getAsString() + o.product.get("code").getAsString());
        r.put("amount", money(o.principal + o.profit));
        r.put("date", date(o.end));
        return r;
    }

    private static Map<String, Object> person(Store.Account a) {
        Map<String, Object> p = new LinkedHashMap<String, Object>();
        p.put("peerId", a.uuid);
        p.put("avatar", a.profile.get("avatar").getAsString());
        p.put("nickname", a.profile.get("nickname").getAsString());
        p.put("gender", a.profile.get("gender").getAsInt());
        p.put("vipRank", a.profile.get("vipRank").getAsInt());
        p.put("wealthRank", a.balance.get("wealthRank").getAsInt());
        return p;
    }

    /** dto.CurrentProductRecord: direction 1 a redemption, 0 an income. */
    private static JsonObject record(int direction, double amount, String desc) {
        JsonObject r = new JsonObject();
        r.addProperty("direction", direction);
        r.addProperty("amount", money(amount));
        r.addProperty("date", date(System.currentTimeMillis()));
        r.addProperty("desc", desc);
        r.addProperty("underProcess", false);
        return r;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records, int direction) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (direction < 0 || records.get(i).get("direction").getAsInt() == direction) {
                list.add(records.get(i));
            }
        }
        return list;
    }

    private static int offset(Call call) {
        JsonElement page = call.params.get("page");
        return page != null && page.isJsonObject() && page.getAsJsonObject().has("offset")
                ? page.getAsJsonObject().get("offset").getAsInt() : 0;
    }

    /** dto.api.PageDto: one page from the offset and the whole count. */
    private static Map<String, Object> page(List<?> all, int offset) {
        Map<String, Object> page = new LinkedHashMap<String, Object>();
        page.put("dataList", pageList(all, offset));
        page.put("total", all.size());
        return page;
    }

    private static List<?> pageList(List<?> all, int offset) {
        int from = Math.min(Math.max(0, offset), all.size());
        return new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static boolean inMonth(long time, int year, int month) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) + 1 == month;
    }

    private static double amount(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double positive(String text) throws BackEndServer.Failure {
        double amount = amount(text);
        if (amount <= 0) {
            throw new BackEndServer.Failure("请输入正确的兑现金额");
        }
        return amount;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100d;
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(time));
    }

    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }
}

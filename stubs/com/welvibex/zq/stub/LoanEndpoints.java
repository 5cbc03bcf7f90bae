package com.welvibex.zq.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
 * Loans (花乐): each account's loan profile in four sections (personal, school, relations, other
 * documents, with photos uploaded through upLoadImage), its credit, its loan applications and
 * their repayment plans. What only an operator writes comes from the seed's "loan" key: the rate
 * range per term, the amount range, the credit given for a complete profile, the phones that may
 * not borrow and how long the audit takes (after that an application is approved).
 * Loan statuses as the app shows them: 10 in audit, 20 approved, 31 repaying, 33 given up or
 * cancelled, 50 settled; a plan period is 10 due or 11 repaid.
 */
final class LoanEndpoints {

    private LoanEndpoints() {
    }

    /** One account's loan area. */
    static final class Borrower {
        final Map<String, JsonObject> sections = new HashMap<String, JsonObject>();
        final List<Loan> loans = new ArrayList<Loan>();
    }

    static final class Loan {
        String loanNum;
        int status;
        double amount;
        int term;
        double rate;
        String use;
        String reason;
        long applied;
        String level;
        String feedback;
        final List<Period> plan = new ArrayList<Period>();
    }

    static final class Period {
        int seq;
        double principal;
        double interest;
        String due;
        String paidOn;
    }

    static final String[] SECTIONS = {"personalData", "schoolData", "relationData", "otherData"};

    static final Map<String, Borrower> borrowers = new HashMap<String, Borrower>();
    private static int lastNum;

    static void register(final BackEndServer server) {
        final JsonObject seed = server.seed.getAsJsonObject("loan");

        server.on("confined/v300/getUserHLDataProgress", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Borrower b = borrower(call.account());
                Map<String, Object> progress = new LinkedHashMap<String, Object>();
                progress.put("hasPersonalData", b.sections.containsKey("personalData"));
                progress.put("hasSchoolData", b.sections.containsKey("schoolData"));
                progress.put("hasRelationData", b.sections.containsKey("relationData"));
                progress.put("hasOtherData", b.sections.containsKey("otherData"));
                return progress;
            }
        });

        for (final String section : SECTIONS) {
            String get = "get" + Character.toUpperCase(section.charAt(0)) + section.substring(1);
            server.on("confined/v300/" + get, new BackEndServer.Endpoint() {
                public Object answer(Call call) throws BackEndServer.Failure {
                    JsonObject saved = borrower(call.account()).sections.get(section);
                    return saved == null ? new JsonObject() : saved;
                }
            });
            server.on("confined/v300/" + section, new BackEndServer.Endpoint() {
                public Object answer(Call call) throws BackEndServer.Failure {
                    Borrower b = borrower(call.account());
                    if (section.equals("personalData") && (call.text("gender") == null || call.text("province") == null
                            || call.text("idCardFront") == null || !call.params.has("contacts")
                            || !call.params.get("contacts").isJsonArray() || call.params.getAsJsonArray("contacts").size() == 0)) {
                        throw new BackEndServer.Failure("请完善个人资料");
                    }
                    JsonObject saved = new JsonParser().parse(call.params.toString()).getAsJsonObject();
                    saved.remove("device");
                    b.sections.put(section, saved);
                    return null;
                }
            });
        }

        server.on("confined/v300/getLoanRate", new BackEndServer.Endpoint() {
            public Object answer(Call call) {
                Map<String, Object> rates = new LinkedHashMap<String, Object>();
                rates.put("dataList", seed.get("rates"));
                return rates;
            }
        });

        server.on("confined/v300/myCredit", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Borrower b = borrower(call.account());
                Map<String, Object> credit = new LinkedHashMap<String, Object>();
                // the app shows N/A while "shown" is true: no credit before the profile is complete
                credit.put("shown", !complete(b));
                credit.put("score", complete(b) ? seed.getAsJsonObject("credit").get("score").getAsInt() : 0);
                credit.put("level", complete(b) ? seed.getAsJsonObject("credit").get("level").getAsString() : "");
                return credit;
            }
        });

        server.on("confined/v300/canLoan", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                Borrower b = borrower(a);
                Map<String, Object> tryLoan = new LinkedHashMap<String, Object>();
                int type = canLoan(seed, a, b);
                tryLoan.put("type", type);
                tryLoan.put("msg", type == 4 ? "您暂时不能借款，如有疑问请联系客服" : "");
                return tryLoan;
            }
        });

        server.on("confined/v300/loan", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                Borrower b = borrower(a);
                switch (canLoan(seed, a, b)) {
                    case 2:
                        throw new BackEndServer.Failure("请先完善借款资料");
                    case 3:
                        throw new BackEndServer.Failure("您在借款中，目前不能申请另一笔借款。");
                    case 4:
                        throw new BackEndServer.Failure("您暂时不能借款，如有疑问请联系客服");
                    case 5:
                        throw new BackEndServer.Failure("您尚未进行实名认证，请先实名认证后再借款。");
                    default:
                        break;
                }
                double amount = number(call, "amount");
                if (amount < seed.get("minAmount").getAsDouble() || amount > seed.get("maxAmount").getAsDouble()) {
                    throw new BackEndServer.Failure("请输入正确的申请金额");
                }
                int term = call.number("timeLimit", 0);
                double rate = number(call, "rate");
                boolean known = false;
                for (JsonElement e : seed.getAsJsonArray("rates")) {
                    JsonObject r = e.getAsJsonObject();
                    known |= r.get("month").getAsInt() == term && rate >= r.get("minRate").getAsDouble() - 1e-6
                            && rate <= r.get("maxRate").getAsDouble() + 1e-6;
                }
                if (!known) {
                    throw new BackEndServer.Failure("请选择正确的借款期限和利率");
                }
                int use = call.number("use", 0);
                if (use < 1 || use > 6) {
                    throw new BackEndServer.Failure("请选择借款用途");
                }
                Loan loan = new Loan();
                loan.loanNum = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format("%04d", ++lastNum);
                loan.status = 10;
                loan.amount = amount;
                loan.term = term;
                loan.rate = rate;
                loan.use = String.valueOf(use);
                loan.reason = call.text("reason");
                loan.applied = System.currentTimeMillis();
                loan.level = seed.getAsJsonObject("credit").get("level").getAsString();
                b.loans.add(0, loan);
                BackEndServer.log("loan " + loan.loanNum + " applied by " + a.phone + ": " + amount + " for " + term + " months at " + rate + "%");
                return null;
            }
        });

        server.on("confined/v300/getLoanList", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Borrower b = borrower(call.account());
                int offset = 0;
                if (call.params.has("page") && call.params.get("page").isJsonObject()
                        && call.params.getAsJsonObject("page").has("offset")) {
                    offset = call.params.getAsJsonObject("page").get("offset").getAsInt();
                }
                List<Object> page = new ArrayList<Object>();
                for (int i = offset; i < b.loans.size() && i < offset + 10; i++) {
                    page.add(shape(seed, b.loans.get(i)));
                }
                Map<String, Object> result = new LinkedHashMap<String, Object>();
                result.put("dataList", page);
                result.put("total", b.loans.size());
                return result;
            }
        });

        // dto.MyLoan for the Mine tab: the newest loan (status 0: none), a hint while one waits for the user
        server.on("confined/v300/myLoan", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Borrower b = borrower(call.account());
                Map<String, Object> myLoan = new LinkedHashMap<String, Object>();
                Loan loan = b.loans.isEmpty() ? null : b.loans.get(0);
                int status = loan == null ? 0 : status(seed, loan);
                Period current = loan == null ? null : current(loan);
                myLoan.put("status", status);
                myLoan.put("loanNum", loan == null ? "" : loan.loanNum);
                myLoan.put("amount", loan == null ? 0 : current != null ? round(current.principal + current.interest) : loan.amount);
                myLoan.put("overdue", "");
                myLoan.put("billingDate", current == null ? "" : current.due);
                myLoan.put("hint", status == 20);
                return myLoan;
            }
        });

        server.on("confined/v300/loanDetail", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                return shape(seed, loan(call));
            }
        });

        server.on("confined/v300/acceptLoan", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Loan loan = loan(call);
                int status = status(seed, loan);
                int type = call.number("type", -1);
                if (type == 0 && status == 20) {
                    // the stand-in raises the money at once: paid out to the balance, repaying
                    loan.status = 31;
                    plan(loan);
                    addBalance(call.account(), loan.amount);
                } else if (type == 1 && status == 20) {
                    loan.status = 33;
                    loan.feedback = call.text("info");
                } else if (type == 1 && status == 33 && call.text("info") != null) {
                    loan.feedback = call.text("info");
                } else if (type == 2 && status == 10) {
                    loan.status = 33;
                } else {
                    throw new BackEndServer.Failure("该借款当前不能进行此操作");
                }
                Map<String, Object> result = new LinkedHashMap<String, Object>();
                result.put("type", type);
                result.put("msg", "");
                return result;
            }
        });

        server.on("confined/v300/getRepaymentDetail", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Loan loan = loan(call);
                Period current = current(loan);
                List<Object> details = new ArrayList<Object>();
                for (Period p : loan.plan) {
                    Map<String, Object> d = new LinkedHashMap<String, Object>();
                    d.put("seq", p.seq);
                    d.put("status", p.paidOn == null ? 10 : 11);
                    d.put("current", p == current);
                    d.put("currentAmount", money(p.principal + p.interest));
                    d.put("repaymentTime", p.due);
                    d.put("realRepaymentTime", p.paidOn == null ? "" : p.paidOn);
                    details.add(d);
                }
                return details;
            }
        });

        server.on("confined/v300/getRepaymentAmount", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Loan loan = repaying(call);
                Map<String, Object> amount = new LinkedHashMap<String, Object>();
                amount.put("allowAll", true);
                amount.put("amount", due(loan, "true".equals(call.text("all"))));
                return amount;
            }
        });

        server.on("confined/v300/repayment", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account a = call.account();
                Loan loan = repaying(call);
                if (a.paymentPassword == null) {
                    throw new BackEndServer.Failure("请先设置支付密码");
                }
                if (!Store.paymentPasswordMatches(a, call.text("passWord"))) {
                    throw new BackEndServer.Failure("支付密码错误");
                }
                boolean all = "true".equals(call.text("all"));
                double due = due(loan, all);
                if (a.balance.get("availableBalance").getAsDouble() < due - 1e-6) {
                    throw new BackEndServer.Failure("余额不足，请先充值");
                }
                addBalance(a, -due);
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
                Period current = current(loan);
                for (Period p : loan.plan) {
                    if (p.paidOn == null && (all || p == current)) {
                        if (all && p != current) {
                            p.interest = 0;
                        }
                        p.paidOn = today;
                    }
                }
                if (current(loan) == null) {
                    loan.status = 50;
                }
                BackEndServer.log("loan " + loan.loanNum + " repaid " + due + (all ? " (all)" : ""));
                return null;
            }
        });
    }

    static synchronized Borrower borrower(Store.Account a) {
        Borrower b = borrowers.get(a.uuid);
        if (b == null) {
            b = new Borrower();
            borrowers.put(a.uuid, b);
        }
        return b;
    }

    /** The app counts the profile done (progress 100) once the relations are saved; other documents are optional. */
    static boolean complete(Borrower b) {
        return b.sections.containsKey("personalData") && b.sections.containsKey("schoolData")
                && b.sections.containsKey("relationData");
    }

    /** TryLoanDto's type: 0 may apply, 2 profile incomplete, 3 a loan open, 4 may not borrow, 5 no real name. */
    static int canLoan(JsonObject seed, Store.Account a, Borrower b) {
        for (JsonElement phone : seed.getAsJsonArray("refused")) {
            if (phone.getAsString().equals(a.phone)) {
                return 4;
            }
        }
        if (!a.user.has("idAuthed") || !a.user.get("idAuthed").getAsBoolean()) {
            return 5;
        }
        for (Loan loan : b.loans) {
            int status = status(seed, loan);
            if (status != 21 && status != 32 && status != 33 && status != 50) {
                return 3;
            }
        }
        return complete(b) ? 0 : 2;
    }

    /** An application is approved once the seed's audit time has passed. */
    static int status(JsonObject seed, Loan loan) {
        if (loan.status == 10 && System.currentTimeMillis() - loan.applied >= seed.get("auditSeconds").getAsLong() * 1000) {
            loan.status = 20;
        }
        return loan.status;
    }

    static Loan loan(Call call) throws BackEndServer.Failure {
        String loanNum = call.text("loanNum");
        for (Loan loan : borrower(call.account()).loans) {
            if (loan.loanNum.equals(loanNum)) {
                return loan;
            }
        }
        throw new BackEndServer.Failure("借款不存在");
    }

    static Loan repaying(Call call) throws BackEndServer.Failure {
        Loan loan = loan(call);
        if (current(loan) == null) {
            throw new BackEndServer.Failure("该借款无需还款");
        }
        return loan;
    }

    /** Equal monthly instalments: P·i·(1+i)^n / ((1+i)^n − 1) with i the yearly percent / 1200. */
    static void plan(Loan loan) {
        double i = loan.rate / 1200;
        double payment = loan.amount * i * Math.pow(1 + i, loan.term) / (Math.pow(1 + i, loan.term) - 1);
        double left = loan.amount;
        Calendar due = Calendar.getInstance();
        for (int seq = 1; seq <= loan.term; seq++) {
            Period p = new Period();
            p.seq = seq;
            p.interest = round(left * i);
            p.principal = seq == loan.term ? round(left) : round(payment - p.interest);
            left -= p.principal;
            due.add(Calendar.MONTH, 1);
            p.due = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(due.getTime());
            loan.plan.add(p);
        }
    }

    static Period current(Loan loan) {
        for (Period p : loan.plan) {
            if (p.paidOn == null) {
                return p;
            }
        }
        return null;
    }

    /** The current period's instalment, or all the principal left plus the current interest. */
    static double due(Loan loan, boolean all) {
        Period current = current(loan);
        double due = current.principal + current.interest;
        if (all) {
            for (Period p : loan.plan) {
                if (p.paidOn == null && p != current) {
                    due += p.principal;
                }
            }
        }
        return round(due);
    }

    /** dto.Loan. */
    static Map<String, Object> shape(JsonObject seed, Loan loan) {
        int status = status(seed, loan);
        Map<String, Object> l = new LinkedHashMap<String, Object>();
        l.put("loanNum", loan.loanNum);
        l.put("status", status);
        l.put("amount", money(loan.amount));
        l.put("timeLimit", loan.term);
        l.put("rate", loan.rate);
        l.put("applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(loan.applied)));
        l.put("level", loan.level);
        l.put("auditInfo", "");
        l.put("raisedMoney", status >= 31 && status != 33 ? loan.amount : 0);
        l.put("raisedMoneyText", status >= 31 && status != 33 ? "100%" : "0%");
        Period current = current(loan);
        l.put("currentRepayment", String.valueOf(current == null ? 0.0 : round(current.principal + current.interest)));
        l.put("overdue", "");
        l.put("billingDate", current == null ? "" : current.due);
        l.put("penalty", "");
        return l;
    }

    static void addBalance(Store.Account a, double amount) {
        double balance = round(a.balance.get("availableBalance").getAsDouble() + amount);
        a.balance.addProperty("availableBalance", balance);
        a.balance.addProperty("accountBalance", money(balance));
    }

    static double number(Call call, String name) {
        String text = call.text(name);
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double x) {
        return Math.round(x * 100) / 100.0;
    }

    static String money(double x) {
        return String.format(Locale.ROOT, "%.2f", x);
    }
}

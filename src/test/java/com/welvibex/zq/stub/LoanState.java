package com.welvibex.zq.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** The loan tests' view of the back-end stand-in's loan area (LoanEndpoints), by phone. */
public final class LoanState {

    private LoanState() {
    }

    private static Store.Account account(String phone) {
        return BackEndServer.start().store.byPhone.get(phone);
    }

    private static final Map<String, Double> balances = new HashMap<String, Double>();

    /**
     * Forgets the account's loan profile and loans, as for a new borrower, and puts back the
     * balance it had before the loan tests (loans paid out and repaid change it).
     */
    public static void reset(String phone) {
        synchronized (BackEndServer.start().store) {
            LoanEndpoints.borrowers.remove(account(phone).uuid);
            if (!balances.containsKey(phone)) {
                balances.put(phone, balance(phone));
            }
            LoanEndpoints.addBalance(account(phone), balances.get(phone) - balance(phone));
        }
    }

    /** The personal, school and relation sections saved, as the profile's tabs save them. */
    public static void profileComplete(String phone) {
        synchronized (BackEndServer.start().store) {
            LoanEndpoints.Borrower b = LoanEndpoints.borrower(account(phone));
            JsonObject personal = new JsonObject();
            personal.addProperty("gender", "男");
            personal.addProperty("province", "北京");
            personal.addProperty("idCardFront", "https://www.app.example/img/upload-1.png");
            JsonArray contacts = new JsonArray();
            contacts.add("13900001111");
            personal.add("contacts", contacts);
            b.sections.put("personalData", personal);
            b.sections.put("schoolData", new JsonObject());
            b.sections.put("relationData", new JsonObject());
        }
    }

    /** The other documents saved with one course table photo. */
    public static void otherDocuments(String phone, String courseImg) {
        synchronized (BackEndServer.start().store) {
            JsonObject other = new JsonObject();
            JsonArray courses = new JsonArray();
            courses.add(courseImg);
            other.add("courseImgs", courses);
            other.add("certificateImgs", new JsonArray());
            other.add("incomeImgs", new JsonArray());
            LoanEndpoints.borrower(account(phone)).sections.put("otherData", other);
        }
    }

    /** The saved section (personalData, schoolData, relationData, otherData), or null. */
    public static JsonObject section(String phone, String name) {
        synchronized (BackEndServer.start().store) {
            return LoanEndpoints.borrower(account(phone)).sections.get(name);
        }
    }

    /** Status of the account's newest loan (0 without one). */
    public static int newestStatus(String phone) {
        synchronized (BackEndServer.start().store) {
            LoanEndpoints.Borrower b = LoanEndpoints.borrower(account(phone));
            return b.loans.isEmpty() ? 0 : LoanEndpoints.status(BackEndServer.start().seed.getAsJsonObject("loan"), b.loans.get(0));
        }
    }

    public static String newestLoanNum(String phone) {
        synchronized (BackEndServer.start().store) {
            return LoanEndpoints.borrower(account(phone)).loans.get(0).loanNum;
        }
    }

    public static String newestFeedback(String phone) {
        synchronized (BackEndServer.start().store) {
            return LoanEndpoints.borrower(account(phone)).loans.get(0).feedback;
        }
    }

    /** Ages the newest application past the audit, so that it reads as approved. */
    public static void auditPassed(String phone) {
        synchronized (BackEndServer.start().store) {
            LoanEndpoints.borrower(account(phone)).loans.get(0).applied -= 3600 * 1000L;
        }
    }

    /** The newest (approved) loan accepted and paid out, as the agreement's confirm does. */
    public static void accept(String phone) {
        synchronized (BackEndServer.start().store) {
            LoanEndpoints.Loan loan = LoanEndpoints.borrower(account(phone)).loans.get(0);
            loan.status = 31;
            LoanEndpoints.plan(loan);
            LoanEndpoints.addBalance(account(phone), loan.amount);
        }
    }

    public static double balance(String phone) {
        synchronized (BackEndServer.start().store) {
            return account(phone).balance.get("availableBalance").getAsDouble();
        }
    }
}

package com.welvibex.zq.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The back-end stand-in's account settings and help: the login password (reset with an SMS code
 * and the ID number's last four characters, changed with the old one and an SMS code), the
 * payment password (changed with the old one and an SMS code, reset or first set with an SMS code
 * and the login password), the code check of the two resets, the investment privacy switch and
 * the users' feedback. The passwords live on Store.Account; the feedback is kept here.
 * SMS code types as the app sends them (see AccountEndpoints): 1 reset password, 2 change
 * password, 3 reset payment password, 4 change payment password.
 */
final class SettingEndpoints {

    /** Feedback as sent: {phone (null when logged out), feedback, time}, oldest first. */
    static final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();

    private SettingEndpoints() {
    }

    static void register(final BackEndServer server) {
        final Store store = server.store;

        // ForgetPasswordActivity (type 1: phone, identityNumber) and ForgetPaymentPasswordActivity
        // (type 3: the session's phone, password = the login password) check before their step B.
        server.on("open/verifyCode", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                int type = call.number("type", 0);
                String phone = call.text("phone");
                if (type == 3 || (phone == null && call.account != null)) {
                    phone = call.account().phone;
                }
                Store.Account account = registered(store, AccountEndpoints.phone(call, phone));
                AccountEndpoints.checkCode(store, phone, type, call.text("verifyCode"));
                if (type == 1 && account.idNumber != null) {
                    String id = call.text("identityNumber");
                    if (id == null || id.length() != 4 || !account.idNumber.toUpperCase().endsWith(id.toUpperCase())) {
                        throw new BackEndServer.Failure("身份证号后四位不正确");
                    }
                }
                if (type == 3 && !account.password.equals(call.text("password"))) {
                    throw new BackEndServer.Failure("登录密码错误，请重新输入");
                }
                return null;
            }
        });

        server.on("open/resetPassword", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                String phone = AccountEndpoints.phone(call, call.text("phone"));
                Store.Account account = registered(store, phone);
                AccountEndpoints.checkCode(store, phone, 1, call.text("verifyCode"));
                account.password = newPassword(call.text("password"), "密码长度为8-16位，只能包含字母和数字");
                store.useCode(phone, 1);
                // A new password ends the session: the app logs in again with it.
                account.ticket = null;
                account.secretKey = null;
                BackEndServer.log("login password reset for " + phone);
                return null;
            }
        });

        server.on("confined/modifyPassword", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account account = call.account();
                if (!account.password.equals(call.text("password"))) {
                    throw new BackEndServer.Failure("原登录密码错误");
                }
                AccountEndpoints.checkCode(store, account.phone, 2, call.text("verifyCode"));
                String password = newPassword(call.text("newPassword"), "新登录密码为8-16位字母和数字");
                if (password.equals(account.password)) {
                    throw new BackEndServer.Failure("新登录密码不能与原登录密码相同");
                }
                account.password = password;
                store.useCode(account.phone, 2);
                BackEndServer.log("login password changed for " + account.phone);
                return null;
            }
        });

        server.on("confined/verifyPassword", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                if (!call.account().password.equals(call.text("password"))) {
                    throw new BackEndServer.Failure("登录密码错误，请重新输入");
                }
                return null;
            }
        });

        server.on("confined/modifyPaymentPassword", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account account = call.account();
                if (account.paymentPassword == null) {
                    throw new BackEndServer.Failure("您尚未设置交易密码");
                }
                if (!Store.paymentPasswordMatches(account, call.text("password"))) {
                    throw new BackEndServer.Failure("原交易密码错误");
                }
                AccountEndpoints.checkCode(store, account.phone, 4, call.text("verifyCode"));
                String password = newPassword(call.text("newPassword"), "新交易密码为8-16位字母和数字");
                if (password.equals(account.paymentPassword)) {
                    throw new BackEndServer.Failure("新交易密码不能与原交易密码相同");
                }
                account.paymentPassword = password;
                store.useCode(account.phone, 4);
                BackEndServer.log("payment password changed for " + account.phone);
                return null;
            }
        });

        // Sets the payment password the first time too.
        server.on("confined/resetPaymentPassword", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account account = call.account();
                AccountEndpoints.checkCode(store, account.phone, 3, call.text("verifyCode"));
                String password = newPassword(call.text("password"), "交易密码为8-16位字母和数字");
                if (password.equals(account.password)) {
                    throw new BackEndServer.Failure("交易密码不能与登录密码相同");
                }
                account.paymentPassword = password;
                account.user.addProperty("paymentPasswordSet", true);
                store.useCode(account.phone, 3);
                BackEndServer.log("payment password set for " + account.phone);
                return null;
            }
        });

        // SettingActivity's switch: open 1 shows my investment amounts to others. dto.api.SetResult.
        server.on("confined/setAssetsOpen", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                Store.Account account = call.account();
                boolean open = call.number("open", 0) == 1;
                account.user.addProperty("showInvestingPrivacy", open);
                account.profile.addProperty("showInvestingPrivacy", open);
                Map<String, Object> setResult = new LinkedHashMap<String, Object>();
                setResult.put("open", open);
                return setResult;
            }
        });

        // SuggestionActivity: "feedback", the text.
        server.on("open/feedback", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                String text = call.text("feedback");
                if (text == null) {
                    throw new BackEndServer.Failure("请输入反馈内容");
                }
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("phone", call.account == null ? null : call.account.phone);
                item.put("feedback", text);
                item.put("time", System.currentTimeMillis());
                feedback.add(item);
                BackEndServer.log("feedback from " + item.get("phone") + ": " + text);
                return null;
            }
        });
    }

    private static Store.Account registered(Store store, String phone) throws BackEndServer.Failure {
        Store.Account account = store.byPhone.get(phone);
        if (account == null) {
            throw new BackEndServer.Failure("该手机号尚未注册");
        }
        return account;
    }

    /** A new password as the app's screens check it: 8 to 16 letters or digits. */
    private static String newPassword(String password, String message) throws BackEndServer.Failure {
        if (password == null || !password.matches("[A-Za-z0-9]{8,16}")) {
            throw new BackEndServer.Failure(message);
        }
        return password;
    }
}

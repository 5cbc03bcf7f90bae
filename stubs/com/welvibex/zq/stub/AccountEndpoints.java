package com.welvibex.zq.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The back-end stand-in's accounts and sessions: phone check, SMS codes, register (with an
 * optional invite code), login, silent re-login, logout and the user/profile/account refreshes.
 * Login and register answer dto.api.LoginResult and set the session cookies customId and ticket.
 * getcode types as the app sends them: 0 register, 1 reset password, 2 change password,
 * 3 reset payment password, 4 change payment password.
 */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(final BackEndServer server) {
        final Store store = server.store;

        server.on("open/v21/checkPhoneRegistered", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                return store.byPhone.containsKey(phone(call, call.text("phone")));
            }
        });

        server.on("open/getCode", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                int type = call.number("type", 0);
                String phone = call.text("phone");
                if (type == 2 || type == 4 || (phone == null && call.account != null)) {
                    phone = call.account().phone;
                }
                phone = phone(call, phone);
                if (type == 0 && store.byPhone.containsKey(phone)) {
                    throw new BackEndServer.Failure("该手机号已注册，请直接登录");
                }
                if (type != 0 && !store.byPhone.containsKey(phone)) {
                    throw new BackEndServer.Failure("该手机号尚未注册");
                }
                String code = store.newCode(phone, type);
                BackEndServer.log("SMS code for " + phone + " (type " + type + "): " + code);
                return null;
            }
        });

        server.on("open/v21/checkInviteCode", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                checkCode(store, phone(call, call.text("phoneNumber")), 0, call.text("verifyCode"));
                Store.Account inviter = inviter(store, call.text("inviteCode"));
                Map<String, Object> checkCode = new LinkedHashMap<String, Object>();
                checkCode.put("tips", "您的推荐人是" + inviter.profile.get("nickname").getAsString());
                return checkCode;
            }
        });

        server.on("open/register", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                String phone = phone(call, call.text("phone"));
                if (store.byPhone.containsKey(phone)) {
                    throw new BackEndServer.Failure("该手机号已注册，请直接登录");
                }
                checkCode(store, phone, 0, call.text("verifyCode"));
                String password = call.text("password");
                if (password == null || password.length() < 8 || password.length() > 16) {
                    throw new BackEndServer.Failure("密码长度为8-16位");
                }
                String inviteCode = call.text("inviteCode");
                Store.Account inviter = inviteCode == null ? null : inviter(store, inviteCode);
                store.useCode(phone, 0);
                Store.Account account = store.create(phone, password, inviter);
                BackEndServer.log("registered " + phone + " as " + account.uuid
                        + (inviter == null ? "" : ", invited by " + inviter.phone));
                return session(server, call, account, call.text("secretKey"));
            }
        });

        server.on("open/login", new BackEndServer.Endpoint() {
            public Object answer(Call call) throws BackEndServer.Failure {
                String phone = phone(call, call.text("phone"));
                Store.Account account = store.byPhone.get(phone);
                if (account == null) {
                    throw new BackEndServer.Failure("该手机号尚未注册");
                }
                if (!account.password.equals(call.text("password"))) {
                    throw new BackEndServer.Failure("密码错误，请重新输入");
                }
                return session(server, call, account, call.text("secretKey"));
            }
        });

        server.on("confined/reLogin", new BackEndServer.Endpoint() {
            public Object answer(Call call) {
                call.setSession(call.account);
                return loginResult(server, call.account);
            }
        });

        server.on("confined/logout", new BackEndServer.Endpoint() {
            public Object answer(Call call) {
                call.account.ticket = null;
                call.account.secretKey = null;
                return null;
            }
        });

        server.on("confined/refreshUser", new BackEndServer.Endpoint() {
            public Object answer(Call call) {
                return call.account.user;
            }
        });

        BackEndServer.Endpoint profile = new BackEndServer.Endpoint() {
            public Object answer(Call call) {
                return call.account.profile;
            }
        };
        server.on("confined/refreshMyProfile", profile);
        server.on("confined/refreshProfile", profile);

        server.on("confined/refreshMyAccount", new BackEndServer.Endpoint() {
            public Object answer(Call call) {
                Map<String, Object> balanceResult = new LinkedHashMap<String, Object>();
                balanceResult.put("account", call.account.balance);
                balanceResult.put("profitYesterday", call.account.balance.get("yesterdayVirtualMoneyIncome").getAsString());
                return balanceResult;
            }
        });
    }

    /** A phone number as the app checks it: 11 digits starting with 1. */
    static String phone(Call call, String phone) throws BackEndServer.Failure {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new BackEndServer.Failure("请输入正确的手机号");
        }
        return phone;
    }

    static void checkCode(Store store, String phone, int type, String code) throws BackEndServer.Failure {
        if (code == null) {
            throw new BackEndServer.Failure("请输入验证码");
        }
        if (!store.checkCode(phone, type, code)) {
            throw new BackEndServer.Failure("验证码错误或已过期");
        }
    }

    private static Store.Account inviter(Store store, String inviteCode) throws BackEndServer.Failure {
        Store.Account inviter = inviteCode == null ? null : store.byInviteCode(inviteCode);
        if (inviter == null) {
            throw new BackEndServer.Failure("邀请码不存在");
        }
        return inviter;
    }

    private static Object session(BackEndServer server, Call call, Store.Account account, String secretKey) {
        server.store.openSession(account, secretKey);
        call.setSession(account);
        return loginResult(server, account);
    }

    /** dto.api.LoginResult: user, account (the balance), profile, hint, imGateServerList. */
    static Map<String, Object> loginResult(BackEndServer server, Store.Account account) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("user", account.user);
        result.put("account", account.balance);
        result.put("profile", account.profile);
        result.put("imGateServerList", server.seed.get("imGateServerList"));
        return result;
    }
}

/*
 * Holds the signed-in user's session: user, balance, profile and a LoginStatus that is saved as
 * JSON in preferences with the cookie string and secret key. login and register send a fresh
 * random secret key, then onLoginData fills the fields, saves the status, posts "user_login_2",
 * and the key becomes the IM connection token. reLogin reads the saved status, restores its
 * cookies and calls the relogin endpoint, while logout and removeUserData clear fields, cookies
 * and the saved login flag. Being logged in means only that mUser is non-null. onUserKickedOut
 * logs out and uses a main-looper handler to reopen MainActivity with a toast.
 */
package com.welvibex.zq.dto.model;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.activity.MainActivity;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.dto.Balance;
import com.welvibex.zq.dto.LoginStatus;
import com.welvibex.zq.dto.Model;
import com.welvibex.zq.dto.Profile;
import com.welvibex.zq.dto.User;
import com.welvibex.zq.dto.api.BalanceResult;
import com.welvibex.zq.dto.api.LoginResult;
import com.welvibex.zq.im.ImConnectionManager;
import com.welvibex.zq.util.PreferenceHelper;
import com.zhongqian.zq.R;

import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;

public class UserModel extends Model {

    private static final String LOGIN_STATUS_PREFERENCE = "login_status_preference";
    /**
     * Preference key under which the LoginStatus JSON is saved, scoped by this class through
     * PreferenceHelper.
     */
    private static final String LOGIN_STATUS_KEY = "boolean";
    private static final String COOKIE_KEY = "cookie";
    private static final String USER_ID_KEY = "user_id";
    private static final String USER_PHONE_NUMBER = "phone_number";
    /**
     * Bound to the main looper so the activity start and toast run on the UI thread whichever
     * thread reports the kick; any message triggers it.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            post(new Runnable() {
                public void run() {
                    Context ctx = ApplicationContext.getAppContext();
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context, not from an activity.
                    ctx.startActivity(new Intent(ctx, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("login", true));
                    Toast.makeText(ctx, R.string.kicked_notification, Toast.LENGTH_SHORT).show();
                }
            });
        }
    };
    /**
     * Non-null exactly while logged in; hasLoggedIn tests only this field.
     */
    User mUser;
    /**
     * Replaced only by a non-null parsed value in reLogin, so it stays non-null after
     * construction.
     */
    LoginStatus mLoginStatus;
    private Balance mBalance;
    private Profile mProfile;
    /**
     * Login hint for the UI, consumed once through getMessage.
     */
    private String mMessage;

    public UserModel() {
        // Registers this model so login and register can wrap caller callbacks with its data view
        // id.
        DataViewCallbacks.register(this);
        mLoginStatus = new LoginStatus();
        mLoginStatus.setHasLogin(false);
    }

    public static void onUserKickedOut() {
        UserModel model = ApplicationContext.getModelProvider().getUserModel();
        // The logged-in check means repeated kick reports cause one logout and one redirect.
        if (model.hasLoggedIn()) {
            model.logout();
            sHandler.sendEmptyMessage(0);
        }
    }

    public final String getMessage() {
        // Read-once: the first call returns the hint and clears it, and a second call returns
        // null.
        String message = mMessage;
        mMessage = null;
        return message;
    }

    public Balance getAccount() {
        if (mBalance == null) {
            // A fresh empty Balance that is not stored, so changes to it are lost.
            return new Balance();
        }
        return mBalance;
    }

    public String getCookie() {
        return CookieUtil.getCookie();
    }

    public String getLastUserPhone() {
        return PreferenceHelper.getString(getClass(), USER_PHONE_NUMBER);
    }

    public Profile getProfile() {
        if (mProfile == null) {
            return new Profile();
        } else {
            return mProfile;
        }
    }

    public String getTicket() {
        // The ticket and customId cookies are exposed only while logged in, even if the store
        // still holds them.
        return hasLoggedIn() ? CookieUtil.getCookie("ticket") : null;
    }

    public User getUser() {
        // Callers get a new User instance built from mUser, never the field itself.
        return new User(mUser);
    }

    public String getUserUuid() {
        return hasLoggedIn() ? CookieUtil.getCookie("customId") : null;
    }

    public boolean hasLoggedIn() {
        return mUser != null;
    }

    /**
     * 用户登录
     */
    public void login(final String phone, String password, final ApiCallback callback) {
        // Missing credentials return silently without calling the callback.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) return;
        final ApiCallback wrapped = DataViewCallbacks.wrap(getDataViewId(), callback);
        final ApiRequest request = ApiFactory.typedRequest(ApiEnum.login, LoginResult.class, this);
        request.put("phone", phone);
        request.put("password", password);
        // 32 hex characters from a random UUID without dashes; it is sent with the request and
        // later used as the IM token.
        final String secretKey = UUID.randomUUID().toString().replaceAll("-", "");
        request.put("secretKey", secretKey);
        request.execute(new ApiCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult result) {
                // onLoginData runs first and ignores incomplete results itself, so the check below
                // only decides which callback to fire.
                onLoginData(result, secretKey, phone);
                if (result == null || result.getAccount() == null || result.getProfile() == null || result.getUser() == null) {
                    // An incomplete result is reported as failure with a null message and code -1,
                    // and IM is not connected.
                    wrapped.onFailure(null, -1);
                    return;
                }
                wrapped.onSuccess(null);
                ImConnectionManager.getInstance().connect(secretKey, result.getImGateServerList());
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                wrapped.onFailure(errorMessage, errorCode);
            }
        });
    }

    public void logout() {
        // Clearing data first makes hasLoggedIn false before the IM client is closed and
        // deauthorized.
        removeUserData();
        ImConnectionManager conn = ImConnectionManager.getInstance();
        if (conn.client != null) {
            conn.client.close();
            conn.client.setAuthorize(false);
        }
        Integer count = 0;
        // Posts 0 under "update_user_msg_count" so listeners reset their unread count.
        EventBus.getDefault().post(count, "update_user_msg_count");
    }

    /**
     * 自动重新登录(恢复会话状态)
     */
    public void reLogin() {
        if (hasLoggedIn()) return;
        LoginStatus status;
        try {
            // A missing preference makes Gson return null and stops here; malformed JSON is caught
            // and the current status is kept.
            status = new Gson().fromJson(PreferenceHelper.getString(getClass(), LOGIN_STATUS_KEY), LoginStatus.class);
            if (status == null) return;
            mLoginStatus = status;
        } catch (Exception ignored) {
        }
        // Proceeds only when the saved status says logged in; removeUserData saves false, so a
        // logout stops later restores.
        if (!mLoginStatus.isHasLogin()) return;
        // Saved cookies go back into both stores before the relogin request so it carries the old
        // session.
        CookieUtil.setCookie(mLoginStatus.getCookies());
        ApiRequest request = ApiFactory.typedRequest(ApiEnum.relogin, LoginResult.class, this);
        request.execute(new ApiCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // Relogin sends no new key; the saved key is reused for IM.
                String secretKey = mLoginStatus.getSecretKey();
                onLoginData(result, secretKey, null);
                // IM restarts only when onLoginData accepted the result and a key was saved; it
                // sets the token and requests gate servers instead of connecting with a server
                // list.
                if (hasLoggedIn() && !TextUtils.isEmpty(secretKey)) {
                    ImConnectionManager conn = ImConnectionManager.getInstance();
                    Integer count = 0;
                    EventBus.getDefault().post(count, "update_user_msg_count");
                    conn.token = secretKey;
                    conn.requestGateServers();
                }
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                // A failed relogin clears the session and saves hasLogin false, so the next
                // reLogin stops early.
                removeUserData();
            }
        });
    }

    /**
     * 更新我的账户
     */
    public void refreshAccount() {
        if (!hasLoggedIn()) return;
        ApiRequest request = ApiFactory.typedRequest(ApiEnum.refreshmyaccount, BalanceResult.class, this);
        request.execute(new ApiCallback<BalanceResult>() {
            @Override
            public void onSuccess(BalanceResult result) {
                // result must be non-null; a null account is ignored by updateAccount, yet the
                // "account_updated_0" event is still posted.
                updateAccount(result.getAccount());
                EventBus.getDefault().post(new Object(), "account_updated_0");
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
            }
        });
    }

    /**
     * 更新我的个人信息
     */
    public void refreshProfile() {
        if (!hasLoggedIn()) return;
        ApiRequest request = ApiFactory.typedRequest(ApiEnum.refreshmyprofile, Profile.class, this);
        request.execute(new ApiCallback<Profile>() {

            @Override
            public void onSuccess(Profile p) {
                updateProfile(p);
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
            }
        });
    }

    /**
     * 更新我的信息
     */
    public void refreshUser() {
        refreshUser(null);

    }

    public void refreshUser(final ApiCallback<User> callback) {
        if (!hasLoggedIn()) {
            // When logged out the callback fails at once with a null message and code -1.
            if (callback != null) callback.onFailure(null, -1);
            return;
        }
        ApiRequest request = ApiFactory.typedRequest(ApiEnum.refreshuser, User.class, this);
        request.execute(new ApiCallback<User>() {

            @Override
            public void onSuccess(User user) {
                // A null response keeps the previous user, and the callback receives mUser either
                // way.
                if (user != null) mUser = user;
                try {
                    // Exceptions thrown by the caller's callback are swallowed so they do not
                    // reach the request machinery.
                    if (callback != null) callback.onSuccess(mUser);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                try {
                    if (callback != null) callback.onFailure(errorMessage, errorCode);
                } catch (Exception ignored) {
                }
            }
        });
    }

    public void register(final String phone, String verifyCode, String inviteCode, String password, final ApiCallback callback) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(password))
            return;
        final ApiCallback wrapped = DataViewCallbacks.wrap(getDataViewId(), callback);
        final ApiRequest request = ApiFactory.typedRequest(ApiEnum.register, LoginResult.class, this);
        request.put("phone", phone);
        request.put("password", password);
        request.put("verifyCode", verifyCode);
        // The invite code is optional; phone, verify code and password are required, or the method
        // returns silently.
        if (!TextUtils.isEmpty(inviteCode)) {
            request.put("inviteCode", inviteCode);
        }
        final String secretKey = UUID.randomUUID().toString().replaceAll("-", "");
        request.put("secretKey", secretKey);
        request.execute(new ApiCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // The key sent with the request becomes the session key and IM token, as in login.
                onLoginData(result, secretKey, phone);
                wrapped.onSuccess(null);
                ImConnectionManager.getInstance().connect(secretKey, result.getImGateServerList());
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                wrapped.onFailure(errorMessage, errorCode);
            }
        });
    }

    public void updateAccount(Balance account) {
        if (account != null) {
            if (mBalance == null) {
                mBalance = new Balance();
            }
            // A null account is ignored; otherwise the field simply takes the given reference.
            mBalance = account;
        }
    }

    public void updateCookie(List<String> cookies) {
        CookieUtil.setCookie(cookies);
        if (hasLoggedIn()) {
            // Updates only the in-memory status; the cookie string reaches preferences at the next
            // onLoginData or removeUserData save.
            mLoginStatus.setCookies(CookieUtil.getCookie());
        }
    }

    public void updateProfile(Profile profile) {
        if (profile != null) {
            mProfile = profile;
        }
    }

    final void removeUserData() {
        mUser = null;
        mBalance = null;
        mProfile = null;
        // Cookies are cleared before they are read back, so the saved cookie string becomes null;
        // the user id and secret key stay in the saved status.
        CookieUtil.clearCookie();
        mLoginStatus.setHasLogin(false);
        mLoginStatus.setCookies(CookieUtil.getCookie());
        PreferenceHelper.setString(getClass(), LOGIN_STATUS_KEY, new Gson().toJson(mLoginStatus));
    }

    final void onLoginData(LoginResult result, String token, String phone) {
        // An incomplete result changes nothing: no fields, no saved status, no event.
        if (result == null || result.getAccount() == null || result.getProfile() == null || result.getUser() == null) {
            return;
        }
        mUser = result.getUser();
        mBalance = result.getAccount() == null ? new Balance() : result.getAccount();
        mProfile = result.getProfile();
        if (mLoginStatus != null) {
            mLoginStatus.setUserId(mUser.getUuid());
            mLoginStatus.setSecretKey(token);
            mLoginStatus.setHasLogin(true);
            // The saved cookie string is read after the login request, so it holds whatever
            // cookies the store contains at that moment.
            mLoginStatus.setCookies(CookieUtil.getCookie());
        }
        if (TextUtils.isEmpty(result.getHint()) || TextUtils.isEmpty(mUser.getUuid())) {
            mMessage = null;
        } else {
            String hint = result.getHint();
            // The hint is shown once per user per distinct text. The key is the decimal hashCode
            // of "login_hint" plus the uuid, and the last hint shown is stored under it.
            String key = "" + ("login_hint" + mUser.getUuid()).hashCode();
            if (!hint.equals(PreferenceHelper.getString(getClass(), key))) {
                // The greedy pattern removes from the first "(" to the last ")": "Hi (a) x (b)"
                // becomes "Hi ".
                mMessage = hint.replaceFirst("\\(.*\\)", "");
                PreferenceHelper.setString(getClass(), key, hint);
            } else {
                mMessage = null;
            }
        }

        // reLogin passes null here, so the last phone number is kept.
        if (!TextUtils.isEmpty(phone)) {
            PreferenceHelper.setString(getClass(), USER_PHONE_NUMBER, phone);
        }

        // Saved after every accepted login so reLogin can restore it, then "user_login_2" is
        // posted with payload 0.
        PreferenceHelper.setString(getClass(), LOGIN_STATUS_KEY, new Gson().toJson(mLoginStatus));
        EventBus.getDefault().post(0, "user_login_2");
    }

}

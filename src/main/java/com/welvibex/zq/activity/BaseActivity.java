/*
 * Shared base for the app's screens. onCreate wires each activity into the event bus, the activity
 * stack, analytics and the data-view registry, and onDestroy undoes each of these; subclasses and
 * their callbacks use its helpers. openLink turns a link into navigation, either opening a web
 * view or splitting the link into segments for route. route feeds the segments one by one to a
 * fresh Router until it reaches a final state, then starts the chosen screen with the remaining
 * segments as extras. A main-looper handler shows and hides one loading dialog per activity, and
 * onActivityResult hands picker and crop results to one-shot callbacks stored by request code.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.ModelProvider;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.crashlog.ActivityStack;
import com.welvibex.zq.presenter.LoanApi;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ShareDialog;
import com.welvibex.zq.util.TryLoanCallback;
import com.welvibex.zq.util.ToastUtils;
import com.welvibex.zq.widget.ClipImage.ClipImageActivity;
import com.tendcloud.tenddata.TCAgent;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

public class BaseActivity extends FragmentActivity implements View.OnClickListener, ActivityView {

    /**
     * Filled only while null, from the first created activity's Application, and then shared by
     * every activity and by helper callbacks that read BaseActivity.application.
     */
    protected static ModelProvider application;

    /**
     * Matches a conditional segment "name?then|else", e.g. "login?mine|index"; the branches may
     * contain colons, so a branch can itself be a type:id segment.
     */
    private static final Pattern conditionPattern = Pattern.compile("[a-zA-Z0-9]+\\?[a-zA-Z0-9:]+\\|[a-zA-Z0-9:]+");

    /**
     * Matches a type:id segment such as "product:42"; both sides are letters and digits only.
     */
    private static final Pattern typeIdPattern = Pattern.compile("[a-zA-Z0-9]+:[a-zA-Z0-9]+");

    private static final Pattern h5UrlPattern = Pattern.compile("^h5:(https?://.+)$");

    protected String tag = this.getClass().getSimpleName();

    /**
     * Guards initOnce so onInit runs a single time per instance.
     */
    private boolean initialized;
    /**
     * Records that the login screen was already opened by the onResume gate, so a second
     * logged-out resume closes the screen instead.
     */
    private boolean loginRedirected;
    /**
     * Opt-in flag; when true, onResume requires a logged-in user.
     */
    boolean checkLogin;

    protected BaseActivity self;

    /**
     * Feeds segments to one Router from the front until resolve reports a final state. Leading
     * segments that did not end routing, such as skipped empties or "share", are removed. Example:
     * ["product:42","foo"] opens the product page with product_id "42" and page_jump_params
     * ["foo"]; ["share","7"] shows the share dialog for id 7 and starts no screen, because the
     * router's intent is null.
     */
    public final void route(final String[] segments) {
        if (segments != null && segments.length != 0) {
            final Router context = new Router();
            final List<String> segList = new ArrayList<>(Arrays.asList(segments));
            while (!segList.isEmpty()) {
                if (context.resolve(segList.get(0))) {
                    break;
                }

                segList.remove(0);
            }

            // Only the matched state -1 starts anything; a failed state -2, or running out of
            // segments while still in state 0 or 1, leaves the user where they are.
            if (context.status == -1) {
                // With more than one left, the head is the segment that resolved, so it is dropped
                // and everything after it becomes the parameter list.
                if (segList.size() > 1) {
                    segList.remove(0);
                    context.start(segList.toArray(new String[0]));
                } else {
                    context.start(null);
                }
            }
        }
    }

    public final void openLink(String link) {
        link = link.trim();
        if (FormatUtils.isEmpty(link)) {
            return;
        }

        final Matcher matcher = h5UrlPattern.matcher(link);
        if (matcher.matches()) {  // html5
            final Intent webView = new Intent(this, WebViewActivity.class);
            webView.putExtra("url", matcher.group(1));
            startActivity(webView);
        } else if (link.contains("/")) {
            route(TextUtils.split(link, "/"));
        } else {
            route(new String[]{link});
        }
    }

    /**
     * Per-route state machine. status 0 is idle, 1 waits for the numeric id that follows "share",
     * -1 is resolved and -2 is failed. In state -1, intent may still be null when the action
     * already ran, as with share or loan; otherwise intent holds the screen for start.
     */
    final class Router {
        int status = 0;
        Intent intent;

        // the activity this router belongs to
        BaseActivity getActivity() {
            return BaseActivity.this;
        }

        /**
         * Consumes one segment and returns true once status is final (-1 or -2), which tells route
         * to stop; after that every call returns true without looking at the segment.
         */
        public final boolean resolve(String segment) {
            if (status == -1 || status == -2) {
                return true;
            }

            // A conditional segment is first replaced by one of its branches. For
            // "login?mine|index" the then part "mine" is used when logged in and "index"
            // otherwise; any other condition name always takes the else part.
            if (!TextUtils.isEmpty(segment) && BaseActivity.conditionPattern.matcher(segment).matches()) {
                try {
                    final String[] parts = TextUtils.split(segment, Pattern.compile("[\\?\\|]"));
                    switch (parts[0]) {
                        case "login":
                            segment = application.getUserModel().hasLoggedIn() ? parts[1] : parts[2];
                            break;
                        default:
                            segment = parts[2];
                    }
                } catch (Exception e) {}
            }

            // Empty segments, as in "a//b", are skipped while idle. After "share" an empty one
            // fails the route, because an id was expected.
            if (TextUtils.isEmpty(segment)) {
                switch (status) {
                    case 0:
                        break;

                    default:
                        status = -2;
                        break;
                }

                return status == -1 || status == -2;
            }

            // Plain words are handled in this block; type:id segments skip it and are split
            // further down.
            if (!typeIdPattern.matcher(segment).matches()) {
                switch (status) {
                    // In state 1 the segment must be the integer id to share. A parseable id shows
                    // the share dialog, or the login screen when logged out, and ends routing with
                    // no intent; anything non-numeric fails the route.
                    case 1:
                        try {
                            final int id = Integer.parseInt(segment);
                            if (BaseActivity.application.getUserModel().hasLoggedIn()) {
                                new ShareDialog(BaseActivity.this,
                                        new ShareRequest(this, id), -1, -1, "").show(getWindow().getDecorView());
                            } else {
                                startActivity(new Intent(BaseActivity.this, LoginOrRegisterActivity.class));
                            }

                            intent = null;
                            status = -1;
                        } catch (Exception e) {
                            status = -2;
                        }
                        return status == -1 || status == -2;
                }

                // Maps the keyword to a local key; unknown words get -1, which ends routing as
                // failed.
                int key;
                switch (segment) {
                    case "product":
                        key = 0;
                        break;

                    case "social":
                        key = 1;
                        break;

                    case "index":
                        key = 2;
                        break;

                    case "mine":
                        key = 3;
                        break;

                    case "jjb":
                        key = 4;
                        break;

                    case "crowdFunding":
                        key = 5;
                        break;

                    case "score":
                        key = 6;
                        break;

                    case "property":
                        key = 7;
                        break;

                    case "share":
                        key = 8;
                        break;

                    case "task":
                        key = 9;
                        break;

                    case "ranking":
                        key = 10;
                        break;

                    case "events":
                        key = 11;
                        break;

                    case "bindcard":
                        key = 12;
                        break;

                    case "charge":
                        key = 13;
                        break;

                    case "huoqibao":
                        key = 14;
                        break;

                    case "loan":
                        key = 15;
                        break;

                    case "timeline":
                        key = 16;
                        break;

                    default:
                        key = -1;
                }

                switch (key) {
                    case 0:
                    case 1:
                    case 2:
                    // The four keywords product, social, index and mine all open MainActivity and
                    // pass the keyword itself as page_jump_param.
                    case 3: {
                        final Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                        intent.putExtra("page_jump_param", segment);
                        this.intent = intent;
                        status = -1;
                        break;
                    }

                    case 4:
                        this.intent = new Intent(BaseActivity.this, MyJJMoneyActivity.class);
                        status = -1;
                        break;

                    case 5:
                        this.intent = new Intent(BaseActivity.this, MyCrowdFundingDetailActivity.class);
                        status = -1;
                        break;
                    case 6:
                        intent = new Intent(BaseActivity.this, MyPointsActivity.class);
                        status = -1;
                        break;
                    case 7:
                        intent = new Intent(BaseActivity.this, WealthStrengthActivity.class);
                        status = -1;
                        break;
                    // share starts nothing itself; it moves to state 1 so the next segment is read
                    // as the id.
                    case 8:
                        status = 1;
                        break;
                    case 9:
                        intent = new Intent(BaseActivity.this, TaskActivity.class);
                        status = -1;
                        break;
                    case 10:
                        intent = new Intent(BaseActivity.this, TalentListActivity.class);
                        status = -1;
                        break;
                    case 11:
                        intent = new Intent(BaseActivity.this, PersonalDynamics.class);
                        status = -1;
                        break;
                    case 12:
                        intent = new Intent(BaseActivity.this, BindBankCardActivity.class);
                        status = -1;
                        break;
                    case 13:
                        intent = new Intent(BaseActivity.this, RechargeActivity.class);
                        status = -1;
                        break;

                    case 14:
                        intent = new Intent(BaseActivity.this, CurrentTreasureActivity.class);
                        status = -1;
                        break;

                    // loan acts at once, sending a logged-out user to login or otherwise calling
                    // LoanApi.canLoan with a TryLoanCallback; intent stays null, so start launches
                    // nothing.
                    case 15: {
                        intent = null;
                        final Activity activity = BaseActivity.this;
                        if (!ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
                            activity.startActivity(new Intent(activity, LoginOrRegisterActivity.class));
                        } else {
                            LoanApi.canLoan(new TryLoanCallback(activity, activity));
                        }
                        status = -1;
                        break;
                    }

                    default:
                        status = -2;
                }

                return status == -1 || status == -2;
            }

            // The type picks the screen and the id goes in as a string extra, e.g. "group:12"
            // opens GroupDetailsActivity with group_id "12"; an unknown type fails the route.
            final String[] parts = TextUtils.split(segment, ":");
            switch (parts[0]) {
                case "group":
                    this.intent = new Intent(BaseActivity.this, GroupDetailsActivity.class);
                    this.intent.putExtra("group_id", parts[1]);
                    status = -1;
                    break;

                case "product":
                    this.intent = new Intent(BaseActivity.this, ProductDetailActivity.class);
                    this.intent.putExtra("product_id", parts[1]);
                    status = -1;
                    break;

                case "homepage":
                    this.intent = new Intent(BaseActivity.this, OthersHomePageActivity.class);
                    this.intent.putExtra("uuid", parts[1]);
                    status = -1;
                    break;

                default:
                    status = -2;
            }

            return status == -1 || status == -2;
        }

        /**
         * Launches only a resolved route that produced an intent; when params is null,
         * page_jump_params is stored as a null extra.
         */
        public final void start(final String[] params) {
            if (status == -1 && intent != null) {
                intent.putExtra("page_jump_params", params);
                startActivity(intent);
            }
        }
    }

    /**
     * Empty messages are dropped, so callbacks can pass a server message straight through without
     * checking it first.
     */
    public final void toastIfAny(final String message) {
        if (!FormatUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    /**
     * Default click handling shared by screens: the btn_back view closes the activity, and other
     * ids are ignored unless a subclass overrides this.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Owns the activity's single loading dialog: what 1 shows it and what 2 hides it. Because the
     * handler is bound to the main looper, showLoading and hideLoadingDialog can be called from
     * any thread, and the dialog is still only touched on the UI thread.
     */
    static final class LoadingHandler extends Handler {
        public LoadingHandler(Activity activity) {
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        private Activity activity;
        private ProgressDialog dialog;

        @Override
        public final void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Created lazily and then reused, so repeated show requests never stack
                    // dialogs.
                    if (dialog == null) {
                        dialog = new ProgressDialog(activity);
                    }

                    // When the dialog is already showing nothing changes, including its
                    // cancelability.
                    if (!dialog.isShowing()) {
                        dialog.setCancelable(loadingCancelable);
                        dialog.show();
                        // Replaces the progress dialog's own layout with a bare spinner. This runs
                        // after show because showing runs the dialog's setup, which installs its
                        // default content.
                        dialog.setContentView(new ProgressBar(activity));
                        dialog.getWindow().setGravity(Gravity.CENTER);
                    }
                    break;

                case 2:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Built during construction with this activity as the dialog context.
     */
    private LoadingHandler handler = new LoadingHandler(this);

    public final void hideLoadingDialog() {
        // Posted rather than run directly, so a hide issued after a show is handled after that
        // show.
        handler.sendEmptyMessage(0x02);
    }

    /**
     * Static, so it is shared by all activities; showLoading sets it just before posting, and the
     * handler reads it when the show message is processed.
     */
    private static boolean loadingCancelable = true;

    public final void showLoading(final boolean cancelable) {
        loadingCancelable = cancelable;
        handler.sendEmptyMessage(0x01);
    }

    /**
     * Result callbacks keyed by request code; onActivityResult looks up only
     * ClipImageActivity.REQUEST_CODE and 52 and removes each entry once its result arrives.
     */
    Map<Integer, ApiCallback> callbacks = new HashMap<>();

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            // The crop code delivers the "crop_image" string. The callback is dropped without being
            // called unless the result is RESULT_OK with data.
            case ClipImageActivity.REQUEST_CODE: {
                final ApiCallback callback = callbacks.get(ClipImageActivity.REQUEST_CODE);
                if (callback != null) {
                    callbacks.remove(ClipImageActivity.REQUEST_CODE);
                    if (resultCode == RESULT_OK && data != null) {
                        callback.onSuccess(data.getStringExtra("crop_image"));
                    }
                }
                break;
            }

            // Code 52 delivers the "select_result" string list, under the same one-shot rule as
            // the crop code.
            case 52: {
                final ApiCallback callback = callbacks.get(52);
                if (callback != null) {
                    callbacks.remove(52);
                    if (resultCode == RESULT_OK && data != null) {
                        callback.onSuccess(data.getStringArrayListExtra("select_result"));
                    }
                }
                break;
            }

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Reset for each instance so the login gate and initOnce start fresh for this activity.
        loginRedirected = false;
        checkLogin = false;
        initialized = false;
        this.self = this;

        DataViewCallbacks.register(this);

        // Only the first activity to be created fills the static model provider; a failed cast is
        // printed and leaves it null.
        if (application == null) {
            try {
                application = (ApplicationContext) this.getApplication();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        TCAgent.setReportUncaughtExceptions(true);

        // Added to the shared stack here and removed in onDestroy, so the stack tracks activities
        // between creation and destruction.
        ActivityStack.ensureInit();
        ActivityStack.activities.add(this);
        new StringBuilder("putStack:").append(this);
    }

    /**
     * Cleared in onDestroy so the activity does not keep its registered callbacks after it is
     * gone.
     */
    public List<ActivityCallback> listeners = new ArrayList<>();

    @Override
    protected void onDestroy() {
        listeners.clear();
        // Pending show or hide messages are dropped first, so a queued show cannot open a dialog
        // for a destroyed activity; a dialog that is still visible is then dismissed so its window
        // is not leaked.
        handler.removeCallbacksAndMessages(null);
        if (handler.dialog != null && handler.dialog.isShowing()) {
            handler.dialog.dismiss();
        }
        EventBus.getDefault().unregister(this);

        DataViewCallbacks.releaseViewId(this);

        ActivityStack.ensureInit();
        ActivityStack.activities.remove(this);
        new StringBuilder("removeStack:").append(this);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Login gate for screens that set checkLogin. The first resume without a user opens the
        // login screen; if the user comes back still logged out, the screen closes instead of
        // asking again.
        if (checkLogin && !application.getUserModel().hasLoggedIn()) {
            if (loginRedirected) {
                finish();
            } else {
                loginRedirected = true;
                startActivity(new Intent(this, LoginOrRegisterActivity.class));
            }
        }

        TCAgent.onResume(this);
    }

    /**
     * Runs the onInit hook at most once per instance, no matter how many times it is called.
     */
    protected final void initOnce() {
        if (!initialized) {
            initialized = true;
            onInit();
        }
    }

    /**
     * Hook for subclasses, called only through initOnce; empty by default.
     */
    protected void onInit() {}

    private int dataViewId;

    /**
     * The DataViewHolder id is kept only in this instance's field.
     */
    @Override
    public int getDataViewId() {
        return dataViewId;
    }

    @Override
    public void setDataViewId(int value) {
        this.dataViewId = value;
    }
}

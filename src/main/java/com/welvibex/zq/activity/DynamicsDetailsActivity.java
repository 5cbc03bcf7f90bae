/*
 * Shows one dynamic post, with a header of poster details, images and likes above a pull-to-load
 * comment list. It handles commenting, liking, reporting or deleting the post, and blocking the
 * poster. onCreate looks up the views, inserts the inflated header into the list, and starts two
 * independent requests: getsingleevent with DynamicsDetailCallback, and the comment batch request
 * with CommentPageCallback, so either may finish first. onClick turns each tap into an API request
 * whose callback receives this activity and works on its public fields. The dynamicChanged and
 * dynamicDeleted flags go back to the caller as result extras when the user leaves with back.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvibex.zq.adapter.CommentListAdapter;
import com.welvibex.zq.adapter.LikeAvatarAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.page.CommentListRequest;
import com.welvibex.zq.dto.Comment;
import com.welvibex.zq.dto.DynamicsCommentDto;
import com.welvibex.zq.dto.Event;
import com.welvibex.zq.dto.LastestDynamicsDto;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.EmojiEditText;
import com.welvibex.zq.widget.MyListView;
import com.welvibex.zq.widget.WealthLevelView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DynamicsDetailsActivity extends BaseActivity implements View.OnClickListener {

    ImageView backButton;


    GridView zanGrid;
    TextView zanCountView;
    TextView releaseCountView;
    LinearLayout zanLayout;
    ImageView zanIcon;
    /**
     * Like state is toggled locally on each tap before the request is sent; it decides both the
     * icon and the request's cancel value.
     */
    boolean zaned;

    MyListView listView;
    LikeAvatarAdapter headerAdapter;
    CommentListAdapter commentAdapter;
    LinearLayout commentContainer;
    /**
     * 编辑回复框的父级布局
     */
    public LinearLayout commentLayout;

    GridView imageGrid0, imageGrid1, imageGrid2;
    LinearLayout commentAsOneLayout;
    LinearLayout zanAsOneLayout;
    public EmojiEditText commentInput;
    public InputMethodManager inputMethodManager;


    public TextView commentCountView;
    /**
     * When true, the next comment is sent as a reply to the entry of comments at commentPosition,
     * so commentPosition must then be a valid index into comments.
     */
    public boolean replyingToComment = false;
    public int commentPosition;
    /**
     * Both flags are put into the result intent by the back button and by the back key.
     */
    public boolean dynamicChanged = false;
    public boolean dynamicDeleted = false;

    //  发布者头像
    AvatarWithRanking releaserAvatar;
    //  发布者姓名
    TextView releaserNameView;
    ImageView releaseOpIcon;
    //  发布日期
    TextView releaseDateView;
    //  用户等级
    WealthLevelView wealthLevelView;

    TextView releaseFullView;
    TextView releaseContentView;
    TextView emotionsButton;

    Event event;

    /**
     * Dismissed and set to null both by the cancel item and in onResume.
     */
    PopupWindow popupWindow;

    TextView tipView;
    TextView tagView;
    TextView labelView;
    LinearLayout mainLayout;

    String eventId;

    /**
     * 事件
     */
    ApiCallback<Event> eventCallback;
    public ApiRequest<Event> eventRequest;

    //评论列表回复监听
    ApiCallback<DynamicsCommentDto> commentsRequest;

    /**
     * Starts empty in onCreate; replies index into it with commentPosition.
     */
    List<Comment> comments;

    /**
     * Comment paging request; eventId is added to it only when the intent supplied one.
     */
    CommentListRequest pagingParams;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // A result code of -1 is Activity.RESULT_OK.
                Intent countResult = new Intent();
                countResult.putExtra("dynamicChanged", dynamicChanged);
                countResult.putExtra("dynamicDeleted", dynamicDeleted);
                setResult(-1, countResult);
                finish();
                break;
            case R.id.dynamic_comment_iv_emotions:
                // Disabled to block a second send while one is in flight; in this method only the
                // empty-input path re-enables it.
                emotionsButton.setClickable(false);
                emotionsButton.setEnabled(false);
                String originStr = commentInput.getText().toString();
                // Whitespace runs collapse to one space, so "  hi \n you " becomes " hi you ", and
                // input made only of whitespace becomes " " or "", both of which are rejected
                // below.
                String pattern = "\\s+";
                Pattern p = Pattern.compile(pattern);
                Matcher m = p.matcher(originStr);
                String content = m.replaceAll(" ");

                if ("".equals(content) || " ".equals(content)) {
                    toastIfAny("回复内容不能为空");
                    emotionsButton.setClickable(true);
                    emotionsButton.setEnabled(true);
                } else {
                    ApiRequest<Map> req = ApiFactory.request(ApiEnum.makecomment, this);
                    req.put("eventId", eventId);
                    // A reply adds the target comment's id; a plain comment sends only eventId and
                    // content.
                    if (replyingToComment) {
                        req.put("commentId", comments.get(commentPosition).getCommentId());
                    }
                    req.put("content", content);
                    req.execute(new DynamicsCommentCallback(this));
                }
                break;
            case R.id.dynamics_zan_asone:
                zaned = !zaned;
                // zaned has already been flipped, so this branch runs when the post was not liked
                // before the tap; it sends cancel 1 with DynamicsFollowCallback, while the other
                // branch sends cancel 0 with DynamicsDetailsCallback.
                if (zaned) {
                    zanIcon.setImageResource(R.drawable.zaned1);
                    final ApiRequest<Map> l = ApiFactory.request(ApiEnum.likeevent, this);
                    // Uses the loaded event rather than eventId, so event must already be set when
                    // this branch runs.
                    l.put("eventId", event.getEventId());
                    l.put("cancel", 1);
                    l.execute(new DynamicsFollowCallback(this));
                } else {
                    zanIcon.setImageResource(R.drawable.zan1);
                    final ApiRequest<Map> l = ApiFactory.request(ApiEnum.likeevent, this);
                    l.put("eventId", event.getEventId());
                    l.put("cancel", 0);
                    l.execute(new DynamicsDetailsCallback(this));
                }
                break;
            case R.id.dynamics_comment_asone:
                commentLayout.setVisibility(View.VISIBLE);
                commentLayout.setVisibility(View.VISIBLE);
                // Focus is forced in both normal and touch mode so the keyboard toggle below
                // targets this field.
                commentInput.setFocusable(true);
                commentInput.setFocusableInTouchMode(true);
                commentInput.requestFocus();
                commentInput.requestFocusFromTouch();
                commentInput.setHint("我也说一句");
                // toggleSoftInput flips the keyboard state, showing the keyboard if it was hidden.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.popup_tv_tipoff:
                // The same popup item deletes the post when the current user is its poster, and
                // otherwise opens TipOffActivity with the event id.
                if (isOwnEvent()) {
                    final ApiRequest<LastestDynamicsDto> apiResult = ApiFactory.typedRequest(ApiEnum.removeevent, LastestDynamicsDto.class, this);
                    apiResult.put("eventId", event.getEventId());
                    apiResult.execute(new DynamicsDeleteCallback(this));
                } else {
                    final Intent intent = new Intent(DynamicsDetailsActivity.this, TipOffActivity.class);
                    intent.putExtra("eventId", event.getEventId());
                    startActivity(intent);
                }
                break;
            case R.id.popup_tv_black:
                final ApiRequest<Map> addBlack = ApiFactory.request(ApiEnum.addblack, this);
                // Blocks by the event's peer id, the same id isOwnEvent compares against the
                // current user.
                addBlack.put("userId", event.getPeerId());
                addBlack.execute(new DynamicsBlockCallback(this));
                break;
            case R.id.popup_tv_cancel:
                // The null check covers a tap that arrives after the popup was already cleared.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_dynamics_details);

        inputMethodManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        // The loading dialog is shown before either request starts and is not hidden anywhere in
        // this class.
        showLoading(true);
        String patternString = "^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9FFF]){3,}" +
                "|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?" +
                "|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
        Pattern p = Pattern.compile(patternString);

        //主体布局
        mainLayout = (LinearLayout) findViewById(R.id.personal_dynamics_main);

        backButton = (ImageView) findViewById(R.id.btn_back);

        commentContainer = (LinearLayout) findViewById(R.id.dynamics_ll_comment);
        listView = (MyListView) findViewById(R.id.dynamics_lv_item_lv);

        commentLayout = (LinearLayout) findViewById(R.id.dynamic_comment_ll);
        commentInput = (EmojiEditText) findViewById(R.id.dynamic_comment_et);
        emotionsButton = (TextView) findViewById(R.id.dynamic_comment_iv_emotions);

        // Inflated without a parent and added as a list header, so the post details scroll
        // together with the comments.
        View header = View.inflate(this, R.layout.dynamic_detail_header, null);
        listView.addHeader(header);
        releaserAvatar = (AvatarWithRanking) header.findViewById(R.id.releaser_img_avater);
        releaserNameView = (TextView) header.findViewById(R.id.releaser_tv_user);

        releaseCountView = (TextView) header.findViewById(R.id.release_tv_count);
        wealthLevelView = (WealthLevelView) header.findViewById(R.id.text_levelName);

        releaseDateView = (TextView) header.findViewById(R.id.release_tv_date);

        releaseOpIcon = (ImageView) header.findViewById(R.id.release_iv_op);

        releaseContentView = (TextView) header.findViewById(R.id.release_tv_content);
        releaseFullView = (TextView) header.findViewById(R.id.release_tv_full);

        imageGrid0 = (GridView) header.findViewById(R.id.dynamics_lv_item_img0);
        imageGrid1 = (GridView) header.findViewById(R.id.dynamics_lv_item_img1);
        imageGrid2 = (GridView) header.findViewById(R.id.dynamics_lv_item_img2);

        zanIcon = (ImageView) header.findViewById(R.id.dynamics_iv_zan);
        zanCountView = (TextView) header.findViewById(R.id.dynamics_tv_zancount);
        commentCountView = (TextView) header.findViewById(R.id.dynamics_tv_commentcount);

        zanLayout = (LinearLayout) header.findViewById(R.id.dynamics_ll_zan);
        zanGrid = (GridView) header.findViewById(R.id.dynamics_lv_item_zan);

        zanAsOneLayout = (LinearLayout) header.findViewById(R.id.dynamics_zan_asone);
        commentAsOneLayout = (LinearLayout) header.findViewById(R.id.dynamics_comment_asone);

        backButton.setOnClickListener(this);
        emotionsButton.setOnClickListener(this);
        commentAsOneLayout.setOnClickListener(this);

        // The full-text toggle and the like avatar strip start hidden.
        releaseFullView.setVisibility(View.GONE);
        zanLayout.setVisibility(View.GONE);

        comments = new ArrayList<>();

        //  跳转到该页面的事件ID
        eventId = getIntent().getStringExtra("eventId");

        eventRequest = ApiFactory.typedRequest(ApiEnum.getsingleevent, Event.class, this);

        //  eventID参数
        eventRequest.put("eventID", eventId);
        eventCallback = new DynamicsDetailCallback(this);
        eventRequest.execute(eventCallback);

        /**
         * 评论列表请求数据
         */
        pagingParams = ApiFactory.batchRequest(this);
        CommentListRequest batchRequest = pagingParams;
        String id = eventId;
        // A missing eventId extra leaves the comment request without an eventId, while the event
        // request above still receives the value.
        if (!TextUtils.isEmpty(id)) batchRequest.put("eventId", id);

        // The callback and the adapter must both exist before load is called at the end of
        // onCreate.
        commentsRequest = new CommentPageCallback(this);

        listView.setOnPullListener(new DynamicsRefreshListener(this));
        commentAdapter = new CommentListAdapter(this);
        listView.setAdapter(commentAdapter);
        listView.setOnItemClickListener(new DynamicsNoOpItemClickListener(this));

        // Starts the first comment page without waiting for the event request to return.
        pagingParams.load(commentsRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a popup left open when the user went to another screen, such as TipOffActivity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        //  添加评论内容的时候
        if (commentLayout.getVisibility() == View.VISIBLE) {
            commentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the comment box open, back only hides it; returning false without calling super
            // keeps the key from closing the activity.
            if (commentLayout.getVisibility() == View.VISIBLE) {
                commentLayout.setVisibility(View.GONE);
                return false;
            } else {
                Intent countResult = new Intent();
                countResult.putExtra("dynamicChanged", dynamicChanged);
                countResult.putExtra("dynamicDeleted", dynamicDeleted);
                // Otherwise the flags are stored before super handles the key and the activity
                // closes.
                setResult(-1, countResult);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    final boolean isOwnEvent() {
        // False while the event has not loaded; otherwise true when the logged-in user's uuid
        // equals the event's peer id.
        return (event != null && application.getUserModel().getUserUuid().equals(event.getPeerId())) ? true : false;

    }
}

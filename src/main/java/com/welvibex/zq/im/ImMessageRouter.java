/*
 * Turns a tapped IM notification into navigation: it reads the message's business type and named
 * parameters and starts the matching screen from the activity given to the constructor, passing
 * the parameters it needs as intent extras. Most types navigate only when their required parameter
 * is non-empty; a few open a fixed screen with no extras, and types without a case do nothing.
 */
package com.welvibex.zq.im;

import android.content.Intent;

import com.welvibex.zq.activity.AddGroupApplicationActivity;
import com.welvibex.zq.activity.DynamicsDetailsActivity;
import com.welvibex.zq.activity.GroupActivity;
import com.welvibex.zq.activity.GroupDetailsActivity;
import com.welvibex.zq.activity.JJBCurrencyDetailActivity;
import com.welvibex.zq.activity.LoanDetailsActivity;
import com.welvibex.zq.activity.MyInvestedCouponActivity;
import com.welvibex.zq.activity.OthersHomePageActivity;
import com.welvibex.zq.activity.WebViewActivity;
import com.welvibex.zq.activity.BaseActivity;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.im.model.Type;
import com.welvibex.zq.util.FormatUtils;

/**
 * 文件名：ImMessageRouter
 * 描述：im消息跳转
 */
public final class ImMessageRouter {

    private String className = getClass().getName();
    private BaseActivity activity;

    /**
     * 构造函数
     *
     * @param activity RouteActivity（用于跳转）
     */
    public ImMessageRouter(BaseActivity activity) {
        // The activity is the Context for every Intent, the starter of each screen, and the
        // receiver of openLink for redirects.
        this.activity = activity;
    }

	/*
     * 描述：跳转路由
	 * 参数：[messageModel] 消息
	 */

    public final void route(MessageModel messageModel) {
        // The business type picks the branch; every other value is looked up by name in the
        // message's parameters.
        Type.BusinessType businessType = Type.BusinessType.valueOf(messageModel.getBusinessType());
        // 事件ID
        String eventId = messageModel.getParamValues("eventId");
        // 发送人的ID
        String peerId = messageModel.getParamValues("peerId");
        // 跳转URL
        String h5Page = messageModel.getParamValues("h5Page");
        // 申请ID
        String groupApplyId = messageModel.getParamValues("groupApplyId");
        // 群ID
        String groupId = messageModel.getParamValues("groupId");
        String appRedirectPath = messageModel.getParamValues("appRedirectPath");
        String loanNum = messageModel.getParamValues("loanNum");
        Intent intent;
        switch (businessType) {
            case LIKE:// 点赞
            case COMMENT:// 评论
                // Like and comment need both the event and the peer; the details screen gets
                // isMySelf as true and the peer as userId.
                if (!FormatUtils.isEmpty(eventId) && !FormatUtils.isEmpty(peerId)) {
                    intent = new Intent(activity, DynamicsDetailsActivity.class);
                    intent.putExtra("eventId", eventId);
                    intent.putExtra("isMySelf", true);
                    intent.putExtra("userId", peerId);
                    activity.startActivity(intent);
                }
                break;
            case COMMENTREPLY:// 评论回复
            case RELEASEDYNAMIC:// 发了一条新动态
                // A reply or a new dynamic needs only the event id; no owner or user extras are
                // passed.
                if (!FormatUtils.isEmpty(eventId)) {
                    intent = new Intent(activity, DynamicsDetailsActivity.class);
                    intent.putExtra("eventId", eventId);
                    activity.startActivity(intent);
                }
                break;
            case ATTENTION:// 关注
            case NEEDATTENTION: // 别人关注了我
                // Both follow types open the peer's home page, keyed by the peer id under "uuid".
                if (!FormatUtils.isEmpty(peerId)) {
                    intent = new Intent(activity, OthersHomePageActivity.class);
                    intent.putExtra("uuid", peerId);
                    activity.startActivity(intent);
                }
                break;
            case OPENURL:
                if (!FormatUtils.isEmpty(h5Page)) {
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", h5Page);
                    activity.startActivity(intent);
                }
                break;
            case REGULARINCOME:
            case CURRENTINCOME:
                // Both income types open the currency details with no extras and no checks.
                intent = new Intent(activity, JJBCurrencyDetailActivity.class);
                activity.startActivity(intent);
                break;
            case INVESTEDCOUPON:
                intent = new Intent(activity, MyInvestedCouponActivity.class);
                activity.startActivity(intent);
                break;
            case BONUS_ALLOCATION://奖励分配
                // Handled like OPENURL: the h5Page URL is passed to the web view screen.
                if (!FormatUtils.isEmpty(h5Page)) {
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", h5Page);
                    activity.startActivity(intent);
                }
                break;
            case GROUPAPPROVALNOTIFY: // 申请入群审批通知
                if (!FormatUtils.isEmpty(groupApplyId)) {
                    intent = new Intent(activity, AddGroupApplicationActivity.class);
                    intent.putExtra("application_id", groupApplyId);
                    activity.startActivity(intent);
                }
                break;
            case GROUPEXIT: // 退群
                // Leaving a group opens GroupActivity with no extras and no checks.
                intent = new Intent(activity, GroupActivity.class);
                activity.startActivity(intent);
                break;
            case GROUPINVITATION: // 加群邀请
                if (!FormatUtils.isEmpty(groupId)) {
                    intent = new Intent(activity, GroupDetailsActivity.class);
                    intent.putExtra("group_id", groupId);
                    activity.startActivity(intent);
                }
                break;
            case GUILDSAPPROVALNOTIFY: // 申请入俱乐部审批通知
                // Club approval and club invitation share the group application screen, with
                // type_show 1 setting them apart from the group approval case, which passes no
                // type_show.
                if (!FormatUtils.isEmpty(groupApplyId)) {
                    intent = new Intent(activity, AddGroupApplicationActivity.class);
                    intent.putExtra("application_id", groupApplyId);
                    intent.putExtra("type_show", 1);
                    activity.startActivity(intent);
                }
                break;
            case DUILDSINVITE: // 入俱乐部邀请
                if (!FormatUtils.isEmpty(groupApplyId)) {
                    // The invitation reads groupApplyId, not groupId, as the application id.
                    intent = new Intent(activity, AddGroupApplicationActivity.class);
                    intent.putExtra("application_id", groupApplyId);
                    intent.putExtra("type_show", 1);
                    activity.startActivity(intent);
                }
                break;
            case LOAN_DETAIL:// 项目详情
                if (!FormatUtils.isEmpty(loanNum)) {
                    // The project details screen opens only when a loan number is present.
                    intent = new Intent(activity, LoanDetailsActivity.class);
                    intent.putExtra("loanNum", loanNum);
                    activity.startActivity(intent);
                }
                break;
            case JJBCURRENCYDETAIL:
                intent = new Intent(activity, JJBCurrencyDetailActivity.class);
                activity.startActivity(intent);
                break;
            case REDIRECT:
                if (!FormatUtils.isEmpty(appRedirectPath)) {
                    // Every "/detail/" becomes ":" and a leading slash is added, so
                    // "loan/detail/123" becomes "/loan:123" before openLink.
                    appRedirectPath = "/" + appRedirectPath.replace("/detail/", ":");
                    activity.openLink(appRedirectPath);
                }
                break;
        }
    }
}

/*
 * Handles the reply to a follow-level change in FollowActivity. On success it hides loading,
 * stores the new SocialStatus in the shared social model and shows a success text joined with the
 * level's names. When isChangingLevel is set, it also tells the fragment on the current page which
 * peer changed. On failure it hides loading and shows the message.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SocialStatus;
import com.zhongqian.zq.R;

final class FollowStatusCallback implements ApiCallback {
    final FollowActivity activity;
    final Lol lol;
    final Peer peer;

    FollowStatusCallback(FollowActivity activity, Lol lol, Peer peer)
    {
        this.activity = activity;
        this.lol = lol;
        this.peer = peer;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        SocialStatus result = (SocialStatus)obj;
        activity.hideLoadingDialog();
        BaseActivity.application.getSocialModel().updateSocialStatusr(result);
        activity.toastIfAny((new StringBuilder(String.valueOf(activity.getString(R.string.success_change)))).append(lol.getNames()).toString());
        if (activity.isChangingLevel)
            try
            {
                // The fragment is looked up by the ViewPager's current index and cast to
                // TextResultListener. Any exception from the lookup or the cast, such as an index
                // out of range or a fragment of another type, is swallowed so the success path
                // still finishes.
                FollowActivity.TextResultListener listener = (FollowActivity.TextResultListener)activity.fragments.get(activity.viewPager.getCurrentItem());
                if (listener != null)
                    listener.onResult(peer.getPeerId());
            }
            catch (Exception exception) { }
    }

    @Override
    public final void onFailure(String s, int i)
    {
        activity.hideLoadingDialog();
        activity.toastIfAny(s);
    }
}

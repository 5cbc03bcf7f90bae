package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.dto.SocialStatus;
import com.zhongqian.zq.R;

final class VisitorAddCallback implements ApiCallback
{
    final OtherVistorsActivity activity;
    final Peer peer;
    final Lol lol;

    VisitorAddCallback(final OtherVistorsActivity activity, final Peer peer, final Lol lol)
    {
        this.activity = activity;
        this.peer = peer;
        this.lol = lol;
    }

    @Override
    public final void onSuccess(final Object o)
    {
        final SocialStatus socialStatus = (SocialStatus)o;
        this.activity.hideLoadingDialog();
        // If the peer is not a SingleRelationalPeer, the cast throws. The empty catch then skips
        // only the row update, and the status update and toast still run.
        try
        {
            final Peer peer = this.peer;
            final SingleRelationalPeer singleRelationalPeer = (SingleRelationalPeer)peer;
            if (singleRelationalPeer != null)
            {
                singleRelationalPeer.setFollowing(100);
                // The row is changed in place and the list is redrawn without a refetch.
                this.activity.adapter.notifyDataSetChanged();
            }
        }
        catch (Exception ex)
        {
        }
        // The returned social status replaces the cached user data, so other screens read the new
        // value.
        BaseActivity.application.getSocialModel().updateSocialStatusr(socialStatus);
        this.activity.toastIfAny(this.activity.getString(R.string.success_add) + this.lol.getNames());
    }

    @Override
    public final void onFailure(final String s, final int n)
    {
        this.activity.hideLoadingDialog();
        this.activity.toastIfAny(s);
    }
}

/*
 * Holds the data a peer recommendation dialog works from: the peer, the candidate list indexed by
 * the choice adapter's selected position, and the listener that DialogConfirmListener calls with
 * the chosen candidate.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.content.DialogInterface;

import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.RecommendingPeer;

import java.lang.ref.WeakReference;
import java.util.List;

public final class RecommendPeerDialog {
    RecommendingPeer peer;
    public List<Lol> candidates;
    RecommendPeerDialog.OnPeerSelectedListener listener;
    /**
     * Held weakly so that this holder does not keep the context alive; get() returns null once the
     * context has been collected.
     */
    public WeakReference<Context> contextRef;
    public DialogInterface.OnDismissListener onDismissListener;

    public RecommendPeerDialog(Context context, RecommendPeerDialog.OnPeerSelectedListener listener, List<Lol> candidates, RecommendingPeer peer) {
        super();
        this.contextRef = new WeakReference<Context>(context);
        this.candidates = candidates;
        this.listener = listener;
        this.peer = peer;
    }

    public interface OnPeerSelectedListener {
        void followPeer(RecommendingPeer peer, Lol lol);
    }
}

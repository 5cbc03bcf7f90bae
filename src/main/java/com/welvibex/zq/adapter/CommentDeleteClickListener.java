/*
 * Handles a tap on a comment's delete button by sending a remove request with that comment's id;
 * RemoveCommentCallback then updates the list and turns the button back on.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;

final class CommentDeleteClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;

    final CommentListAdapter.CommentViewHolder viewHolder;
    final int position;
    CommentDeleteClickListener(CommentListAdapter adapter, CommentListAdapter.CommentViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // Disabling the button first blocks repeat taps while the request is in flight; both
        // callback outcomes re-enable it.
        viewHolder.delete.setClickable(false);
        viewHolder.delete.setEnabled(false);
        ApiRequest apiRequest = ApiFactory.request(ApiEnum.removecomment, adapter.activity);
        apiRequest.put("commentId", adapter.comments.get(position).getCommentId());
        apiRequest.execute(new RemoveCommentCallback(this));
    }
}

/*
 * Opens a profile screen when a comment's avatar is tapped: the current user's own home screen if
 * they wrote the comment, otherwise the other user's home page, with that user's id passed as the
 * "uuid" extra.
 */
package com.welvibex.zq.adapter;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.activity.MyHomeActivity;
import com.welvibex.zq.activity.OthersHomePageActivity;

final class CommentAvatarClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final int position;
    CommentAvatarClickListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // The position is fixed when the row is bound, but getView builds a new listener on every
        // bind, so it follows the list after removals.
        if(adapter.comments.get(position).getCommenter().getPeerId()
                .equals(adapter.sessionManager.getUserModel().getUser().getUuid())) {
            Intent intent = new Intent(adapter.activity, MyHomeActivity.class);
            adapter.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.activity, OthersHomePageActivity.class);
            intent.putExtra("uuid", adapter.comments.get(position).getCommenter().getPeerId());
            adapter.activity.startActivity(intent);
        }
    }
}

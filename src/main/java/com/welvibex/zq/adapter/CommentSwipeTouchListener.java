/*
 * Detects horizontal swipes on a comment row and stores the down and move coordinates on the
 * adapter. On the current user's own comments, a leftward move of more than 20 screen pixels
 * reveals that row's delete button, and a rightward move of more than 20 hides it.
 */
package com.welvibex.zq.adapter;

import android.view.MotionEvent;
import android.view.View;

final class CommentSwipeTouchListener implements View.OnTouchListener {
    final CommentListAdapter adapter;
    final int position;
    CommentSwipeTouchListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                adapter.downX = motionEvent.getRawX();
                adapter.downY = motionEvent.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                adapter.moveX = motionEvent.getRawX();
                adapter.moveY = motionEvent.getRawY();
                // only the author of a comment can swipe it to reveal the delete button
                if(adapter.sessionManager.getUserModel().getUser().getUuid().equals(adapter.comments.get(position).getCommenter().getPeerId())) {
                    // Example: down at x 300 and a move to 270 gives 300 − 270 = 30 > 20, so this
                    // row becomes swiped; a move to 310 gives only 10 the other way, which changes
                    // nothing.
                    if(adapter.downX - adapter.moveX > 20) {
                        adapter.swipedPosition = position;
                        adapter.notifyDataSetChanged();
                    }
                    if(adapter.moveX - adapter.downX > 20) {
                        adapter.swipedPosition = -1;
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            default:{}
        }
        // Returning false leaves the event to the row's own handling, so a plain tap still reaches
        // the reply click listener.
        return false;
    }
}

/*
 * Applies the Event returned after a like change to the screen behind DynamicsDetailsCallback. It
 * replaces the activity's stored event and refreshes the like count and liker avatars.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Event;

final class EventLikeCallback  implements ApiCallback {
  final DynamicsDetailsCallback callback;
  EventLikeCallback(DynamicsDetailsCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onSuccess(Object o) {
    Event event = (Event) o;
    callback.activity.event = event;
    // Liker avatars are refreshed only when the count is positive. With zero, the text becomes "赞"
    // and the strip is hidden, while the adapter keeps its previous peers.
    if(callback.activity.event.getLikerCount() > 0){
      callback.activity.zanCountView.setText(callback.activity.event.getLikerCount() + "赞");
      callback.activity.headerAdapter.setPeers(callback.activity.event.getLikers(), callback.activity.event.getLikerCount());
      callback.activity.zanLayout.setVisibility(View.VISIBLE);
    }else{
      callback.activity.zanCountView.setText("赞");
      callback.activity.zanLayout.setVisibility(View.GONE);
    }
  }

  /**
   * A failure does nothing, so no message is shown and the previous like display stays.
   */
  @Override
  public final void onFailure(String s, int i) {

  }
}

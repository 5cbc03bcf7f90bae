package com.welvibex.zq.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welvibex.zq.api.ApiCallback;

final class ContactSearchEditorListener implements TextView.OnEditorActionListener {
  final ContactSearchHolder $owner;
  final ApiCallback $callback;

  ContactSearchEditorListener(ContactSearchHolder owner, ApiCallback callback) {
    $owner = owner;
    $callback = callback;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    // Returning true consumes the action; other actions fall through to default handling.
    boolean z = true;
    // Search on the IME search action or the Enter key
    if (i != EditorInfo.IME_ACTION_SEARCH && (keyEvent == null || keyEvent.getKeyCode() != 66)) {
      z = false;
    } else if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
      // Only the key-down starts a search; the matching key-up is consumed without one.
    } else {
      $owner.activity.showLoading(true);
      // Clear and reset before loading so results from the previous query are not mixed in.
      $owner.list.clear();
      $owner.request.reset();
      $owner.request.load($callback);
      $owner.activity.adapter.notifyDataSetChanged();
    }
    return z;
  }
}

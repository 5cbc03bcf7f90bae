/*
 * A Runnable bound to one InviteContactActivity. Its adapter must already be set when run is
 * called, or the first step throws.
 */
package com.welvibex.zq.activity;

final class ContactListRefreshRunnable implements Runnable {
  ContactListRefreshRunnable(InviteContactActivity inviteContactActivity) {
    activity = inviteContactActivity;
  }

  @Override
  public final void run() {
    // The list is redrawn first, then InviteContactActivity.checkContactsUsingApp is called.
    activity.adapter.notifyDataSetChanged();
    InviteContactActivity.checkContactsUsingApp(activity);
  }

  private final InviteContactActivity activity;
}

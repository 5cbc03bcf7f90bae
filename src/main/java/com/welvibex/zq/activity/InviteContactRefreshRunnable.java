package com.welvibex.zq.activity;

final class InviteContactRefreshRunnable implements Runnable {
  InviteContactRefreshRunnable(InviteContactActivity inviteContactActivity) {
    activity = inviteContactActivity;
  }

  @Override
  public final void run() {
    // The list is redrawn first, then InviteContactActivity.access$4800 is called.
    activity.adapter.notifyDataSetChanged();
    InviteContactActivity.access$4800(activity);
  }

  private final InviteContactActivity activity;
}

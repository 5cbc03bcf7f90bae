/*
 * Opens PersonalDynamics with the logged-in user's uuid, read from BaseFragment's shared model
 * provider, and does nothing while the user is logged out.
 */
package com.welvibex.zq.fragment;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.activity.PersonalDynamics;

final class PersonalDynamicsClickListener implements View.OnClickListener {
  final SocialFragment fragment;

  PersonalDynamicsClickListener(SocialFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    if (BaseFragment.modelProvider.getUserModel().hasLoggedIn()){
      Intent intent = new Intent(fragment.getActivity(), PersonalDynamics.class);
      intent.putExtra("uuid", BaseFragment.modelProvider.getUserModel().getUser().getUuid());
      fragment.startActivity(intent);
    }
  }
}

/*
 * Finishes deleting a dynamics entry. On success it shows a confirmation, removes the entry at the
 * activity's selectedIndex from events, refreshes the adapter and closes the popup. On failure it
 * only shows the message.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.LastestDynamicsDto;

final class PersonalDynamicsDeleteCallback implements ApiCallback {
  final PersonalDynamics activity;

  PersonalDynamicsDeleteCallback(PersonalDynamics dynamics) {
    activity = dynamics;
  }

  @Override
  public final void onSuccess(Object obj) {
    ((LastestDynamicsDto)obj).toString();
    activity.toastIfAny("删除成功");
    activity.events.remove(activity.selectedIndex);
    activity.adapter.notifyDataSetChanged();
    if(activity.popupWindow!=null){
      activity.popupWindow.dismiss();
      // Setting the field to null makes a later success skip the dismiss.
      activity.popupWindow=null;
    }
  }

  @Override
  public final void onFailure(String msg, int error) {
    activity.toastIfAny(msg);
  }
}

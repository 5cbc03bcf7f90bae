package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.LastestDynamicsDto;

final class PersonalDynamicsDeleteCallback implements ApiCallback {
  final PersonalDynamics $this;

  PersonalDynamicsDeleteCallback(PersonalDynamics dynamics) {
    $this = dynamics;
  }

  @Override
  public final void onSuccess(Object obj) {
    ((LastestDynamicsDto)obj).toString();
    $this.showToast2("删除成功");
    // Removes by selectedIndex, so it must still point at the deleted item here.
    $this.events.remove($this.selectedIndex);
    $this.adapter.notifyDataSetChanged();
    if($this.popupWindow!=null){
      $this.popupWindow.dismiss();
      // Nulled after dismiss so the check above skips it next time.
      $this.popupWindow=null;
    }
  }

  @Override
  public final void onFailure(String msg, int error) {
    $this.showToast2(msg);
  }
}

/*
 * Handles a choice from the message options dialog in chat. The clicked index selects a label from
 * the im_item_operate array. The action is chosen by comparing that label with the delete and copy
 * strings, so the array's text must match those strings exactly.
 */
package com.welvibex.zq.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.presenter.MessageSender;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class MessageOperateListener implements DialogInterface.OnClickListener {
  final ChatActivity activity;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    String[] stringArray = activity.getResources().getStringArray(R.array.im_item_operate);
    // Example: if item 0 of the array reads the same as R.string.delete, tapping the first item
    // deletes the message.
    if(stringArray[i].equals(activity.getResources().getString(R.string.delete))){
      MessageSender sender = activity.resendPresenter;
      // Only notify the view when the stored message was actually removed
      if(sender.localRepository.deleteById(model.getId())){
        sender.view.bindMessage(model);
      }
    }
    if(stringArray[i].equals(activity.getResources().getString(R.string.copy))){
      // Copies the message's text content to the clipboard and confirms with a toast.
      ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
      clipboard.setText(model.getTextContent());
      ToastUtils.showToast(activity, R.string.copy_success);
    }
  }

  MessageOperateListener(ChatActivity activity, MessageModel model) {
    this.activity = activity;
    this.model = model;
  }

  final MessageModel model;

}

/*
 * Drives the bottom input area of a chat screen: it inflates the input layout once, wires its
 * buttons, and turns typed text or picked images into MessageModel objects that it hands to a
 * MessageSender. The host activity must implement MessageItemView. onAttach captures the host,
 * reads the chat id into sendToId and builds the sender, so onCreateView and every send path
 * depend on onAttach having run first. Text goes out straight from the send button. Images go
 * through the popup, then openPicker, then the selector's result, which arrives in
 * onActivityResult under request code 3. In each path, chatSendView.isRead() chooses between group
 * handling and one-to-one handling.
 */
package com.welvibex.zq.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.activity.RedEnvelopeSendActivity;
import com.welvibex.zq.activity.RedEnvelopeSendGroupActivity;
import com.welvibex.zq.activity.WebViewActivity;
import com.welvibex.zq.api.page.ApiEndpoints;
import com.welvibex.zq.dto.model.UserModel;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.im.model.Type;
import com.welvibex.zq.im.sender.UploadTask;
import com.welvibex.zq.presenter.MessageSender;
import com.welvibex.zq.util.DensityUtil;
import com.welvibex.zq.view.MessageItemView;
import com.zhongqian.zq.R;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 与聊天界面底部输入相关
 */
public class FragmentMessageSend extends BaseFragment {
    Button sendButton;
    Button addButton;
    LinearLayout otherLayout;
    private View rootView;
    /**
     * Chat id captured once in onAttach; every message is sent to it, and group messages also
     * store it as their group id.
     */
    private String sendToId;
    /**
     * Created lazily on the first image-button click and reused on later clicks, so its size is
     * fixed at that first creation.
     */
    PopupWindow picPopup;
    private EditText inputEditText;
    private Button sendImgButton;
    private Button sendMoneyButton;
    private LinearLayout guildsLayout;
    private Button sendMoneyGuildButton;
    /**
     * Built in onAttach with the host view; both the text path and the image path send through it.
     */
    private MessageSender sendPresenter;
    private MessageItemView chatSendView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across calls. When the fragment's view is recreated, the
        // cached view is first detached from its old parent, because a view may have only one
        // parent. Finding views and setting listeners happen only on the first inflation.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_message_send, null);
            sendImgButton = (Button) rootView.findViewById(R.id.btn_send_img);
            sendMoneyButton = (Button) rootView.findViewById(R.id.btn_send_money);
            sendButton = (Button) rootView.findViewById(R.id.btn_im_send);
            inputEditText = (EditText) rootView.findViewById(R.id.input_im_msg);
            addButton = (Button) rootView.findViewById(R.id.btn_im_add);
            otherLayout = (LinearLayout) rootView.findViewById(R.id.layout_im_other);
            guildsLayout = (LinearLayout) rootView.findViewById(R.id.im_layout_guilds);
            sendMoneyGuildButton = (Button) rootView.findViewById(R.id.btn_send_money_guild);
            inputEditText.setOnFocusChangeListener(new MessageSendFocusListener(this));
            inputEditText.addTextChangedListener(new MessageSendTextWatcher(this));
            addButton.setOnClickListener(new MessageSendInputToggleListener(this));
            sendButton.setOnClickListener(this);
            sendImgButton.setOnClickListener(this);
            sendMoneyButton.setOnClickListener(this);
            sendMoneyGuildButton.setOnClickListener(this);
            // chatSendView is set in onAttach, which the fragment lifecycle runs before
            // onCreateView. isEditable() is checked only at first inflation, so the guild row
            // keeps that visibility afterwards.
            if(chatSendView.isEditable()){
                guildsLayout.setVisibility(View.VISIBLE);
            }else{
                guildsLayout.setVisibility(View.GONE);
            }
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When isRead() is false, the one-to-one red envelope screen gets the chat id and
            // name. Otherwise the group screen gets the id, plus getType() under group_count.
            // Either way the extra-options panel is hidden afterwards.
            case R.id.btn_send_money:
                // 点击菜单中的红包
                if (!chatSendView.isRead()) {
                    Intent intent = new Intent(getContext(), RedEnvelopeSendActivity.class);
                    intent.putExtra("send_to_id", chatSendView.getChatId());
                    intent.putExtra("send_to_name",chatSendView.getChatName());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), RedEnvelopeSendGroupActivity.class);
                    intent.putExtra("group_id", chatSendView.getChatId());
                    intent.putExtra("group_count",chatSendView.getType());
                    startActivity(intent);
                }
                otherLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_im_send:
                // 点击发送文本消息
                MessageModel model = new MessageModel();
                // Each outgoing message gets a fresh random UUID as its id and the current time in
                // milliseconds as its send time. The sender's name, user id and avatar come from
                // the logged-in user model.
                String id = UUID.randomUUID().toString();
                UserModel userModel = ApplicationContext.getModelProvider().getUserModel();
                model.setFromName(userModel.getProfile().getNickname());
                model.setFromUserId(userModel.getUserUuid());
                // The input text is taken as is; no empty-text check is made before sending.
                model.setTextContent(inputEditText.getText().toString());
                model.setHeaderImgUrl(userModel.getProfile().getAvatar());
                model.setMsgType(Type.MsgType.TEXT.value());
                model.setId(id);
                model.setSendTime(new Date().getTime());
                // Outgoing messages are created with isRead set to 1.
                model.setIsRead(1);
                //如果是群组
                if (chatSendView.isRead()) {
                    model.setTagType(Type.TagType.GROUP.value());
                    model.setFromGroupId(sendToId);
                } else {
                    model.setTagType(Type.TagType.NORMAL.value());
                }
                // For a one-to-one chat only the tag type differs; the target is sendToId in both
                // cases.
                sendPresenter.sendMessage(model, sendToId);
                // The input is cleared right after the model is handed off, whatever the outcome
                // of the send.
                inputEditText.setText("");
                break;
            case R.id.btn_send_money_guild:
                // 点击菜单中的分配红包
                String densityUrl = ApiEndpoints.getBaseUrlLegacy()+"/open/rewardAllocation?groupId=" + chatSendView.getChatId();
                Intent densityIntent = new Intent(getActivity(), WebViewActivity.class).putExtra("url", densityUrl);
                startActivity(densityIntent);
                break;
            case R.id.btn_send_img:
                // 点击菜单图片
                otherLayout.setVisibility(View.GONE);

                if (null == picPopup) {
                    View view = View.inflate(activity, R.layout.select_pic_layout, null);
                    // The width copies otherLayout's current width, and 215dp is converted to
                    // pixels for the height. The last argument makes the popup focusable from the
                    // start.
                    picPopup = new PopupWindow(view, otherLayout.getWidth(), DensityUtil.dp2px(getContext(), 215.0F), true);
                    picPopup.setTouchable(true);
                    picPopup.setOutsideTouchable(true);
                    picPopup.setFocusable(true);
                    // The take-photo, pick-photo and cancel buttons each get a helper listener
                    // that holds this fragment.
                    view.findViewById(R.id.btn_take_photo).setOnClickListener(new MessageSendPopupPositiveClick(this));
                    view.findViewById(R.id.btn_pick_photo).setOnClickListener(new MessageSendPopupNegativeClick(this));
                    view.findViewById(R.id.btn_cancel).setOnClickListener(new MessageSendPopupDismissClick(this));
                }

                // Shown at the bottom centre of the window; otherLayout serves only as the anchor
                // for the window token.
                picPopup.showAtLocation(otherLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * 打开图片选择界面
     */
    protected final void openPicker(boolean cameraable) {
        // Without write-storage permission, this only shows a toast and returns; it does not
        // request the permission.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(getContext(), "没有存储空间权限", Toast.LENGTH_LONG).show();
            return;
        }
        // The selector allows up to 6 images in multi mode, and cameraable decides whether it
        // offers the camera. Its result comes back to onActivityResult under request code 3.
        Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, cameraable);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 6);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        new StringBuilder("requestCode").append(requestCode).append(" -- resultCode").append(resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 3 is handled; a cancelled or failed pick sends nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    if (data != null) {

                        List<String> imgList = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                        if (imgList != null) {
                            // Each non-empty path becomes its own IMAGE message. For example,
                            // picking 3 images sends 3 messages, each with its own UUID and send
                            // time. Null or empty paths are skipped.
                            for (String path : imgList) {
                                if (path == null || path.isEmpty()) {
                                    continue;
                                }
                                MessageModel messageModel = new MessageModel();
                                String id = UUID.randomUUID().toString();
                                UserModel userModel = ApplicationContext.getModelProvider().getUserModel();
                                messageModel.setFromName(userModel.getProfile().getNickname());
                                messageModel.setFromUserId(userModel.getUserUuid());
                                messageModel.setHeaderImgUrl(userModel.getProfile().getAvatar());
                                messageModel.setMsgType(Type.MsgType.IMAGE.value());
                                messageModel.setId(id);
                                messageModel.setThumbImgUrl("file://" + path);
                                messageModel.setResourceUrl("file://" + path);
                                messageModel.setSendTime(new Date().getTime());
                                // Same group/one-to-one split as the text path: group messages
                                // also carry sendToId as their group id.
                                if (chatSendView.isRead()) {
                                    messageModel.setTagType(Type.TagType.GROUP.value());
                                    messageModel.setFromGroupId(sendToId);
                                } else {
                                    messageModel.setTagType(Type.TagType.NORMAL.value());
                                }
                                // The sender stores the model and starts its UploadTask.
                                sendPresenter.sendMessage(messageModel, sendToId);
                            }
                        }
                    }
                    break;
            default:
                break;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast is done before super.onAttach so a host that does not implement MessageItemView
        // fails at once, with a clearer message. sendToId is read only once here and is not
        // refreshed afterwards.
        try {
            chatSendView = (MessageItemView)activity;
            sendToId = chatSendView.getChatId();
            // The sender is rebuilt on each attach, with the host as its view.
            sendPresenter = new MessageSender(chatSendView,getContext());
        } catch (ClassCastException e) {
            throw new ClassCastException("The Activity must implement MessageItemView...");
        }
        super.onAttach(activity);
    }
}

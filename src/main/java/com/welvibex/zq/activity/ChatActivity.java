/*
 * Shows a one-to-one or group conversation screen. onCreate reads the chat id, type and name from
 * the launching Intent, stores a chat relation and a placeholder peer or group, and requests the
 * peer or group info. It then marks the conversation read and asks chatPresenter for the first
 * page of messages. The activity acts as the view for its presenters: pages arrive through
 * showMessages, single messages through addMessage, updateMessage and bindMessage, and
 * EventBus-tagged subscriber methods handle received and updated messages. While open it puts its
 * listener and chat id on the ImConnectionManager singleton, and onDestroy clears them again.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.adapter.ChatListAdapter;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.dto.Envelope;
import com.welvibex.zq.im.ImConnectionManager;
import com.welvibex.zq.im.ImMessageRouter;
import com.welvibex.zq.im.dao.UserMessageDao;
import com.welvibex.zq.im.dao.impl.MessageDao;
import com.welvibex.zq.im.model.GroupModel;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.im.model.PeerModel;
import com.welvibex.zq.im.model.Type;
import com.welvibex.zq.im.model.UserChatRelationModel;
import com.welvibex.zq.im.model.UserMessageRelationModel;
import com.welvibex.zq.im.sender.SendMessageThread;
import com.welvibex.zq.im.sender.UploadTask;
import com.welvibex.zq.presenter.ContactPagerPresenter;
import com.welvibex.zq.presenter.EnvelopeCallback;
import com.welvibex.zq.presenter.EnvelopePresenter;
import com.welvibex.zq.presenter.GroupInfoCallback;
import com.welvibex.zq.presenter.MessageSender;
import com.welvibex.zq.presenter.PeerInfoCallback;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.view.ChatMessageView;
import com.welvibex.zq.view.EnvelopeView;
import com.welvibex.zq.view.MessageItemView;
import com.welvibex.zq.view.MessageListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 聊天界面
 */
public class ChatActivity extends BaseActivity implements ChatMessageView, MessageItemView, MessageListView, EnvelopeView {
    //用户中心按钮
    private ImageButton toUserCenterButton;
    //群详情按钮
    private TextView toGroupDetailView;

    //对方userId或者groupId
    private String chatId;
    //聊天类型 （单聊，群聊）
    private int chatType;
    //标题
    private TextView titleView;
    //聊天当前名字
    private String chatName = "";
    //下拉加载更多
    private SwipeRefreshLayout refreshLayout;
    //消息list
    private RecyclerView chatList;
    //聊天界面list适配器
    private ChatListAdapter adapter;
    //初次加载标志（主要滑动到底部）
    private boolean firstLoad = true;
    //聊天presenter
    private ContactPagerPresenter chatPresenter = new ContactPagerPresenter(this);
    /**
     * Built with this activity in both constructor slots; resendMessage borrows its
     * localRepository, context and view to persist and dispatch a retried message.
     */
    MessageSender resendPresenter = new MessageSender(this, this);
    //红包状态presenter
    private EnvelopePresenter envelopePresenter = new EnvelopePresenter(this);
    /**
     * One helper is reused for every envelope tap; its dialog and inflated view are created lazily
     * on the first qualifying showEnvelopeDialog call and kept for later calls.
     */
    private RedEnvelopeDialogViewHelper redEnvelopeHelper = new RedEnvelopeDialogViewHelper(this);
    //视图类型
    int viewType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //登录标志
        checkLogin = true;
        //一些传递过来的chat信息
        chatId = getIntent().getStringExtra("chatId");
        // A missing chat_type defaults to 0, which isRead() and isEditable() both reject, so such
        // a chat follows the one-to-one path everywhere below.
        chatType = getIntent().getIntExtra("chat_type", 0);
        chatName = getIntent().getStringExtra("chat_name");
        new StringBuilder("聊天类型：").append(chatType).append(" 聊天ID:").append(chatId);
        //聊天视图
        setContentView(R.layout.activity_chat);
        //群或者用户信息视图
        toUserCenterButton = (ImageButton) findViewById(R.id.im_to_user_center);
        toGroupDetailView = (TextView) findViewById(R.id.im_to_group_detail);
        // Both header controls route to onClick here; the end of onCreate makes exactly one of
        // them visible depending on the chat type.
        toUserCenterButton.setOnClickListener(this);
        toGroupDetailView.setOnClickListener(this);
        //标题
        titleView = (TextView) findViewById(R.id.title);
        //消息显示list
        chatList = (RecyclerView) findViewById(R.id.chat_list);
        //加载更多刷新
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        // Pulling down loads an earlier page, not newer messages; RefreshListener and showMessages
        // handle the locking and the prepending.
        refreshLayout.setOnRefreshListener(new RefreshListener());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light,//刷新进度条颜色，可以有多个，循环使用
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        //消息展示LinearLayout
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        manager.generateLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        chatList.setLayoutManager(manager);
        int spaceInPixels = getResources().getDimensionPixelSize(R.dimen.list_item_space);
        // Adds top spacing to every row except position 0, so the gap only ever separates two
        // messages.
        chatList.addItemDecoration(new SpaceItemDecoration(spaceInPixels));
        //设置消息监听
        refreshCallback = new ChatMessageListener(this);
        //设置adapter
        adapter = new ChatListAdapter(self, this, chatType);
        chatList.setAdapter(adapter);
        //设置消息回调
        ImConnectionManager connectionManager = ImConnectionManager.getInstance();
        // The singleton holds a single listener and a single current chat id, so opening this
        // screen overwrites whatever was set before; onDestroy resets both to null.
        connectionManager.listener = refreshCallback;
        connectionManager.currentChatId = chatId;
        //注册DataViewCallback
        DataViewCallbacks.register(chatPresenter);
        // The loading indicator is hidden again through hideLoadingDialog, from scrollToBottom or
        // showError.
        showLoading(true);
        // isRead() is true for chat types 1 and 2, and that choice selects group handling here: a
        // GROUP relation, the group repository, getGroupInfo and markGroupRead.
        if (isRead()) {
            //保存群聊关系，拉取群信息，清除未读
            ContactPagerPresenter presenter = chatPresenter;
            String userUuid = ApplicationContext.getModelProvider().getUserModel().getUserUuid();
            UserChatRelationModel relation = new UserChatRelationModel();
            relation.setUserId(userUuid);
            relation.setType(Type.TagType.GROUP.value());
            relation.setRelationId(chatId);
            presenter.chatRelationDao.insert(relation);
            GroupModel group = presenter.groupRepository.getById(chatId);
            // With no local group row, an empty GroupModel holding only the id is saved and
            // viewType keeps its default of 1; with an existing row, its member count becomes
            // viewType at once.
            if (group == null) {
                GroupModel newGroup = new GroupModel();
                newGroup.setGroupId(chatId);
                presenter.groupRepository.save(newGroup);
            } else {
                presenter.view.setViewType(group.getMemberCount());
            }
            DataViewCallbacks.register(presenter);
            // The groupId parameter carries chatId, and the typed GroupModel response is handled
            // by GroupInfoCallback wrapping the same presenter.
            ApiRequest request = ApiFactory.typedRequest(ApiEnum.getGroupInfo, GroupModel.class, presenter);
            request.put("groupId", chatId);
            request.execute(new GroupInfoCallback(presenter));
            // The conversation is marked read locally before the EventBus post, so subscribers to
            // update_user_msg_count that recount unread messages see the cleared state.
            presenter.localRepository.markGroupRead(userUuid, chatId);
            EventBus.getDefault().post(Integer.valueOf(0), "update_user_msg_count");
        } else {
            //保存单聊关系，拉取对方信息，清除未读
            ContactPagerPresenter presenter = chatPresenter;
            String userUuid = ApplicationContext.getModelProvider().getUserModel().getUserUuid();
            UserChatRelationModel relation = new UserChatRelationModel();
            relation.setUserId(userUuid);
            relation.setType(Type.TagType.NORMAL.value());
            relation.setRelationId(chatId);
            presenter.chatRelationDao.insert(relation);
            // Unlike the group branch, an existing peer row leaves viewType untouched; only a
            // missing row causes an id-only PeerModel to be saved.
            if (presenter.remoteRepository.getById(chatId) == null) {
                PeerModel peer = new PeerModel();
                peer.setPeerId(chatId);
                presenter.remoteRepository.save(peer);
            }
            DataViewCallbacks.register(presenter);
            ApiRequest request = ApiFactory.typedRequest(ApiEnum.getpeerdata, PeerModel.class, presenter);
            request.put("peerId", chatId);
            request.execute(new PeerInfoCallback(presenter));
            presenter.localRepository.markPeerRead(userUuid, chatId);
            EventBus.getDefault().post(Integer.valueOf(0), "update_user_msg_count");
        }

        //加载消息
        chatPresenter.loadMessages(ApplicationContext.getModelProvider().getUserModel().getUserUuid(), chatId, isRead());
        //初始化
        titleView.setText(chatName);
        if (isRead()) {
            toGroupDetailView.setVisibility(View.VISIBLE);
            toUserCenterButton.setVisibility(View.GONE);
            // isEditable() accepts only chat type 2, a subset of isRead(), so only those groups
            // get the guild label here and the TYPE_FLAG extra in onClick.
            if (isEditable()) {
                toGroupDetailView.setText(R.string.guild);
            }
        } else {
            toUserCenterButton.setVisibility(View.VISIBLE);
            toGroupDetailView.setVisibility(View.GONE);
        }
    }

    /***
     * 点击事件回调
     */
    @Override
    public void onClick(View view) {
        // Any view id other than the two header controls falls through to BaseActivity's handler.
        switch (view.getId()) {
            case R.id.im_to_user_center://用户详细信息
                Intent intent = new Intent(this, OthersHomePageActivity.class);
                intent.putExtra("uuid", chatId);
                startActivity(intent);
                break;
            case R.id.im_to_group_detail://群详细信息
                Intent groupIntent = new Intent(this, GroupDetailsActivity.class);
                groupIntent.putExtra("group_id", chatId);
                if (isEditable()) {
                    groupIntent.putExtra(GuildActivity.TYPE_FLAG, 1);
                }
                startActivity(groupIntent);
                break;
            default:
                super.onClick(view);
        }
    }

    @Override
    protected void onDestroy() {
        // The listener and chat id are cleared before super.onDestroy(), so the singleton stops
        // holding and calling this activity once it is gone.
        ImConnectionManager connectionManager = ImConnectionManager.getInstance();
        connectionManager.listener = null;
        connectionManager.currentChatId = null;
        DataViewCallbacks.releaseViewId(chatPresenter);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //重连
        if (!ImConnectionManager.getInstance().isConnected) {
            ImConnectionManager.getInstance().reconnect();
        }
    }

    private ImConnectionManager.ImEventListener refreshCallback;

    /**
     * Targets the last index, or 0 for an empty list; with 12 items the list smoothly scrolls to
     * position 11.
     */
    private void scrollListToBottom() {
        int itemCount = adapter.getItemCount();
        int currentScrollY = itemCount == 0 ? 0 : itemCount - 1;
        chatList.getLayoutManager().smoothScrollToPosition(chatList, null, currentScrollY);
    }

    /**
     * Disabling the layout while a load runs makes further pulls do nothing until showMessages
     * re-enables it, so two earlier pages cannot be requested at once.
     */
    final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public final void onRefresh() {
            if (refreshLayout.isEnabled()) {
                refreshLayout.setEnabled(false);
                refreshLayout.setRefreshing(true);
                chatPresenter.loadMessages(ApplicationContext.getModelProvider().getUserModel().getUserUuid(),
                        chatId, isRead());
            }
        }
    }

    @Override
    public final void scrollToBottom() {
        // Here scrollToBottom only hides the loading indicator. The actual scrolling is done by
        // scrollListToBottom.
        hideLoadingDialog();
    }

    /**
     * The incoming list is reversed in place, so the caller's list object is changed. A page
     * delivered as [c, b, a] is displayed as [a, b, c].
     */
    @Override
    public final void showMessages(final List<MessageModel> messages) {
        if (messages != null) {
            Collections.reverse(messages);
        }
        // The first call replaces the list and scrolls, even when messages is null, and clears
        // firstLoad. Every later call prepends at index 0 without scrolling: after [c, d] a page
        // [a, b] gives [a, b, c, d].
        if (firstLoad) {
            if (messages != null) {
                adapter.messages.clear();
                adapter.messages.addAll(messages);
                adapter.notifyDataSetChanged();
            }
            scrollListToBottom();
            firstLoad = false;
        } else {
            //更早的消息插入到头部
            if (messages != null) {
                adapter.messages.addAll(0, messages);
                adapter.notifyDataSetChanged();
            }
        }
        // Runs on both branches and for a null page, so the lock set in RefreshListener is always
        // released and the spinner stopped.
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
    }


    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 gets no top offset; every other child gets the spacing read in onCreate
            // from list_item_space.
            if (parent.getChildPosition(view) != 0)
                outRect.top = spacing;
        }
    }

    @Override
    public final void setViewType(final int viewType) {
        // onCreate sets this to a group's member count when the group is already stored locally;
        // getType returns it unchanged.
        this.viewType = viewType;
    }

    @Override
    public final String getChatId() {
        return chatId;
    }

    @Override
    public final String getChatName() {
        return chatName;
    }

    @Override
    public final boolean isRead() {
        // Type 1 or 2 chooses all group behaviour in this class; every other value, including the
        // default 0, is treated as a one-to-one chat.
        return chatType == 1 || chatType == 2;
    }

    @Override
    public final boolean isEditable() {
        return chatType == 2;
    }

    @Override
    public final int getType() {
        return viewType;
    }

    @Override
    public final void addMessage(MessageModel data) {
        // Only the new last position is notified, so existing rows are not rebound.
        if (data != null) {
            adapter.messages.add(data);
            adapter.notifyItemInserted(adapter.messages.size() - 1);
        }
        // chatPresenter.offset is advanced on every call, including one with null data, and the
        // list is always scrolled to the bottom.
        chatPresenter.offset++;
        scrollListToBottom();
    }

    /**
     * 更新本地消息视图
     * @param data
     */
    @Override
    @Subscriber(mode = ThreadMode.MAIN, tag = "update_message_model")
    public void updateMessage(MessageModel data) {
        // Only the first message whose id equals data's id is replaced, at the same index; if none
        // matches, the list and adapter are left unchanged.
        if (data != null) {
            Iterator<MessageModel> iterator = adapter.messages.iterator();
            while (iterator.hasNext()) {
                MessageModel item = iterator.next();
                if (item.getId().equals(data.getId())) {
                    int index = adapter.messages.indexOf(item);
                    adapter.messages.set(index, data);
                    adapter.notifyItemChanged(index);
                    return;
                }
            }
        }
    }

    /***
     * 新消息接收
     * @param data
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "message_received")
    public void onMessageRevevied(UserMessageRelationModel data) {
        // The relation carries only ids, so the full message is read from the local MessageDao
        // before deciding whether it belongs to this screen.
        MessageModel msg = messageDao.getById(data.getMessageId());
        //是不是发给我的消息
        if (data.getUserId().equals(ApplicationContext.getModelProvider().getUserModel().getUserUuid())) {
            // For a message addressed to the current user, it is shown only when its sender group
            // is this chat, or, when it has no sender group, its sender user is this chat. A
            // relation owned by the chat partner's id is also shown here.
            if (TextUtils.isEmpty(msg.getFromGroupId()) ? /** 单聊 **/chatId.equals(msg.getFromUserId()) : /** 群聊 **/chatId.equals(msg.getFromGroupId()))
                addMessage(msg); //加入消息尾部
        } else if (/** 发给当前聊天对象的 **/data.getUserId().equals(chatId))
            addMessage(msg);
    }

    UserMessageDao messageDao = new MessageDao();

    @Override
    public final void bindMessage(MessageModel msg) {
        // The index is read before iterator.remove(), so notifyItemRemoved gets the position the
        // row had before removal. Only the first message with a matching id is removed.
        if (msg != null) {
            Iterator<MessageModel> iterator = adapter.messages.iterator();
            while (iterator.hasNext()) {
                MessageModel item = iterator.next();
                if (item.getId().equals(msg.getId())) {
                    int index = adapter.messages.indexOf(item);
                    iterator.remove();
                    adapter.notifyItemRemoved(index);
                    return;
                }
            }
        }
    }

    @Override
    public final void showEnvelopeDialog(Envelope envelopeModel) {
        new StringBuilder("showDialog:").append(envelopeModel.toString());
        hideLoadingDialog();
        //符合条件时弹出拆红包对话框，否则跳转到红包详情页面
        String owerId = envelopeModel.getSender().getPeerId();
        String uuid = ApplicationContext.getModelProvider().getUserModel().getUserUuid();
        // The dialog is used only when status is not 1, the envelope is a group one or was sent by
        // someone else, and an own envelope is not at status 3. For example, another user's
        // envelope at status 0 opens the dialog, while an own envelope in a one-to-one chat, or an
        // own group envelope at status 3, opens the detail screen.
        if (envelopeModel.getStatus() != 1
                && (envelopeModel.isGroup() || !owerId.equals(uuid))
                && (!owerId.equals(uuid) || envelopeModel.getStatus() != 3)) {
            RedEnvelopeDialogViewHelper helper = redEnvelopeHelper;
            // The dialog is non-cancelable, and ButterKnife injects the helper's view fields from
            // the inflated layout only once, on this first build.
            if (helper.dialog == null) {
                helper.view = View.inflate(helper.activity, R.layout.dialog_red_evenlope_open, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity, R.style.myDialogTheme);
                builder.setCancelable(false);
                helper.dialog = builder.create();
                ButterKnife.inject(helper, helper.view);
            }
            // If the dialog is already showing, a second tap does nothing and the first envelope
            // stays on screen.
            if (!helper.dialog.isShowing()) {
                helper.envelope = envelopeModel;
                helper.senderId = chatId;
                helper.senderName = chatName;
                helper.dialog.show();
                // The custom view is set after show() so that it replaces the layout AlertDialog
                // installs when it is shown.
                helper.dialog.setContentView(helper.view);
                envelopeModel.isGroup();
                helper.mImageAvatar.setTag(helper.envelope.getSender().getAvatar());
                ImageLoader.getInstance()
                        .displayImage(helper.envelope.getSender().getAvatar(), helper.mImageAvatar,
                        ImageOptions.getAvatarOptions());
                helper.mTextUserName.setText(helper.envelope.getSender().getNickname());
                helper.mTextWhoSendTo.setText("发了一个红包");
                helper.mTextMsgContent.setText(helper.envelope.getMessage());
                helper.mTextWhoSendTo.setVisibility(View.VISIBLE);
                helper.mBtnOpen.setVisibility(View.VISIBLE);
                helper.mTextShowDetail.setVisibility(View.INVISIBLE);
                // Status 0 keeps the open button; 2 hides it and shows the detail link; 3 hides it
                // without the link; 1 and any unlisted status hand over to openDetail().
                switch (helper.envelope.getStatus()) {
                    case 0:
                        break;
                    case 1:
                        helper.openDetail();
                        break;
                    case 2:
                        helper.mTextWhoSendTo.setVisibility(View.INVISIBLE);
                        helper.mBtnOpen.setVisibility(View.INVISIBLE);
                        helper.mTextMsgContent.setText(R.string.envelop_send_over);
                        helper.mTextShowDetail.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        helper.mTextWhoSendTo.setVisibility(View.INVISIBLE);
                        helper.mTextMsgContent.setText(R.string.envelop_time_out);
                        helper.mBtnOpen.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        helper.openDetail();
                        break;
                }
            }
        } else {
            // The envelope id travels under the RedEnvelopeId key.
            Intent intent = new Intent(self, RedEnvelopeDetailActivity.class);
            intent.putExtra("RedEnvelopeId", envelopeModel.getEnveloperId());
            self.startActivity(intent);
        }
    }

    @Override
    public final void showError(String msg) {
        // Hides the loader shown by onCreate or loadEnvelopeStatus before the toast, so a failed
        // request does not leave it spinning.
        hideLoadingDialog();
        toastIfAny(msg);
    }

    @Override
    public final void showOriginalImage(int pos, ArrayList<String> paths) {
        // The viewer receives the remote paths, the page index to open first, and local=false.
        Intent intent = new Intent(this, ShowOriginalImageActivity.class);
        intent.putExtra("local", false);
        intent.putExtra("page", pos);
        intent.putStringArrayListExtra("paths", paths);
        startActivity(intent);
    }

    @Override
    public final void showMessageMenu(final MessageModel msg) {
        Type.MsgType type = Type.MsgType.valueOf(msg.getMsgType());
        // IMAGE replaces the item array and then falls through into the TEXT case, so both types
        // share the dialog code; every other message type shows no menu.
        int resource = R.array.im_item_operate;
        switch (type) {
            case IMAGE:
                resource = R.array.im_item_operate_del;
                //继续执行TEXT分支弹出菜单
            case TEXT:
                new AlertDialog.Builder(this)
                        .setItems(resource, new MessageOperateListener(this, msg))
                        .setNegativeButton(R.string.cancel, new ChatNoOpDialogListener(this)).show();
                break;
            default:
                break;
        }
    }

    @Override
    public final void loadEnvelopeStatus(final String envelopeId) {
        // A null id returns without showing the loader or registering the presenter; otherwise
        // showEnvelopeDialog or showError later hides the loader.
        if (envelopeId != null) {
            showLoading(true);
            DataViewCallbacks.register(envelopePresenter);
            ApiRequest request = ApiFactory.typedRequest(ApiEnum.getEnvelopeStatus,
                    Envelope.class, envelopePresenter);
            request.put("envelopeId", envelopeId);
            request.execute(new EnvelopeCallback(envelopePresenter));
        }
    }

    @Override
    public final void resendMessage(final MessageModel messageEntry) {
        new StringBuilder("resendMsg:").append(messageEntry.toString());
        MessageSender sender = resendPresenter;
        //只重发发送失败的消息
        if (messageEntry.getSendType() == Type.SendType.FAILED.value()) {
            messageEntry.setSendType(Type.SendType.SENDING.value());
            if (sender.localRepository.update(messageEntry)) {
                // Images go back through UploadTask with the sender's context; all other types are
                // sent directly with SendMessageThread.
                if (Type.MsgType.IMAGE == Type.MsgType.valueOf(messageEntry.getMsgType())) {
                    new UploadTask(messageEntry, sender.context).execute();
                } else {
                    new SendMessageThread().send(messageEntry);
                }
                sender.view.updateMessage(messageEntry);
            }
        }
    }

    /**
     * removeMessage hands messages to this router, which is built with this activity.
     */
    ImMessageRouter messageSender = new ImMessageRouter(this);


    @Override
    public final void removeMessage(final MessageModel msg) {
        new StringBuilder().append(msg);
        // Removal is delegated entirely to the router with the message unchanged; this method does
        // not touch the adapter itself.
        messageSender.route(msg);

    }
}

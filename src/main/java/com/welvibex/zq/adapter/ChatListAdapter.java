/*
 * Shows a chat conversation in a RecyclerView from the messages list. getItemViewType derives a
 * numeric type from each message's sender, message type and business type, and onCreateViewHolder
 * inflates one of eight row layouts for that number. onBindViewHolder fills the row and marks
 * unread messages read, saving each through the message DAO as it goes. Each nested holder reads
 * its message back by adapter position and hands taps and long presses to the ChatMessageView
 * listener, or opens the envelope detail screen itself. The left/right decision compares senders
 * against the user id captured when the adapter is built.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.activity.RedEnvelopeDetailActivity;
import com.welvibex.zq.im.dao.PeerDao;
import com.welvibex.zq.im.dao.UserMessageDao;
import com.welvibex.zq.im.dao.impl.MessageDao;
import com.welvibex.zq.im.dao.impl.PeerDaoImpl;
import com.welvibex.zq.im.emoji.EmojiParser;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.im.model.PeerModel;
import com.welvibex.zq.im.model.Type.BusinessType;
import com.welvibex.zq.im.model.Type.MsgType;
import com.welvibex.zq.im.model.Type.SendType;
import com.welvibex.zq.im.sender.SendStatusCheckThread;
import com.welvibex.zq.util.DateUtil;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.view.ChatMessageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter {

    public static final String TAG = ChatListAdapter.class.getSimpleName();

    /**
     * Rows in display order. Every method here and every holder callback indexes into this list by
     * position, so its size must match what the RecyclerView was last told. Nothing in this class
     * adds or removes entries; binding only replaces one in place.
     */
    public List<MessageModel> messages = new ArrayList<MessageModel>();

    /**
     * Looks up a sender's PeerModel by user id so incoming rows can show that peer's avatar.
     */
    private PeerDao peerManager = new PeerDaoImpl();

    /**
     * Persists the read flag that onBindViewHolder sets on each unread message.
     */
    UserMessageDao readHandler = new MessageDao();
    /**
     * Receives every user action the holders forward: the message menu, full-size image viewing,
     * resend, envelope status and message removal.
     */
    private ChatMessageView chatEventListener;

    private Context context;

    /**
     * User id of the signed-in user, read once in the constructor; a message whose sender id
     * equals it is drawn on the right.
     */
    private String currentUserId;

    /**
     * True only when the constructor got nickNameMode 1; it decides whether sender names show on
     * message and envelope rows.
     */
    private boolean showNickName = false;

    /**
     * Avatars are cached in memory and on disk, and the im_avatar drawable is shown for an empty
     * URI, which is what the avatar helpers return when the peer or user model is not found.
     */
    private DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(true).showImageForEmptyUri(R.drawable.im_avatar).build();

    /**
     * nickNameMode 1 turns sender names on and any other value turns them off. The user model must
     * already be available, since its uuid is read here without a null check.
     */
    public ChatListAdapter(Context context, ChatMessageView chatEventListener, int nickNameMode) {
        this.context = context;
        this.chatEventListener = chatEventListener;
        this.currentUserId = ApplicationContext.getModelProvider().getUserModel().getUserUuid();
        this.showNickName = nickNameMode == 1 ? true : false;
    }

    /**
     * Builds a holder for a type code from getItemViewType. Each case inflates with no parent,
     * which drops the layout root's own parameters, so MATCH_PARENT width and WRAP_CONTENT height
     * are set afterwards to make the row fill the list width.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The case numbers are the decimal forms of getItemViewType's hex codes: 17 = 0x11 left
        // text, 18 = 0x12 right text, 48 = 0x30 received envelope, 49 = 0x31 and 50 = 0x32 left
        // and right envelopes, and 22 = 0x16, 23 = 0x17 and 24 = 0x18 for the three notify rows.
        // Changing one side without the other breaks the mapping.
        switch (viewType) {
            case 17: {
                View messageLeftView = View.inflate(context, R.layout.listview_chat_item_left, null);
                messageLeftView.setLayoutParams(layoutParams);
                viewHolder = new MessageLeftHolder(messageLeftView);
                break;
            }
            case 18: {
                View messageRightView = View.inflate(context, R.layout.listview_chat_item_right, null);
                messageRightView.setLayoutParams(layoutParams);
                viewHolder = new MessageRightHolder(messageRightView);
                break;
            }
            case 48: {
                View receiveRedEnvelopeView = View.inflate(context, R.layout.listview_chat_item_receive_red_envelope, null);
                receiveRedEnvelopeView.setLayoutParams(layoutParams);
                viewHolder = new ReceiveRedEnvelope(receiveRedEnvelopeView);
                break;
            }
            case 49: {
                View leftRedEnvelopeView = View.inflate(context, R.layout.listview_chat_item_left_red_envelope, null);
                leftRedEnvelopeView.setLayoutParams(layoutParams);
                viewHolder = new RedEnvelopeLeftHolder(leftRedEnvelopeView);
                break;
            }
            case 50: {
                View rightRedEnvelopeView = View.inflate(context, R.layout.listview_chat_item_right_red_envelope, null);
                rightRedEnvelopeView.setLayoutParams(layoutParams);
                viewHolder = new RedEnvelopeRightHolder(rightRedEnvelopeView);
                break;
            }
            case 22: {
                View msgGroupNotifyView = View.inflate(context, R.layout.listview_chat_item_group_notify, null);
                msgGroupNotifyView.setLayoutParams(layoutParams);
                viewHolder = new MessageGroupNotifyHolder(msgGroupNotifyView);
                break;
            }
            case 23: {
                View msgGroupNotifyView2 = View.inflate(context, R.layout.listview_chat_item_group_notify2, null);
                msgGroupNotifyView2.setLayoutParams(layoutParams);
                viewHolder = new MessageGroupNotifyHolder2(msgGroupNotifyView2);
                break;
            }
            case 24: {
                View msgGroupNotifyView3 = View.inflate(context, R.layout.listview_chat_item_group_notify3, null);
                msgGroupNotifyView3.setLayoutParams(layoutParams);
                viewHolder = new MessageGroupNotifyHolder3(msgGroupNotifyView3);
                break;
            }
        }

        return viewHolder;
    }


    /**
     * The id is the row's position, so it names a slot in the list rather than a particular
     * message, and it changes when rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds the message at position into whichever holder type onCreateViewHolder produced, chosen
     * by instanceof. Each branch sets every visibility explicitly because holders are recycled and
     * would otherwise keep the state of an earlier message.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MessageModel item = messages.get(position);

        // 修改消息为已读状态
        if (item.getIsRead() == 0) {
            // A message counts as read once its row is bound. The flag is written back to the list
            // and saved through readHandler, and a message already marked read skips the write.
            item.setIsRead(1);
            messages.set(position, item);
            readHandler.update(item);
        }

        // Incoming message: text with emoji, an optional sender name, image or text content, the
        // sender's avatar and an optional time header.
        if (holder instanceof MessageLeftHolder) {
            MessageLeftHolder holderBase = (MessageLeftHolder) holder;
            // The text is parsed for emoji at the text view's own size, and it is set even on
            // image rows where the text view is then hidden.
            float fontSize = holderBase.mMsgText.getTextSize();
            SpannableString spannableString = EmojiParser.parse(context, item.getTextContent(), fontSize);
            holderBase.mMsgText.setText(spannableString);
            if (showNickName) {
                holderBase.mNickName.setVisibility(View.VISIBLE);
                holderBase.mNickName.setText(item.getFromName());
            } else {
                holderBase.mNickName.setVisibility(View.GONE);
            }
            // Only IMAGE hides the text; TEXT and every type with no case here show the text and
            // hide the image.
            MsgType msgType = MsgType.valueOf(item.getMsgType());
            switch (msgType) {
                case TEXT: {
                    holderBase.mMsgText.setVisibility(View.VISIBLE);
                    holderBase.mMsgImage.setVisibility(View.GONE);
                    break;
                }
                case IMAGE: {
                    // The thumbnail URL is stored as the view's tag before loading. The full-size
                    // resourceUrl is used only when the image is tapped.
                    holderBase.mMsgImage.setTag(item.getThumbImgUrl());
                    ImageLoader.getInstance().displayImage(item.getThumbImgUrl(), holderBase.mMsgImage);
                    holderBase.mMsgText.setVisibility(View.GONE);
                    holderBase.mMsgImage.setVisibility(View.VISIBLE);
                    break;
                }
                default: {
                    holderBase.mMsgText.setVisibility(View.VISIBLE);
                    holderBase.mMsgImage.setVisibility(View.GONE);
                }
            }
            // The sender avatar comes from the peer DAO; an unknown peer yields an empty string,
            // which avatarOptions turns into the placeholder.
            holderBase.mUserAvatar.setTag(getSenderAvatar(position));
            ImageLoader.getInstance().displayImage(getSenderAvatar(position), holderBase.mUserAvatar, avatarOptions);
            // The time header appears only on rows that open a new ten-minute gap, as decided by
            // shouldShowTime.
            if (shouldShowTime(position)) {
                holderBase.mTimeGroup.setText(DateUtil.formatTime(item.getSendTime()));
                holderBase.mTimeGroup.setVisibility(View.VISIBLE);
            } else {
                holderBase.mTimeGroup.setVisibility(View.GONE);
            }

        } else if (holder instanceof MessageRightHolder) {
            // Outgoing message: the same content handling as the left side, plus send-status
            // indicators and the signed-in user's avatar.
            MessageRightHolder holderBase = (MessageRightHolder) holder;
            float fontSize = holderBase.mMsgText.getTextSize();
            SpannableString spannableString = EmojiParser.parse(context, item.getTextContent(), fontSize);
            holderBase.mMsgText.setText(spannableString);
            if (showNickName) {
                holderBase.mNickName.setVisibility(View.VISIBLE);
                holderBase.mNickName.setText(item.getFromName());
            } else {
                holderBase.mNickName.setVisibility(View.GONE);
            }
            MsgType msgType = MsgType.valueOf(item.getMsgType());
            switch (msgType) {
                case TEXT: {
                    holderBase.mMsgText.setVisibility(View.VISIBLE);
                    holderBase.mMsgImage.setVisibility(View.GONE);
                    break;
                }
                case IMAGE: {
                    holderBase.mMsgImage.setTag(item.getThumbImgUrl());
                    ImageLoader.getInstance().displayImage(item.getThumbImgUrl(), holderBase.mMsgImage);
                    holderBase.mMsgText.setVisibility(View.GONE);
                    holderBase.mMsgImage.setVisibility(View.VISIBLE);
                    break;
                }
                default: {
                    holderBase.mMsgText.setVisibility(View.VISIBLE);
                    holderBase.mMsgImage.setVisibility(View.GONE);
                }
            }
            // Send status picks between the progress bar and the resend button; SUCCESS and any
            // status without a case hide both.
            SendType sendType = SendType.valueOf(item.getSendType());
            switch (sendType) {
                case SENDING: {
                    holderBase.mProgress.setVisibility(View.VISIBLE);
                    holderBase.mMsgReSend.setVisibility(View.GONE);
                    // Each bind of a SENDING row starts a new SendStatusCheckThread for this
                    // message id, so scrolling the row back into view starts another one.
                    new SendStatusCheckThread(item.getId()).start();
                    break;
                }
                case SUCCESS: {
                    holderBase.mMsgReSend.setVisibility(View.GONE);
                    holderBase.mProgress.setVisibility(View.GONE);
                    break;
                }
                case FAILED: {
                    holderBase.mMsgReSend.setVisibility(View.VISIBLE);
                    holderBase.mProgress.setVisibility(View.GONE);
                    // A failed send shows the resend button with the im_error image as its
                    // background; tapping it reaches resendMessage through the holder.
                    holderBase.mMsgReSend.setBackgroundResource(R.drawable.im_error);
                    break;
                }
                default: {
                    holderBase.mMsgReSend.setVisibility(View.GONE);
                    holderBase.mProgress.setVisibility(View.GONE);
                }
            }
            // The avatar comes from the signed-in user's profile rather than from the peer DAO.
            holderBase.mUserAvatar.setTag(getCurrentUserAvatar());
            ImageLoader.getInstance().displayImage(getCurrentUserAvatar(), holderBase.mUserAvatar, avatarOptions);
            if (shouldShowTime(position)) {
                holderBase.mTimeGroup.setText(DateUtil.formatTime(item.getSendTime()));
                holderBase.mTimeGroup.setVisibility(View.VISIBLE);
            } else {
                holderBase.mTimeGroup.setVisibility(View.GONE);
            }

        } else if (holder instanceof ReceiveRedEnvelope) {
            ReceiveRedEnvelope holderBase = (ReceiveRedEnvelope) holder;
            // Received-envelope rows show only the message text; no time, name or avatar is bound
            // for them.
            holderBase.mReceiveRedEnvelopeText.setText(item.getTextContent());
        } else if (holder instanceof RedEnvelopeLeftHolder) {
            RedEnvelopeLeftHolder holderBase = (RedEnvelopeLeftHolder) holder;
            holderBase.mTextContent.setText(item.getTextContent());
            if (showNickName) {
                holderBase.mNickName.setVisibility(View.VISIBLE);
                holderBase.mNickName.setText(item.getFromName());
            } else {
                holderBase.mNickName.setVisibility(View.GONE);
            }
            if (shouldShowTime(position)) {
                holderBase.mTimeGroup.setText(DateUtil.formatTime(item.getSendTime()));
                holderBase.mTimeGroup.setVisibility(View.VISIBLE);
            } else {
                holderBase.mTimeGroup.setVisibility(View.GONE);
            }
            // Incoming envelopes use the sender's avatar from the peer DAO, with the same
            // empty-string placeholder rule as message rows.
            String avatar = getSenderAvatar(position);
            holderBase.mAvatar.setTag(avatar);
            ImageLoader.getInstance().displayImage(avatar, holderBase.mAvatar, avatarOptions);
        } else if (holder instanceof RedEnvelopeRightHolder) {
            RedEnvelopeRightHolder holderBase = (RedEnvelopeRightHolder) holder;
            holderBase.mTextContent.setText(item.getTextContent());
            if (showNickName) {
                holderBase.mNickName.setVisibility(View.VISIBLE);
                holderBase.mNickName.setText(item.getFromName());
            } else {
                holderBase.mNickName.setVisibility(View.GONE);
            }
            if (shouldShowTime(position)) {
                holderBase.mTimeGroup.setText(DateUtil.formatTime(item.getSendTime()));
                holderBase.mTimeGroup.setVisibility(View.VISIBLE);
            } else {
                holderBase.mTimeGroup.setVisibility(View.GONE);
            }
            // Outgoing envelopes always use the signed-in user's avatar.
            String avatar = getCurrentUserAvatar();
            holderBase.mAvatar.setTag(avatar);
            ImageLoader.getInstance().displayImage(avatar, holderBase.mAvatar, avatarOptions);
        } else if (holder instanceof MessageGroupNotifyHolder) {
            MessageGroupNotifyHolder holderBase = (MessageGroupNotifyHolder) holder;
            holderBase.imGroupNotify.setText(item.getTextContent());
        } else if (holder instanceof MessageGroupNotifyHolder2) {
            MessageGroupNotifyHolder2 holderBase = (MessageGroupNotifyHolder2) holder;
            holderBase.imGroupNotify.setText(item.getTextContent());
            // reassign is reset to hidden first because a recycled holder may still show it from
            // an earlier message.
            holderBase.reassign.setVisibility(View.GONE);
            // The emptiness check runs before equals, so a missing or empty peerId leaves the
            // button hidden.
            String peerId = item.getParamValues("peerId");
            if (!FormatUtils.isEmpty(peerId) && peerId.equals(currentUserId)) {// 通知涉及当前用户时才显示 reassign
                holderBase.reassign.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof MessageGroupNotifyHolder3) {
            MessageGroupNotifyHolder3 holderBase = (MessageGroupNotifyHolder3) holder;
            holderBase.mtextContent.setText(item.getTextContent());
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Computes the code in steps, and each later match overwrites the earlier result. It starts
     * from the sender: 0x12 (18) for the current user, 0x11 (17) otherwise. Then ENVELOPES adds
     * bit 0x20, GETREDENVELOP replaces everything with 0x30 (48), and GROUPNOTIFY replaces it with
     * 0x16 (22). Last, a BONUS message becomes 0x18 (24) for OPENURL or 0x17 (23) otherwise.
     * Example: a BONUS message with business type GROUPNOTIFY gets 22 from the fourth check, then
     * 23 from the last.
     */
    @Override
    public int getItemViewType(int position) {

        MessageModel msg = messages.get(position);

        int type;

        // currentUserId must be non-null here; a null sender id simply counts as someone else.
        boolean isCurrentUser = currentUserId.equals(msg.getFromUserId());
        if (isCurrentUser) {
            type = 0x12;
        } else {
            type = 0x11;
        }

        if (msg.getMsgType() == MsgType.ENVELOPES.value()) {
            // OR-ing 0x20 keeps the low side bits, so envelopes still know their side: 0x11 | 0x20
            // = 0x31 (49) and 0x12 | 0x20 = 0x32 (50).
            type = type | 0x20;
        }

        if (msg.getBusinessType() == BusinessType.GETREDENVELOP.value()) {
            type = 0x30;
        }

        if (msg.getBusinessType() == BusinessType.GROUPNOTIFY.value()) {
            type = 0x16;
        }

        if (msg.getMsgType() == MsgType.BONUS.value()) {
            //视类型定
            if (msg.getBusinessType() == BusinessType.OPENURL.value()) {
                type = 0x18;
            } else {
                type = 0x17;
            }
        }

        return type;
    }

    /**
     * Returns the signed-in user's profile avatar, or an empty string when no user model is
     * available, which avatarOptions shows as the placeholder.
     */
    private static String getCurrentUserAvatar() {
        return ApplicationContext.getModelProvider().getUserModel() == null ? "" : ApplicationContext.getModelProvider().getUserModel().getProfile().getAvatar();
    }

    /**
     * Looks up the sender of the message at position in the peer DAO and returns that peer's
     * avatar, or an empty string when the peer is unknown.
     */
    private String getSenderAvatar(int position) {
        MessageModel msg = messages.get(position);
        PeerModel peer = peerManager.getById(msg.getFromUserId());
        return peer != null ? peer.getAvatar() : "";
    }

    /**
     * 消息展示时间间隔：10分钟显示一次
     */
    private boolean shouldShowTime(int position) {
        boolean showTime = false;
        MessageModel item = messages.get(position);
        // A message with no send time never shows a header, whatever its neighbours are.
        if (item.getSendTime() == 0) {
            return false;
        }
        // The first row always gets a header; later rows get one only when they were sent more
        // than 600000 ms after the row above. Example: previous 1000000 and current 1600000 differ
        // by exactly 600000, so there is no header, while a current time of 1600001 shows one. A
        // previous row with send time 0 makes this row show its header whenever its own time
        // exceeds 600000.
        if (position - 1 >= 0) {
            MessageModel previous = messages.get(position - 1);
            long intervalTime = 10 * 60 * 1000;
            if ((item.getSendTime() - previous.getSendTime()) > intervalTime) {
                showTime = true;
            }
        } else {
            showTime = true;
        }

        return showTime;
    }

    //left side message
    class MessageLeftHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_im_msg)
        TextView mMsgText;
        @InjectView(R.id.im_image_content)
        ImageView mMsgImage;
        @InjectView(R.id.im_default_avatar)
        ImageView mUserAvatar;
        @InjectView(R.id.im_time_group)
        TextView mTimeGroup;
        @InjectView(R.id.im_nick_name)
        TextView mNickName;

        /**
         * Injection binds the annotated views and handlers onto this holder, so the fields are
         * non-null from here on.
         */
        public MessageLeftHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }


        /**
         * Long-pressing the image or the whole left bubble opens the message menu for this row's
         * message. Returning false reports the long press as not consumed.
         */
        @OnLongClick({R.id.im_image_content, R.id.im_message_left})
        public boolean onLongClick(View view) {
            chatEventListener.showMessageMenu(messages.get(this.getAdapterPosition()));
            return false;
        }

        @OnClick({R.id.im_image_content})
        public void onClick(View view) {
            // Collects the full-size URLs of every IMAGE message in list order and passes them
            // with the tapped image's index, so the viewer can page through all the conversation's
            // images. Example: for rows text, image A, text, image B, tapping B gives the list [A,
            // B] and index 1.
            switch (view.getId()) {
                case R.id.im_image_content: {
                    MessageModel chatListMessageVo = messages.get(this.getAdapterPosition());
                    int index = 0;
                    ArrayList<String> strings = new ArrayList<String>();
                    for (MessageModel temp : messages) {
                        if (temp.getMsgType() == MsgType.IMAGE.value()) {
                            strings.add(temp.getResourceUrl());
                            // Messages are matched by id, but the index comes from indexOf on the
                            // URL. If an earlier image has the same URL, the index points at that
                            // first copy, and if no id matches, index stays 0.
                            if (temp.getId().equals(chatListMessageVo.getId())) {
                                index = strings.indexOf(temp.getResourceUrl());
                            }
                        }
                    }
                    chatEventListener.showOriginalImage(index, strings);
                    break;
                }
            }
        }
    }

    //right side message
    class MessageRightHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_im_msg)
        public TextView mMsgText;
        @InjectView(R.id.im_image_content)
        public ImageView mMsgImage;
        @InjectView(R.id.im_btn_resend)
        public Button mMsgReSend;
        @InjectView(R.id.im_sending)
        public ProgressBar mProgress;
        @InjectView(R.id.im_default_avatar)
        public ImageView mUserAvatar;
        @InjectView(R.id.im_time_group)
        public TextView mTimeGroup;
        @InjectView(R.id.im_nick_name)
        public TextView mNickName;

        public MessageRightHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }


        /**
         * The same menu behaviour as the left holder, for the right bubble and its image.
         */
        @OnLongClick({R.id.im_message_right, R.id.im_image_content})
        public boolean onLongClick(View view) {
            chatEventListener.showMessageMenu(messages.get(this.getAdapterPosition()));
            return false;
        }

        /**
         * The image branch builds the same URL list and index as the left holder's onClick; the
         * resend branch passes the tapped row's message instead.
         */
        @OnClick({R.id.im_btn_resend, R.id.im_image_content})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.im_image_content: {
                    MessageModel chatListMessageVo = messages.get(this.getAdapterPosition());
                    int index = 0;
                    ArrayList<String> strings = new ArrayList<String>();
                    for (MessageModel temp : messages) {
                        if (temp.getMsgType() == MsgType.IMAGE.value()) {
                            strings.add(temp.getResourceUrl());
                            if (temp.getId().equals(chatListMessageVo.getId())) {
                                index = strings.indexOf(temp.getResourceUrl());
                            }
                        }
                    }
                    chatEventListener.showOriginalImage(index, strings);
                    break;
                }
                case R.id.im_btn_resend: {
                    MessageModel chatListMessageVo = messages.get(this.getAdapterPosition());
                    chatEventListener.resendMessage(chatListMessageVo);
                    break;
                }
            }
        }
    }

    /**
     * Holder for received-envelope rows (type 48); its single text view is also its tap target.
     */
    class ReceiveRedEnvelope extends RecyclerView.ViewHolder {

        @InjectView(R.id.im_chat_receive_red_envelope)
        TextView mReceiveRedEnvelopeText;

        public ReceiveRedEnvelope(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }


        /**
         * Opens the envelope detail screen for the tapped message's redPacketNo parameter, passed
         * as the RedEnvelopeId extra; an empty number does nothing.
         */
        @OnClick({R.id.im_chat_receive_red_envelope})
        void onClicked(View view) {
            MessageModel msg=messages.get(this.getAdapterPosition());

            String redPacketNo=msg.getParamValues("redPacketNo");
            if (!FormatUtils.isEmpty(redPacketNo)) {
                Intent intent = new Intent(context, RedEnvelopeDetailActivity.class);
                intent.putExtra("RedEnvelopeId", redPacketNo);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Holder for incoming envelope rows (type 49), bound with the sender's name, avatar and time
     * header.
     */
    class RedEnvelopeLeftHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.im_default_avatar)
        ImageView mAvatar;
        @InjectView(R.id.im_time_group)
        TextView mTimeGroup;
        @InjectView(R.id.im_nick_name)
        TextView mNickName;

        public RedEnvelopeLeftHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Tapping the envelope asks the listener to load its status by redPacketNo; unlike
         * ReceiveRedEnvelope, no emptiness check is made before the call.
         */
        @OnClick({R.id.view_red_envelope})
        void onItemClicked(View view) {
            MessageModel msg = messages.get(this.getAdapterPosition());
            String redPacketNo = msg.getParamValues("redPacketNo");
            chatEventListener.loadEnvelopeStatus(redPacketNo);
        }
    }

    /**
     * Holder for outgoing envelope rows (type 50). It matches the left holder field for field and
     * differs only in its layout and avatar source.
     */
    class RedEnvelopeRightHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_content)
        TextView mTextContent;
        @InjectView(R.id.im_default_avatar)
        ImageView mAvatar;
        @InjectView(R.id.im_time_group)
        TextView mTimeGroup;
        @InjectView(R.id.im_nick_name)
        TextView mNickName;

        public RedEnvelopeRightHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * The same status request as the incoming envelope holder.
         */
        @OnClick({R.id.view_red_envelope})
        void onItemClicked(View view) {
            MessageModel msg = messages.get(this.getAdapterPosition());
            String redPacketNo = msg.getParamValues("redPacketNo");
            chatEventListener.loadEnvelopeStatus(redPacketNo);
        }
    }

    // 群通知消息
    class MessageGroupNotifyHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for plain group notices (type 22): the notice text only, with no tap handling.
         */
        @InjectView(R.id.im_group_notify)
        TextView imGroupNotify;

        MessageGroupNotifyHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    // 通知消息，带可点击的 reassign 按钮
    class MessageGroupNotifyHolder2 extends RecyclerView.ViewHolder {
        /**
         * Holder for type 23 rows; its notice view uses the im_group_notify_2 id even though the
         * field shares its name with the first notify holder.
         */
        @InjectView(R.id.im_group_notify_2)
        TextView imGroupNotify;
        @InjectView(R.id.reassign)
        TextView reassign;

        MessageGroupNotifyHolder2(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Tapping reassign asks the listener to remove this row's message; binding shows the
         * button only for notices whose peerId is the current user.
         */
        @OnClick({R.id.reassign})
        public void onNotifyClicked(View vew) {
            chatEventListener.removeMessage(messages.get(this.getAdapterPosition()));
        }
    }


    // 可点击的通知消息
    class MessageGroupNotifyHolder3 extends RecyclerView.ViewHolder {
        /**
         * Holder for type 24 rows; the notice text lives in text_content, while the separate
         * im_group_notify_3 view takes the tap.
         */
        @InjectView(R.id.text_content)
        TextView mtextContent;

        MessageGroupNotifyHolder3(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * A tap on im_group_notify_3 asks the listener to remove this row's message.
         */
        @OnClick({R.id.im_group_notify_3})
        public void onNotifyClicked(View vew) {
            chatEventListener.removeMessage(messages.get(this.getAdapterPosition()));
        }
    }
}

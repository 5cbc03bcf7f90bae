/*
 * Shows push notification messages as list rows and marks each message read the first time its row
 * is drawn, writing that change back through the message store. For every row, getView resets the
 * visibility of the widgets and fills in name, time and text. It then looks up the sending peer to
 * get the avatar and ranks. The tag type and message type can override parts of that:
 * secretary-style messages get the secretary avatar and the system badge, and image messages show
 * their picture. The public messageList is read live by getCount and getView.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welvibex.zq.im.dao.PeerDao;
import com.welvibex.zq.im.dao.UserMessageDao;
import com.welvibex.zq.im.dao.impl.MessageDao;
import com.welvibex.zq.im.dao.impl.PeerDaoImpl;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.im.model.PeerModel;
import com.welvibex.zq.im.model.Type;
import com.welvibex.zq.util.DateUtil;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.WealthLevelView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送提醒
 */
public final class DynamicNotifyListAdapter extends BaseAdapter {

	private String logTag = getClass().getSimpleName();

	/**
	 * Read live; positions from the list view index straight into this list.
	 */
	public List<MessageModel> messageList = new ArrayList<MessageModel>();
	private Context context;
	/**
	 * Per-adapter helpers used inside getView: one resolves the sender peer, the other persists
	 * the read flag.
	 */
	PeerDao peerProvider = new PeerDaoImpl();
	UserMessageDao messageStore = new MessageDao();

	/**
	 * Both option sets cache in memory and on disk and use one fixed placeholder for every state.
	 * avatarOptions uses the generic avatar and secretaryAvatarOptions uses the secretary image.
	 */
	DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.avatar)// 空URI时显示的图片
			.showImageOnFail(R.drawable.avatar)// url未下载或下载错误时显示的图片
			.showImageOnLoading(R.drawable.avatar)// 在下载过程中或清空缓存后要显示的图片。
			.build();
	DisplayImageOptions secretaryAvatarOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.showImageForEmptyUri(R.mipmap.secretary)// 空URI时显示的图片
			.showImageOnFail(R.mipmap.secretary)// url未下载或下载错误时显示的图片
			.showImageOnLoading(R.mipmap.secretary)// 在下载过程中或清空缓存后要显示的图片。
			.build();

	public DynamicNotifyListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return messageList.size();
	}

	@Override 
	public Object getItem(int location) {
		return getMessage(location);
	}

	private MessageModel getMessage(int location) {
		return messageList.get(location);
	}

	@Override 
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_dynamic_notify_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MessageModel message = getMessage(position);
		//设置已读
		if(message.getIsRead() == 0){
			// Marking read happens on display. A row scrolled into view is stored once, and later
			// calls for it see isRead 1 and skip the store update.
			message.setIsRead(1);
			messageList.set(position, message);
			messageStore.update(message);
		}

		// Recycled rows keep the visibility left by their previous message, so every toggled view
		// is reset to its default here before the branches below hide or show it.
		holder.mTextLevel.setVisibility(View.VISIBLE);
		holder.mTextVip.setVisibility(View.VISIBLE);
		holder.mTextSystemNotify.setVisibility(View.GONE);
		holder.mImageNotify.setVisibility(View.GONE);

		// Provisional name: a found peer replaces it with its nickname, and the secretary branches
		// only fill in a name when this one is empty.
		holder.mTextName.setText(message.getFromName());

		holder.time.setText(DateUtil.formatTime(message.getSendTime()));
		holder.mTextContent.setText(message.getTextContent());

		// Parsed with valueOf, so the stored string has to match a BusinessType constant name
		// exactly.
		Type.BusinessType bType = Type.BusinessType.valueOf(message.getBusinessType());

		// The sender is looked up through the "peerId" parameter. With no matching peer, the
		// default avatar is shown and the ranks are hidden.
		String userId = message.getParamValues("peerId");//由userId获取头像
		PeerModel peer = peerProvider.getById(userId);//显示发出信件的人
		if(peer != null){
			holder.avatar.setTag(peer.getAvatar());
			ImageLoader.getInstance().displayImage(peer.getAvatar(), holder.avatar, avatarOptions);
			holder.mTextName.setText(peer.getNickname());//显示名字
			// Example: VIP rank 3 is shown as "V3".
			holder.mTextVip.setText("V"+peer.getVipRank());
			holder.mTextLevel.setLevel(peer.getWealthRank());

		} else {
			// A null tag and a null URI make the loader show the empty-URI avatar placeholder,
			// replacing any image left over from a recycled row.
			holder.avatar.setTag(null);
			ImageLoader.getInstance().displayImage(null, holder.avatar, avatarOptions);
			holder.mTextLevel.setVisibility(View.GONE);
			holder.mTextVip.setVisibility(View.GONE);
		}

		switch (bType) {
		default:
			break;
		}

		// Runs after the peer block, so for secretary messages the avatar, name and hidden ranks
		// set here win over the peer's.
		Type.TagType tagType = Type.TagType.valueOf(message.getTagType());
		switch (tagType) {
		case SECRETARY:
			if(FormatUtils.isEmpty(message.getFromName())){
				holder.mTextName.setText(R.string.jinjiaxiaomishu);//显示名字
			}
			holder.avatar.setTag(message.getHeaderImgUrl());
			ImageLoader.getInstance().displayImage(message.getHeaderImgUrl(), holder.avatar, secretaryAvatarOptions);//显示头像

			holder.mTextLevel.setVisibility(View.GONE);
			holder.mTextVip.setVisibility(View.GONE);
			holder.mTextSystemNotify.setVisibility(View.VISIBLE);
			break;
		case DYNAMIC:
			// Only DYNAMIC messages whose sender id is the string "-1000" get the secretary
			// treatment. Other dynamic messages keep the peer's display.
			if(message.getFromUserId().equals("-1000")){
				if(FormatUtils.isEmpty(message.getFromName())){
					holder.mTextName.setText(R.string.jinjiaxiaomishu);//显示名字
				}
				holder.avatar.setTag(message.getHeaderImgUrl());
				ImageLoader.getInstance().displayImage(message.getHeaderImgUrl(), holder.avatar, secretaryAvatarOptions);//显示头像

				holder.mTextLevel.setVisibility(View.GONE);
				holder.mTextVip.setVisibility(View.GONE);
				holder.mTextSystemNotify.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}

		// Only IMAGE messages show the picture view, which was hidden above for every row; the
		// picture loads with the loader's default options.
		Type.MsgType msgType = Type.MsgType.valueOf(message.getMsgType());
		switch(msgType){
		case IMAGE:
			holder.mImageNotify.setVisibility(View.VISIBLE);
			holder.mImageNotify.setTag(message.getResourceUrl());
			ImageLoader.getInstance().displayImage(message.getResourceUrl(), holder.mImageNotify);
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * The constructor binds the row views right away, so a holder is ready as soon as it is built.
	 */
	class ViewHolder{
		@InjectView(R.id.avatar) AvatarWithRanking avatar;
		@InjectView(R.id.text_name) TextView mTextName;
		@InjectView(R.id.text_vip) TextView mTextVip;
		@InjectView(R.id.text_system_notify) TextView mTextSystemNotify;
		@InjectView(R.id.text_time) TextView time;
		@InjectView(R.id.text_content) TextView mTextContent;
		@InjectView(R.id.text_level_name) WealthLevelView mTextLevel;
		@InjectView(R.id.img_notify) ImageView mImageNotify;

		ViewHolder(View view){
			ButterKnife.inject(this, view);
		}
	}

}

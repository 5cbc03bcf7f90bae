package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.jauker.widget.BadgeView;
import com.welvibex.zq.dto.Message;
import com.welvibex.zq.im.model.GroupModel;
import com.welvibex.zq.im.model.LocalHistoryVo;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.im.model.PeerModel;
import com.welvibex.zq.im.model.Type;
import com.welvibex.zq.util.DateUtil;
import com.welvibex.zq.util.ImageOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for local chat history. Every row is a swipe layout whose right edge reveals two
 * action buttons.
 */
public final class LocalChatHistoryAdapter extends com.daimajia.swipe.adapters.BaseSwipeAdapter {
	private String tag = this.getClass().getSimpleName();
	
	/**
	 * The context is held weakly. Row creation and ViewHolder both call contextRef.get(), so rows
	 * may only be built while the context is still alive.
	 */
	private WeakReference<Context> contextRef;
	
	private ItemClickListener clickListener;
	/**
	 * Callers change this list directly. getCount and every position lookup read it as it is at
	 * that moment.
	 */
	public  List<LocalHistoryVo> historyList = new ArrayList<LocalHistoryVo>();
	public final LocalHistoryVo getHistoryItem(int position){
		return historyList.get(position);
	}
	private DisplayImageOptions avatarOptions;
	private DisplayImageOptions groupOptions;
	private int redColor;
	private int themeColor;
	private float bigTextSize;
	private float smallTextSize;
	
	public LocalChatHistoryAdapter(Context context, ItemClickListener clickListener){
		avatarOptions = ImageOptions.getAvatarOptions();
		// Group icon options are built once and shared
		if (ImageOptions.sharedOptions == null) {
			ImageOptions.sharedOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.showImageForEmptyUri(R.drawable.group_icon).showImageOnFail(R.drawable.group_icon)
					.showImageOnLoading(R.drawable.group_icon).build();
		}
		groupOptions  = ImageOptions.sharedOptions;
		
		contextRef = new WeakReference<Context>(context);
		redColor   =  context.getResources().getColor(R.color.red);
		themeColor =  context.getResources().getColor(R.color.theme_color);
		bigTextSize= context.getResources().getDimensionPixelSize(R.dimen.font_size_38px);
		smallTextSize= context.getResources().getDimensionPixelSize(R.dimen.font_size_30px);
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return getHistoryItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Every row uses the same layout, so the type is always 0.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return Message.getMessageTypeCount();
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.root;
	}

	// Inflates a new swipeable row
	@Override
	public View generateView(int position, ViewGroup parent) {
		View view = View.inflate(contextRef.get(), R.layout.list_chat_message_item, null);
		SwipeLayout root = (SwipeLayout)view.findViewById(R.id.root);
		// Swiping from the right reveals layout2. PullOut drags it in alongside the row.
		root.addDrag(SwipeLayout.DragEdge.Right, view.findViewById(R.id.layout2));
		root.setShowMode(SwipeLayout.ShowMode.PullOut);
		ViewHolder holder = new ViewHolder(view);
    	view.setTag(holder);
		return view;
	}

	// Binds the history item at the given position to the row
	@Override
	public void fillValues(int position, View view) {
		ViewHolder holder = (ViewHolder) view.getTag();
    	LocalHistoryVo historyVo = getHistoryItem(position);
    	// Types 2 and 3 show the second button as "清空" in the theme colour. Every other type shows
    	// a red "删除".
    	if(historyVo.getType() == 2 || historyVo.getType() == 3){
    		holder.delete.setText("清空");
    		holder.delete.setBackgroundColor(themeColor);
    	}else{
    		holder.delete.setText("删除");
    		holder.delete.setBackgroundColor(redColor);
    	}
    	MessageModel msg = historyVo.getLaseMessage();
    	
		// Rows are recycled, so the text and avatar are reset first. Without this, a null message
		// or missing peer/group info would show the previous item's data.
		holder.message.setText("");
		holder.avatar.setImageResource(R.drawable.avatar);
		holder.nickname.setText("");
		holder.time.setText("");
		if(msg!=null){
			// Red envelopes show a prefix plus their text, other media show only a fixed label,
			// and anything else shows the raw text.
			Type.MsgType msgType = Type.MsgType.valueOf(msg.getMsgType());
    		switch (msgType) {
			case ENVELOPES:
	    		holder.message.setText("[红包]"+msg.getTextContent());
				break;
			case IMAGE:
	    		holder.message.setText("[图片]");
				break;			
			case VOICE:
	    		holder.message.setText("[语音]");
				break;
			case SHARE:
	    		holder.message.setText("[分享]");
				break;
			default:
				holder.message.setText(msg.getTextContent());
				break;
			}
		}
		
		Type.TagType tagType = Type.TagType.valueOf(historyVo.getType());
		switch (tagType) {
		case NORMAL:
			PeerModel peerModel = historyVo.getPeerInfo();
			if(peerModel!=null){
				holder.avatar.setTag(peerModel.getAvatar());
				ImageLoader.getInstance().displayImage(peerModel.getAvatar(), holder.avatar, avatarOptions);
				holder.nickname.setText(peerModel.getNickname());
			}
			break;
		case GROUP:
			// The group placeholder is set before the null check, so a group with no info still
			// shows the group icon instead of the person avatar.
			holder.avatar.setImageResource(R.drawable.group_icon);
			GroupModel groupModel = historyVo.getGroupInfo();
			if(groupModel!=null){
				holder.avatar.setTag(groupModel.getGroupIcon());
				ImageLoader.getInstance().displayImage(groupModel.getGroupIcon(), holder.avatar, groupOptions);
				holder.nickname.setText(groupModel.getGroupName());
			}
			break;
		case SECRETARY:
			holder.nickname.setText("示例小秘书");
			holder.avatar.setTag("SECRETARY");
			holder.avatar.setImageResource(R.mipmap.secretary);
			break;
		case DYNAMIC:
			holder.nickname.setText("示例小秘书");
			holder.avatar.setTag("DYNAMIC");
			holder.avatar.setImageResource(R.mipmap.secretary);
			break;
		default:
			break;
		}
    	
		if(msg!=null){
			String dataStr = DateUtil.formatTime(msg.getSendTime()); 
			holder.time.setText(dataStr);
		}
		
		int unRead = historyVo.getUnReadCount();
		// The count is capped for display: 120 shows "...", 98 shows "98", and 0 shows "0".
		String unReadStr = (unRead >= 99) ? "..." : String.valueOf(unRead);
		holder.badge.setText(unReadStr);
	}
	
	public interface ItemClickListener{
		public void onClick(LocalHistoryVo historyVo,int type);
	}
	
	class ViewHolder {
		@InjectView(R.id.nickname)
		TextView nickname;

	    @InjectView(R.id.avatar)
	    RoundedImageView avatar;
	    
	    @InjectView(R.id.time)
		TextView time;

	    @InjectView(R.id.content)
		TextView message;

	    @InjectView(R.id.unread)
	    BadgeView badge;

	    @InjectView(R.id.button1)
	    TextView markAsRead;

	    @InjectView(R.id.button2)
	    TextView delete;

		/**
		 * The badge is styled once per holder. This needs the context to still be alive at
		 * inflation time.
		 */
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
			badge.setTextSize(8);
			badge.setSingleLine(true);
			badge.setBackground$255f295(contextRef.get().getResources().getColor(R.color.red));
		}
		
		@OnClick({R.id.button1,R.id.button2}) 
	    void OnBtnClicked(View view) {
			// The first entry of getOpenItems() is read as the history position. The click is ignored when
			// there is no entry or the entry is negative.
			if(getOpenItems().size()>0 && getOpenItems().get(0) >= 0){
				LocalHistoryVo historyVo = getHistoryItem(getOpenItems().get(0));
				switch (view.getId()) {
	            case R.id.button1:
					// button1 reports type 1 to the listener and button2 reports type 2. The
					// caller tells the actions apart by this number.
					clickListener.onClick(historyVo,1);
					break;
	            case R.id.button2:
					clickListener.onClick(historyVo,2);
            		break;
            	}
	            closeAllItems();
			}
	    }
	}
}

/*
 * Shows a feed of posted events, either the signed-in user's own or, when a "uuid" extra is given,
 * another user's, and attaches listeners for likes, comments, photos and a row menu to each row.
 * The setup runs once in onResume after login. It decides ownership, builds a paged request for
 * the matching endpoint and binds DynamicsAdapter, which renders each entry of the shared events
 * list. Results from child screens are stored as flags in onActivityResult and acted on in
 * onRestart, which reloads every page, refetches the entry at pendingIndex or removes it.
 * selectedIndex picks the event that the popup's delete and tip-off actions use.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.Event;
import com.welvibex.zq.dto.LastestDynamicsDto;
import com.welvibex.zq.dto.User;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.EmojiEditText;
import com.welvibex.zq.widget.MyGridView2;
import com.welvibex.zq.widget.MyListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 个人动态Activity
 * 
 */
public class PersonalDynamics extends BaseActivity implements View.OnClickListener {
	MyListView dynamicsListView;
	DynamicsAdapter adapter;
	ImageView backButton;
	ImageView releaseButton;
	/**
	 * Receives pages for the own-profile feed; it is kept so that onRestart can reload with the
	 * same callback after a reset.
	 */
	ApiCallback<List<Event>> ownEventsCallback;
	ApiCallback<List<Event>> userEventsCallback;
	/**
	 * Backing list for the adapter; getCount and getView read it directly, so any change must be
	 * followed by notifyDataSetChanged.
	 */
	List<Event> events;
	/**
	 * Paged request for the viewer's own events; it is created only when isOwnProfile is true, so
	 * it stays null on another user's feed.
	 */
	PagedRequest<Event> ownEventsRequest;
	/**
	 * Open row menu popup, or null when none is open; the cancel entry and onResume dismiss it and
	 * set it back to null.
	 */
	PopupWindow popupWindow;
	TextView popupTipOffView;
	TextView popupBlackView;
	TextView popupCancelView;
	TextView emotionsView;
	/**
	 * Position in events that the popup's delete and tip-off actions read.
	 */
	int selectedIndex;
	/**
	 * One color span shared by the sender name in every comment line; it is built in the one-time
	 * setup in onResume.
	 */
	ForegroundColorSpan nameColorSpan;
	TextView titleView;
	/**
	 * Set from the result for request code 1001, then consumed and cleared in onRestart; together
	 * with dynamicDeleted it decides between refetching and removing the entry at pendingIndex.
	 */
	boolean dynamicChanged;
	/**
	 * Position in events that onRestart refetches or removes.
	 */
	int pendingIndex;
	boolean dynamicDeleted;
	
	/**
	 * True when no uuid extra was given or when it matches the signed-in user's uuid; it switches
	 * the endpoint, the title, the release button and the popup action.
	 */
	boolean isOwnProfile;
	User currentUser;
	/**
	 * uuid extra of the user whose feed is shown; null for the own feed.
	 */
	String targetUserId;
	PagedRequest<Event> userEventsRequest;
	LinearLayout mainLayout;
	/**
	 * Set when the release screen reports a new post; onRestart then clears events and reloads
	 * from the first page.
	 */
	boolean needsRefresh;
	
	/**
	 * Comment input bar; it is hidden on release, on every resume and by the back key.
	 */
	LinearLayout commentPanel;
	EmojiEditText commentEditText;
	int screenWidth;
	int screenHeight;
	InputMethodManager inputMethodManager;
	DisplayImageOptions avatarOptions;
	boolean flagUnused;
	int replyCommentIndex;
	
	/**
	 * Liked flag per row position, rewritten each time getView binds that position.
	 */
	Map<Integer,Boolean> likedStates;
	/**
	 * Scratch value written while binding each row, so it holds whichever row was bound last;
	 * levelName works the same way.
	 */
	int vipRank;//VIP等级
	
	String levelName;
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			//返回按钮
			finish();
			break;
		
		case R.id.btn_release:
			//发布动态跳转
			commentPanel.setVisibility(View.GONE);
			Intent intent=new Intent(PersonalDynamics.this, ReleaseDynamics.class);
			startActivityForResult(intent, 101);
			break;
			
		case R.id.popup_tv_tipoff:
			// On one's own feed this entry deletes the selected event through the remove endpoint;
			// on another user's feed it opens the tip-off screen for that event instead.
			if(isOwnProfile){
				ApiRequest deleteRequest = ApiFactory.typedRequest(ApiEnum.removeevent, LastestDynamicsDto.class, this);
				deleteRequest.put("eventId", events.get(selectedIndex).getEventId());
				deleteRequest.execute(new PersonalDynamicsDeleteCallback(this));
			}
			else{
				Intent tipOffIntent = new Intent(PersonalDynamics.this, TipOffActivity.class);
				tipOffIntent.putExtra("eventId", events.get(selectedIndex).getEventId());
				startActivity(tipOffIntent);
			}
			break;
		case R.id.popup_tv_black:
			ApiRequest blockRequest = ApiFactory.request(ApiEnum.addblack, this);
			// Blocks the owner of the feed; when no uuid extra was given, the signed-in user's own
			// uuid is sent.
			blockRequest.put("userId", targetUserId==null?currentUser.getUuid():targetUserId);
			blockRequest.execute(new PersonalDynamicsBlockCallback(this));
			break;
		case R.id.popup_tv_cancel:
			// Dismissing and nulling the popup means later checks in onResume skip a window that
			// is already closed.
			if(popupWindow!=null){
				popupWindow.dismiss();
				popupWindow=null;
			}
			break;

		default:
			break;
		}
	}
	
	int selectedIndex0;
	
	/**
	 * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	static final class ViewHolder {
		
		AvatarWithRanking avatarView;
		TextView nicknameView;
		ImageView degreeView;
		TextView countView;
		TextView dateView;
		ImageView operationView;
		TextView contentView;
		TextView contentFullView;
		MyGridView2 photoGrid0;
		MyGridView2 photoGrid1;
		MyGridView2 photoGrid2;
		LinearLayout zanAsOneLayout;
		ImageView zanIconView;
		TextView zanCountView;
		LinearLayout zanAsOneLayoutInner;
		LinearLayout zanLayout;
		LinearLayout subZanLayout;
		ImageView likersView;
		MyGridView2 zanGrid;
		LinearLayout commentLayout;
		LinearLayout commentsLayout;
		ImageView commentIconView;
		TextView commentCountView;
		TextView comment1View;
		TextView comment2View;
		TextView comment3View;
		TextView commentFullView;
		TextView levelNameView;
		TextView levelView;
		
	}
	
	/**
	 * Adapts the shared events list to list rows; rows are addressed by position into events
	 * rather than through getItem or getItemId.
	 */
	final class DynamicsAdapter extends BaseAdapter {
		final PersonalDynamics activity = PersonalDynamics.this;

		@Override
		public final int getCount() {
			return events.size();
		}

		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(PersonalDynamics.this, R.layout.personal_dynamics_lv_item, null);
				holder.avatarView = (AvatarWithRanking)convertView.findViewById(R.id.releaser_img_avater);
				holder.nicknameView  = (TextView) convertView.findViewById(R.id.releaser_tv_user);
				holder.degreeView = (ImageView) convertView.findViewById(R.id.releaser_iv_degree);
				holder.countView = (TextView) convertView.findViewById(R.id.release_tv_count);
				holder.dateView = (TextView) convertView.findViewById(R.id.release_tv_date);
				holder.operationView = (ImageView) convertView.findViewById(R.id.release_iv_op);
				holder.contentView = (TextView) convertView.findViewById(R.id.release_tv_content);
				holder.contentFullView = (TextView) convertView.findViewById(R.id.release_tv_full);
				holder.photoGrid1 = (MyGridView2) convertView.findViewById(R.id.dynamics_lv_item_img1);
				holder.photoGrid2 = (MyGridView2) convertView.findViewById(R.id.dynamics_lv_item_img2);
				holder.zanAsOneLayoutInner=(LinearLayout) convertView.findViewById(R.id.dynamics_zan_asone);
				holder.zanIconView=(ImageView) convertView.findViewById(R.id.dynamics_iv_zan);
				holder.zanCountView=(TextView) convertView.findViewById(R.id.dynamics_tv_zancount);
				holder.zanAsOneLayout = (LinearLayout)convertView.findViewById(R.id.dynamics_comment_asone);
				holder.commentCountView=(TextView) convertView.findViewById(R.id.dynamics_tv_commentcount);
				holder.zanLayout=(LinearLayout) convertView.findViewById(R.id.dynamics_ll_zan);
				holder.subZanLayout=(LinearLayout) convertView.findViewById(R.id.dynamics_ll_subzan);
				holder.likersView=(ImageView) convertView.findViewById(R.id.personal_iv_likers);
				holder.zanGrid = (MyGridView2) convertView.findViewById(R.id.dynamics_lv_item_zan);
				holder.commentLayout=(LinearLayout) convertView.findViewById(R.id.dynamics_ll_comment);
				holder.commentIconView=(ImageView) convertView.findViewById(R.id.dynamics_iv_comment);
				holder.commentsLayout=(LinearLayout) convertView.findViewById(R.id.comments);   
				holder.comment1View=(TextView) convertView.findViewById(R.id.dynamic_tv_comment1);
				holder.comment2View=(TextView) convertView.findViewById(R.id.dynamic_tv_comment2);
				holder.comment3View=(TextView) convertView.findViewById(R.id.dynamic_tv_comment3);
				holder.commentFullView=(TextView) convertView.findViewById(R.id.dynamics_comment_tv_full);   
				holder.levelNameView=(TextView) convertView.findViewById(R.id.txt_levelName);
				holder.levelView=(TextView) convertView.findViewById(R.id.text_level);
				holder.photoGrid0 = (MyGridView2) convertView.findViewById(R.id.dynamics_lv_item_img0);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Falls back to the bundled avatar when the URL is null or empty; otherwise the image
			// loader fetches it with the cached options built in onResume.
			if(events.get(position).getPeerHeaderUrl() == null || "".equals(events.get(position).getPeerHeaderUrl())){
				holder.avatarView.setImageResource(R.drawable.avatar);
			}
			else{
				ImageLoader.getInstance().displayImage(events.get(position).getPeerHeaderUrl(), holder.avatarView, avatarOptions);
			}
			
			//头像监听
			holder.avatarView.setOnClickListener(new HomeOpenClickListener(this,position));
			
			holder.nicknameView.setText(events.get(position).getPeerNickname());
			vipRank = events.get(position).getVipRank();
			// The badge reads V3 for a vipRank of 3.
			holder.levelView.setText("V"+vipRank);
			
			// Looks up the display name of the event's wealth rank in the shared text model.
			levelName = ApplicationContext.getInstance().getCommonTextModel().getUserWealthLevel(events.get(
					position).getWealthRank2()).getLevelName();
			holder.levelNameView.setText(levelName+"");
			
			holder.dateView.setText(events.get(position).getDate());
			// The same operation icon shows delete on one's own feed and tip-off elsewhere,
			// matching the popup action in onClick.
			if(isOwnProfile){
				holder.operationView.setImageResource(R.drawable.dynamics_delete);
			}
			else{
				holder.operationView.setImageResource(R.drawable.dynamics_tipoff);
			}
			holder.operationView.setOnClickListener(new CommentPopupClickListener(this,position));
				
			//每条内容监听
			holder.contentView.setText(events.get(position).getContent());
			// Queued to run on the UI thread after this bind, once the new text is set on the
			// view.
			holder.contentView.post(new PersonalDynamicsLineCountRunnable(this,holder));
			
			// Events with no text hide the content view entirely.
			if("".equals(holder.contentView.getText().toString()))
			{
				holder.contentView.setVisibility(View.GONE);
			}
			else
			{
				holder.contentView.setVisibility(View.VISIBLE);
			}
			//全文监听
			holder.contentView.setOnClickListener(new DynamicsOpenListener(this,position));
			
			// The like and comment areas show only for positive counts; a zero count resets the
			// text to 0 and hides the area.
			if(events.get(position).getLikerCount()>0)
			{
				holder.zanCountView.setText(""+events.get(position).getLikerCount());
				holder.zanLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.zanCountView.setText("0");
				holder.zanLayout.setVisibility(View.GONE);
			}
			
			
			if(events.get(position).getCommentCount()>0)
			{
				holder.commentCountView.setText(""+events.get(position).getCommentCount());
				holder.commentLayout.setVisibility(View.VISIBLE);
				
			}
			else
			{
				holder.commentCountView.setText("0");
				holder.commentLayout.setVisibility(View.GONE);
			}
					
			// Picks grids by photo count: one photo uses photoGrid0, two or three use photoGrid1,
			// and four or more are split across photoGrid1 and photoGrid2 with two different
			// adapters. With no photos all three grids are hidden.
			if(events.get(position).getPhotos() != null && events.get(position).getPhotos().size() !=0){
				if(events.get(position).getPhotos().size() <=1){
					holder.photoGrid0.setVisibility(View.VISIBLE);
					holder.photoGrid1.setVisibility(View.GONE);
					holder.photoGrid2.setVisibility(View.GONE);
					
					holder.photoGrid0.setAdapter(new PhotoGridAdapter(this, position));
				}
				else if(events.get(position).getPhotos().size() <=3){
					holder.photoGrid1.setVisibility(View.VISIBLE);
					holder.photoGrid2.setVisibility(View.GONE);
					holder.photoGrid0.setVisibility(View.GONE);
					
					holder.photoGrid1.setAdapter(new DynamicsPicturesAdapter(this, position));	
				}
				else{
					holder.photoGrid0.setVisibility(View.GONE);
					holder.photoGrid1.setVisibility(View.VISIBLE);
					holder.photoGrid2.setVisibility(View.VISIBLE);
					
					holder.photoGrid1.setAdapter(new DynamicsPhotoGridAdapter(this, position));
					holder.photoGrid2.setAdapter(new DynamicsPhotoAdapter(this, position));			
				}
			}
			else{
				holder.photoGrid0.setVisibility(View.GONE);
				holder.photoGrid1.setVisibility(View.GONE);
				holder.photoGrid2.setVisibility(View.GONE);
			}
			
			//点击查看大图监听
			holder.photoGrid0.setOnItemClickListener(new PersonalDynamicsPhotoClickListener(this,position));
			holder.photoGrid1.setOnItemClickListener(new PersonalPhotoClickListener(this,position));
			holder.photoGrid2.setOnItemClickListener(new PersonalDynamicsImageClickListener(this,position));
			holder.photoGrid1.setOnTouchInvalidPositionListener(new PersonalDynamicsGridListener(
					this));
			holder.photoGrid2
					.setOnTouchInvalidPositionListener(new PersonalDynamicsGridListener3(
							this));
			
			// Liked events show the filled icon, and the flag is also stored in likedStates under
			// this position.
			if(events.get(position).isLiked()){
				likedStates.put(position, true);
				holder.zanIconView.setImageResource(R.drawable.zaned1);
			}
			else{
				likedStates.put(position, false);
				holder.zanIconView.setImageResource(R.drawable.zan1);
			}
			
			
			//点赞的
			holder.zanAsOneLayoutInner.setOnClickListener(new PersonalDynamicsLikeClickListener(this,position,holder));
						
			holder.zanGrid.setOnTouchInvalidPositionListener(new PersonalDynamicsGridListener2(
					this));
			holder.likersView.setOnClickListener(new DynamicsItemClickListener(this,position));
			
			holder.commentIconView.setOnClickListener(new CommentIconClickListener(this,position));
			holder.contentFullView.setOnClickListener(new PersonalDynamicsItemClickListener(this,position));

			holder.subZanLayout.setOnClickListener(new LikeAreaClickListener(this,position));
			// count is the server's comment total and commentCount is the number of comments
			// delivered with the event; the first decides whether the comment block shows, the
			// second how many lines are filled.
			int count=events.get(position).getCommentCount();
			int commentCount=events.get(position).getComments().size();
			if(count>0)
			{
				holder.commentsLayout.setVisibility(View.VISIBLE);
				// Shows one comment line per delivered comment for sizes 1 to 3.
				if(commentCount==1){
					holder.comment1View.setVisibility(View.VISIBLE);
					holder.comment2View.setVisibility(View.GONE);
					holder.comment3View.setVisibility(View.GONE);
				}
				
				else if(commentCount==2){
					holder.comment1View.setVisibility(View.VISIBLE);
					holder.comment2View.setVisibility(View.VISIBLE);
					holder.comment3View.setVisibility(View.GONE);
				}
				
				
				else if(commentCount==3){
					holder.comment1View.setVisibility(View.VISIBLE);
					holder.comment2View.setVisibility(View.VISIBLE);
					holder.comment3View.setVisibility(View.VISIBLE);
				}
				
				// The cases have no break on purpose. Size 3 fills the third line and then falls
				// through to fill the second and first, size 2 fills the second and first, and
				// size 1 fills only the first.
				switch (commentCount) {
				case 3:
					
					String frompersonal2 = events.get(
							position).getComments().get(2).getFrom();
					String contentpersonal2 =events.get(position)
							.getComments().get(2).getContent();
					SpannableStringBuilder ssb;
					// A comment with a recipient reads sender回复recipient:content. The sender gets
					// nameColorSpan, and the recipient gets a same-colored span that starts after
					// the two characters of 回复. For sender Ann and recipient Bo the text is
					// Ann回复Bo:hi, colored over 0 to 3 and 5 to 7.
					if(events
							.get(position).getComments().get(2).getTo()!=null){
						String topersonal2 = events.get(position)
								.getComments().get(2).getTo();
						String full2 = frompersonal2 + "回复"+topersonal2+":" + contentpersonal2;
						ssb = new SpannableStringBuilder(
								full2);
						ssb.setSpan(nameColorSpan, 0, frompersonal2.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						ssb.setSpan(new ForegroundColorSpan(Color.argb(255, 60, 111, 151)),frompersonal2.length()+2, frompersonal2.length()+2
										+ topersonal2.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						
					}else{
						// Without a recipient the line reads sender:content, and only the sender
						// is colored.
						String full2 = frompersonal2 + ":" + contentpersonal2;
						ssb = new SpannableStringBuilder(
								full2);
						ssb.setSpan(nameColorSpan, 0, frompersonal2.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}

					holder.comment3View.setText(ssb);
				case 2:
					// Second comment, built the same way as the third.
					String frompersonal1 = events.get(
							position).getComments().get(1).getFrom();
					String contentpersonal1 =events.get(position)
							.getComments().get(1).getContent();
					SpannableStringBuilder sp;
					if(events
							.get(position).getComments().get(1).getTo()!=null){
						String topersonal1 = events.get(position)
								.getComments().get(1).getTo();
						String full1 = frompersonal1 + "回复"+topersonal1+":" + contentpersonal1;
						sp = new SpannableStringBuilder(
								full1);
						sp.setSpan(nameColorSpan, 0, frompersonal1.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						sp.setSpan(new ForegroundColorSpan(Color.argb(255, 60, 111, 151)),frompersonal1.length()+2, frompersonal1.length()+2
										+ topersonal1.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}else{
						String full1 = frompersonal1 + ":" + contentpersonal1;
						sp = new SpannableStringBuilder(
								full1);
						sp.setSpan(nameColorSpan, 0, frompersonal1.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}

					holder.comment2View.setText(sp);			
				case 1:
					// First comment, built the same way as the third.
					String frompersonal0 = events.get(
							position).getComments().get(0).getFrom();
					String contentpersonal0 =events.get(position)
							.getComments().get(0).getContent();
					SpannableStringBuilder ssb0;
					if(events
							.get(position).getComments().get(0).getTo()!=null){
						String topersonal0 = events.get(position)
								.getComments().get(0).getTo();
						String full0 = frompersonal0 + "回复"+topersonal0+":" + contentpersonal0;
						ssb0 = new SpannableStringBuilder(
								full0);
						ssb0.setSpan(nameColorSpan, 0, frompersonal0.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						ssb0.setSpan(new ForegroundColorSpan(Color.argb(255, 60, 111, 151)),frompersonal0.length()+2, frompersonal0.length()+2
										+ topersonal0.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}else{
						String full0 = frompersonal0 + ":" + contentpersonal0;
						ssb0 = new SpannableStringBuilder(
								full0);
						ssb0.setSpan(nameColorSpan, 0, frompersonal0.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					holder.comment1View.setText(ssb0);
				default:
					break;
				}
				// More than three comments in total shows the link to the full list.
				if(count>3)
				{
					holder.commentFullView.setVisibility(View.VISIBLE);
					
				}
				else
				{
					holder.commentFullView.setVisibility(View.GONE);
				}
				
			}
			else
			{
				holder.commentsLayout.setVisibility(View.GONE);
				holder.commentFullView.setVisibility(View.GONE);
			}
							
			// Each comment line and the full-comments link get their own listener for this
			// position, and the whole row gets one too.
			holder.comment1View.setOnClickListener(new CommentReplyClickListener(this,position));
			holder.comment2View.setOnClickListener(new ReplyClickListener(this,position));
			holder.comment3View.setOnClickListener(new ThirdCommentReplyClickListener(this,position));
			holder.commentFullView.setOnClickListener(new DynamicsClickListener(this,position));
			convertView.setOnClickListener(new DynamicsRowClickListener(this,position));
			
			return convertView;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only looks up views and wires the top buttons here; loading waits for onResume, where
		// login is checked.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_dynamics);
		
		showLoading(true);
		
		Pattern emoji = Pattern
				.compile(
						"^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$");
		
		// Created before any request, so the adapter's count and onRestart's clear work on an
		// empty list.
		events = new ArrayList<Event>();
		likedStates = new HashMap<Integer, Boolean>();
		
		mainLayout = (LinearLayout)findViewById(R.id.personal_dynamics_main);
		backButton = (ImageView)findViewById(R.id.btn_back);
		titleView = (TextView)findViewById(R.id.dynamics_title);
		releaseButton = (ImageView)findViewById(R.id.btn_release);
		dynamicsListView = (MyListView) findViewById(R.id.personal_dynamics_lv);

		commentPanel = (LinearLayout)findViewById(R.id.personal_dynamics_ll);
		commentEditText = (EmojiEditText)findViewById(R.id.personal_dynamics_et_comment);
		emotionsView = (TextView)findViewById(R.id.personal_dynamics_iv_emotions);
		
		backButton.setOnClickListener(this);
		releaseButton.setOnClickListener(this);
		checkLogin = true;
	}
	
	/**
	 * Keeps the setup in onResume from running more than once.
	 */
	private boolean firstResume=true;
	@Override
	protected void onResume() {
		super.onResume();
		// The setup runs on the first resume after the user is logged in; later resumes only close
		// the popup and the comment bar.
		if(application.getUserModel().hasLoggedIn() && firstResume)
		{
			firstResume = false;
			WindowManager wm = (WindowManager) this
					.getSystemService(Context.WINDOW_SERVICE);
			screenWidth = wm.getDefaultDisplay().getWidth();
			screenHeight = wm.getDefaultDisplay().getHeight();
			
			inputMethodManager  =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			
			//图片缓存
			avatarOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			//颜色
			nameColorSpan = new ForegroundColorSpan(Color.argb(255, 60, 111, 151));
		     
			isOwnProfile = true;
			//判断是否有uuid传过来，若没有则说明为本人，若有，则为他人
			try {
			currentUser = application.getUserModel().getUser();
			targetUserId = getIntent().getStringExtra("uuid");
			} catch (Exception e) {
		
			}
			// No uuid extra, or one equal to the signed-in user's uuid, means the own feed.
			isOwnProfile = (targetUserId==null) || targetUserId.equals(currentUser.getUuid());
			//动态列表适配器
			adapter = new DynamicsAdapter();
			
			// The own feed shows the release button and pages through the own-events endpoint.
			// Another user's feed hides the button while keeping its space, and pages through the
			// user-events endpoint with userId set. In both cases the adapter is attached before
			// the first load.
			if(isOwnProfile){
				titleView.setText("个人动态");
				releaseButton.setVisibility(View.VISIBLE);
				ownEventsRequest = ApiFactory.pagedRequest(ApiEnum.getmyevents, new PersonalDynamicsEventTypeToken(this).getType(), this);
				ownEventsCallback = new PersonalDynamicsCallback(this);
				dynamicsListView.setOnPullListener(new DynamicsListListener(this));
				dynamicsListView.setAdapter(adapter);
				ownEventsRequest.load(ownEventsCallback);
			}
			else{
				titleView.setText("Ta的动态");
				releaseButton.setVisibility(View.INVISIBLE);
				userEventsRequest = ApiFactory.pagedRequest(ApiEnum.viewuserevents, new EventListTypeToken(this).getType(), this);
				userEventsRequest.put("userId", targetUserId);
				userEventsCallback = new PersonalDynamicsPostsCallback(this);
				dynamicsListView.setOnPullListener(new PersonalDynamicsRefreshListener(this));
				dynamicsListView.setAdapter(adapter);
				userEventsRequest.load(userEventsCallback);
			}
			
		}
		// Any open popup or comment bar is closed whenever the screen comes back.
		if(popupWindow!=null){
			popupWindow.dismiss();
			popupWindow=null;
		}
		if(commentPanel.getVisibility()==View.VISIBLE){
			commentPanel.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onRestart() {
		// Acts on the flags set by onActivityResult and then clears both, so each result is
		// handled once.
		super.onRestart();
		// After a new post it clears events, resets paging to the first page and reloads with the
		// callback that matches the feed type. The list is refreshed at once, so it shows empty
		// until the reload delivers.
		if(needsRefresh){
			showLoading(true);
			events.clear();
			if(isOwnProfile){
				ownEventsRequest.reset();
				ownEventsRequest.load(ownEventsCallback);
			}
			else{
				userEventsRequest.reset();
				userEventsRequest.load(userEventsCallback);
			}
			adapter.notifyDataSetChanged();
		}
		needsRefresh = false;
		
		// An edited event is refetched by id from the single-event endpoint; a deleted one is
		// removed at pendingIndex and the list is refreshed.
		if(dynamicChanged){
			if(!dynamicDeleted){
				ApiRequest Request = ApiFactory.typedRequest(ApiEnum.getsingleevent, Event.class, this);
				Request.put("eventID", events.get(pendingIndex).getEventId());
				Request.execute(new PersonalDynamicsSingleEventCallback(this));
			}
			else{
				events.remove(pendingIndex);
				adapter.notifyDataSetChanged();
			}
		}
		dynamicChanged = false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 发布
		if (resultCode == Activity.RESULT_OK && requestCode == 101) {
			needsRefresh = data.getBooleanExtra("isRelease",false);
		}
		//删除和更新
		if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
			dynamicChanged = data.getBooleanExtra("dynamicChanged",false);
			dynamicDeleted = data.getBooleanExtra("dynamicDeleted",false);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pressed while the comment bar is open hides the bar and returns false instead of
		// passing the key on; otherwise the default handling applies.
		boolean value = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && commentPanel.getVisibility()==View.VISIBLE) {
			commentPanel.setVisibility(View.GONE);
			value = false;
		} 
		else
		{
			value = super.onKeyDown(keyCode, event);
		}
		return value;
	}
}

/*
 * Supplies the rows of the comment list on the dynamic details screen. setComments replaces the
 * whole list, and getView binds the avatar, nickname, time and text for one row, then attaches
 * fresh listeners for avatar taps, deletion, swipes and replies. The adapter's package-visible
 * fields are the state those listeners share: swipedPosition picks the single row whose delete
 * button is visible, and the down and move coordinates record the current gesture. Any change to
 * that state is shown by calling notifyDataSetChanged, which rebinds every visible row.
 */
package com.welvibex.zq.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.ModelProvider;
import com.welvibex.zq.activity.DynamicsDetailsActivity;
import com.welvibex.zq.dto.Comment;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public final class CommentListAdapter extends BaseAdapter {
    DynamicsDetailsActivity activity;
    /**
     * The adapter owns this list: setComments copies into it, and RemoveCommentCallback removes
     * from it by position.
     */
    List<Comment> comments = new ArrayList<Comment>();
    ModelProvider sessionManager = ApplicationContext.getModelProvider();
    /**
     * Moves the delete button left by its own width while y stays put, over the 100 ms set in the
     * constructor.
     */
    private TranslateAnimation deleteAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, 0);
    /**
     * -1 means no row is swiped, so at most one row shows its delete button at a time.
     */
    int swipedPosition = -1;
    public CommentListAdapter(DynamicsDetailsActivity activity) {
        this.activity = activity;
        deleteAnimation.setDuration(100);
    }
    public void setComments(List<Comment> comments) {
        // A null list is ignored and the current comments stay, while an empty list clears them.
        if(comments != null) {
            this.comments.clear();
            this.comments.addAll(comments);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return comments.size();
    }
    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder;
        // A new row is inflated only when the list offers no recycled view; the holder stored as
        // its tag saves the findViewById lookups on later binds.
        if (convertView == null) {
            viewHolder = new CommentViewHolder();
            convertView = View.inflate(activity, R.layout.dynamics_comments_item2, null);
            viewHolder.avatar = (AvatarWithRanking) convertView.findViewById(R.id.dynamic_comment_avatar);
            viewHolder.nickname = (TextView) convertView.findViewById(R.id.dynamic_comment_nickname);
            viewHolder.date = (TextView) convertView.findViewById(R.id.dynamic_comment_date);
            viewHolder.content = (TextView) convertView.findViewById(R.id.dynamic_comment_content);
            viewHolder.delete = (TextView) convertView.findViewById(R.id.dynamic_comment_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }

        // A null or empty avatar URL falls back to the bundled default image, so a recycled row
        // never keeps the previous commenter's picture.
        if(comments.get(position).getCommenter().getAvatar() != null
                && !"".equals(comments.get(position).getCommenter().getAvatar())) {
            ImageLoader.getInstance().displayImage(comments.get(position).getCommenter().getAvatar(),
                    viewHolder.avatar);
        } else {
            viewHolder.avatar.setImageResource(R.drawable.avatar);
        }
        viewHolder.avatar.setRank(comments.get(position).getCommenter().getVipRank());
        viewHolder.avatar.setOnClickListener(new CommentAvatarClickListener(this, position));
        if(comments.get(position).getCommenter().getNickname() != null) {
            viewHolder.nickname.setText(comments.get(position).getCommenter().getNickname());
        } else {
            viewHolder.nickname.setText("");
        }
        viewHolder.date.setText(comments.get(position).getTime());
        if(comments.get(position).getCommentTo() != null) {
        	String tempstring="回复" + comments.get(position).getCommentTo() + "："+ comments.get(position).getContent();
        	SpannableStringBuilder builder = new SpannableStringBuilder(tempstring);
        	ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.argb(255, 60, 111, 151));
        	// With a reply target of "abc" the text reads "回复abc：..." and the span covers indices
        	// 2 to 5, which is exactly "abc".
        	int te=comments.get(position).getCommentTo().length();
        	// colour the name of the comment being replied to, after the two-character prefix
        	builder.setSpan(colorSpan, 2, te+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.content.setText(builder);
        } else {
            viewHolder.content.setText(comments.get(position).getContent());
        }

        if(position == swipedPosition) {
            // The slide plays only when the button turns visible, not on every rebind of the
            // already swiped row.
            if(viewHolder.delete.getVisibility() != View.VISIBLE) {
                viewHolder.delete.startAnimation(deleteAnimation);
            }
            viewHolder.delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.delete.getVisibility();
            viewHolder.delete.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind, so they carry this row's current position and
        // holder.
        viewHolder.delete.setOnClickListener(new CommentDeleteClickListener(this, viewHolder, position));

        convertView.setOnTouchListener(new CommentSwipeTouchListener(this, position));
        convertView.setOnClickListener(new CommentReplyClickListener(this, position));

        return convertView;
    }
    final class CommentViewHolder {
        AvatarWithRanking avatar;
        TextView nickname;
        TextView date;
        TextView content;
        TextView delete;
    }
    /**
     * These gesture coordinates are shared by all rows, not kept per row; each ACTION_DOWN
     * overwrites them.
     */
    float downX;
    float downY;
    float moveX;
    float moveY;
}

/*
 * Binds the views of a chat-history row holder from a source view and wires its two buttons to the
 * holder's click handler. inject looks up each required view by resource id and casts it into the
 * matching field on the target. reset sets every one of those fields back to null. Both button
 * listeners forward the clicked view to target.OnBtnClicked(v), so the holder can tell from the
 * view which button was pressed.
 */
package com.welvibex.zq.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jauker.widget.BadgeView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhongqian.zq.R;

public class LocalChatHistoryAdapter$ViewHolder$$ViewInjector<T extends LocalChatHistoryAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.avatar = finder.castView((View) finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
        target.nickname = finder.castView((View) finder.findRequiredView(source, R.id.nickname, "field 'nickname'"), R.id.nickname, "field 'nickname'");
        // The view with id content is stored in the field named message; the id and the field name
        // differ here.
        target.message = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'message'"), R.id.content, "field 'message'");
        target.time = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
        target.badge = finder.castView((View) finder.findRequiredView(source, R.id.unread, "field 'badge'"), R.id.unread, "field 'badge'");
        // The button view is looked up once and used twice: it is cast into markAsRead and then
        // given a click listener.
        View view = (View) finder.findRequiredView(source, R.id.button1, "field 'markAsRead' and method 'OnBtnClicked'");
        target.markAsRead = finder.castView(view, R.id.button1, "field 'markAsRead'");
        // The listener keeps a reference to the target holder so the click can be forwarded to it
        // later.
        view.setOnClickListener(new LocalChatHistoryClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.button2, "field 'delete' and method 'OnBtnClicked'");
        target.delete = finder.castView(view, R.id.button2, "field 'delete'");
        view.setOnClickListener(new LocalChatHistoryBtnListener(target));
    }
    /**
     * Clears each field that inject assigned, so the holder no longer points at the row's views.
     */
    @Override  public void reset(T target) {
        target.avatar = null;
        target.nickname = null;
        target.message = null;
        target.time = null;
        target.badge = null;
        target.markAsRead = null;
        target.delete = null;
    }
	
	/**
	 * Both listener classes have the same body: each passes the clicked view to OnBtnClicked on
	 * the holder it was built with.
	 */
	public class LocalChatHistoryClickListener implements android.view.View.OnClickListener{
		public T target;  
		
        public LocalChatHistoryClickListener(T target)  
        {  
            this.target = target;  
        }  
  
        @Override  
        public void onClick(View v)  
        {  
            target.OnBtnClicked(v);  
        }  
    }
	
	public class LocalChatHistoryBtnListener implements android.view.View.OnClickListener{
		
		public T target;  
		
        public LocalChatHistoryBtnListener(T target)  
        {  
            this.target = target;  
        }  
  
        @Override  
        public void onClick(View v)  
        {  
            target.OnBtnClicked(v);  
        }  
    }
}

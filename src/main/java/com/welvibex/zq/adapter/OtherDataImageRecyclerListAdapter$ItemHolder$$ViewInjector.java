/*
 * Binds the image row holder. The image view is stored in mImage and gets a listener that calls
 * onImageClicked, and the progress bar is stored in mProgress. reset nulls both fields.
 */
package com.welvibex.zq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class OtherDataImageRecyclerListAdapter$ItemHolder$$ViewInjector<T extends OtherDataImageRecyclerListAdapter.ItemHolder> implements ButterKnife.Injector<T> {
    @Override  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The view is looked up once, because it serves both as the mImage field and as the target
        // of the click listener.
        View view = (View) finder.findRequiredView(source, R.id.hl_recycler_item_other_img, "field 'mImage' and method 'onImageClicked'");
        target.mImage = finder.castView(view, R.id.hl_recycler_item_other_img, "field 'mImage'");
        view.setOnClickListener(new OtherDataItemImageListener(target));
        target.mProgress = finder.castView((View) finder.findRequiredView(source, R.id.hl_recycler_item_other_img_progress, "field 'mProgress'"), R.id.hl_recycler_item_other_img_progress, "field 'mProgress'");
    }
    @Override  public void reset(T target) {
        target.mImage = null;
        target.mProgress = null;
    }
	
	/**
	 * Calls onImageClicked with no arguments; the holder works out its own position when it
	 * handles the click.
	 */
	public class OtherDataItemImageListener implements android.view.View.OnClickListener{
		
		public T target;  
		
        public OtherDataItemImageListener(T target)  
        {  
            this.target = target;  
        }  
  
        @Override  
        public void onClick(View v)  
        {  
            target.onImageClicked();  
        }  
    }
}

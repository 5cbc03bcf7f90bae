/*
 * Wires the add-button row's single view to the holder's onBtnClicked method. No view is stored on
 * the holder, which is why reset has nothing to clear.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class OtherDataImageRecyclerListAdapter$ItemBtnHolder$$ViewInjector<T extends OtherDataImageRecyclerListAdapter.ItemBtnHolder> implements ButterKnife.Injector<T> {
    @Override  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.hl_recycler_item_other_btn, "method 'onBtnClicked'");
        view.setOnClickListener(new OtherDataItemBtnListener(target));
    }
    /**
     * Empty because inject assigns no fields on the target.
     */
    @Override  public void reset(T target) {
    }
    
    /**
     * Keeps the holder and calls onBtnClicked with no arguments, so the clicked view itself is not
     * passed on.
     */
    public class OtherDataItemBtnListener implements android.view.View.OnClickListener{
		
		public T target;  
		
        public OtherDataItemBtnListener(T target)  
        {  
            this.target = target;  
        }  
  
        @Override  
        public void onClick(View v)  
        {  
            target.onBtnClicked();  
        }  
    }
}

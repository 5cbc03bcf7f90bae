/*
 * Fills a ProductProductFragment.ViewHolder2 for one product row from its inflated view and later
 * clears it: inject does a required lookup for each of the five ids and casts it to TextView, and
 * reset sets the same five fields back to null.
 */
package com.welvibex.zq.fragment;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class ProductProductFragment$ViewHolder2$$ViewInjector<T extends ProductProductFragment.ViewHolder2> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.textView1 = finder.castView(finder.findRequiredView(source, R.id.text1, "field 'textView1'"), R.id.text1, "field 'textView1'");
    target.textView2 = finder.castView(finder.findRequiredView(source, R.id.text2, "field 'textView2'"), R.id.text2, "field 'textView2'");
    target.textView3 = finder.castView(finder.findRequiredView(source, R.id.text3, "field 'textView3'"), R.id.text3, "field 'textView3'");
    target.textView4 = finder.castView(finder.findRequiredView(source, R.id.text4, "field 'textView4'"), R.id.text4, "field 'textView4'");
    // The id button1 is bound to a TextView-typed field, so that view in the row layout must be a
    // TextView for the cast to succeed.
    target.textView5 = finder.castView(finder.findRequiredView(source, R.id.button1, "field 'textView5'"), R.id.button1, "field 'textView5'");
  }

  @Override public void reset(T target) {
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView5 = null;
  }
}

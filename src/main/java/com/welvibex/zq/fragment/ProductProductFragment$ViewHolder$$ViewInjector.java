/*
 * Binds the views of one product-group row onto a ProductProductFragment.ViewHolder and clears
 * them again. inject looks up each id in the source with a required lookup, casting where the
 * holder field is typed, and stores the result in the matching field. reset nulls the same nine
 * fields so the holder stops referring to the row's views.
 */
package com.welvibex.zq.fragment;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class ProductProductFragment$ViewHolder$$ViewInjector<T extends ProductProductFragment.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.button1 = finder.findRequiredView(source, R.id.button1, "field 'button1'");
    target.button2 = finder.findRequiredView(source, R.id.button2, "field 'button2'");
    // castView casts the found view to the field's declared type; the trailing string names the
    // field in the failure message.
    target.imageView = finder.castView(finder.findRequiredView(source, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'");
    target.imageView2 = finder.castView(finder.findRequiredView(source, R.id.arrow, "field 'imageView2'"), R.id.arrow, "field 'imageView2'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.children, "field 'listView'"), R.id.children, "field 'listView'");
    target.textView1 = finder.castView(finder.findRequiredView(source, R.id.text1, "field 'textView1'"), R.id.text1, "field 'textView1'");
    target.textView2 = finder.castView(finder.findRequiredView(source, R.id.text2, "field 'textView2'"), R.id.text2, "field 'textView2'");
    target.textView3 = finder.castView(finder.findRequiredView(source, R.id.text3, "field 'textView3'"), R.id.text3, "field 'textView3'");
    target.view1 = finder.findRequiredView(source, R.id.view1, "field 'view1'");
  }

  @Override public void reset(T target) {
    target.button1 = null;
    target.button2 = null;
    target.imageView = null;
    target.imageView2 = null;
    target.listView = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.view1 = null;
  }
}

/*
 * Attaches GuildActivity's two guild lists to its fields and routes their item clicks. For each
 * list, inject finds the required view, casts it into the field, and installs an item-click
 * listener. That listener passes all four click arguments unchanged to the matching annotated
 * method. reset clears only the two fields, leaving the listeners on the views.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

// Generated code from Butter Knife. Do not modify!
public class GuildActivity$$ViewInjector<T extends GuildActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, since this one lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.list_recommend_guild, "field 'mRecommendGuild' and method 'OnRecommendGuildItemClick'");
    target.mRecommendGuild = finder.castView(view, R.id.list_recommend_guild, "field 'mRecommendGuild'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.OnRecommendGuildItemClick(p0, p1, p2, p3);
        }
      });
    // Same pattern as the recommended list, for the list that shows the user's own guild.
    view = finder.findRequiredView(source, R.id.list_myKoukaiInfo, "field 'mMyKoukaiInfo' and method 'OnMyKoukaiInfoItemClick'");
    target.mMyKoukaiInfo = finder.castView(view, R.id.list_myKoukaiInfo, "field 'mMyKoukaiInfo'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.OnMyKoukaiInfoItemClick(p0, p1, p2, p3);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners installed by inject remain attached.
   */
  @Override public void reset(T target) {
    target.mRecommendGuild = null;
    target.mMyKoukaiInfo = null;
  }
}

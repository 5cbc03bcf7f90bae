/*
 * Populates DynamicsDetailsActivity once an Event has loaded. It stores the event on the activity,
 * then fills the releaser header, content text, photo grids, like and comment counts, and liker
 * avatars. The listeners and adapters it creates receive this callback and reach the event through
 * its activity field, so activity.event must be set first. A failed load shows the message, hides
 * the loading dialog and closes the screen.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.adapter.LikeAvatarAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Event;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

final class DynamicsDetailCallback implements ApiCallback {
  final DynamicsDetailsActivity activity;
  DynamicsDetailCallback(DynamicsDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object o) {

    activity.event = (Event) o;
    // The avatar image is requested only for a non-null, non-empty URL; otherwise the view is left
    // as it was.
    if (activity.event.getPeerHeaderUrl() != null && !"".equals(activity.event.getPeerHeaderUrl())) {
      ImageLoader.getInstance().displayImage(
              activity.event.getPeerHeaderUrl(),
              activity.releaserAvatar);
    }

    // The VIP rank and the click handler are set whether or not an avatar URL exists.
    activity.releaserAvatar.setRank(activity.event.getVipRank());
    activity.releaserAvatar.setOnClickListener(new DynamicsPeerClickListener(this));
    activity.releaserNameView.setText(activity.event.getPeerNickname() == null ? "" : activity.event.getPeerNickname());
activity.releaseDateView.setText(activity.event.getDate());
    // The operation icon follows ownership: the delete icon for the viewer's own event, the
    // tip-off icon otherwise. The popup listener uses the same isOwnEvent check to choose its
    // labels.
    if (activity.isOwnEvent()) {
      activity.releaseOpIcon.setImageResource(R.drawable.dynamics_delete);
    } else {
      activity.releaseOpIcon.setImageResource(R.drawable.dynamics_tipoff);
    }
    activity.releaseOpIcon.setOnClickListener(new DynamicsMorePopupClickListener(this));

    // Empty or null content hides the text view entirely instead of leaving a blank gap.
    if ((activity.event.getContent() != null && !"".equals(activity.event.getContent()))) {
      activity.releaseContentView.setVisibility(View.VISIBLE);
      activity.releaseContentView.setText(activity.event.getContent());
    } else {
      activity.releaseContentView.setVisibility(View.GONE);
    }

    // Photo layout depends on the count. One photo uses imageGrid0 alone, two or three use
    // imageGrid1, and four or more use both imageGrid1 and imageGrid2; for example, five photos
    // show in both. With no photos, all three grids are hidden.
    if (activity.event.getPhotos() != null && activity.event.getPhotos().size() != 0) {
      if (activity.event.getPhotos().size() <= 1) {
        activity.imageGrid0.setVisibility(View.VISIBLE);
        activity.imageGrid1.setVisibility(View.GONE);
        activity.imageGrid2.setVisibility(View.GONE);
        activity.imageGrid0.setAdapter(new DynamicsSingleImageAdapter(this));
      } else if (activity.event.getPhotos().size() <= 3) {
        activity.imageGrid0.setVisibility(View.GONE);
        activity.imageGrid1.setVisibility(View.VISIBLE);
        activity.imageGrid2.setVisibility(View.GONE);
        activity.imageGrid1.setAdapter(new DynamicsPhotosAdapter(this));
      } else {
        activity.imageGrid0.setVisibility(View.GONE);
        activity.imageGrid1.setVisibility(View.VISIBLE);
        activity.imageGrid2.setVisibility(View.VISIBLE);
        activity.imageGrid1.setAdapter(new DynamicsThreePhotosAdapter(this));
        activity.imageGrid2.setAdapter(new DynamicsRemainingPhotosAdapter(this));
      }
    } else {
      activity.imageGrid0.setVisibility(View.GONE);
      activity.imageGrid1.setVisibility(View.GONE);
      activity.imageGrid2.setVisibility(View.GONE);
    }
    // Item click listeners are attached to imageGrid1 and imageGrid2 even when those grids are
    // hidden; imageGrid0 gets none here.
    activity.imageGrid1.setOnItemClickListener(new DynamicsPhotoClickListener(this));
    activity.imageGrid2.setOnItemClickListener(new DynamicsPhotoOffsetClickListener(this));

    // zaned copies the event's liked flag onto the activity, alongside the matching icon.
    activity.zaned = activity.event.isLiked();
    if (activity.event.isLiked()) {
      activity.zanIcon.setImageResource(R.drawable.zaned1);
    } else {
      activity.zanIcon.setImageResource(R.drawable.zan1);
    }
    // With no likes the count reads "0赞" and the liker strip is hidden; for example, 3 likes shows
    // "3赞" with zanLayout visible.
    if (activity.event.getLikerCount() > 0) {
      activity.zanCountView.setText(activity.event.getLikerCount() + "赞");
      activity.zanLayout.setVisibility(View.VISIBLE);
    } else {
      activity.zanCountView.setText("0赞");
      activity.zanLayout.setVisibility(View.GONE);
    }
    // Taps on zanAsOneLayout go to the activity's own onClick handler.
    activity.zanAsOneLayout.setOnClickListener(activity);
    // The comment count follows the same pattern: 2 comments gives "2评论", and zero gives "0评论".
    if (activity.event.getCommentCount() > 0) {
      activity.commentCountView.setText(activity.event.getCommentCount() + "评论");
    } else {
      activity.commentCountView.setText("0评论");
    }
    // A new LikeAvatarAdapter is created on each load and stored on the activity. setPeers then
    // receives both the liker list and the total liker count.
    activity.headerAdapter = new LikeAvatarAdapter(activity);
    activity.zanGrid.setAdapter(activity.headerAdapter);
    activity.headerAdapter.setPeers(activity.event.getLikers(), activity.event.getLikerCount());
    activity.zanGrid.setOnItemClickListener(new LikerItemClickListener(this));
  }

  @Override
  public final void onFailure(String s, int i) {
    // Unlike the success path, failure hides the loading dialog explicitly and finishes the
    // activity.
    activity.toastIfAny(s);
    activity.hideLoadingDialog();
    activity.finish();
  }
}

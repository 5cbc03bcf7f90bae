/*
 * Lists recommended fans, each row showing avatar with VIP rank, nickname, wealth level, either
 * the investment amount or a secrecy icon, and an attention button whose look depends on whether a
 * request is pending. Button taps go through RecommendedFanClickListener to the
 * AttentionClickListener, while taps elsewhere on the row open the peer's home page through the
 * activity for a result. The bound peer is stored in view tags so both click paths find it without
 * a position lookup.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvibex.zq.activity.OthersHomePageActivity;
import com.welvibex.zq.activity.RecommendedFansActivity;
import com.welvibex.zq.dto.RecommendingPeer;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.WealthLevelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐粉丝适配器
 */
public final class RecommendedFansAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Held weakly; onClick does nothing once it has been cleared.
     */
    private WeakReference<Context> contextRef;
    /**
     * Public and initially empty; callers fill it directly and must call notifyDataSetChanged
     * after changing it.
     */
    public List<RecommendingPeer> items;
    private LayoutInflater inflater;

    /**
     * Package-visible so RecommendedFanClickListener can read it; when null, attention taps are
     * ignored.
     */
    AttentionClickListener listener;
    private RecommendedFansActivity activity;

    public RecommendedFansAdapter(Context c, AttentionClickListener clickListener, RecommendedFansActivity activity) {
        contextRef = new WeakReference<Context>(c);
        inflater = LayoutInflater.from(c);
        items = new ArrayList<>();
        this.activity = activity;
        listener = clickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class FanViewHolder {
        AvatarWithRanking avatar;
        TextView nickname;
        TextView wealthRank;
        WealthLevelView wealthLevel;
        TextView investmentText;
        ImageView secrecyImage;
        TextView attentionButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context c = contextRef.get();

        FanViewHolder holder;
        if (convertView == null) {
            holder = new FanViewHolder();
            convertView = inflater.inflate(R.layout.rec_fans_listview_item, null);
            holder.avatar = (AvatarWithRanking) convertView.findViewById(R.id.avatar_img);
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname_text);
            holder.wealthRank = (TextView) convertView.findViewById(R.id.wealthRank_text);
            holder.wealthLevel = (WealthLevelView) convertView.findViewById(R.id.shortName_text);
            holder.investmentText = (TextView) convertView.findViewById(R.id.accelerated_text);
            holder.secrecyImage = (ImageView) convertView.findViewById(R.id.accelerated_text1);
            holder.attentionButton = (TextView) convertView.findViewById(R.id.attention_text);
            // Listeners are attached only when a row is inflated; they read the current peer from
            // tags at click time, so they stay correct after the row is recycled.
            holder.attentionButton.setOnClickListener(new RecommendedFanClickListener(this));
            convertView.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (FanViewHolder) convertView.getTag();
        }
        RecommendingPeer peer = (RecommendingPeer) getItem(position);
        holder.attentionButton.setTag(peer);
        // Kept under the R.id.avatar key so it does not replace the holder stored in the default
        // tag.
        convertView.setTag(R.id.avatar, peer);
        holder.avatar.setTag(position);

        if (!FormatUtils.isEmpty(peer.getAvatar())) {
            ImageLoader.getInstance().displayImage(peer.getAvatar(), holder.avatar, ImageOptions
                    .getAvatarOptions());
        } else {
            holder.avatar.setImageResource(R.drawable.avatar);
        }
        holder.avatar.setRank(peer.getVipRank());
        peer.getNickname().trim();
        // Appends a full-width space after the trimmed nickname.
        holder.nickname.setText(peer.getNickname().trim() + "　");
        holder.wealthLevel.setLevel(peer.getWealthRank2());
        // When wealth is hidden the amount text is hidden and the secrecy image shown in its
        // place, and the reverse otherwise; both branches set both views so recycled rows show the
        // right one.
        if (peer.isShowWealth()) {
            holder.secrecyImage.setVisibility(View.GONE);
            holder.investmentText.setVisibility(View.VISIBLE);
            holder.investmentText.setText(peer.getInvestmentAmount());
        } else {
            holder.investmentText.setVisibility(View.GONE);
            holder.secrecyImage.setVisibility(View.VISIBLE);
            holder.secrecyImage.setImageResource(R.drawable.secrecy);
        }

        // A requested peer gets the waiting label, colour and icon and a disabled button; both
        // branches set every property because recycled rows carry over the previous peer's state.
        if (peer.isRequested()) {
            holder.attentionButton.setText(R.string.wait_verify);
            holder.attentionButton.setTextColor(c.getResources().getColor(R.color.color_f2a62f));
            Drawable top = c.getResources().getDrawable(R.drawable.wait);
            holder.attentionButton.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            holder.attentionButton.setEnabled(false);
        } else {
            holder.attentionButton.setText(c.getResources().getString(R.string.seeking_attention));
            holder.attentionButton.setTextColor(c.getResources().getColor(R.color.theme_color));
            Drawable top = c.getResources().getDrawable(R.drawable.seeking_attention);
            holder.attentionButton.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            holder.attentionButton.setEnabled(true);
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        Context context = contextRef.get();
        RecommendingPeer peer = (RecommendingPeer) view.getTag(R.id.avatar);
        // Does nothing if the context has been cleared or the tapped view holds no peer.
        if (context != null && peer != null) {
            Intent a = new Intent(context, OthersHomePageActivity.class);
            a.putExtra("uuid", peer.getPeerId());
            // Request code 1 is what the activity's onActivityResult receives when the home page
            // finishes.
            activity.startActivityForResult(a, 1);
        }
    }

    /**
     * Receives the peer whose attention button was tapped.
     */
    public interface AttentionClickListener {
        public void onAttentionClick(RecommendingPeer recPeer);
    }

}

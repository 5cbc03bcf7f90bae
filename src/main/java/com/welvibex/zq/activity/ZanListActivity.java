/*
 * Shows the people who liked an event. The like count and event id come from the launching intent,
 * and a paged request loads the likers. A pull listener reuses the same request and callback to
 * load more. The adapter reads peers by index and binds avatar, nickname, VIP and wealth levels,
 * gender background and age into each recycled row.
 */
package com.welvibex.zq.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.MyListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zhongqian.zq.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 点赞的列表
 *
 */
public class ZanListActivity extends BaseActivity {
    /**
     * Backing list the adapter reads by position; it is created in onCreate before the first load
     * starts.
     */
    List<Peer> peers;
    ZanListAdapter adapter;
    ImageView backButton;
    DisplayImageOptions avatarOptions;
    /**
     * Pattern "#,###.00" gives grouping and exactly two decimals: 1234.5 becomes "1,234.50" and
     * 0.5 becomes ".50".
     */
    DecimalFormat decimalFormat;
    /**
     * Current user's uuid, read once when the screen is created.
     */
    String uuid;
    TextView sumText;
    MyListView zanListView;
    /**
     * Overwritten each time a row is bound, so it holds the level name of the row bound last.
     */
    String wealthLevelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zan_list);
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        // ImageLoader is a shared singleton; it is given the default configuration here, before
        // any row calls displayImage.
        ImageLoader.getInstance().init(config);
        decimalFormat = new DecimalFormat("#,###.00");
        backButton = (ImageView) findViewById(R.id.btn_back);
        sumText = (TextView) findViewById(R.id.zan_tv_sum);
        zanListView = (MyListView) findViewById(R.id.zan_lv);
        backButton.setOnClickListener(new ZanListBackClickListener(ZanListActivity.this));
        uuid = application.getUserModel().getUser().getUuid();
        avatarOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        String eventId = getIntent().getStringExtra("eventId");
        // A missing zanSum extra defaults to 0, so the header then reads "0 人觉得很赞".
        int zanSum = getIntent().getIntExtra("zanSum", 0);
        sumText.setText(zanSum + " 人觉得很赞");
        peers = new ArrayList<Peer>();
        // The same request object serves the first load and every pull, so its paging state stays
        // in one PagedRequest.
        PagedRequest request = ApiFactory.pagedRequest(ApiEnum.geteventlikers, new ZanListTypeToken(ZanListActivity.this).getType(), this);
        request.put("eventId", eventId);
        ZanListCallback zanListCallback = new ZanListCallback(ZanListActivity.this, request);
        // The pull listener gets the same callback as the first load, so every page arrives
        // through one path.
        zanListView.setOnPullListener(new ZanListRefreshListener(ZanListActivity.this, request, zanListCallback));
        adapter = new ZanListAdapter();
        zanListView.setAdapter(adapter);
        // The adapter is attached before load starts, so results go into a list that is already on
        // screen.
        request.load(zanListCallback);
    }

    /**
     * Binds peers to rows. getItem returns null and getItemId returns 0, so rows are always looked
     * up by position in peers.
     */
    final class ZanListAdapter extends BaseAdapter {
        final ZanListActivity activity = ZanListActivity.this;

        @Override
        public final int getCount() {
            return peers.size();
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
        public final View getView(int position, View convertView, ViewGroup parent) {
            ZanViewHolder holder = null;
            // Inflates and caches child views only for a new row; a recycled row reuses the holder
            // stored in its tag.
            if (convertView == null) {
                convertView = View.inflate(ZanListActivity.this, R.layout.zan_list_item, null);
                holder = new ZanViewHolder();
                holder.avatar = (AvatarWithRanking) convertView.findViewById(R.id.zan_item_tv_avatar);
                holder.nicknameText = (TextView) convertView.findViewById(R.id.zan_item_tv_nickname);
                holder.degreeIcon = (ImageView) convertView.findViewById(R.id.zan_item_iv_degree);
                holder.countText = (TextView) convertView.findViewById(R.id.zan_item_tv_count);
                holder.moneyText = (TextView) convertView.findViewById(R.id.zan_item_tv_money);
                holder.secretIcon = (ImageView) convertView.findViewById(R.id.zan_item_iv_secret);
                holder.fullNameText = (TextView) convertView.findViewById(R.id.fullName);
                holder.levelText = (TextView) convertView.findViewById(R.id.level);
                holder.ageText = (TextView) convertView.findViewById(R.id.age);
                convertView.setTag(holder);
            } else {
                holder = (ZanViewHolder) convertView.getTag();
            }
            // A null or empty avatar URL falls back to the default avatar drawable, which also
            // replaces a picture left over on a recycled row.
            if (peers.get(position).getAvatar() != null && !"".equals(peers.get(position).getAvatar())) {
                ImageLoader.getInstance().displayImage(peers.get(position).getAvatar(), holder.avatar, avatarOptions);
            } else {
                holder.avatar.setImageResource(R.drawable.avatar);
            }

            // A null nickname shows as an empty string rather than the text "null".
            String nickName = peers.get(position).getNickname() == null ? "" : peers.get(position).getNickname();
            holder.nicknameText.setText(nickName);

            // A vipRank of 3 shows as "V3".
            holder.levelText.setText("V" + peers.get(position).getVipRank());

            // The wealth level name is looked up from the shared text model by wealthRank2.
            wealthLevelName = ApplicationContext.getModelProvider().getCommonTextModel().getUserWealthLevel(peers.get(position).getWealthRank2()).getLevelName();
            holder.fullNameText.setText(wealthLevelName);

            // Gender 0 uses gender1, 1 uses gender2, and any other value uses gender3.
            if (peers.get(position).getGender() == 0) {
                holder.ageText.setBackgroundResource(R.drawable.gender1);
            } else {
                if (1 == peers.get(position).getGender()) {
                    holder.ageText.setBackgroundResource(R.drawable.gender2);
                } else {
                    holder.ageText.setBackgroundResource(R.drawable.gender3);
                }
            }

            // An empty age sets "", so a recycled row does not keep the previous person's age.
            if (!FormatUtils.isEmpty(peers.get(position).getAge())) {
                holder.ageText.setText(peers.get(position).getAge());
            } else {
                holder.ageText.setText("");
            }

            // A new listener on each bind ties the click to this position and replaces the one a
            // recycled row carried.
            convertView.setOnClickListener(new ZanItemClickListener(ZanListAdapter.this, position));
            return convertView;
        }
    }

    /**
     * Per-row cache of child views, stored in the row's tag so a recycled row skips findViewById.
     */
    final class ZanViewHolder {
        TextView nicknameText;
        ImageView degreeIcon;
        TextView countText;
        TextView moneyText;
        ImageView secretIcon;
        TextView fullNameText;
        TextView levelText;
        TextView ageText;
        AvatarWithRanking avatar;
    }
}

/*
 * Feeds a GridView with up to four avatar cells, taken either from a list of OnlyAvatarPeer
 * objects or from a list of plain image URLs. The constructor used fixes the mode: the peer
 * constructor sets peerMode to 1 and the URL constructor leaves it at 0. getCount, getItem and
 * getView all branch on that flag, so the list that does not match the mode stays null and is
 * never read. Each cell shows a default drawable when its URL is empty and otherwise hands the URL
 * to the shared ImageLoader.
 */
package com.welvibex.zq.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.welvibex.zq.dto.OnlyAvatarPeer;
import com.welvibex.zq.util.FormatUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.List;

public final class AvatarGridAdapter extends BaseAdapter {
    private Context context;
    private List<OnlyAvatarPeer> peerList;
    private List<String> urlList;
    /**
     * Cap on shown cells; both constructors set it to 4.
     */
    private int maxCount;
    private int peerMode;
    private GridView gridView;

    public AvatarGridAdapter(Context context, List<String> urlList, GridView view) {
        this.context = context;
        this.urlList = urlList;
        maxCount = 4;
        gridView = view;
    }

    public AvatarGridAdapter(Context context, List<OnlyAvatarPeer> peerList) {
        this.context = context;
        this.peerList = peerList;
        maxCount = 4;
        peerMode = 1;
    }

    @Override
    public int getCount() {
        // For example, 7 URLs give a count of 4 and 2 URLs give 2, so items past the cap are never
        // requested.
        return peerMode == 1 ? Math.min(peerList.size(), maxCount) : Math.min(urlList.size(), maxCount);//只显示固定数量
    }

    @Override
    public Object getItem(int position) {
        return peerMode == 1 ? peerList.get(position) : urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(16)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so no state carries
        // over between cells.
        View view;
        if (peerMode == 1) {
            view = View.inflate(context, R.layout.my_group_menbers_avatar_item, null);
            RoundedImageView avatar = (RoundedImageView) view.findViewById(R.id.avatar_img);
            if (FormatUtils.isEmpty(peerList.get(position).getAvatar()))
                avatar.setImageResource(R.drawable.avatar);
            else {
                // Resource 0 clears whatever image the inflated layout set, so the cell stays
                // blank until the ImageLoader delivers the download.
                avatar.setImageResource(0);
                ImageLoader.getInstance().displayImage(peerList.get(position).getAvatar(), avatar);
            }
        } else {
            view = View.inflate(context, R.layout.my_home_avatar_item, null);
            ImageView avatar = (ImageView) view.findViewById(R.id.avatar_img);
            if (FormatUtils.isEmpty(urlList.get(position)))
                avatar.setImageResource(R.drawable.avatar);
            else {
                avatar.setImageResource(0);
                ImageLoader.getInstance().displayImage(urlList.get(position), avatar);
            }
        }
        return view;
    }
}

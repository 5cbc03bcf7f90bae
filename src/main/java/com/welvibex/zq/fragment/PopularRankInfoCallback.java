/*
 * Fills the user's own rank row from the typed rank reply. Ranks 1, 2 and 3 are shown as medal
 * images, and ranks shown as "10000+" display 0 followers. The avatar, name, gender, age and VIP
 * rank come from the fragment's stored profile, and the wealth level comes from the reply. A null
 * reply changes nothing.
 */
package com.welvibex.zq.fragment;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.api.PopularRankPersonDTO;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

final class PopularRankInfoCallback implements ApiCallback<PopularRankPersonDTO> {
    final PopularRankFragment fragment;

    PopularRankInfoCallback(PopularRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(PopularRankPersonDTO rankPersonDTO) {
        if (rankPersonDTO != null) {
            // The offset grows by the number of items returned. With an offset of 0 and 20 items,
            // it becomes 20 and is sent by the next requestRank.
            fragment.offset = fragment.offset + rankPersonDTO.getDataList().size();
        } else {
            return;
        }
        fragment.rankText.setText(rankPersonDTO.getMeRanking());
        // The background is cleared first, so a medal from an earlier reply does not stay when the
        // rank changes.
        fragment.rankText.setBackgroundResource(0);

        // Each medal case empties the text, so the checks that follow no longer match. A rank of
        // "2" ends as a blank text showing the second medal.
        if (fragment.rankText.getText().toString().equals("1")) {
            fragment.rankText.setText("");
            fragment.rankText.setBackgroundResource(R.drawable.one);
        }
        if (fragment.rankText.getText().toString().equals("2")) {
            fragment.rankText.setText("");
            fragment.rankText.setBackgroundResource(R.drawable.two);
        }
        if (fragment.rankText.getText().toString().equals("3")) {
            fragment.rankText.setText("");
            fragment.rankText.setBackgroundResource(R.drawable.three);
        }
        // Without an avatar URL, the bundled default image is shown.
        if (!FormatUtils.isEmpty(fragment.profile.getAvatar())) {
            ImageLoader.getInstance().displayImage(fragment.profile.getAvatar(), fragment.avatar, ImageOptions.getLaunchOptions());
        } else {
            fragment.avatar.setImageResource(R.drawable.avatar);
        }
        fragment.nameText.setText(fragment.profile.getNickname());

        // Gender 1 maps to gender2, gender 0 to gender1, and any other value to gender3.
        if (fragment.profile.getGender() == 1) {
            fragment.ageText.setBackgroundResource(R.drawable.gender2);
        } else if (fragment.profile.getGender() == 0) {
            fragment.ageText.setBackgroundResource(R.drawable.gender1);
        } else {
            fragment.ageText.setBackgroundResource(R.drawable.gender3);
        }
        fragment.ageText.setText(fragment.profile.getAge());

        // When the rank is "10000+", the follower text is set to "0" rather than read from getMe.
        if (rankPersonDTO.getMeRanking().equals("10000+")) {
            fragment.followerText.setText("0");
        } else {
            fragment.followerText.setText(rankPersonDTO.getMe().getFollower());
        }

        fragment.avatar.setRank(fragment.profile.getVipRank());
        int vipRank = fragment.profile.getVipRank();
        fragment.vipRankText.setText("V" + vipRank);

        fragment.wealthLevelView.setLevel(rankPersonDTO.getMe().getWealthRank2());
        // applyLevel runs after setLevel, so the view shows the newly set level.
        fragment.wealthLevelView.applyLevel();

    }

    @Override
    public final void onFailure(String s, int i) {
    }
}

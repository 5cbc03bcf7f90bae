/*
 * Fills the header showing the user's own rank from a LikedRankPersonDTO. It combines the response
 * with the fragment's stored profile to set the rank text or medal, avatar, nickname, gender badge
 * with age, liked count, VIP rank and wealth level. Failures do nothing, so the header keeps its
 * earlier contents.
 */
package com.welvibex.zq.fragment;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.LikedRankPersonDTO;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

final class MeRankCallback implements ApiCallback {

    final LikedRankFragment fragment;

    MeRankCallback(LikedRankFragment paramLikedRankFragment) {
        this.fragment = paramLikedRankFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        LikedRankPersonDTO response = (LikedRankPersonDTO) obj;
        if (response != null) {
            // page grows by the number of entries returned: for example, a page of 20 plus 20
            // entries gives 40.
            fragment.page = (fragment.page + response.getDataList().size());
            fragment.levelText.setText(response.getMeRanking());
            // Clears any medal from an earlier load before the rank checks below.
            fragment.levelText.setBackgroundResource(0);
            // Ranks "1", "2" and "3" are replaced by a medal drawable, and any other rank stays as
            // text. Because a match blanks the text, the later checks then fail.
            if (fragment.levelText.getText().toString().equals("1")) {
                fragment.levelText.setText("");
                fragment.levelText.setBackgroundResource(R.drawable.one);
            }
            if (fragment.levelText.getText().toString().equals("2")) {
                fragment.levelText.setText("");
                fragment.levelText.setBackgroundResource(R.drawable.two);
            }
            if (fragment.levelText.getText().toString().equals("3")) {
                fragment.levelText.setText("");
                fragment.levelText.setBackgroundResource(R.drawable.three);
            }
            if (!FormatUtils.isEmpty(fragment.profile.getAvatar()))
                ImageLoader.getInstance().displayImage(fragment.profile.getAvatar(), fragment.avatar,
                        ImageOptions.getLaunchOptions());
            else
                fragment.avatar.setImageResource(R.drawable.avatar);
            fragment.nameText.setText(fragment.profile.getNickname());
            // Gender 1 gets the gender2 badge; every other value gets gender3.
            if (fragment.profile.getGender() == 1) {
                fragment.ageText.setBackgroundResource(R.drawable.gender2);
            } else {
                fragment.profile.getGender();
                fragment.ageText.setBackgroundResource(R.drawable.gender3);
            }
            fragment.ageText.setText(fragment.profile.getAge());
            // A rank of "10000+" shows a liked count of "0" instead of the value in the response.
            if (response.getMeRanking().equals("10000+")) {
                fragment.zuanshiLevelText.setText("0");
            } else {
                fragment.zuanshiLevelText.setText(response.getMe().getLiked());
            }
            fragment.avatar.setRank(fragment.profile.getVipRank());
            int vipRank = fragment.profile.getVipRank();
            fragment.wealthRankText.setText("V" + vipRank);
            // The wealth level is set first and then applied to the view.
            fragment.wealthLevelView.setLevel(response.getMe().getWealthRank2());
            fragment.wealthLevelView.applyLevel();
        }
    }

    @Override
    public final void onFailure(String message, int errorCode) {
    }
}

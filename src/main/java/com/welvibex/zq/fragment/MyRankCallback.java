/*
 * Fills the signed-in user's own row on the investing rank screen. The ranking comes from the
 * response, and the avatar, nickname, gender badge, age, VIP rank and wealth level come from the
 * fragment's profile and the response's own entry. Each response also advances the fragment's
 * paging offset by the size of its list. A failed request leaves the row unchanged.
 */
package com.welvibex.zq.fragment;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.SpreadRankPersonDTO;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

final class MyRankCallback implements ApiCallback {
    final InvestingRankFragment fragment;

    MyRankCallback(InvestingRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        SpreadRankPersonDTO dto = (SpreadRankPersonDTO)o;
        if (dto != null) {
            // The offset grows by the number of entries in this response, for example from 20 to
            // 40 when 20 come back.
            fragment.offset += dto.getDataList().size();

            fragment.levelText.setText(dto.getMeRanking());
            // Clearing the background first removes a medal drawn for an earlier rank, because the
            // text and the medal are never shown together.
            fragment.levelText.setBackgroundResource(0);
            // Ranks "1" to "3" are replaced by medal images with empty text; since the text is
            // cleared, the later checks in this chain no longer match.
            if(fragment.levelText.getText().toString().equals("1")){
                fragment.levelText.setText("");
                fragment.levelText.setBackgroundResource(R.drawable.one);
            }
            if(fragment.levelText.getText().toString().equals("2")){
                fragment.levelText.setText("");
                fragment.levelText.setBackgroundResource(R.drawable.two);
            }
            if(fragment.levelText.getText().toString().equals("3")){
                fragment.levelText.setText("");
                fragment.levelText.setBackgroundResource(R.drawable.three);
            }
            // The bundled avatar is used when the profile has no avatar URL.
            if(!FormatUtils.isEmpty(fragment.profile.getAvatar())){
                ImageLoader.getInstance().displayImage(fragment.profile.getAvatar(), fragment.head, ImageOptions.getAvatarOptions());

            }else{
                fragment.head.setImageResource(R.drawable.avatar);
            }
            fragment.nameText.setText(fragment.profile.getNickname());
            // Gender 1 and gender 0 each pick their own badge, and any other value gets a third
            // one.
            if(fragment.profile.getGender() == 1){
                fragment.ageText.setBackgroundResource(R.drawable.gender2);
            } else if (fragment.profile.getGender() == 0) {
                fragment.ageText.setBackgroundResource(R.drawable.gender1);
            }else{
                fragment.ageText.setBackgroundResource(R.drawable.gender3);
            }
            fragment.ageText.setText(fragment.profile.getAge());
            // A rank of "10000+" shows 0 as the invested amount instead of reading it from the
            // response's own entry.
            if (dto.getMeRanking().equals("10000+")) {
                fragment.zuanshiLevelText.setText("0");
            } else {
                fragment.zuanshiLevelText.setText(dto.getMe().getFanInvested());
            }

            // The VIP rank is drawn on the avatar and also shown as text; for example, rank 3 is
            // shown as "V3".
            fragment.head.setRank(fragment.profile.getVipRank());
            int rank = fragment.profile.getVipRank();
            fragment.wealthRankText.setText("V" + rank);

            fragment.levelView.setLevel(dto.getMe().getWealthRank2());
            fragment.levelView.applyLevel();

        }
    }

    @Override
    public void onFailure(String s, int i) {

    }
}

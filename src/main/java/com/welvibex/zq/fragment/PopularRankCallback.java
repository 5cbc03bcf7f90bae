/*
 * Fills the user's own row on the wealth rank screen. The ranking comes from the response, and the
 * avatar, nickname, gender badge, age and VIP rank come from the owner fragment's profile. Each
 * response advances the owner's paging offset by the size of its list. The Balance given at
 * construction supplies the wealth level when the user falls outside the ranked range. Failures
 * are shown as a toast.
 */
package com.welvibex.zq.fragment;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Balance;
import com.welvibex.zq.dto.api.PopularRankPersonDTO;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

final class PopularRankCallback implements ApiCallback {
    final WealthRankFragment owner;
    /**
     * Read only when the response reports the rank "10000+".
     */
    final Balance balance;
    PopularRankCallback(WealthRankFragment owner, Balance balance) {
        this.owner = owner;
        this.balance = balance;
    }

    @Override
    public void onSuccess(Object object) {
        PopularRankPersonDTO dto = (PopularRankPersonDTO)object;
        if (dto != null) {

            dto.getMeRanking();
            owner.offset += dto.getDataList().size();

            owner.levelText.setText(dto.getMeRanking());
            // Clearing the background removes a medal left from an earlier rank before the text is
            // checked against "1" to "3".
            owner.levelText.setBackgroundResource(0);
            if(owner.levelText.getText().toString().equals("1")){
                owner.levelText.setText("");
                owner.levelText.setBackgroundResource(R.drawable.one);
            }
            if(owner.levelText.getText().toString().equals("2")){
                owner.levelText.setText("");
                owner.levelText.setBackgroundResource(R.drawable.two);
            }
            if(owner.levelText.getText().toString().equals("3")){
                owner.levelText.setText("");
                owner.levelText.setBackgroundResource(R.drawable.three);
            }
            // The bundled avatar is used when the profile has no avatar URL.
            if(!FormatUtils.isEmpty(owner.profile.getAvatar())){
                ImageLoader.getInstance().displayImage(owner.profile.getAvatar(), owner.head, ImageOptions.getAvatarOptions());

            }else{
                owner.head.setImageResource(R.drawable.avatar);
            }
            owner.nameText.setText(owner.profile.getNickname());
            // Gender 1 and gender 0 each pick their own badge, and any other value gets a third
            // one.
            if(owner.profile.getGender() == 1){
                owner.ageText.setBackgroundResource(R.drawable.gender2);
            }else if(owner.profile.getGender() == 0){
                owner.ageText.setBackgroundResource(R.drawable.gender1);
            }else{
                owner.ageText.setBackgroundResource(R.drawable.gender3);
            }
            owner.ageText.setText(owner.profile.getAge());

            owner.head.setRank(owner.profile.getVipRank());
            int rank = owner.profile.getVipRank();

            // For a user ranked "10000+", the level name is looked up in the common text model by
            // the balance's wealth rank and set as plain text. Otherwise the level view draws the
            // level from the response's own entry.
            if(dto.getMeRanking().equals("10000+")){
                owner.label = ApplicationContext.getModelProvider().getCommonTextModel().getUserWealthLevel(balance.getWealthRank2()).getLevelName();
                owner.levelView.setText(owner.label);
            }else {
                owner.levelView.setLevel(dto.getMe().getWealthRank2());
                owner.levelView.applyLevel();
            }



            // For example, VIP rank 2 is shown as "V2".
            owner.wealthRankText.setText("V" +rank);


        }
    }

    @Override
    public void onFailure(String message, int errorCode) {
        owner.showToast(message);
    }
}

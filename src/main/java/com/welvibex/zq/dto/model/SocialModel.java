/*
 * Holds social interaction state: a status, an event count and a list of event photo strings. The
 * constructor creates a status and a list, and no setter stores null, so getSocialStatus and
 * getEventPhotos never return null.
 */
package com.welvibex.zq.dto.model;

import com.welvibex.zq.dto.Model;
import com.welvibex.zq.dto.SocialStatus;
import com.welvibex.zq.dto.api.SocialResult;

import java.util.ArrayList;
import java.util.List;

public class SocialModel extends Model {

    private List<String> mPhotos;
    private SocialStatus mSocialStatus;
    private int mEventCount;

    public SocialModel() {
        mSocialStatus = new SocialStatus();
        mPhotos = new ArrayList<String>();
    }

    public SocialStatus getSocialStatus() {
        return mSocialStatus;
    }

    /**
     * 更新交互信息
     */
    public void onSocialData(SocialResult result) {
        // result must be non-null; a missing status or event list keeps the previous value, while
        // the event count is always overwritten.
        if (result.getSocial() != null) mSocialStatus = result.getSocial();
        mEventCount = result.getEventCount();
        if (result.getEvents() != null) {
            // The same list is cleared and refilled, so a list returned earlier by getEventPhotos
            // shows the new photos.
            mPhotos.clear();
            mPhotos.addAll(result.getEvents());
        }
    }

    public List<String> getEventPhotos() {
        // Returns the live list, not a copy.
        return mPhotos;
    }

    public int getEventCount() {
        return mEventCount;
    }

    /**
     * 更新社交状态
     */
    public void updateSocialStatusr(SocialStatus socialStatus) {
        if (socialStatus != null) {
            mSocialStatus = socialStatus;
        }
    }
}

/*
 * Wraps one PageDto of ScoreRecord items. The accessors keep the field's lowercase m prefix, so
 * they are named getmPDScoreRecord and setmPDScoreRecord.
 */
package com.welvibex.zq.dto;

import com.welvibex.zq.dto.api.PageDto;

public class PointsRecord extends Dto{

    PageDto<ScoreRecord> mPDScoreRecord;

    public PageDto<ScoreRecord> getmPDScoreRecord() {
        return mPDScoreRecord;
    }

    public void setmPDScoreRecord(PageDto<ScoreRecord> mPDScoreRecord) {
        this.mPDScoreRecord = mPDScoreRecord;
    }
}

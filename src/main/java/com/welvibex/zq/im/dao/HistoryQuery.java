/*
 * Lists a user's conversation history entries as LocalHistoryVo rows.
 */
package com.welvibex.zq.im.dao;

import com.welvibex.zq.im.model.LocalHistoryVo;

import java.util.List;

public interface HistoryQuery {


    /**
     * Returns every history entry held for the given user.
     */
    public  List<LocalHistoryVo> queryHistory(String userId);
}

/*
 * Single callback receiving a list of LocalHistoryVo entries to display.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.im.model.LocalHistoryVo;

import java.util.List;

public interface LocalHistoryView {
    void showLocalHistory(List<LocalHistoryVo> vos);
}

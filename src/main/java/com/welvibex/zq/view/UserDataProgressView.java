/*
 * Single callback passing an HLUserDataProgress value for the screen to show.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.dto.HLUserDataProgress;

public interface UserDataProgressView {
    void showProgress(HLUserDataProgress progress);
}

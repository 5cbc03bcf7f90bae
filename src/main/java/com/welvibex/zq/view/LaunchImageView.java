/*
 * Single callback that hands the launch screen a LaunchImg to show.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.dto.LaunchImg;

public interface LaunchImageView {
    void onLaunchImage(LaunchImg image);
}

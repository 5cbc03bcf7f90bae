/*
 * Receives chart data and profile data as plain arrays of names, counts and photo strings.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;

public interface BatchUploadView extends DataViewHolder {
    void updateCharts(String[] actNames, double[] friendCounts, double[] hlCounts);

    void updateProfile(String[] photos, String[] actNames);
}

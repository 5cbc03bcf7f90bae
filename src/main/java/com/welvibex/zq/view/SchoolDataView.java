package com.welvibex.zq.view;

import com.welvibex.zq.dto.SchoolData;

public interface SchoolDataView extends DataFormView<SchoolData> {
    void showLoading();

    /**
     * Adds showError beside the inherited showFailure; both take a message string.
     */
    void showError(String message);
}

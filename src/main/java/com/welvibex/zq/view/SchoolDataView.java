package com.welvibex.zq.view;

import com.welvibex.zq.dto.SchoolData;

public interface SchoolDataView extends DataFormView {
    void showQRCodeUploadFailed();

    /**
     * Adds showQRCodeUploaded beside the inherited showFailure; both take a string.
     */
    void showQRCodeUploaded(String message);
}

/*
 * A DataFormView typed to PersonalData, adding upload-failure and uploaded-field callbacks.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.dto.PersonalData;

public interface PersonalDataView extends DataFormView<PersonalData> {
    void showUploadFailed(int progress);

    void showUploaded(String field, int resId);
}

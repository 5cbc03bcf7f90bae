package com.welvibex.zq.view;

import com.welvibex.zq.dto.PersonalData;

public interface PersonalDataView extends DataFormView<PersonalData> {
    void showProgress(int progress);

    /**
     * The field error is a resource id rather than text, unlike the form's message callbacks.
     */
    void showFieldError(String field, int resId);
}

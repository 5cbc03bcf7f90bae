package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.SelectContactDto;

import java.util.List;

public interface ContactSelectView extends DataViewHolder {
    void showCount(int count);

    void showError(String msg);

    /**
     * showContacts and appendContacts share one signature, so only the method chosen tells the
     * first page from later ones.
     */
    void showContacts(List<SelectContactDto> contacts, boolean hasMoreElements, int count);

    void showResult(boolean isSuccess, String msg);

    void appendContacts(List<SelectContactDto> contacts, boolean hasMoreElements, int count);
}

package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.SelectContactDto;

import java.util.List;

public interface ContactSelectView extends DataViewHolder {
    void onCheckedCountChanged(int count);

    void showMessage(String msg);

    /**
     * appendFollowers and appendContacts share one signature, so only the method chosen tells the
     * followers list from the followings list.
     */
    void appendFollowers(List<SelectContactDto> contacts, boolean hasMoreElements, int count);

    void onInviteResult(boolean isSuccess, String msg);

    void appendContacts(List<SelectContactDto> contacts, boolean hasMoreElements, int count);
}

/*
 * Keeps a contact's checked state in step across the presenter's two lists. When a checkbox
 * changes for a contact that has a person, every entry in followings and followers with the same
 * non-empty peer id takes the new state, so someone in both lists stays consistent. The view is
 * then told the checked count that the presenter computes.
 */
package com.welvibex.zq.activity;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.welvibex.zq.dto.SelectContactDto;
import com.welvibex.zq.presenter.ContactSelectPresenter;

import java.util.Iterator;

final class ContactCheckChangedListener implements CompoundButton.OnCheckedChangeListener {
    ContactCheckChangedListener(SelectContactActivity.ContactAdapter contactAdapter, SelectContactDto selectContactDto) {
        parent = contactAdapter;
        dto = selectContactDto;
    }

    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        // Acts only when the box differs from the stored state; this dto itself changes through
        // the loops below, and only if it sits in one of the two lists.
        if (dto.isChosen() != paramBoolean && dto.getPerson() != null) {
            ContactSelectPresenter presenter = parent.activity.presenter;
            String peerId = dto.getPerson().getPeerId();
            // A null or empty peer id changes nothing and sends no count update.
            if (!TextUtils.isEmpty(peerId)) {
                if (presenter.followings != null) {
                    Iterator iter = presenter.followings.iterator();
                    while (iter.hasNext()) {
                        SelectContactDto selectContact = (SelectContactDto) iter.next();
                        if ((selectContact.getPerson() != null) && (peerId.equals(selectContact.getPerson().getPeerId()))) {
                            selectContact.setChosen(paramBoolean);
                        }
                    }
                }
                if (presenter.followers != null) {
                    Iterator iter = presenter.followers.iterator();
                    while (iter.hasNext()) {
                        SelectContactDto selectContact = (SelectContactDto) iter.next();
                        if (selectContact.getPerson() != null && peerId.equals(selectContact.getPerson().getPeerId())) {
                            selectContact.setChosen(paramBoolean);
                        }
                    }
                }
                presenter.view.onCheckedCountChanged(presenter.getCheckedCount());
            }
        }
    }

    final SelectContactActivity.ContactAdapter parent;
    final SelectContactDto dto;
}

/*
 * Merges a page of following search results into ContactSelectPresenter's followings list and
 * pushes the whole list to the view through appendContacts. On success it records the query and
 * the reported total. It then flattens each keyed group of peers into SelectContactDto rows and
 * appends them, marking a row chosen when the same peer id is chosen in the followers list. Both
 * outcomes pass the checked count and a flag that is true once the list size equals the stored
 * total.
 */
package com.welvibex.zq.presenter;

import android.text.TextUtils;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.GroupedAvatarPeer;
import com.welvibex.zq.dto.OnlyAvatarPeer;
import com.welvibex.zq.dto.SelectContactDto;
import com.welvibex.zq.dto.api.PageDto;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

final class SearchNextPageCallback implements ApiCallback {
    final ContactSelectPresenter owner
    ;

    final String query
    ;

    SearchNextPageCallback(ContactSelectPresenter owner, String str) {
        this.owner = owner;
        this.query = str;
    }

    @Override
    public final void onSuccess(Object data) {
        PageDto<GroupedAvatarPeer> resultPage = (PageDto<GroupedAvatarPeer>) data;
        // A null page skips everything, including the view update, unlike the failure path.
        if (resultPage != null) {
            this.owner.followingQuery = this.query;
            // followingOffset holds the server's total count, not a position. It is compared with
            // the list size below to decide whether all followings are loaded.
            this.owner.followingOffset = resultPage.getTotal();
            if (resultPage.getDataList() != null) {
                ContactSelectPresenter contactSelectPresenter = this.owner;
                // keep the selection state of contacts already chosen in the other list
                Set<String> chosenIds = new HashSet();
                if (contactSelectPresenter.followers != null) {
                    Iterator iterator = contactSelectPresenter.followers.iterator();
                    while (iterator.hasNext()) {
                        SelectContactDto contact = (SelectContactDto) iterator.next();
                        if (contact.getPerson() != null && contact.isChosen()) {
                            chosenIds.add(contact.getPerson().getPeerId());
                        }
                    }
                }
                Iterator groupIterator = resultPage.getDataList().iterator();
                while (groupIterator.hasNext()) {
                    GroupedAvatarPeer group = (GroupedAvatarPeer) groupIterator.next();
                    if (!(TextUtils.isEmpty(group.getKey()) || group.getPeople() == null)) {
                        Iterator peerIterator = group.getPeople().iterator();
                        while (peerIterator.hasNext()) {
                            OnlyAvatarPeer p = (OnlyAvatarPeer) peerIterator.next();
                            // Groups with an empty key or no people list add nothing. A null peer
                            // inside a group still produces a row, and that row is never chosen.
                            SelectContactDto dto = new SelectContactDto(group.getKey(), p);
                            dto.setChosen(p != null && chosenIds.contains(p.getPeerId()));
                            this.owner.followings.add(dto);
                        }
                    }
                }
            }
            ContactSelectPresenter presenter = this.owner;
            // Example: with a total of 12 and 12 rows held, the flag is true; with 10 rows held it
            // is false. The size counts every page appended so far.
            boolean z = this.owner.followings.size() == this.owner.followingOffset;
            presenter.view.appendContacts(this.owner.followings, z, this.owner.getCheckedCount());
        }
    }

    @Override
    public final void onFailure(String message, int customerCode) {
        // On failure the list is sent again unchanged, with the flag computed against the total
        // from the last successful page. The message is then shown.
        ContactSelectPresenter contactSelectPresenter = this.owner;
        boolean z = this.owner.followings.size() == this.owner.followingOffset;
        contactSelectPresenter.view.appendContacts(this.owner.followings, z, this.owner.getCheckedCount());
        this.owner.view.showMessage(message);
    }
}

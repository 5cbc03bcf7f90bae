/*
 * Created for each contact row. On click it sends an invitecontact request carrying that contact's
 * phone number and hands the reply to InviteCallback.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.LocalContact;

final class InviteContactClickListener implements View.OnClickListener {

    final InviteContactActivity.ContactAdapter parent;
    final LocalContact contact;

    InviteContactClickListener(InviteContactActivity.ContactAdapter parent, LocalContact contact) {
        this.parent = parent;
        this.contact = contact;
    }

    @Override
    public final void onClick(View v) {
        // The request is built with the adapter's activity as its context.
        ApiRequest inviteRequest = ApiFactory.request(ApiEnum.invitecontact, parent.activity);
        inviteRequest.put("phoneNumber", contact.getPhoneNumber());
        // The callback receives this listener, which gives it a path to both the contact and the
        // adapter.
        inviteRequest.execute(new InviteCallback(this));
    }
}

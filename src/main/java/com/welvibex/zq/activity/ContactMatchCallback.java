/*
 * Marks which of InviteContactActivity's contacts match a returned list of phone numbers and
 * refreshes the list. It then hands the same numbers to ContactSaveTask on a new thread, which
 * keeps the database writes off this callback. A null result changes nothing, and failures are
 * ignored.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.LocalContact;

import java.util.Iterator;
import java.util.List;

final class ContactMatchCallback
        implements ApiCallback
{

    final InviteContactActivity activity;

    ContactMatchCallback(InviteContactActivity invitecontactactivity)
    {
        activity = invitecontactactivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        List result = (List)obj;
        if (result != null)
        {
            Iterator iterator;
            for (iterator = result.iterator(); iterator.hasNext();)
            {
                // Numbers for which getContact yields null are skipped, so unknown numbers don't
                // stop the loop.
                LocalContact localcontact = activity.contacts.getContact(((String)iterator.next()));
                if (localcontact != null)
                    localcontact.setMatched(true);
            }

            // The adapter is notified before the save thread starts, so matches appear without
            // waiting for the database.
            activity.adapter.notifyDataSetChanged();
            Thread thread = new Thread(new ContactSaveTask(this, result));
            thread.start();
        }
    }

    @Override
    public final void onFailure(String s, int i)
    {
    }
}

package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken keeps List<String> available at runtime for Gson deserialization.
 */
final class ContactPhoneListToken extends
    TypeToken<List<String>> {
  ContactPhoneListToken(InviteContactActivity inviteContactActivity) {
    activity = inviteContactActivity;
  }

  private final InviteContactActivity activity;
}

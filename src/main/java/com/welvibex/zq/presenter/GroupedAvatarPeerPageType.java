/*
 * Gson type token that captures PageDto of GroupedAvatarPeer, so the generic type survives erasure
 * during deserialization. It also keeps a ContactSelectPresenter reference.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.GroupedAvatarPeer;
import com.welvibex.zq.dto.api.PageDto;

final class GroupedAvatarPeerPageType extends TypeToken<PageDto<GroupedAvatarPeer>> {
    final ContactSelectPresenter presenter
    ;

    GroupedAvatarPeerPageType(ContactSelectPresenter presenter) {
        this.presenter = presenter;
    }
}

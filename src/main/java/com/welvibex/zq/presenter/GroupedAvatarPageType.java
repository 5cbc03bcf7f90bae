/*
 * Gson type token that carries the full generic type PageDto<GroupedAvatarPeer> to the followings
 * request built in ContactSelectPresenter, since a class literal cannot express that type.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.GroupedAvatarPeer;
import com.welvibex.zq.dto.api.PageDto;

final class GroupedAvatarPageType extends TypeToken<PageDto<GroupedAvatarPeer>> {
	final ContactSelectPresenter presenter;

	GroupedAvatarPageType(ContactSelectPresenter presenter) {
		this.presenter = presenter;
	}
}

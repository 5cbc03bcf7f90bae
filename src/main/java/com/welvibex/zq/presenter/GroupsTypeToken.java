/*
 * Gson type token for Groups that also holds the GroupAuthLoader it is created for.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Groups;

public final class GroupsTypeToken extends TypeToken<Groups> {
	final GroupAuthLoader loader;

	public GroupsTypeToken(GroupAuthLoader loader) {
		this.loader = loader;
	}
}

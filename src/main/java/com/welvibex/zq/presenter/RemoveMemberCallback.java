/*
 * Finishes removing one member. On success the member is taken out of the given list and the
 * pager's groups are shown again. On failure only the error is shown and nothing is removed.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.GroupMember;

import java.util.List;

public final class RemoveMemberCallback implements ApiCallback {
	final GroupMemberPager loader;
	final List members;
	final GroupMember member;

	public RemoveMemberCallback(GroupMemberPager loader, List members, GroupMember member) {
		this.loader = loader;
		this.members = members;
		this.member = member;
	}

	@Override
	public void onSuccess(Object result) {
		members.remove(member);
		// The second argument is true when the loaded member count has reached the pager's total.
		loader.view
				.showMembers(loader.pairs, loader.countMembers() >= loader.total);
	}

	@Override
	public void onFailure(String msg, int code) {
		loader.view.showError(msg);
	}
}

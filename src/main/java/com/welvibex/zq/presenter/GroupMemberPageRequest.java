/*
 * Maps each seegroupmembers response for GroupMemberPager. It pulls out the members and the total,
 * writes the total back to the pager, and answers hasMore from the pager's state.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.api.GroupMemberPair;
import com.welvibex.zq.dto.api.GroupMembers;

import java.util.List;

final class GroupMemberPageRequest extends PagedLoader.MappingCallback {
	final GroupMemberPager pager;

	GroupMemberPageRequest(GroupMemberPager pager, ApiRequest<GroupMembers> request) {
		super(request);
		this.pager = pager;
	}

	@Override
	protected void onResult(Object obj) {
		GroupMembers result = (GroupMembers) obj;
		// A null response sets the total to 0, which ends paging.
		pager.total = result == null ? 0 : result.getTotal();
	}

	@Override
	protected List mapList(Object obj) {
		return ((GroupMembers) obj).getMembers();
	}

	@Override
	protected int mapTotal(Object obj) {
		GroupMembers result = (GroupMembers) obj;
		return result == null ? 0 : result.getTotal();
	}

	@Override
	public PagedRequest<GroupMemberPair> reset() {
		pager.pairs.clear();
		// -1 marks the total as unknown, so hasMore allows the first load.
		pager.total = -1;
		return this;
	}

	@Override
	public boolean hasMore() {
		// Compares members, not groups, with the total: 20 members loaded of 25 gives true, and 25
		// of 25 gives false.
		return pager.total == -1 || pager.countMembers() < pager.total;
	}
}

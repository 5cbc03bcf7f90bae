/*
 * Pages through a group's members, which arrive as key-to-member-list pairs. createRequest builds
 * each page request, and fillParams gives it the flat member count as its offset. appendItems
 * merges the mapped items into pairs, so a group split across pages becomes one pair.
 * GroupMemberPageRequest writes total, and clearing the items sets it to -1. getMember and
 * countMembers read pairs as one flat list.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.GroupMember;
import com.welvibex.zq.dto.api.GroupMemberPair;
import com.welvibex.zq.dto.api.GroupMembers;
import com.welvibex.zq.dto.api.PageStatus;
import com.welvibex.zq.view.GroupMemberView;

import java.util.ArrayList;
import java.util.List;

public final class GroupMemberPager extends PagedLoader<GroupMemberPair> {
	public String groupId;
	/**
	 * The server's member total; -1 after clearing means it is not yet known.
	 */
	int total;

	public List<GroupMemberPair> pairs = new ArrayList<GroupMemberPair>();

	public GroupMemberView view;

	public GroupMemberPager(String groupId, GroupMemberView view) {
		super(view);
		this.view = view;
		this.groupId = groupId;
	}

	@Override
	protected void appendItems(List<GroupMemberPair> items) {
		if (items != null)
			for (GroupMemberPair newPair : items) {
				boolean found = false;
				for (GroupMemberPair pair : pairs) {
					// Keys are matched with null-safe equality, so two null keys also merge.
					if (pair.getKey() == null ? newPair.getKey() != null
							: !pair.getKey().equals(newPair.getKey()))
						continue;

					// A matching pair with no member list still counts as found, so the new pair
					// is not added twice.
					if (newPair.getValue() != null) {
						if (pair.getValue() == null) {
							pair.setValue(new ArrayList<>());
						}
						pair.getValue().addAll(newPair.getValue());
					}

					found = true;
					break;
				}

				if (!found)
					pairs.add(newPair);
			}
	}

	@Override
	protected List<GroupMemberPair> getItems() {
		return pairs;
	}

	@Override
	protected void fillParams(PagedRequest<GroupMemberPair> request) {
		PageStatus page = new PageStatus();
		// The offset counts members, not pairs, since one group may continue on the next page.
		page.setOffset(countMembers());
		request.put("page", page);
		request.put("groupId", groupId);
	}

	@Override
	protected PagedRequest<GroupMemberPair> createRequest() {
		ApiRequest<GroupMembers> request = ApiFactory
				.typedRequest(
						ApiEnum.seegroupmembers,
						GroupMembers.class,
						view);

		return new GroupMemberPageRequest(this, request);
	}

	@Override
	protected void clearItems() {
		pairs.clear();
		total = -1;
	}

	/**
	 * Example: with groups of 3 and 2 members, position 4 skips the first group (4 - 3 = 1) and
	 * returns the second group's member at index 1. Groups with a null list count as empty, and a
	 * position past the end gives null.
	 */
	public GroupMember getMember(int position) {
		if (pairs == null)
			return null;

		for (int i = 0; i < pairs.size(); i++) {
			int count = 0;
			if (pairs.get(i) != null && pairs.get(i).getValue() != null)
				count = pairs.get(i).getValue().size();

			if (position < count)
				return pairs.get(i).getValue().get(position);

			position -= count;
		}

		return null;
	}

	int countMembers() {
		if (pairs == null)
			return 0;

		int count = 0;
		for (GroupMemberPair pair : pairs)
			if (pair != null && pair.getValue() != null)
				count += pair.getValue().size();

		return count;
	}
}

/*
 * Loads and searches two contact lists for a picker: followings and followers. Each list is paged
 * through its own typed request, which is built once in the constructor and reused for every call.
 * Each search method decides whether to keep or clear its list. It then sends the loaded count as
 * the page offset, together with the query and the group id, and hands the response to a callback.
 * getCheckedCount reads both lists once the user has ticked contacts.
 */
package com.welvibex.zq.presenter;

import android.text.TextUtils;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.GroupedAvatarPeer;
import com.welvibex.zq.dto.SelectContactDto;
import com.welvibex.zq.dto.api.PageDto;
import com.welvibex.zq.dto.api.PageStatus;
import com.welvibex.zq.view.ContactSelectView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择联系人界面使用的数据load，同时负责两个表的搜索
 */
public final class ContactSelectPresenter {

	public ContactSelectView view;
	public String groupId;

	/**
	 * Both lists start empty and are cleared on refresh or on a changed query. The offset sent to
	 * the server is always the current size of the matching list.
	 */
	public List<SelectContactDto> followings;
	public List<SelectContactDto> followers;

	private ApiRequest<PageDto<GroupedAvatarPeer>> followingsRequest;
	private ApiRequest<PageDto<GroupedAvatarPeer>> followersRequest;

	String followerQuery;
	int followerOffset;
	String followingQuery;
	int followingOffset;

	public ContactSelectPresenter(ContactSelectView view,
			String groupId) {
		this.view = view;
		this.groupId = groupId;

		followings = new ArrayList<SelectContactDto>();
		followers = new ArrayList<SelectContactDto>();

		followingsRequest = ApiFactory.typedRequest(
				ApiEnum.getFollowingsByAlphabet,
				new GroupedAvatarPageType(this).getType(),
				this.view);

		followersRequest = ApiFactory.typedRequest(
				ApiEnum.getfollowersbyalphabet,
				new GroupedAvatarPeerPageType(this).getType(), this.view);
	}

	public void searchFollowers(String query, boolean refresh) {
		// the list is kept only when not refreshing and the query is unchanged
		boolean sameQuery = (followerQuery != null || TextUtils.isEmpty(query)) &&
				(followerQuery == null || followerQuery.equals(query));
		// Examples: a stored null with query "" keeps the list, and a stored "a" with query "a"
		// keeps it. A stored "a" with query "" or "b", or a stored null with query "a", clears it.
		if (refresh || !sameQuery) {
			followers.clear();
			followerOffset = 0;
		}

		// This runs only after the comparison above. An empty query is therefore sent as a null
		// "q", while the comparison still sees the original text.
		if (TextUtils.isEmpty(query))
			query = null;

		PageStatus page = new PageStatus();
		// With 20 followers loaded and the same query, the next request asks from offset 20. After
		// clearing, it asks from 0.
		page.setOffset(followers.size());

		followersRequest.put("page", page);
		followersRequest.put("q", query);
		followersRequest.put("groupId", groupId);
		followersRequest.execute(new SearchFirstPageCallback(this, query));
	}

	public void searchFollowings(String query, boolean refresh) {
		boolean sameQuery = (followingQuery != null || TextUtils.isEmpty(query)) &&
				(followingQuery == null || followingQuery.equals(query));

		if (refresh || !sameQuery) {

			followings.clear();
			followingOffset = 0;
		}

		if (TextUtils.isEmpty(query))
			query = null;

		PageStatus page = new PageStatus();
		page.setOffset(followings.size());

		followingsRequest.put("page", page);
		followingsRequest.put("q", query);
		followingsRequest.put("groupId", groupId);
		followingsRequest.execute(new SearchNextPageCallback(this, query));
	}

	public int getCheckedCount() {
		// Peer ids go into a set, so a contact chosen in both lists counts once. Chosen A in
		// followings plus chosen A and B in followers gives 2. Entries without a person are
		// skipped.
		Set<String> peerIds = new HashSet<String>();
		if (followings != null)
			for (SelectContactDto c : followings)
				if (c.getPerson() != null && c.isChosen())
					peerIds.add(c.getPerson().getPeerId());

		if (followers != null)
			for (SelectContactDto c : followers)
				if (c.getPerson() != null && c.isChosen())
					peerIds.add(c.getPerson().getPeerId());

		return peerIds.size();
	}
}

package com.welvibex.zq.im.dao;

import com.welvibex.zq.im.model.UserChatRelationModel;

/**
 * Relation rows have integer keys; removeMember instead matches on the group and user id
 * pair.
 */
public interface ChatRelationDao extends BaseDao<UserChatRelationModel, Integer>{
	
	boolean deleteById(int id);
	
	@Deprecated
	boolean removeGroup(String groupId);
	
	
	boolean removeMember(String groupId,String userId);

}

package com.welvibex.zq.im.dao;

import com.welvibex.zq.im.model.UserChatRelationModel;

/**
 * Relation rows have integer keys; deleteRelation instead matches on the user and relation id
 * pair.
 */
public interface ChatRelationDao extends BaseDao<UserChatRelationModel, Integer>{
	
	boolean deleteById(int id);
	
	@Deprecated
	boolean deleteByUser(String userId);
	
	
	boolean deleteRelation(String userId,String relationId);

}

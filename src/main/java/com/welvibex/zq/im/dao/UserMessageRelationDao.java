package com.welvibex.zq.im.dao;

import com.welvibex.zq.im.model.UserMessageRelationModel;

public interface UserMessageRelationDao extends BaseDao<UserMessageRelationModel,Integer> {
	
	/**
	 * Finds one row by message id rather than by its integer key.
	 */
	UserMessageRelationModel findByMessageId(String messageId);

}

/*
 * Data access for group rows keyed by string group id, adding save.
 */
package com.welvibex.zq.im.dao;

import com.welvibex.zq.im.model.GroupModel;

/**
 * 群组数据操作
 */
public interface GroupDao extends BaseDao<GroupModel,String>{

	/**
	 * Saves a group by inserting it when no row exists and updating it otherwise.
	 */
	public boolean save(GroupModel group);

	
}

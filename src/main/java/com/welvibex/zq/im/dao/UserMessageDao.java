package com.welvibex.zq.im.dao;

import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.im.model.UserChatRelationModel;

import java.util.List;

public interface UserMessageDao extends BaseDao<MessageModel,String>{
	
	public boolean save(MessageModel message);

	public int countByUser(String userId);

	public void markRead(String userId, String relationId);

	void markAllRead(String userId,String relationId);
	public  void markRelation(UserChatRelationModel  chatRelationModel);
	/**
	 * tagType takes Type.TagType codes; LocalHistoryVo passes its relation type here and to
	 * countUnread for each history row.
	 */
	public  MessageModel  getLastMessage(String userId, String relationId,int tagType);
	public  List  findUnread(String userId, String relationId,int tagType,int limit);
	public  int countUnread(String userId, String relationId,int tagType);
	List findRecent(String userId, String relationId, int tagType, int limit);
	public  List findByTagType(String userId,int tagType,int limit);
	public void clearByUser(String userId);

	boolean hasMessage(String userId);
}

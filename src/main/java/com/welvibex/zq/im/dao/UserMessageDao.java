/*
 * Declares the message store operations over MessageModel rows keyed by string id. It covers
 * saving and deleting messages, counting messages for a user, and paging unread, all or searched
 * messages. It also covers marking group or peer conversations read and fetching the last message
 * or unread count for a user, relation and tag type.
 */
package com.welvibex.zq.im.dao;

import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.im.model.UserChatRelationModel;

import java.util.List;

public interface UserMessageDao extends BaseDao<MessageModel,String>{
	
	public boolean save(MessageModel message);

	public int countByUser(String userId);

	public void markGroupRead(String userId, String groupId);

	void markPeerRead(String userId,String peerId);
	public  void deleteHistory(UserChatRelationModel  chatRelationModel);
	public  MessageModel  getLastMessage(String userId, String relationId,int tagType);
	public  List  findUnread(String userId, String groupId,int offset,int pageSize);
	public  int countUnread(String userId, String relationId,int tagType);
	List findAll(String userId, String peerId, int offset, int pageSize);
	public  List search(String userId,int offset,int pageSize);
	public void clearDynamic(String userId);

	boolean deleteById(String id);
}

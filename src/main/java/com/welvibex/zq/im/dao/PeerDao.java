/*
 * Data access for peer rows keyed by string id, adding save.
 */
package com.welvibex.zq.im.dao;

import com.welvibex.zq.im.model.PeerModel;

public interface PeerDao extends BaseDao<PeerModel,String>{
	
	public boolean save(PeerModel peerModel);

}

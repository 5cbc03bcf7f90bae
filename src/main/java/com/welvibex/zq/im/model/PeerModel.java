/*
 * Peer record type for PeerDao; adds only a serialVersionUID.
 */
package com.welvibex.zq.im.model;

import com.welvibex.zq.dto.Peer;

public class PeerModel extends Peer {

	private static final long serialVersionUID = 7036335536906043610L;
}

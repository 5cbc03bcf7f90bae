/*
 * Gson type token for List<SingleRelationalPeerWithStatus>; PeerSearchPresenter passes its
 * getType() to pagedRequest to decode search pages.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.SingleRelationalPeerWithStatus;

import java.util.List;

final class PeerStatusListType extends TypeToken<List<SingleRelationalPeerWithStatus>>
{
    final PeerSearchPresenter presenter;

    PeerStatusListType(final PeerSearchPresenter presenter)
    {
        this.presenter = presenter;
    }
}

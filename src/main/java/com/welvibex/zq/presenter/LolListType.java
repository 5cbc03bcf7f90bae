/*
 * Gson type token for List<Lol>; the stored PeerSearchPresenter is not used by the token itself.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Lol;

import java.util.List;

public final class LolListType extends TypeToken<List<Lol>>
{
    final PeerSearchPresenter presenter;

    public LolListType(final PeerSearchPresenter presenter)
    {
        this.presenter = presenter;
    }
}

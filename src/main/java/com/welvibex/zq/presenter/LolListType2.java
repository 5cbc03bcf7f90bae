/*
 * Gson type token for a List of Lol that keeps the element type for deserialization. It also holds
 * a SearchPresenter reference.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Lol;

import java.util.List;

public final class LolListType2 extends TypeToken<List<Lol>> {
    final SearchPresenter presenter
    ;

    public LolListType2(SearchPresenter presenter) {
        this.presenter = presenter;
    }
}

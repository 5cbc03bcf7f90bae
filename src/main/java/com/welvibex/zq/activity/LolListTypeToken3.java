/*
 * Gson TypeToken that captures the generic type List<Lol> so it can be deserialized. It holds the
 * SeekActivity passed in.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Lol;

import java.util.List;

final class LolListTypeToken3 extends TypeToken<List<Lol>> {
	final SeekActivity activity;
 
	LolListTypeToken3(SeekActivity activity){
		this.activity = activity;
	}
}

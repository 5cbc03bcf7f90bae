/*
 * Receives the agreement data for RegisterActivity and merges every returned entry into
 * agreementMap. It then points inviteCodeMap at the nested map stored under "url". A failure only
 * shows the message.
 */
package com.welvibex.zq.activity;

import com.google.gson.internal.LinkedHashTreeMap;
import com.welvibex.zq.api.ApiCallback;

import java.util.Map;

final class AgreementUrlsCallback
        implements ApiCallback
{

    final RegisterActivity activity;

    AgreementUrlsCallback(RegisterActivity registeractivity)
    {
        activity = registeractivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        Map result = (Map)obj;
        activity.agreementMap.putAll(result);
        activity.inviteCodeMap = new LinkedHashTreeMap();
        // The value under "url" must itself be a Map, or this cast throws.
        activity.inviteCodeMap = (Map)activity.agreementMap.get("url");
    }

    @Override
    public final void onFailure(String s, int i)
    {
        activity.toastIfAny(s);
    }
}

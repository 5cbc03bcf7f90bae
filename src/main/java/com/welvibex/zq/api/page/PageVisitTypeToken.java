/*
 * Gson TypeToken subclass whose generic superclass carries PageDto<PageVisit>, which lets Gson
 * decode pages with the PageVisit element type intact.
 */
package com.welvibex.zq.api.page;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.PageVisit;
import com.welvibex.zq.dto.api.PageDto;

final class PageVisitTypeToken extends TypeToken<PageDto<PageVisit>> {
    final WhoVisitedPageRequest request;

    PageVisitTypeToken(WhoVisitedPageRequest request) {
        this.request = request;
    }
}

/*
 * Gson type token that keeps the List<PageVisit> element type past erasure.
 */
package com.welvibex.zq.api.page;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.PageVisit;

import java.util.List;

final class PageVisitListType extends TypeToken<List<PageVisit>>{}

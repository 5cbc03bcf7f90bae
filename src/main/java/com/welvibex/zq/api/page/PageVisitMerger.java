/*
 * Folds one page of visit results into a WhoVisitedPageRequest. It records the total once,
 * advances the page position, and merges each visit into a held visit that has the same date,
 * appending any visit it cannot merge.
 */
package com.welvibex.zq.api.page;

import com.welvibex.zq.dto.PageVisit;
import com.welvibex.zq.dto.api.PageDto;

import java.util.Iterator;

final class PageVisitMerger implements BaseRequest.Converter {
    final WhoVisitedPageRequest request;

    PageVisitMerger(WhoVisitedPageRequest request) {
        this.request = request;
    }

    @Override
    public Object convert(Object obj) {
        PageDto<PageVisit> dto = (PageDto<PageVisit>) obj;
        if (dto != null) {
            // A totalCount of -1 means unknown; only the first page sets it, clamped so it never
            // drops below -1.
            if (request.totalCount == -1) {
                request.totalCount = Math.max(-1, dto.getTotal());
            }

            if (dto.getDataList() != null) {
                request.pos++;
                for (Iterator<PageVisit> iterator = dto.getDataList().iterator(); iterator.hasNext(); ) {
                    PageVisit visit = iterator.next();
                    if (visit != null) {
                        boolean merged = false;
                        // On a date match, the visitors are appended to the held entry and the
                        // item is removed from the page list. For example, held d1{a} plus page
                        // d1{b}, d2{c} leaves d1{a,b} and appends d2. A date match with null
                        // visitors is appended as its own entry.
                        for (PageVisit vis : request.visits) {
                            if (vis.getDate().equals(visit.getDate())) {
                                if (visit.getVisitors() != null) {
                                    vis.getVisitors().addAll(visit.getVisitors());
                                    merged = true;
                                    iterator.remove();
                                    break;
                                }
                            }
                        }

                        if (!merged) {
                            request.visits.add(visit);
                        }
                    }
                }
                request.removeEmptyVisits();
            }

        }
        // Always returns null; the merged results live in the request.
        return null;
    }

}

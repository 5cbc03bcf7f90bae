/*
 * Converter for page callbacks of PagedListRequest. It records the total only while it is still
 * -1, clamping negatives to 0, and adds the page size to the loaded count. It returns the whole
 * PageDto rather than just its list. Example: total 8 and a page of 5 give total 8 and loaded 5.
 */
package com.welvibex.zq.api.page;

import com.welvibex.zq.dto.api.PageDto;

final class PagedMapper<T> implements BaseRequest.Converter {
    final PagedListRequest<T> request;

    PagedMapper(PagedListRequest<T> request) {
        this.request = request;
    }

    @Override
    public Object convert(Object data) {
        PageDto<T> list = (PageDto<T>) data;
        if (request.total == -1) {
            request.total = Math.max(list.getTotal(), 0);
        }
        if (list != null && list.getDataList() != null) {
            request.loaded = request.loaded + list.getDataList().size();
        }
        return list;
    }
}

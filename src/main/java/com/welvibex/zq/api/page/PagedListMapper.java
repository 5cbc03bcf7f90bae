/*
 * Converter for list callbacks of PagedListRequest. It records the total only while it is still
 * unknown (-1), clamping negatives to 0. It adds the page size to the loaded count and returns
 * just the item list. Example: total 25 and a first page of 10 give total 25 and loaded 10.
 */
package com.welvibex.zq.api.page;

import com.welvibex.zq.dto.api.PageDto;

final class PagedListMapper<T> implements BaseRequest.Converter {
    final PagedListRequest<T> request;

    PagedListMapper(PagedListRequest<T> request) {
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
        return list.getDataList();
    }
}

/*
 * Converter used by CommentListRequest that copies paging numbers from a parsed comment response
 * back into the request and returns the response unchanged.
 */
package com.welvibex.zq.api.page;

import com.welvibex.zq.dto.DynamicsCommentDto;

final class CommentPageMapper implements BaseRequest.Converter {
    final CommentListRequest request;

    CommentPageMapper(CommentListRequest request) {
        this.request = request;
    }

    @Override
    public Object convert(Object data) {
        DynamicsCommentDto list = (DynamicsCommentDto) data;
        if (list != null && list.getComments() != null) {
            // Totals below -1 become -1 (unknown); example: total 30 and a page of 10 items moves
            // loaded from 0 to 10.
            request.total = Math.max(-1, list.getComments().getTotal());
            request.loaded = request.loaded + (list.getComments().getDataList() == null ? 0 :
                    list.getComments().getDataList().size());
        }
        return list;
    }
}

package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

/**
 * Paging cursor sent as the "page" param: the number of items the client already holds.
 */
public class PageStatus extends Dto {
    private static final long serialVersionUID = 1L;

    int offset;

    public PageStatus() {
    }

    public PageStatus(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}

package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

import java.util.List;

/**
 * One page of a list reply: the items of this page and the total count on the server.
 */
public class PageDto<T> extends Dto {
    private static final long serialVersionUID = 1L;

    List<T> dataList;
    int total;

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

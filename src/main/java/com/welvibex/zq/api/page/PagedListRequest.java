/*
 * Pages through a list endpoint for items of a generic type. The offset sent with each load equals
 * the number of items received so far. The two load overloads differ only in the converter: one
 * returns the item list and the other the whole page. Once the known total is reached, loads
 * answer with an empty list without any network call. reset starts paging over.
 */
package com.welvibex.zq.api.page;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.PageCallback;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.api.PageDto;
import com.welvibex.zq.dto.api.PageStatus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

final class PagedListRequest<T> extends BaseRequest implements PagedRequest<T> {
    /**
     * -1 means the total is not known yet; set from the first response after a reset.
     */
    int total;
    int loaded;

    /**
     * Never changed in this class, so reset always clears the counters.
     */
    private boolean autoReset = true;
    private PageStatus pageStatus = new PageStatus();

    @SuppressWarnings("unchecked")
    @Override
    protected Object parseBody(String body) throws JsonSyntaxException {
        // The raw items are turned back into JSON and read by the parser so that each item gets
        // type T. A null list or a total of 0 gives an empty list, even if items were sent.
        PageDto dto = new Gson().fromJson(body, PageDto.class);
        PageDto<T> result = new PageDto<>();
        if (dto.getDataList() == null || dto.getTotal() == 0) {
            result.setDataList(new ArrayList<T>());
        } else {
            result.setDataList((List<T>) parser.parse(new Gson().toJson(dto.getDataList())));
        }
        result.setTotal(dto.getTotal());
        return result;
    }

    public PagedListRequest(ApiEnum api, Type type, int dataViewId) {
        super(api, type, dataViewId);
        super.put("page", pageStatus);
        // Sets total to -1 and loaded to 0, so the first load always goes to the server.
        reset();
    }

    @Override
    public void load(ApiCallback<List<T>> callback) {
        // Once loaded has reached a known total, hasMore() is false; then an empty list is
        // returned and no request is sent.
        if (!hasMore()) {
            callback.onSuccess(new ArrayList<T>());
        } else {
            this.pageStatus.setOffset(loaded);
            this.execute(callback, new PagedListMapper(this));
        }
    }

    @Override
    public void load(PageCallback<T> callback) {
        if (!hasMore()) {
            // The page callback receives the current total along with the empty list.
            callback.onSuccess(new ArrayList<T>(), total);
        } else {
            this.pageStatus.setOffset(loaded);
            // PagedMapper returns the whole PageDto, so the callback sees the total as well as the
            // items.
            this.execute(callback, new PagedMapper(this));
        }
    }

    @Override
    public boolean hasMore() {
        // Example: total 25 and loaded 25 gives false; total -1 (not known yet) always gives true.
        return total == -1 || loaded < total;
    }

    @Override
    public PagedRequest<T> reset() {
        if (autoReset) {
            this.total = -1;
            this.loaded = 0;
        }
        return this;
    }
}

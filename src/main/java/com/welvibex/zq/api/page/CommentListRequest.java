/*
 * Loads the comments of a dynamic page by page. The total is kept as -1 until a response reports
 * it. Each load sends the offset of the items loaded so far. CommentPageMapper then updates the
 * total and the loaded count from the response, so the next load continues where this one stopped.
 */
package com.welvibex.zq.api.page;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.dto.DynamicsCommentDto;
import com.welvibex.zq.dto.api.PageStatus;

public final class CommentListRequest extends BaseRequest {
    int total = -1;
    int loaded;

    private PageStatus pageStatus = new PageStatus();

    @Override
    protected Object parseBody(String body) throws JsonSyntaxException {
        return new Gson().fromJson(body, DynamicsCommentDto.class);
    }

    @Override
    public void put(String key, Object value) {
        super.put(key, value);
    }

    public CommentListRequest(int dataViewId) {
        super(ApiEnum.geteventcomments, dataViewId);

        super.put("page", pageStatus);
    }

    /**
     * Once everything is loaded, this fails at once with a null message and code -1, and no
     * request is sent.
     */
    public void load(ApiCallback<DynamicsCommentDto> callback) {
        if (isAllLoaded()) {
            callback.onFailure(null, -1);
        } else {
            // Mutates the PageStatus instance the constructor registered under "page", so the
            // offset equals the item count received so far.
            this.pageStatus.setOffset(loaded);
            this.execute(callback, new CommentPageMapper(this));
        }
    }

    public void reset() {
        total = -1;
        loaded = 0;
    }

    /**
     * Example: total 12 and loaded 12 gives true, and total -1 gives false; the check is equality,
     * so a loaded count above the total also gives false.
     */
    public boolean isAllLoaded() {
        return total != -1 && total == loaded;
    }
}

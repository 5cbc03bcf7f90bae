/*
 * Pages through visitor records from the seewhovisitedwho endpoint into a list the caller owns.
 * The constructor clears that list and registers a PageStatus under "page". load then sets the
 * PageStatus offset to the number of visitors already held and executes with a PageVisitMerger
 * built from this request, and reset empties the list to start over. A totalCount of -1 means the
 * total is not known yet.
 */
package com.welvibex.zq.api.page;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.PageVisit;
import com.welvibex.zq.dto.api.PageStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WhoVisitedPageRequest extends BaseRequest {

    List<PageVisit> visits;
    int totalCount;
    // Number of pages that carried a data list.
    int pos;
    private PageStatus pageStatus;

    @Override
    protected final Object parseBody(String responseString)
            throws JsonSyntaxException {
        return new Gson().fromJson(responseString,
                new PageVisitTypeToken(this).getType());
    }

    @Override
    public final void put(String key, Object value){
        super.put(key, value);
    }

    public WhoVisitedPageRequest(int dataViewId,  @NonNull List<PageVisit> list) {
        super(ApiEnum.seewhovisitedwho, new PageVisitListType().getType(),
                dataViewId);
        if(list == null){
            throw new IllegalArgumentException("list can't be null");
        }
        this.visits = list;
        this.visits.clear();
        this.totalCount = -1;
        pageStatus = new PageStatus();
        super.put("page",pageStatus);
    }

    public final WhoVisitedPageRequest reset(){
        totalCount = -1;
        visits.clear();
        return this;
    }

    public final void load(ApiCallback callback){
        // Skips the request once the total is known and has been reached, for example totalCount
        // 20 with 20 visitors held, and reports success with null.
        boolean empty = totalCount != -1 && getVisitorCount() >= totalCount;
        if(empty){
            callback.onSuccess(null);
        }else{
            // The offset counts visitors, not visits: two visits holding 3 and 4 visitors give
            // offset 7.
            pageStatus.setOffset(getVisitorCount());
            execute(callback, new PageVisitMerger(this));
        }
    }    
        
    private int getVisitorCount() {
        int count = 0;
        if(visits != null){
            for (PageVisit visit : visits) {
                // Replaces a null visitor list with an empty one, so counting also normalizes the
                // stored visits.
                if(visit.getVisitors() == null){
                    visit.setVisitors(new ArrayList<>());
                }
                count += visit.getVisitors().size();
            }
        }
        return count;
    }

    // Drops null visits and visits without a date.
    final void removeEmptyVisits() {
        if(visits == null){
            throw new IllegalStateException();
        }
        Iterator<PageVisit> iterator = visits.iterator();
        while (iterator.hasNext()) {
            PageVisit visit = iterator.next();
            if(visit == null || TextUtils.isEmpty(visit.getDate())){
                iterator.remove();
            }
        }
    }

}

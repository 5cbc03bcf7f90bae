package com.welvibex.zq.presenter;

import com.welvibex.zq.im.dao.ChatRelationDao;
import com.welvibex.zq.im.dao.HistoryQuery;
import com.welvibex.zq.im.dao.UserMessageDao;
import com.welvibex.zq.im.dao.impl.LocalHistoryDaoImpl;
import com.welvibex.zq.im.dao.impl.MessageDao;
import com.welvibex.zq.im.dao.impl.UserChatRelationDao;
import com.welvibex.zq.view.LocalHistoryView;

/**
 * Shows locally stored chat history on a LocalHistoryView.
 */
public final class PagingPresenter {
    private String tag = getClass().getSimpleName();
    private LocalHistoryView view;
    HistoryQuery historyQuery = new LocalHistoryDaoImpl();
    public ChatRelationDao model = new UserChatRelationDao();
    public UserMessageDao parser = new MessageDao();

    public PagingPresenter(LocalHistoryView view) {
        this.view = view;
    }

    private int pageSize = 10;
    private int pageIndex = 0;

    /**
     * Queries history messages for the given item id and shows them on the view.
     *
     * @param lastItemId The message item id to query with; nothing happens when it is null.
     */
    public final void loadHistory(String lastItemId) {
        // The query result goes straight to the view, so the query runs on the calling thread.
        if (lastItemId != null) {
            view.showLocalHistory(historyQuery.queryHistory(lastItemId));
        }
    }

}

/*
 * Searches stored user messages by keyword through a MessageDao-backed repository and hands the
 * first page to the view. loadFirstPage resets the offset to 0 and then advances it by the number
 * of rows returned, so the offset tracks how many results have been shown.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.im.dao.UserMessageDao;
import com.welvibex.zq.im.dao.impl.MessageDao;
import com.welvibex.zq.view.MessageSyncView;

import java.util.List;

public final class DynamicNotifyPresenter {
    public UserMessageDao repository;

    public MessageSyncView view;

    public int pageSize;

    public int offset;

    public final void loadFirstPage(String keyWords) {
        this.offset = 0;
        List messages = search(keyWords, this.offset, this.pageSize);
        // Example: with pageSize 30 and 12 matches, the offset becomes 12, the position where a
        // following page would start.
        this.offset = messages.size() + this.offset;
        this.view.showNewMessages(messages);
    }

    public final List search(String keyWords, int offset, int pageSize) {
        return this.repository.search(keyWords, offset, pageSize);
    }

    public DynamicNotifyPresenter(MessageSyncView messageSyncView) {
        this.repository = new MessageDao();
        this.view = messageSyncView;
        // Each search asks for at most 30 rows.
        this.pageSize = 30;
    }
}

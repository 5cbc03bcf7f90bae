/*
 * Pages chat messages between a user and a chatter out of the local message store and hands each
 * page to a message-list view. loadMessages asks for up to pageSize rows starting at offset, then
 * advances offset by the number of rows actually returned, so repeated calls walk forward through
 * the history. Nothing in this class resets offset. The peer, group and relation DAOs are public
 * so that callbacks such as GroupInfoCallback and PeerInfoCallback can write fetched data into the
 * local store.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.im.dao.ChatRelationDao;
import com.welvibex.zq.im.dao.GroupDao;
import com.welvibex.zq.im.dao.PeerDao;
import com.welvibex.zq.im.dao.UserMessageDao;
import com.welvibex.zq.im.dao.impl.GroupDaoImpl;
import com.welvibex.zq.im.dao.impl.MessageDao;
import com.welvibex.zq.im.dao.impl.PeerDaoImpl;
import com.welvibex.zq.im.dao.impl.UserChatRelationDao;
import com.welvibex.zq.im.model.MessageModel;
import com.welvibex.zq.view.MessageListView;

import java.util.List;

public final class ContactPagerPresenter implements DataViewHolder {
    public GroupDao groupRepository
    ;

    public PeerDao remoteRepository
    ;

    public MessageListView view
    ;

    public int offset
    ;

    public UserMessageDao localRepository
    ;

    public ChatRelationDao chatRelationDao
    ;

    private int dataViewId
    ;

    private final String tag
            = getClass().getSimpleName();

    private int pageSize
    ;

    public ContactPagerPresenter(MessageListView view) {
        this.pageSize = 10;
        this.offset = 0;
        this.localRepository = new MessageDao();
        this.remoteRepository = new PeerDaoImpl();
        this.groupRepository = new GroupDaoImpl();
        this.chatRelationDao = new UserChatRelationDao();
        this.view = view;
    }

    @Override
    public final int getDataViewId() {
        return this.dataViewId;
    }

    @Override
    public final void setDataViewId(int id) {
        this.dataViewId = id;
    }

    /**
     * With last true only unread messages are queried, otherwise all of them. Both branches share
     * one offset, so switching modes continues from the other mode's count. For example, with
     * pageSize 10 and offset 0, a query returning 7 rows leaves offset at 7, and the next call
     * starts there. An empty result leaves offset unchanged but still updates the view.
     */
    public final void loadMessages(String userId, String chatterId, boolean last) {
        List<MessageModel> messages;
        if (last) {
            messages = this.localRepository.findUnread(userId, chatterId, this.offset, this.pageSize);
            this.offset += messages.size();
        } else {
            messages = this.localRepository.findAll(userId, chatterId, this.offset, this.pageSize);
            this.offset += messages.size();
        }
        this.view.showMessages(messages);
        this.view.scrollToBottom();
    }
}

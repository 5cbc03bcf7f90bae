/*
 * Orders LocalHistoryVo chat-history entries newest first by the send time of their last message,
 * and puts entries with no last message at the end. Callers must pass only LocalHistoryVo objects,
 * since both arguments are cast.
 */
package com.welvibex.zq.adapter;

import com.welvibex.zq.im.model.LocalHistoryVo;

import java.util.Comparator;

public final class LocalHistoryComparator implements Comparator {

    final LocalChatHistoryAdapter adapter;

    public LocalHistoryComparator(LocalChatHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        int res = 0;
        LocalHistoryVo leftHistoryVo = (LocalHistoryVo) lhs;
        LocalHistoryVo rightHistoryVo = (LocalHistoryVo) rhs;
        // Entries without a last message sort after those that have one; two such entries count as equal.
        if (leftHistoryVo.getLaseMessage() == null || rightHistoryVo.getLaseMessage() == null) {
            return (leftHistoryVo.getLaseMessage() == null ? 1 : 0) - (rightHistoryVo.getLaseMessage() == null ? 1 : 0);
        }
        long leftTime = leftHistoryVo.getLaseMessage().getSendTime();
        long rightTime = rightHistoryVo.getLaseMessage().getSendTime();
        // For example, left sent at 100 and right at 200 give 100, so compare returns 1 and the
        // later message sorts first. Only the sign is kept, so the long difference is never
        // narrowed to int.
        long resInner = rightTime - leftTime;
        if (resInner == 0) {
            return res;
        } else {
            res = resInner > 0 ? 1 : -1;//降序
        }
        return res;
    }
}

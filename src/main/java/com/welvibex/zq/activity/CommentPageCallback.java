/*
 * Pages comments into the dynamics details screen. Each successful page is appended to the
 * activity's comment list and the whole list is pushed to the comment adapter. List paging
 * restarts while more pages remain.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.DynamicsCommentDto;

final class CommentPageCallback implements ApiCallback {
    final DynamicsDetailsActivity activity;

    CommentPageCallback(DynamicsDetailsActivity dynamicsDetailsActivity) {
        this.activity = dynamicsDetailsActivity;
    }

    @Override
    public final void onFailure(String str, int i) {
        // On failure, comments already loaded stay and only the list's loading state ends.
        this.activity.toastIfAny(str);
        this.activity.listView.stopLoading();
    }

    @Override
    public final void onSuccess(Object obj) {
        DynamicsCommentDto dynamicsCommentDto = (DynamicsCommentDto) obj;
        // When the reply has no comment list, no comments are added, but loading still ends.
        if (dynamicsCommentDto.getComments() != null && dynamicsCommentDto.getComments().getDataList() != null) {
            // Comments are appended rather than replaced, so earlier pages stay in the list handed
            // to the adapter.
            this.activity.comments.addAll(dynamicsCommentDto.getComments().getDataList());
            this.activity.commentAdapter.setComments(this.activity.comments);
            this.activity.listView.stopLoading();
            // Loading is always stopped first, then restarted only while pagingParams reports
            // pages still to load.
            if (!this.activity.pagingParams.isAllLoaded()) {
                this.activity.listView.startLoading();
            }
            this.activity.hideLoadingDialog();
        } else {
            this.activity.listView.stopLoading();
            this.activity.hideLoadingDialog();
        }
    }
}

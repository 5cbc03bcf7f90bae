/*
 * Supplies the around-closure body for GroupDetailCallback.onSuccess: run reads the callback and
 * the detail from stored state and passes both to applyDetail.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.dto.GroupDetail;

import org.aspectj.runtime.internal.AroundClosure;

public final class GroupDetailClosure extends AroundClosure {
    @Override
    public final Object run(Object[] state) {
        GroupDetailCallback.applyDetail((GroupDetailCallback) this.state[0], (GroupDetail) this.state[1]);
        return null;
    }

    public GroupDetailClosure(Object[] objArray) {
        super(objArray);
    }
}

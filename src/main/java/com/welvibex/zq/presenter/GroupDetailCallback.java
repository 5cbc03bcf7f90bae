/*
 * Receives a group's detail for GroupMemberPresenter. It first saves the group's fields as a
 * GroupModel through PeerUpdateAspect's groupDao, then hides loading and shows the detail on the
 * view. onSuccess builds an AspectJ join point and a GroupDetailClosure holding this callback and
 * the detail, and proceed runs that closure, which calls applyDetail. A failure hides loading and
 * shows the error.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.peersync.PeerUpdateAspect;
import com.welvibex.zq.dto.Group;
import com.welvibex.zq.dto.GroupDetail;
import com.welvibex.zq.im.model.GroupModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GroupDetailCallback implements ApiCallback {
    /**
     * Built once in the static initializer and reused by every onSuccess call to create its join
     * point.
     */
    private static final JoinPoint.StaticPart onSuccessStaticPart;

    final GroupMemberPresenter presenter;

    static {
        // Describes onSuccess as a method-execution join point with one GroupDetail parameter
        // named data and a void return.
        Factory factory = new Factory("GroupDetailsPresenter.java", GroupDetailCallback.class);
        onSuccessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess", "com.welvibex.zq.presenter.GroupDetailsPresenter$1",
                        "com.welvibex.zq.dto.GroupDetail", "data", "", "void"), 44);
    }


    /**
     * The closure body that runs after the save; it is static and package-visible so
     * GroupDetailClosure can call it with the callback and the detail.
     */
    static final void applyDetail(GroupDetailCallback groupDetailCallback, GroupDetail data) {
        groupDetailCallback.presenter.view.hideLoading();
        groupDetailCallback.presenter.view.showGroupDetail(data);
    }

    @Override
    public void onSuccess(final Object data) {
        try {
            GroupDetail detail = (GroupDetail) data;
            JoinPoint joinPoint = Factory.makeJP(onSuccessStaticPart, this, this, detail);
            PeerUpdateAspect aspect = PeerUpdateAspect.getInstance();
            // The state array is ordered as callback, detail, join point; GroupDetailClosure reads
            // indices 0 and 1.
            ProceedingJoinPoint proceedingJoinPoint = new GroupDetailClosure(new Object[]{this, detail, joinPoint}).linkClosureAndJoinPoint(69648);
            // woven around-advice: stores the received group before the original body runs
            if (proceedingJoinPoint.getArgs().length == 1 && proceedingJoinPoint.getArgs()[0] != null) {
                // Copies the group's id, description, icon, name, total assets, member count and
                // type into a fresh model for saving.
                Group group = ((GroupDetail) proceedingJoinPoint.getArgs()[0]).getDetail();
                GroupModel model = new GroupModel();
                model.setGroupId(group.getGroupId());
                model.setGroupDescription(group.getGroupDescription());
                model.setGroupIcon(group.getGroupIcon());
                model.setGroupName(group.getGroupName());
                model.setGroupTotalAssets(group.getGroupTotalAssets());
                model.setMemberCount(group.getMemberCount());
                model.setGroupType(group.getGroupType());
                new StringBuilder("\u66f4\u65b0\u7fa4\u4fe1\u606f:").append(model.toString());
                aspect.groupDao.save(model);
            }
            // Runs after the save, so the view shows a detail only once it has been stored; a null
            // detail skips the save but still reaches the view.
            proceedingJoinPoint.proceed();
        } catch (Throwable throwable) {
            // Passes any throwable from the save or the closure through unwrapped, since onSuccess
            // declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }


    @Override
    public void onFailure(String errorMsg, int errorCode) {
        this.presenter.view.hideLoading();
        this.presenter.view.showError(errorMsg);
    }

    public GroupDetailCallback(GroupMemberPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

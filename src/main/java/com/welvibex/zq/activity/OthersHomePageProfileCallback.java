/*
 * Delivers another user's profile response through PeerUpdateAspect. onSuccess wraps the callback,
 * the profile and a JoinPoint into a closure handed to updatePeer. aroundProfile holds the work:
 * it hides the loading dialog, stores the profile on the activity and binds it. Failure hides the
 * dialog and toasts the message.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.PeerProfile;
import com.welvibex.zq.peersync.PeerUpdateAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OthersHomePageProfileCallback implements ApiCallback {
    /**
     * Static description of the onSuccess execution, built once in the static block and reused for
     * every JoinPoint made in onSuccess.
     */
    private static final JoinPoint.StaticPart onSuccessPart;
    final OthersHomePageActivity activity;

    static {
        Factory factory = new Factory("OthersHomePageActivity.java", OthersHomePageProfileCallback.class);
        onSuccessPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess", "com.welvibex.zq.activity.OthersHomePageActivity$6",
                        "com.welvibex.zq.dto.PeerProfile", "data", "", "void"), 341);
    }

    OthersHomePageProfileCallback(OthersHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        try {
            PeerProfile profile = (PeerProfile) data;
            // The callback is passed as both this and target, with the profile as the single
            // argument.
            JoinPoint joinPoint = Factory.makeJP(onSuccessPart, this, this, profile);
            PeerUpdateAspect aspect = PeerUpdateAspect.getInstance();
            Object[] state = {this, profile, joinPoint};
            // 经切面环绕执行 applyProfile
            aspect.updatePeer(new OthersHomePageProfileClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the aspect leaves onSuccess unchanged, checked ones included.
            throw rethrow(thrown);
        }
    }

    static final void aroundProfile(OthersHomePageProfileCallback callback, PeerProfile data) {
        callback.activity.hideLoadingDialog();
        // Stored on the activity before bindProfile runs.
        callback.activity.profile = data;
        callback.activity.bindProfile();
    }

    @Override
    public void onFailure(String message, int code) {
        activity.hideLoadingDialog();
        activity.toastIfAny(message);
    }

    // 原样重新抛出，不包装受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Receives the user's own profile for MyHomeActivity and sends the success path through
 * PeerUpdateAspect. onSuccess builds a JoinPoint from the static part made once in the static
 * initializer. It wraps this callback, the profile and the join point in a MyHomeProfileClosure
 * and passes that to updatePeer. handleProfile holds the success work, hiding the loading dialog
 * and showing the profile, and takes the same callback and profile pair. Failures bypass the
 * aspect; they only hide the dialog and show the message.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.PeerProfile;
import com.welvibex.zq.peersync.PeerUpdateAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyHomeProfileCallback
implements ApiCallback {
    final MyHomeActivity activity;
    private static JoinPoint.StaticPart onSuccessStaticPart;

    static {
        // Runs once when the class loads, before any instance exists, so onSuccessStaticPart is
        // ready for the first onSuccess call.
        MyHomeProfileCallback.initJoinPointStaticParts();
    }

    MyHomeProfileCallback(MyHomeActivity myHomeActivity) {
        this.activity = myHomeActivity;
    }

    private static void initJoinPointStaticParts() {
        Factory factory = new Factory("MyHomeActivity.java", MyHomeProfileCallback.class);
        onSuccessStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.welvibex.zq.activity.MyHomeActivity$3", "com.welvibex.zq.dto.PeerProfile", "data", "", "void"), 177);
    }

    static final void handleProfile(MyHomeProfileCallback myHomeProfileCallback, PeerProfile data) {
        myHomeProfileCallback.activity.hideLoadingDialog();
        MyHomeActivity.showProfile(myHomeProfileCallback.activity, data);
    }

    @Override
    public void onFailure(String msg, int errorCode) {
        this.activity.hideLoadingDialog();
        this.activity.toastIfAny(msg);
    }

    @Override
    public void onSuccess(Object obj) {
        try {
            PeerProfile peerProfile = (PeerProfile)obj;
            JoinPoint joinPoint = Factory.makeJP(onSuccessStaticPart, this, this, peerProfile);
            PeerUpdateAspect.getInstance().updatePeer(new MyHomeProfileClosure(new Object[]{this, peerProfile, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable from the around advice without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

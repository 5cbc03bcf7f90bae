/*
 * AspectJ around-advice for calls that take one argument. When that argument is non-null, it
 * copies the Peer's fields into a new PeerModel and saves it through PeerDao, then lets the
 * advised call proceed. The static initializer creates the singleton. getInstance returns it, or
 * throws NoAspectBoundException carrying the error recorded when construction failed.
 */
package com.welvibex.zq.peersync;

import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.im.dao.GroupDao;
import com.welvibex.zq.im.dao.PeerDao;
import com.welvibex.zq.im.dao.impl.PeerDaoImpl;
import com.welvibex.zq.im.model.PeerModel;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public final class PeerUpdateAspect {
    public static PeerUpdateAspect INSTANCE;

    public static PeerUpdateAspect getInstance() {
        if (PeerUpdateAspect.INSTANCE != null) return PeerUpdateAspect.INSTANCE;
        throw new NoAspectBoundException("com.welvibex.zq.aspectj.AspectjApiRequesterCallBack", PeerUpdateAspect.initError);
    }
    //  Field initialization error
    private static Throwable initError;

    static {
        try {
            INSTANCE = new PeerUpdateAspect();
        } catch (Throwable e) {
            // The error is stored so that getInstance can report why construction failed instead
            // of returning null.
            initError = e;
        }
    }
    private String tag = getClass().getSimpleName();
    PeerDao peerDao = new PeerDaoImpl();
    public GroupDao groupDao = new com.welvibex.zq.im.dao.impl.GroupDaoImpl();

    //  Copies the single Peer argument into a PeerModel and stores it before proceeding
    @Around("peerPointcut()")
    public final Object updatePeer(ProceedingJoinPoint joinPoint) throws Throwable {
        // Calls with any other number of arguments, or with a null argument, skip the update and
        // only proceed.
        if (joinPoint.getArgs().length == 1 && joinPoint.getArgs()[0] != null) {
            // If the single argument is not a Peer, this throws ClassCastException and the advised
            // method never runs.
            Peer peer = (Peer) joinPoint.getArgs()[0];
            final PeerModel peerModel = new PeerModel();
            peerModel.setPeerId(peer.getPeerId());
            peerModel.setWealthRank(peer.getWealthRank2());
            peerModel.setNickname(peer.getNickname());
            peerModel.setAge(peer.getAge());
            peerModel.setAvatar(peer.getAvatar());
            peerModel.setVipRank(peer.getVipRank());
            peerModel.setGender(peer.getGender());
            peerModel.setInvestmentAmount(peer.getInvestmentAmount());
            new StringBuilder("更新Peer信息:").append(peerModel.toString());
            // The store happens before proceed. The advised method therefore runs after the local
            // record is updated. If update throws, the advised method is not called.
            peerDao.update(peerModel); //  更新用户信息
        }
        // The advised method's return value, or its exception, passes through unchanged.
        return joinPoint.proceed();
    }
}

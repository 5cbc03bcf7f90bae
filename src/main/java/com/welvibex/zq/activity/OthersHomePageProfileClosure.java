package com.welvibex.zq.activity;

import com.welvibex.zq.dto.PeerProfile;

import org.aspectj.runtime.internal.AroundClosure;

public final class OthersHomePageProfileClosure extends AroundClosure {
  // Runs the advised body with the captured callback and profile
  @Override
  public final Object run(Object[] args) {
    // state[0] must be the callback and state[1] the profile; args is ignored.
    Object[] state = this.state;
    OthersHomePageProfileCallback.aroundProfile((OthersHomePageProfileCallback) state[0], (PeerProfile) state[1]);
    return null;
  }

  public OthersHomePageProfileClosure(Object[] args) {
    super(args);
  }
}

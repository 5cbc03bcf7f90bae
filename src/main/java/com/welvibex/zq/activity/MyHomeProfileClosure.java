/*
 * AspectJ closure that replays the advised profile handler: run ignores its arguments and calls
 * MyHomeProfileCallback.handleProfile with the callback and PeerProfile captured in state.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.dto.PeerProfile;

import org.aspectj.runtime.internal.AroundClosure;

public final class MyHomeProfileClosure extends AroundClosure {
  public MyHomeProfileClosure(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public final Object run(Object[] args) {
    Object[] state = this.state;
    MyHomeProfileCallback.handleProfile((MyHomeProfileCallback) state[0], (PeerProfile) state[1]);
    return null;
  }
}

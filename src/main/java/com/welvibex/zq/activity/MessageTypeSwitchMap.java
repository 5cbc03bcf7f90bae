/*
 * Maps MsgType ordinals to case numbers: TEXT is 1, IMAGE is 2, and all other types stay 0.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.im.model.Type;

final class MessageTypeSwitchMap {
  static final int[] $SwitchMap$com$welvibex$zq$im$model$Type$MsgType = new int[Type.MsgType.values().length];

  static {
    // A constant that is absent at run time raises NoSuchFieldError, which leaves its slot at 0.
    try {
      $SwitchMap$com$welvibex$zq$im$model$Type$MsgType[Type.MsgType.TEXT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$welvibex$zq$im$model$Type$MsgType[Type.MsgType.IMAGE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
  }
}

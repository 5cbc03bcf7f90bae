/*
 * Builds two static lookup tables that turn the ordinal of a Type.TagType or Type.MsgType constant
 * into a small case number, 1 to 4, in the order the constants are listed here. Slots for
 * constants not listed stay 0. Each assignment is wrapped on its own, so a constant missing from
 * the enum at run time raises NoSuchFieldError, leaves its slot at 0 and does not stop class
 * loading.
 */
package com.welvibex.zq.adapter;

import com.welvibex.zq.im.model.Type;

final class ChatTypeSwitchMap2 {
    /**
     * Sized from values().length so every ordinal has a slot; for example, NORMAL's ordinal maps
     * to 1.
     */
    static final int[] $SwitchMap$com$welvibex$zq$im$model$Type$TagType = new int[Type.TagType.values().length];
    static final int[] $SwitchMap$com$welvibex$zq$im$model$Type$MsgType;

    static {
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$TagType[Type.TagType.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$TagType[Type.TagType.DYNAMIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$TagType[Type.TagType.SECRETARY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$TagType[Type.TagType.GROUP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$welvibex$zq$im$model$Type$MsgType = new int[Type.MsgType.values().length];
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$MsgType[Type.MsgType.ENVELOPES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$MsgType[Type.MsgType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$MsgType[Type.MsgType.VOICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$MsgType[Type.MsgType.SHARE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}

/*
 * Holds three static int arrays, one for each of Type's nested enums MsgType, TagType and
 * BusinessType. Each array is indexed by a constant's ordinal and holds a fixed case number
 * starting at 1. Code that branches on these enums can look up that number and switch on it, so
 * the branching depends on the listed constants rather than on their ordinal positions. Unlisted
 * constants map to 0. The arrays are filled once, when the class is first initialized.
 */
package com.welvibex.zq.adapter;

import com.welvibex.zq.im.model.Type;

// Ordinal lookup tables for switch statements over the Type enums.
final class MessageTypeSwitchMap {
    /**
     * The size comes from values().length at run time, so every ordinal of the enum as loaded has
     * a slot, even if constants are added or reordered.
     */
    static final int[] $SwitchMap$com$welvibex$zq$im$model$Type$MsgType = new int[Type.MsgType.values().length];
    /**
     * Declared without an initializer and assigned in the static block below, which runs before
     * any other class can read them.
     */
    static final int[] $SwitchMap$com$welvibex$zq$im$model$Type$TagType;
    static final int[] $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType;

    static {
        // Each assignment sits in its own try, so a missing constant, which raises
        // NoSuchFieldError at run time, leaves its slot at 0 while the remaining entries are still
        // filled.
        try {
            // Only IMAGE is listed for MsgType, as 1; every other message type reads 0.
            $SwitchMap$com$welvibex$zq$im$model$Type$MsgType[Type.MsgType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$welvibex$zq$im$model$Type$TagType = new int[Type.TagType.values().length];
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$TagType[Type.TagType.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$TagType[Type.TagType.DYNAMIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$TagType[Type.TagType.SECRETARY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$TagType[Type.TagType.GROUP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Case numbers follow this listing order, 1 to 16, not the enum's declaration order; for
        // example, LIKE gives 1 whatever its ordinal.
        $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType = new int[Type.BusinessType.values().length];
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType[Type.BusinessType.LIKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType[Type.BusinessType.COMMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType[Type.BusinessType.ATTENTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType[Type.BusinessType.NEEDATTENTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType[Type.BusinessType.REGULARINCOME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType[Type.BusinessType.CURRENTINCOME.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType[Type.BusinessType.COMMENTREPLY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType[Type.BusinessType.RELEASEDYNAMIC.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType[Type.BusinessType.GETREDENVELOP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType[Type.BusinessType.GROUPNOTIFY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType[Type.BusinessType.REDIRECT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType[Type.BusinessType.OPENURL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType[Type.BusinessType.GROUPAPPROVALNOTIFY.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType[Type.BusinessType.GROUPEXIT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType[Type.BusinessType.GROUPINVITATION.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$welvibex$zq$im$model$Type$BusinessType[Type.BusinessType.LOAN_DETAIL.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
    }
}

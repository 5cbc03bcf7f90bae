/*
 * Group record persisted by GroupDaoImpl; adds only a serialVersionUID.
 */
package com.welvibex.zq.im.model;

import com.welvibex.zq.dto.GroupAbs;

public class GroupModel extends GroupAbs {

    private static final long serialVersionUID = 273282208089467324L;
}

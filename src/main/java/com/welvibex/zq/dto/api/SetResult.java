/*
 * Bean holding one open flag, which reads false until setOpen is called.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

public class SetResult extends Dto {
    private static final long serialVersionUID = 7345622272796145005L;
    boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

}

/*
 * Bean carrying a single int status, which reads 0 until setStatus is called.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

public class PayStatus extends Dto {
    private static final long serialVersionUID = -2475888709598031643L;
    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

}

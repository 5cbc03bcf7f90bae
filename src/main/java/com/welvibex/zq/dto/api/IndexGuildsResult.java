/*
 * Result bean with a signature, a list of Guild groups and a canApply flag. Unlike most result
 * types here, it implements Serializable directly instead of extending Dto, and it overrides
 * toString.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Guild;

import java.io.Serializable;
import java.util.List;

public class IndexGuildsResult implements Serializable {
    /**
     * A fixed stream version keeps serialized forms compatible across recompiles, as long as the
     * fields themselves stay compatible.
     */
    private static final long serialVersionUID = -3630515120230134856L;
    private String signature;
    private List<Guild> groups;
    private boolean canApply;//当前用户是否可以申请加群

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public List<Guild> getGroups() {
        return groups;
    }

    public void setGroups(List<Guild> groups) {
        this.groups = groups;
    }

    public boolean isCanApply() {
        return canApply;
    }

    public void setCanApply(boolean canApply) {
        this.canApply = canApply;
    }

    /**
     * Uses each Guild's own toString for groups. A null groups prints as "null". canApply
     * prints false until set.
     */
    @Override
    public String toString() {
        // The signature is wrapped in single quotes. A null signature therefore prints as 'null'
        // and looks the same as the literal text null.
        return "IndexGuildsResult{" +
                "signature='" + signature + '\'' +
                ", groups=" + groups +
                ", canApply=" + canApply +
                '}';
    }
}

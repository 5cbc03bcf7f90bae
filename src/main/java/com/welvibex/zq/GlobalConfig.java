package com.welvibex.zq;

/**
 * Build-wide settings.
 */
public final class GlobalConfig {

    /**
     * The back-end environments; ApiEndpoints picks its gateway from this.
     */
    public enum ServerEnvironment {
        dev, test, test2, pre, prod
    }

    /**
     * Release builds talk to production, which ApiEndpoints serves in its default branch.
     */
    public static ServerEnvironment serverEnvironment = ServerEnvironment.prod;
}

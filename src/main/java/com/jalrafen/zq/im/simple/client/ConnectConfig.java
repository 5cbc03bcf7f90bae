package com.jalrafen.zq.im.simple.client;

/**
 * Plain connection settings. String getters return "" instead of null, so callers never get null
 * from them.
 */
public class ConnectConfig {

    private String host;
    private int port;
    private String userId;
    private String ticket;
    private String secretKey;
    private int testConnectStateIntervalSeconds;

    /**
     *
     * @param host IM服务器地址
     * @param port IM服务器端口
     * @param userId 用户ID
     * @param ticket 令牌
     * @param secretKey 密钥
     *
     */
    public ConnectConfig(String host, int port, String userId, String ticket, String secretKey) {
        this.host = host;
        this.port = port;
        this.userId = userId;
        this.ticket = ticket;
        // This constructor leaves the interval at 0, which getTestConnectStateIntervalSeconds
        // reports as 60.
        this.secretKey = secretKey;
    }

    /**
     * @param host IM服务器地址
     * @param port IM服务器端口
     * @param userId 用户ID
     * @param ticket 令牌
     * @param secretKey 密钥
     * @param testConnectStateIntervalSeconds 校验连接状态间隔,单位:秒. 要求>=60,小于60则为60
     */
    public ConnectConfig(String host, int port, String userId, String ticket, String secretKey,
                         int testConnectStateIntervalSeconds) {
        this.host = host;
        this.port = port;
        this.userId = userId;
        this.ticket = ticket;
        this.secretKey = secretKey;
        this.testConnectStateIntervalSeconds = testConnectStateIntervalSeconds;
    }

    public String getHost() {
        return host != null ? host : "";
    }

    public int getPort() {
        return port;
    }

    public String getUserId() {
        return userId != null ? userId : "";
    }

    public String getTicket() {
        return ticket != null ? ticket : "";
    }

    public String getSecretKey() {
        return secretKey != null ? secretKey : "";
    }

    public int getTestConnectStateIntervalSeconds() {
        // Values below 60 are raised to 60, for example 30 gives 60 and 90 stays 90.
        return testConnectStateIntervalSeconds >= 60 ? testConnectStateIntervalSeconds : 60;
    }
}

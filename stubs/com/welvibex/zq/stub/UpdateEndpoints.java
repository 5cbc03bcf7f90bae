// The back-end stand-in's app update: the update check and the file it names.
package com.welvibex.zq.stub;

import com.google.gson.JsonObject;

import java.nio.charset.Charset;

/**
 * open/checkUpdate answers dto.api.UpdateInfo {latestVersion, forceUpdate, url}: the seed's "update"
 * unless a test offers another version. The url's /download/ file is a small stand-in package
 * (not a real signed APK), sent with its Content-Length so that the download shows its progress.
 */
public final class UpdateEndpoints {

    /** The bytes served for any /download/ address: 48 KB. */
    static final byte[] PACKAGE = packageBytes(48 * 1024);

    private static JsonObject seeded;
    private static JsonObject offered;

    private UpdateEndpoints() {
    }

    static void register(BackEndServer server) {
        seeded = server.seed.getAsJsonObject("update");
        server.on("open/checkUpdate", new BackEndServer.Endpoint() {
            public Object answer(Call call) {
                synchronized (UpdateEndpoints.class) {
                    return offered != null ? offered : seeded;
                }
            }
        });
    }

    /** Makes the check offer this version (tests); the seed's download address stays. */
    public static synchronized void offer(int latestVersion, boolean forceUpdate) {
        offered = new com.google.gson.JsonParser().parse(seeded.toString()).getAsJsonObject();
        offered.addProperty("latestVersion", latestVersion);
        offered.addProperty("forceUpdate", forceUpdate);
    }

    /** Back to the seed's answer. */
    public static synchronized void reset() {
        offered = null;
    }

    /** The file the download address serves, for tests to compare with what arrived. */
    public static byte[] packageFile() {
        return PACKAGE.clone();
    }

    private static byte[] packageBytes(int size) {
        byte[] bytes = new byte[size];
        byte[] head = "PK stand-in update package\n".getBytes(Charset.forName("US-ASCII"));
        System.arraycopy(head, 0, bytes, 0, head.length);
        for (int i = head.length; i < size; i++) {
            bytes[i] = (byte) (i * 31);
        }
        return bytes;
    }
}

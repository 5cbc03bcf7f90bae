/*
 * Reads a channel string stored at the end of an Android APK file and caches it for the process.
 * getChannel finds the APK path by reflection on an Android Context, and ZipCommentReader reads
 * the tail of that file. Any failure yields the default channel instead. The trailing layout
 * expected is the content bytes, then a 2-byte little-endian length, then the five MAGIC bytes.
 */
package com.u58f.market;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 读取apk的channel：从apk（zip）文件末尾的注释中读取渠道信息。
 * <p>
 * 注意：channel是写在zip文件最后的数据
 */
public final class ApkChannelReader {

    private final static String TAG = ApkChannelReader.class.getSimpleName();
    /**
     * Cache guarded by the synchronized getChannel; it stays null only until the first read, which
     * always stores a non-null value, so a failed first read is never retried.
     */
    private static String cachedMarket = null;

    /**
     * The public path uses an empty string as the fallback, so callers get "" when nothing can be
     * read.
     */
    public static String getChannel(Object context) {
        return getChannel(context, "");
    }

    private static synchronized String getChannel(Object context, String defaultChannel) {
        if (cachedMarket == null) {
            MarketInfo marketInfo = readMarketInfo(context, defaultChannel);
            cachedMarket = marketInfo.market;
        }

        return cachedMarket;
    }

    /**
     * The path lookup falls back from publicSourceDir to sourceDir to getPackageCodePath, taking
     * the first non-null value; using reflection means the class compiles without Android classes.
     */
    private static MarketInfo readMarketInfo(Object context, String defaultChannel) {
        final Class<?> ContextClazz;
        final Class<?> ApplicationInfoClazz;
        Exception excetion = null;
        String market = null;
        try {
            ContextClazz = Class.forName("android.content.Context");
            ApplicationInfoClazz = Class.forName("android.content.pm.ApplicationInfo");
            final Method getApplicationInfoMethod = ContextClazz.getMethod("getApplicationInfo");
            final Object applicationInfo = getApplicationInfoMethod.invoke(context);


            final Field sourceDirFiled = ApplicationInfoClazz.getField("publicSourceDir");
            String apkLocation = (String) sourceDirFiled.get(applicationInfo);
            if (apkLocation == null) {
                final Field deprecatedSourceDirFiled = ApplicationInfoClazz.getField("sourceDir");
                apkLocation = (String) deprecatedSourceDirFiled.get(applicationInfo);
            }
            if (apkLocation == null) {
                final Method getPackageCodePathMethod = ContextClazz.getMethod("getPackageCodePath");
                apkLocation = (String) getPackageCodePathMethod.invoke(context);
            }

            // If all three lookups return null, new File(null) throws NullPointerException, which
            // is caught below like any other failure.
            market = ApkChannelReader.ZipCommentReader.readComment(new File(apkLocation));

        } catch (Exception e) {
            // The error is kept only in MarketInfo; getChannel reads just market.
            excetion = e;
        }

        if (market == null) {
            market = defaultChannel;
        }
        return new MarketInfo(market, excetion);
    }

    /**
     * channel（渠道号）读取结果
     */
    public static final class MarketInfo {
        /**
         * When built by readMarketInfo, market is never null and error is null on success.
         */
        public final String market;
        public final Exception error;

        public MarketInfo(String market, Exception error) {
            this.market = market;
            this.error = error;
        }

        @Override
        public String toString() {
            return "MarketInfo{" +
                    "market='" + market + '\'' +
                    ", error=" + error +
                    '}';
        }
    }

    /**
     * Zip comment 读取器
     */
    public static final class ZipCommentReader {

        /**
         * 魔法字节
         */
        static final byte[] MAGIC = {'!', 'Z', 'X', 'K', '!'};


        /**
         * 判断是否魔法字节
         */
        private static boolean matchesMagic(byte[] b) {
            if (b.length != MAGIC.length) {
                return false;
            }
            for (int i = 0; i < MAGIC.length; i++) {
                if (b[i] != MAGIC[i]) {
                    return false;
                }
            }
            return true;
        }

        /**
         * 读取zip文件的注释
         */
        private static String readZipComment(File file) throws IOException {
            RandomAccessFile randomAccessFile = null;
            try {
                randomAccessFile = new RandomAccessFile(file, "r");
                long fileLen = randomAccessFile.length();
                //bytes.length就是magic的长度，是5
                byte[] bytes = new byte[MAGIC.length];
                // A file shorter than 5 bytes gives a negative seek, which RandomAccessFile.seek
                // rejects with an IOException.
                long seek = fileLen - bytes.length;
                randomAccessFile.seek(seek);
                randomAccessFile.readFully(bytes);
                boolean magicMatched = matchesMagic(bytes);
                if (magicMatched) {
                    //magic前面2个字节是内容长度（小端）
                    seek = fileLen - bytes.length - 2;
                    randomAccessFile.seek(seek);
                    bytes = new byte[2];
                    randomAccessFile.readFully(bytes);
                    ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

                    // The length is read as a signed short, so lengths above 32767 come out
                    // negative and are rejected with 0 below; usable content is 1 to 32767 bytes.
                    short storageLen = byteBuffer.getShort(0);
                    if (storageLen <= 0) {
                        throw new IOException("zip comment content not found");
                    }

                    //读取内容，文件长度-(MAGIC.length + 2 + storageLen)
                    seek = fileLen - MAGIC.length - 2 - storageLen;
                    // Example: in a 1000-byte file with storageLen 12, the content is bytes 981 to
                    // 992, the length field is 993 to 994, and the magic is 995 to 999.
                    randomAccessFile.seek(seek);
                    bytes = new byte[storageLen];
                    randomAccessFile.readFully(bytes);
                    // Decoded as UTF-8; a storageLen larger than the file makes the seek negative,
                    // which throws an IOException instead.
                    return new String(bytes, "UTF-8");
                } else {
                    throw new IOException("zip comment magic bytes not found");
                }

            } finally {
                // Closing in finally releases the file handle on every path, including the thrown
                // magic and length errors.
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            }
        }

        public static String readComment(File file) throws IOException {
            return readZipComment(file);
        }

    }
}

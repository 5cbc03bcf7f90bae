/*
 * Tests ApkChannelReader on zip files built in a temporary folder. Robolectric supplies the
 * Application whose publicSourceDir is pointed at a zip, and getChannel must return the channel
 * stored in that zip's comment. ZipCommentReader.readComment is also checked to fail with a
 * specific IOException message for a zip with no comment and for one whose comment has the magic
 * but a zero length.
 */
package com.u58f.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The channel is read from the comment at the end of the installed APK. */
@RunWith(RobolectricTestRunner.class)
public class ApkChannelReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsChannelFromTheApkComment() throws Exception {
        File apk = zipWithComment("tencent");
        Application app = RuntimeEnvironment.getApplication();
        // getChannel locates the APK through this path, so redirecting it makes the test zip stand
        // in for the installed package.
        app.getApplicationInfo().publicSourceDir = apk.getPath();

        assertEquals("tencent", ApkChannelReader.getChannel(app));
    }

    @Test
    public void commentWithoutMagicOrContentIsRefused() throws Exception {
        File plain = folder.newFile("plain.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(plain))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
        }
        // A zip written without setComment has no comment, so the magic bytes cannot be found.
        assertRefused(plain, "zip comment magic bytes not found");
        // The comment holds only the length 0 and the magic, so the magic is found but the content
        // is empty.
        assertRefused(zipWithComment(""), "zip comment content not found");
    }

    private static void assertRefused(File file, String message) {
        try {
            ApkChannelReader.ZipCommentReader.readComment(file);
            // fail throws an AssertionError, which is not an IOException, so it escapes the catch
            // and fails the test.
            fail("read a channel from " + file);
        } catch (IOException expected) {
            // The exact message is checked, which tells the two refusal cases apart.
            assertEquals(message, expected.getMessage());
        }
    }

    /** A zip whose comment ends in [channel][2-byte little-endian length][magic]. */
    private File zipWithComment(String channel) throws IOException {
        // Length is counted in UTF-8 bytes. For "tencent" that is 7, written as the chars 7 and 0,
        // i.e. low byte first.
        byte[] content = channel.getBytes(StandardCharsets.UTF_8);
        String comment = channel + (char) (content.length & 0xff) + (char) (content.length >> 8)
                + new String(ApkChannelReader.ZipCommentReader.MAGIC, StandardCharsets.US_ASCII);
        // The name includes the channel length so that two zips in one test do not collide (""
        // gives channel-0.apk); newFile fails if the file already exists.
        File file = folder.newFile("channel-" + channel.length() + ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.closeEntry();
            // ZipOutputStream writes this comment into the end-of-central-directory record, at the
            // very end of the file where the reader looks.
            zip.setComment(comment);
        }
        return file;
    }
}

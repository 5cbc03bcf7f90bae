/*
 * Uploads one file over HTTPS as a multipart/form-data POST, with optional text fields, and
 * reports the status and response text through an HttpCallback. The request carries the stored
 * user cookie, and a 200 reply feeds its Set-Cookie headers back into the user model. Image files
 * over 300 KB are downscaled and re-encoded as JPEG before sending, and other files are streamed
 * as they are. Failures map to negative codes: -1 for a timeout, -2 for a null or malformed URL,
 * -3 for a missing file or an I/O error, and -4 for any other exception. The two post methods of
 * the Api contract throw instead of sending.
 */
package com.welvibex.zq.api.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.api.log.ApiErrorLogger;
import com.welvibex.zq.util.FileUtils;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

final class MultipartUploadClient extends UploadClient {

    /**
     * On each path that reaches the callback, it receives the response code and, only for HTTP
     * 200, the body text; otherwise res stays null.
     */
    public final void upload(String url, File file, Map<String, String> params, HttpCallback callback) {

        HttpsURLConnection socket = null;
        DataOutputStream outputStream = null;
        String res = null;
        int responseCode = 0;
        // Every part opens with --boundary, and the body ends with --boundary--, so this string
        // must match the one in the Content-Type header.
        final String boundary = "uploadformboundary";

        if (url == null) {
            callback.onResult(-2, null);
        } else {
            // A missing file or a directory is reported as an I/O error (-3).
            if (file.exists() && file.isFile()) {
                LogUtil.log(url);
                try {
                    // The cast means only https URLs work: an http URL opens a plain
                    // HttpURLConnection, the cast throws ClassCastException, and the result is -4.
                    socket = (HttpsURLConnection) new URL(url).openConnection();
                    socket.setHostnameVerifier(new UploadHostnameVerifier(this));
                    // 设置通用的请求属性
                    String cookie = ApplicationContext.getModelProvider().getUserModel().getCookie();
                    if (!FormatUtils.isEmpty(cookie)) {
                        socket.setRequestProperty("Cookie", cookie);
                    }

                    socket.setRequestMethod("POST");
                    socket.setRequestProperty("Connection", "Keep-Alive");
                    socket.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

                    socket.setDoOutput(true);
                    socket.setUseCaches(false);

                    // Connect and read each give up after 5 seconds, and expiry surfaces as
                    // SocketTimeoutException, which gives code -1.
                    socket.setConnectTimeout(5000);
                    socket.setReadTimeout(5000);

                    outputStream = new DataOutputStream(socket.getOutputStream());

                    // Fields with an empty key or an empty value are left out. A write failure on
                    // one field is printed, and the remaining fields are still tried.
                    if (params != null) {
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            if (entry != null && !TextUtils.isEmpty(entry.getKey())) {
                                String value = entry.getValue();
                                if (!TextUtils.isEmpty(value)) {
                                    try {
                                        outputStream.write(("--" + boundary + "\r\n").getBytes(Charset.forName("UTF-8")));
                                        outputStream.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n").getBytes(Charset.forName("UTF-8")));
                                        outputStream.write("Content-Type: text/plain; charset=UTF-8\r\n\r\n".getBytes(Charset.forName("UTF-8")));

                                        outputStream.write((value + "\r\n").getBytes(Charset.forName("UTF-8")));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // The file part always comes after all text fields and is always named "file".
                    outputStream.write(("--" + boundary + "\r\n").getBytes(Charset.forName("UTF-8")));
                    outputStream.write(("Content-Disposition:form-data;name =\"file\";filename=\"" + file.getName() + "\"\r\n").getBytes(Charset.forName("UTF-8")));
                    outputStream.write("Content-Type: application/octet-stream\r\n".getBytes(Charset.forName("UTF-8")));
                    outputStream.write(("Content-Transfer-Encoding: binary\r\n\r\n").getBytes(Charset.forName("UTF-8")));

                    // The MIME type is guessed only from the file name, so an image with a
                    // non-image extension is sent uncompressed.
                    String mimeType = URLConnection.getFileNameMap().getContentTypeFor(file.getAbsolutePath());
                    InputStream imageInputStream = null;
                    long imageSize = file.length();
                    // Integer KB division means the file must reach 301 KB: 307,200 bytes gives
                    // 300 and is sent raw, while 308,224 bytes gives 301 and is compressed.
                    if (mimeType != null && mimeType.contains("image/") && (imageSize / 1024) > 300) {
                        try {
                            //长宽的像素点，可根据实际调整
                            float targetHeight = 1920, targetWidth = 1080;
                            //设置inJustDecodeBounds为true代表仅获取size
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                            float sizeX = opts.outWidth;
                            float sizeY = opts.outHeight;
                            //判断是长宽中的哪一个需要特殊处理
                            if ((sizeX / targetWidth) > (sizeY / targetHeight) && sizeX > targetWidth) {
                                opts.inSampleSize = (int) (sizeX / targetWidth);
                            } else if ((sizeX / targetWidth) < (sizeY / targetHeight) && sizeY > targetHeight) {
                                opts.inSampleSize = (int) (sizeY / targetHeight);
                            }
                            // Covers the no-scaling case and a failed bounds decode, where an
                            // outWidth of -1 gives negative ratios, so decoding always uses a
                            // factor of at least 1.
                            if (opts.inSampleSize <= 0) {
                                opts.inSampleSize = 1;
                            }
                            opts.inJustDecodeBounds = false;
                            //重写读入Bitmap
                            Bitmap bit = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            //质量压缩至baos
                            bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            int quality = 100;
                            // keep lowering the JPEG quality until the image is at most 300 KB
                            while (baos.toByteArray().length / 1024 > 300) {
                                baos.reset();//质量压缩方法
                                bit.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                                // The loop first re-encodes at 100, then at 90 down to 10. After
                                // the pass at 10 it stops, so the result can still exceed 300 KB.
                                if (quality > 10) {
                                    //each reduce 10
                                    quality -= 10;
                                } else {
                                    break;
                                }
                            }
                            imageInputStream = new ByteArrayInputStream(baos.toByteArray());

                        } catch (Exception e) {
                            // Any failure while resizing or compressing falls back to sending the
                            // file bytes unchanged.
                            imageInputStream = new FileInputStream(file);
                        }
                    } else {
                        imageInputStream = new FileInputStream(file);
                    }

                    int bytes = 0;
                    byte[] bufferOut = new byte[4096];
                    try {
                        // Copies the data in 4 KB chunks until read returns -1 at the end of the
                        // stream.
                        bytes = imageInputStream.read(bufferOut, 0, 4096);
                        while (bytes > 0) {
                            outputStream.write(bufferOut, 0, bytes);
                            bytes = imageInputStream.read(bufferOut, 0, 4096);
                        }
                    } finally {
                        imageInputStream.close();
                    }

                    // Ends the file part's data, then writes the closing boundary with the
                    // trailing -- that terminates the multipart body.
                    outputStream.write("\r\n".getBytes());
                    outputStream.write(("--" + boundary + "--").getBytes(Charset.forName("UTF-8")));
                    outputStream.flush();

                    try {
                        // Reading the code is what sends the request and waits for the reply.
                        responseCode = socket.getResponseCode();
                    } catch (IOException ex) {
                        if (FormatUtils.isEmpty(ex.getMessage())) {
                            throw ex;
                        }

                        // Only an IOException whose message names an authentication challenge
                        // becomes 401; any other one propagates to the catch blocks below.
                        if (!ex.getMessage().contains("authentication challenge")) {
                            throw ex;
                        }
                        // the connection reports a 401 without a challenge header as an IOException
                        responseCode = HttpURLConnection.HTTP_UNAUTHORIZED;
                    }

                    BufferedReader br = null;
                    // Only a 200 reply reads the body and updates the cookie; any other code
                    // leaves res null.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        Map<String, List<String>> headers = socket.getHeaderFields();
                        ApplicationContext.getModelProvider().getUserModel().updateCookie(headers.get("Set-Cookie"));
                        br = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String content;
                        while ((content = br.readLine()) != null) {
                            // Each line gets a trailing newline, so a non-empty body always ends
                            // with \n.
                            sb.append(content + "\n");
                        }
                        if (sb.toString()== null) {
                            res = "";
                        } else {
                            res = sb.toString();
                        }
                    }
                    LogUtil.log(res);

                    // The finally block repeats this cleanup so that failure paths also release
                    // the stream and the connection.
                    socket.disconnect();
                    outputStream.close();
                    if (br != null) {
                        br.close();
                    }

                } catch (MalformedURLException ex) {
                    responseCode = -2;
                    ApiErrorLogger.log(ex);
                } catch (SocketTimeoutException se) {
                    responseCode = -1;
                    ApiErrorLogger.log(se);
                } catch (IOException ex) {
                    responseCode = -3;
                    ApiErrorLogger.log(ex);
                } catch (Exception ex) {
                    responseCode = -4;
                    ApiErrorLogger.log(ex);
                } catch (Throwable t) {
                    // Errors that are not Exceptions still report the code reached so far before
                    // being rethrown, so the final callback below is skipped.
                    callback.onResult(responseCode, res);
                    throw t;
                } finally {
                    FileUtils.closeQuietly(outputStream);
                    if (socket != null) {
                        socket.disconnect();
                    }
                }

                // Reached after success or after any caught Exception; responseCode then holds the
                // HTTP status or a negative error code.
                callback.onResult(responseCode, res);
            } else {
                callback.onResult(-3, null);
            }
        }
    }

    @Override
    public final HttpResponse post(String url, String arg) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void post(String url, String arg, HttpCallback callback) {
        throw new UnsupportedOperationException("not a good try");
    }
}

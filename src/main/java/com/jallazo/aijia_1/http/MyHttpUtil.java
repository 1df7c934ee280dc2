/*
 * Both request methods follow one path: copy the params with the session fields added, call
 * sendReq on the caller's thread when progress is wanted, then build the body and post it on a new
 * thread. A timeout ends with onTimeOut alone; any other IOException or a non-200 status gives a
 * null reply, which deliver turns into onReqFail. onTimeOut, onReqSuc and onReqFail are therefore
 * called on the worker thread.
 */
package com.jallazo.aijia_1.http;

import android.graphics.Bitmap;

import com.jallazo.aijia_1.listener.ResponseCallback;
import com.jallazo.aijia_1.util.LogUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the app's form requests on a background thread, hands each reply to MyParseUtil and then
 * reports to the ResponseCallback. The system property "aijia.server" (for example
 * "http://127.0.0.1:8080"), when set, replaces the scheme, host and port of every request URL.
 */
public class MyHttpUtil {

    public static final String SERVER_PROPERTY = "aijia.server";
    /**
     * Milliseconds, used for both the connect and the read timeout; exceeding either raises
     * SocketTimeoutException, which the request methods report as onTimeOut.
     */
    private static final int TIMEOUT = 15000;
    private static final String BOUNDARY = "----aijiaFormBoundary";

    static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().length() == 0) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        String base = server.trim().replaceAll("/+$", "");
        return pathStart < 0 ? base : base + url.substring(pathStart);
    }

    /** POSTs params plus uid and ses_id as a url-encoded form. */
    public static void request_post(final String url, final int requestId, List<NameValuePair> params,
                                    String uid, String ses_id, final ResponseCallback callback,
                                    boolean showProgress, final String sort, final String methodName) {
        final List<NameValuePair> fields = withSession(params, uid, ses_id, methodName);
        // sendReq runs here, before the worker starts; when showProgress is false it is skipped,
        // but the later callbacks still fire.
        if (showProgress && callback != null) {
            callback.sendReq();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply;
                try {
                    StringBuilder body = new StringBuilder();
                    for (NameValuePair pair : fields) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        // Names and values are URL-encoded as UTF-8 and a null value is sent as an
                        // empty one; for example name "q" with value "a b" becomes q=a+b.
                        body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
                    }
                    reply = post(url, "application/x-www-form-urlencoded; charset=UTF-8",
                            body.toString().getBytes("UTF-8"));
                } catch (SocketTimeoutException e) {
                    LogUtil.log("=" + methodName + "=timeout=");
                    if (callback != null) {
                        callback.onTimeOut();
                    }
                    return;
                } catch (IOException e) {
                    reply = null;
                    LogUtil.log("=" + methodName + "=e=" + e);
                }
                deliver(requestId, reply, sort, callback);
            }
        }).start();
    }

    /** Uploads bitmap as the multipart field "file", together with params, uid and ses_id. */
    public static void request(final String url, final int requestId, List<NameValuePair> params,
                               final ResponseCallback callback, final Bitmap bitmap, boolean showProgress,
                               String isgone, String uid, String ses_id, final String methodName) {
        final List<NameValuePair> fields = withSession(params, uid, ses_id, methodName);
        if (showProgress && callback != null) {
            callback.sendReq();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply;
                try {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    for (NameValuePair pair : fields) {
                        // Each text field becomes its own form-data part, with its value written
                        // as raw UTF-8 and no escaping.
                        body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
                                + pair.getName() + "\"\r\n\r\n" + (pair.getValue() == null ? "" : pair.getValue())
                                + "\r\n").getBytes("UTF-8"));
                    }
                    if (bitmap != null) {
                        body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; "
                                + "filename=\"image.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
                        // The bitmap is compressed at quality 90 straight into the in-memory body,
                        // so the whole upload is held in memory; post needs that full length for
                        // its fixed-length mode.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, body);
                        body.write("\r\n".getBytes("UTF-8"));
                    }
                    // The closing boundary is written even when bitmap is null, so the upload then
                    // carries only the text fields.
                    body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
                    reply = post(url, "multipart/form-data; boundary=" + BOUNDARY, body.toByteArray());
                } catch (SocketTimeoutException e) {
                    LogUtil.log("=" + methodName + "=timeout=");
                    if (callback != null) {
                        callback.onTimeOut();
                    }
                    return;
                } catch (IOException e) {
                    reply = null;
                    LogUtil.log("=" + methodName + "=e=" + e);
                }
                deliver(requestId, reply, "", callback);
            }
        }).start();
    }

    /** Opens a GET stream on url, or returns null when it cannot be reached. */
    public static InputStream getStreamFromURL(String url) {
        // Unlike post, this ignores aijia.server and does not check for 200; a status of 400 or
        // above makes getInputStream throw, which lands in the catch and gives null. The caller
        // must close the returned stream.
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            return conn.getInputStream();
        } catch (IOException e) {
            LogUtil.log("=getStreamFromURL=e=" + e);
            return null;
        }
    }

    /** The biz name goes along too: some requests name it only there, not in params. */
    private static List<NameValuePair> withSession(List<NameValuePair> params, String uid, String ses_id, String methodName) {
        // Copies params, so the caller's list is left unchanged; the three fields go after it, and
        // a null uid or ses_id is sent as an empty value by both body builders.
        List<NameValuePair> fields = new ArrayList<NameValuePair>(params);
        fields.add(new BasicNameValuePair("methodName", methodName));
        fields.add(new BasicNameValuePair("uid", uid));
        fields.add(new BasicNameValuePair("ses_id", ses_id));
        return fields;
    }

    /** Returns the reply body of a 200 answer, null for any other status. */
    private static String post(String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(resolveUrl(url)).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            // Any status other than 200, including other 2xx codes, yields null and so onReqFail.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.log("=http=" + conn.getResponseCode());
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                reply.write(buf, 0, n);
            }
            in.close();
            // The reply bytes are decoded as UTF-8 whatever charset the server declares.
            return reply.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private static void deliver(int requestId, String reply, String sort, ResponseCallback callback) {
        // parse runs only for a non-null reply and also when callback is null; its boolean result
        // alone decides between onReqSuc and onReqFail.
        boolean ok = reply != null && MyParseUtil.parse(requestId, reply, sort);
        if (callback == null) {
            return;
        }
        if (ok) {
            callback.onReqSuc(requestId);
        } else {
            callback.onReqFail(requestId);
        }
    }
}

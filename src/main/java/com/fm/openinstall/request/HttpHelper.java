/*
 * Sends string parameters over HttpURLConnection and wraps the outcome in an HttpResult. The two
 * postQuery overloads have identical bodies: they put the form-encoded parameters in the URL
 * query, send a POST with an empty body, and return code 0 with the response text on status 200.
 * Other statuses return HTTP_ERROR with the status and error text, and any exception returns
 * REQUEST_ERROR with the exception text. postStats puts the same encoding in the request body
 * instead and returns a default HttpResult whatever happens. Every path disconnects the connection
 * in finally.
 */
package com.fm.openinstall.request;

import com.fm.openinstall.util.Logger;
import com.fm.openinstall.model.AppError;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class HttpHelper {
    private static final String LOG_TAG = "OpenInstall > OpenInstallHttp";

    /**
     * Java picks this overload when the argument is declared as HashMap. Its behaviour matches the
     * Map overload.
     */
    public static HttpResult postQuery(String url, HashMap params) {
        HttpResult httpResult = new HttpResult();
        HttpURLConnection conn = null;
        try {
            String data = buildQuery(params);
            // For example, {appKey: k, pkg: p} becomes url?appKey=k&pkg=p, in HashMap iteration
            // order. An empty map leaves the URL ending in "?".
            URL httpUrl = new URL(url + "?" + data);
            conn = (HttpURLConnection) httpUrl.openConnection();
            // Each HTTPS request gets a socket factory from a new TLS context.
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(createSslSocketFactory());
            }
            conn.setDoInput(true);
            // Output is enabled but nothing is written, so the POST body is empty.
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            // Only the connect timeout is set; reading uses the connection's default read timeout.
            conn.setConnectTimeout(10 * 1000);
            conn.connect();

            // Only 200 counts as success. Any other status, including other 2xx codes, goes to the
            // error branch.
            if (conn.getResponseCode() == 200) {
                String jsonStr = readStream(conn.getInputStream());
                Logger.debug(LOG_TAG, "jsonStr : " + jsonStr);
                httpResult = new HttpResult(0, jsonStr);
            } else {
                int errorCode = conn.getResponseCode();
                // If the server sent no error body, getErrorStream returns null and reading it
                // throws. The catch below then reports REQUEST_ERROR instead of HTTP_ERROR.
                String errorStr = readStream(conn.getErrorStream());
                Logger.error(LOG_TAG, "error : " + errorStr);
                httpResult = new HttpResult(AppError.HTTP_ERROR, errorCode + " : " + errorStr);
            }
        } catch (Exception e) {
            // Any failure becomes REQUEST_ERROR carrying the exception's toString, including a
            // malformed URL, an encoding error, TLS setup or I/O.
            String errorStr = e.toString();
            Logger.error(errorStr);
            httpResult = new HttpResult(AppError.REQUEST_ERROR, errorStr);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return httpResult;
    }

    /**
     * Same steps as the HashMap overload; a Map-typed argument picks this one.
     */
    public static HttpResult postQuery(String url, Map params) {
        HttpResult httpResult = new HttpResult();
        HttpURLConnection conn = null;
        try {
            String data = buildQuery(params);
            URL httpUrl = new URL(url + "?" + data);
            conn = (HttpURLConnection) httpUrl.openConnection();
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(createSslSocketFactory());
            }
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10 * 1000);
            conn.connect();

            if (conn.getResponseCode() == 200) {
                String jsonStr = readStream(conn.getInputStream());
                Logger.debug(LOG_TAG, "jsonStr : " + jsonStr);
                httpResult = new HttpResult(0, jsonStr);
            } else {
                int errorCode = conn.getResponseCode();
                String errorStr = readStream(conn.getErrorStream());
                Logger.error(LOG_TAG, "error : " + errorStr);
                httpResult = new HttpResult(AppError.HTTP_ERROR, errorCode + " : " + errorStr);
            }
        } catch (Exception e) {
            String errorStr = e.toString();
            Logger.error(errorStr);
            httpResult = new HttpResult(AppError.REQUEST_ERROR, errorStr);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return httpResult;
    }

    /**
     * Lines are joined without separators, so newlines in the body are dropped. The reader decodes
     * with the platform default charset.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        StringBuffer buffer = new StringBuffer();
        String tempStr;
        while ((tempStr = br.readLine()) != null) {
            buffer.append(tempStr);
        }
        br.close();
        return buffer.toString();
    }

    /**
     * Each key and value is cast to String and UTF-8 form-encoded, and a trailing "&" is removed.
     * For example, {a: "x y", b: "1"} gives "a=x+y&b=1". A non-String entry throws
     * ClassCastException, which the callers turn into a failed result.
     */
    private static String buildQuery(Map params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Object obj : params.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            builder.append(URLEncoder.encode((String) entry.getKey(), "utf-8"));
            builder.append("=");
            builder.append(URLEncoder.encode((String) entry.getValue(), "utf-8"));
            builder.append("&");
        }
        String data = builder.toString();
        if (data.length() > 0) {
            data = data.substring(0, data.length() - 1);
        }
        return data;
    }

    private static SSLSocketFactory createSslSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslc = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source make the context use the platform
        // defaults.
        sslc.init(null, null, null);
        return sslc.getSocketFactory();
    }

    /**
     * The parameters go in the request body and the URL is used unchanged. httpResult is never
     * reassigned, so the caller always receives the default instance, whether the request succeeds
     * or fails.
     */
    public static HttpResult postStats(String url, HashMap params) {
        HttpResult httpResult = new HttpResult();
        HttpURLConnection conn = null;
        DataOutputStream dos;
        try {
            String data = buildQuery(params);
            URL httpUrl = new URL(url);
            conn = (HttpURLConnection) httpUrl.openConnection();
            if (conn instanceof HttpsURLConnection) {
                ((HttpsURLConnection) conn).setSSLSocketFactory(createSslSocketFactory());
            }
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10 * 1000);
            conn.connect();

            // writeBytes keeps only the low byte of each char. The form-encoded data is all ASCII,
            // so no information is lost.
            dos = new DataOutputStream(conn.getOutputStream());
            dos.writeBytes(data);
            dos.flush();
            dos.close();
            // Reading the response code completes the exchange. A non-200 status is not reported
            // anywhere.
            if (conn.getResponseCode() == 200) {
                Logger.debug(LOG_TAG, "统计成功");
            }
        } catch (Exception e) {

        } finally {
            if (null != conn) {
                conn.disconnect();
            }
        }
        return httpResult;
    }
}

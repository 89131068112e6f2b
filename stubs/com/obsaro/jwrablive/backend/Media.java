package com.obsaro.jwrablive.backend;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's object storage and media server (which can't be had): the object
 * storage calls the OSS client makes for bucket "media" (path-style: PUT object, initiate /
 * upload part / complete multipart upload) and the media reads at "/media/&lt;key&gt;" (the
 * app's cdnUrl), whatever image-processing query follows. Objects are kept in memory.
 */
final class Media {
    private static final Map<String, byte[]> OBJECTS = new HashMap<>();
    private static final Map<String, TreeMap<Integer, byte[]>> UPLOADS = new HashMap<>();

    private Media() {
    }

    /** Stores an object and returns the URL the app reads it from. */
    static synchronized String store(String key, byte[] bytes) {
        OBJECTS.put(key, bytes);
        return url(key);
    }

    static String url(String key) {
        return Backend.baseUrl().replaceFirst("^http://", "http://cdn@") + "/media/" + key;
    }

    static synchronized Backend.Out handle(String method, String key, String query, byte[] body) throws Exception {
        Map<String, String> q = new HashMap<>();
        Backend.parseForm(query, q);
        if ("PUT".equals(method)) {
            if (q.containsKey("uploadId")) {
                TreeMap<Integer, byte[]> parts = UPLOADS.get(q.get("uploadId"));
                if (parts == null) return error(404, "NoSuchUpload");
                parts.put(Integer.parseInt(q.get("partNumber")), body);
                return etag(Backend.body("application/xml", new byte[0]), body);
            }
            OBJECTS.put(key, body);
            return etag(Backend.body("application/xml", new byte[0]), body);
        }
        if ("POST".equals(method) && q.containsKey("uploads")) {
            String id = Backend.token();
            UPLOADS.put(id, new TreeMap<Integer, byte[]>());
            return xml("<InitiateMultipartUploadResult><Bucket>media</Bucket><Key>" + key + "</Key><UploadId>"
                    + id + "</UploadId></InitiateMultipartUploadResult>");
        }
        if ("POST".equals(method) && q.containsKey("uploadId")) {
            TreeMap<Integer, byte[]> parts = UPLOADS.remove(q.get("uploadId"));
            if (parts == null) return error(404, "NoSuchUpload");
            // Only the parts the completion request lists make up the object, in part order.
            Matcher m = Pattern.compile("<PartNumber>(\\d+)</PartNumber>").matcher(new String(body, Backend.UTF8));
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            TreeMap<Integer, byte[]> listed = new TreeMap<>();
            while (m.find()) {
                int n = Integer.parseInt(m.group(1));
                if (parts.containsKey(n)) listed.put(n, parts.get(n));
            }
            for (byte[] part : listed.values()) all.write(part);
            OBJECTS.put(key, all.toByteArray());
            return etag(xml("<CompleteMultipartUploadResult><Location>" + url(key) + "</Location><Bucket>media</Bucket><Key>"
                    + key + "</Key><ETag>\"" + md5(all.toByteArray()) + "\"</ETag></CompleteMultipartUploadResult>"), all.toByteArray());
        }
        if ("DELETE".equals(method)) {
            OBJECTS.remove(key);
            Backend.Out o = Backend.body("application/xml", new byte[0]);
            o.status = 204;
            return o;
        }
        byte[] bytes = OBJECTS.get(key);
        if (bytes == null) return error(404, "NoSuchKey");
        return etag(Backend.body(contentType(key), bytes), bytes);
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (k.endsWith(".aac") || k.endsWith(".amr") || k.endsWith(".mp3")) return "audio/mpeg";
        return "application/octet-stream";
    }

    private static Backend.Out xml(String s) {
        return Backend.body("application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + s).getBytes(Backend.UTF8));
    }

    private static Backend.Out error(int status, String code) {
        Backend.Out o = xml("<Error><Code>" + code + "</Code><Message>" + code + "</Message><RequestId>"
                + Backend.token() + "</RequestId></Error>");
        o.status = status;
        return o;
    }

    private static Backend.Out etag(Backend.Out o, byte[] bytes) throws Exception {
        o.headers.put("ETag", "\"" + md5(bytes) + "\"");
        o.headers.put("x-oss-request-id", Backend.token());
        return o;
    }

    static String md5(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}

package com.obsaro.jwrablive.backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's object storage and media server (which can't be had): the object
 * storage calls the OSS client makes (PUT object, initiate / upload part / complete multipart
 * upload; on their own host, see {@link #startHost()}) and the media reads at "/media/&lt;key&gt;"
 * of the backend (the app's cdnUrl), whatever image-processing query follows. Objects are kept in memory.
 */
final class Media {
    private static final Map<String, byte[]> OBJECTS = new HashMap<>();
    private static final Map<String, TreeMap<Integer, byte[]>> UPLOADS = new HashMap<>();

    private Media() {
    }

    /**
     * Serves the object storage calls on a port of their own, as the OSS client makes them to a
     * host that is not an OSS one (the host stands for the bucket: objects at "/&lt;key&gt;"), and
     * returns its base URL. A plain socket server, because the client reads answer headers by
     * their exact names ("Content-Type"), which the JDK server would respell.
     */
    static String startHost() throws IOException {
        final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        final Socket s = socket.accept();
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(s);
                            }
                        }, "oss-stand-in");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "oss-stand-in");
        accept.setDaemon(true);
        accept.start();
        return "http://localhost:" + socket.getLocalPort();
    }

    /** One connection: HTTP/1.1 requests with a Content-Length body, kept alive until closed. */
    private static void serve(Socket s) {
        try {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                String[] request = line.split(" ");
                int length = 0;
                String h;
                while ((h = readLine(in)) != null && !h.isEmpty()) {
                    if (h.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
                }
                byte[] body = new byte[length];
                for (int n = 0; n < length; ) {
                    int r = in.read(body, n, length - n);
                    if (r < 0) return;
                    n += r;
                }
                String target = request[1];
                int q = target.indexOf('?');
                String key = URLDecoder.decode(q < 0 ? target.substring(1) : target.substring(1, q), "UTF-8");
                Backend.Out o = handle(request[0], key, q < 0 ? null : target.substring(q + 1), body);
                byte[] bytes = o.bytes == null ? new byte[0] : o.bytes;
                StringBuilder head = new StringBuilder("HTTP/1.1 " + o.status + " " + (o.status < 300 ? "OK" : "Error") + "\r\n");
                head.append("Content-Type: ").append(o.contentType).append("\r\nContent-Length: ").append(bytes.length).append("\r\n");
                for (Map.Entry<String, String> e : o.headers.entrySet()) head.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
                out.write(head.append("\r\n").toString().getBytes(Backend.UTF8));
                if (!"HEAD".equals(request[0])) out.write(bytes);
                out.flush();
            }
        } catch (Exception e) {
            // the client went away
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') if (c != '\r') sb.append((char) c);
        return c < 0 && sb.length() == 0 ? null : sb.toString();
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

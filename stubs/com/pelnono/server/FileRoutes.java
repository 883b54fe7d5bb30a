/*
 * Part of the server replacement (see GouDriveServer): stored files. A tus 1.0 upload endpoint
 * (POST .../files/ with Upload-Length → 201 + Location .../files/{id}; HEAD .../files/{id} →
 * Upload-Offset; PATCH .../files/{id}, or POST with X-HTTP-Method-Override: PATCH, appends at
 * Upload-Offset → 204), and GET .../files/{id} or .../media/{id} serving the stored bytes,
 * honouring "Range: bytes=a-b" with 206 (a name with an extension, "{id}.mp4", serves {id}).
 * POST .../files/check {Name, Hash, Size}: envelope Status 1 + Data.Id when a stored file has that
 * md5 and size (AuditResult: the level recorded for that md5, else "-1"), else Status 3 (upload it).
 * POST .../files/prefix, multipart MasterFileId, PrefixName, FileName, Hash, file: stores a companion
 * file (a video's "_thum" frame) as {MasterFileId}{PrefixName}.
 */
package com.pelnono.server;

import com.google.gson.JsonObject;
import com.pelnono.server.GouDriveServer.Req;
import com.pelnono.server.GouDriveServer.StoredFile;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FileRoutes {

    private FileRoutes() {
    }

    /**
     * Unlike a tus 1.0 server, which must answer 412 Precondition Failed when a request's
     * Tus-Resumable version is unsupported, these routes never read the request's Tus-Resumable
     * header; they only set it on their answers.
     */
    static void install(GouDriveServer s) {
        s.rawRoute("POST", "files", false, (r, ex) -> create(s, r, ex));
        s.rawRoute("HEAD", "files/*", false, (r, ex) -> {
            StoredFile f = s.file(r.param(0));
            if (f == null) {
                tus(ex, 404, -1);
                return;
            }
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            ex.getResponseHeaders().set("Upload-Length", String.valueOf(f.length));
            tus(ex, 200, f.offset());
        });
        s.rawRoute("PATCH", "files/*", false, (r, ex) -> append(s, r, ex));
        s.rawRoute("POST", "files/*", false, (r, ex) -> {
            if ("PATCH".equalsIgnoreCase(r.header("X-HTTP-Method-Override"))) append(s, r, ex);
            else tus(ex, 405, -1);
        });
        s.route("POST", "files/check", false, r -> {
            String hash = r.str("Hash");
            long size = r.num(-1, "Size");
            JsonObject o = new JsonObject();
            o.addProperty("Name", r.str("Name"));
            o.addProperty("Size", size);
            for (StoredFile f : s.files.values()) {
                if (f.complete() && f.length == size && f.md5().equalsIgnoreCase(hash)) {
                    o.addProperty("Id", f.id);
                    o.addProperty("Enabled", true);
                    GouDriveServer.Audit a = s.audits.get(hash);
                    o.addProperty("AuditResult", a == null || a.level == null ? "-1" : a.level);
                    return new GouDriveServer.Answer(1, o);
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("Length", 0);
            record.addProperty("Chunk", 1);
            record.addProperty("Chunks", 0);
            o.add("Record", record);
            return new GouDriveServer.Answer(3, o);
        });
        s.route("POST", "files/prefix", false, r -> {
            Map<String, byte[]> parts = multipart(r);
            String master = text(parts.get("MasterFileId"));
            if (master == null || s.file(master) == null || parts.get("file") == null)
                throw new GouDriveServer.ApiError("The file is missing");
            String prefix = text(parts.get("PrefixName"));
            StoredFile f = new StoredFile();
            f.id = master + (prefix == null ? "" : prefix);
            f.length = parts.get("file").length;
            f.data.write(parts.get("file"), 0, (int) f.length);
            s.files.put(f.id, f);
            return f.id;
        });
        s.rawRoute("GET", "files/*", false, (r, ex) -> serve(s, r, ex));
        s.rawRoute("GET", "media/*", false, (r, ex) -> serve(s, r, ex));
    }

    private static void create(GouDriveServer s, Req r, HttpExchange ex) throws IOException {
        String len = r.header("Upload-Length");
        long length;
        try {
            length = Long.parseLong(len);
        } catch (RuntimeException e) {
            tus(ex, 400, -1);
            return;
        }
        StoredFile f = new StoredFile();
        synchronized (s) {
            f.id = s.newId();
            f.length = length;
            f.metadata = r.header("Upload-Metadata");
            f.ownerId = r.user == null ? 0 : r.user.id;
            s.files.put(f.id, f);
        }
        String base = r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
        // the app may send its own "host" header without the port: the location names this server
        ex.getResponseHeaders().set("Location", "http://127.0.0.1:" + ex.getLocalAddress().getPort() + base + "/" + f.id);
        GouDriveServer.LOG.info("tus upload " + f.id + " created, " + length + " bytes");
        tus(ex, 201, -1);
    }

    /**
     * Under tus 1.0 a PATCH should carry Content-Type application/offset+octet-stream, and a
     * server should answer 415 otherwise; this stub does not check the type and appends the body
     * of any request that reaches it.
     */
    private static void append(GouDriveServer s, Req r, HttpExchange ex) throws IOException {
        StoredFile f = s.file(r.param(0));
        if (f == null) {
            tus(ex, 404, -1);
            return;
        }
        synchronized (s) {
            long at;
            try {
                at = Long.parseLong(r.header("Upload-Offset"));
            } catch (RuntimeException e) {
                tus(ex, 400, -1);
                return;
            }
            if (at != f.offset()) {
                tus(ex, 409, f.offset());
                return;
            }
            if (at + r.body.length > f.length) {
                tus(ex, 413, f.offset());
                return;
            }
            f.data.write(r.body, 0, r.body.length);
        }
        tus(ex, 204, f.offset());
    }

    private static void serve(GouDriveServer s, Req r, HttpExchange ex) throws IOException {
        String id = r.param(0);
        StoredFile f = s.file(id);
        if (f == null && id.lastIndexOf('.') > 0) f = s.file(id.substring(0, id.lastIndexOf('.')));
        if (f == null) {
            GouDriveServer.sendBytes(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] all = f.bytes();
        int from = 0;
        int to = all.length - 1;
        int status = 200;
        String range = r.header("Range");
        if (range != null && range.trim().startsWith("bytes=")) {
            String[] ab = range.trim().substring(6).split("-", 2);
            try {
                from = ab[0].isEmpty() ? Math.max(0, all.length - Integer.parseInt(ab[1].trim())) : Integer.parseInt(ab[0].trim());
                if (!ab[0].isEmpty() && ab.length > 1 && !ab[1].trim().isEmpty())
                    to = Math.min(to, Integer.parseInt(ab[1].trim()));
            } catch (RuntimeException e) {
                from = 0;
            }
            if (from > to && all.length > 0) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + all.length);
                GouDriveServer.sendBytes(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String type = meta(f, "filetype");
        String name = meta(f, "filename");
        if (name != null) ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        int n = Math.max(0, to - from + 1);
        GouDriveServer.sendHeaders(ex, status, n);
        if (n > 0 && !r.method.equalsIgnoreCase("HEAD")) {
            OutputStream out = ex.getResponseBody();
            out.write(all, from, n);
            out.flush();
        }
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(Req r) {
        Map<String, byte[]> out = new HashMap<>();
        String type = r.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return out;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (!m.find()) continue;
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            out.put(m.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return out;
    }

    static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** A value of the tus Upload-Metadata header ("key base64,key base64"), or null. */
    static String meta(StoredFile f, String key) {
        if (f.metadata == null) return null;
        for (String pair : f.metadata.split(",")) {
            String[] kv = pair.trim().split(" ", 2);
            if (kv[0].equals(key))
                return kv.length < 2 ? "" : new String(Base64.getDecoder().decode(kv[1].trim()), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static void tus(HttpExchange ex, int status, long offset) throws IOException {
        ex.getResponseHeaders().set("Tus-Resumable", "1.0.0");
        if (offset >= 0) ex.getResponseHeaders().set("Upload-Offset", String.valueOf(offset));
        GouDriveServer.sendHeaders(ex, status, 0);
    }
}

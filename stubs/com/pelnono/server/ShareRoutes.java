/*
 * Part of the server replacement (see GouDriveServer): shares of drive resources. A share
 * (shared/create for one resource, shared/batchcreate for several) gets a numeric sharedId, a
 * random signature (the tail of the share link), an optional extraction password (as the app
 * sends it, DES-encrypted; the code sent on access is encrypted the same way, so the two compare
 * as they are) and an end time (0 = permanent). shared/access/{signature} answers a
 * ShareDetailModel whose shareInfo says what the visitor may do: 0 open (batch 0: the shared
 * resource's whole tree; batch 1: the shared items, their folders listed by resources/sublist),
 * 1 the share no longer exists (cancelled, expired or its resource deleted), 3 wrong code,
 * 4 a code is required, 5 the resource may not be shared. Each open is recorded per visitor
 * (views, viewsRecords). The owner lists (shared/get), changes the end time (shared/setexpired)
 * and cancels (shared/delete) his shares.
 */
package com.pelnono.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.pelnono.server.GouDriveServer.ApiError;
import com.pelnono.server.GouDriveServer.Req;
import com.pelnono.server.GouDriveServer.Res;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ShareRoutes {

    private static final Map<GouDriveServer, ShareRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** One visitor's record of a share; field names are the app's ViewsRecordsBean's. */
    public static class ViewRecord {
        public long userId;
        public String name;
        public String icon;
        public long downloads;
        public long lastDownloadTime;
        public long views;
        public long lastViewTime;
        public long addTime;
    }

    /** A share; field names are the app's GouDriveShareModel's. */
    public static class Share {
        public String sharedId;
        public String title;
        public boolean isDir;
        public String password;
        public String signature;
        public String resourceId;
        public String userName;
        public long endtime;
        public int status;
        public long dateline;
        public long views;
        public long downs;
        public List<ViewRecord> viewsRecords = new ArrayList<>();
        transient long ownerId;
        transient List<String> rids = new ArrayList<>();
        transient boolean batch;
    }

    private final GouDriveServer s;
    private final Map<String, Share> shares = new LinkedHashMap<>();
    private long nextSharedId = 1001;

    private ShareRoutes(GouDriveServer s) {
        this.s = s;
    }

    public static ShareRoutes of(GouDriveServer s) {
        return BY_SERVER.get(s);
    }

    /** The share with this signature (null once cancelled). */
    public Share bySignature(String signature) {
        synchronized (s) {
            for (Share x : shares.values()) if (x.signature.equals(signature)) return x;
            return null;
        }
    }

    /** Puts a folder (bytes null) or a file under parentRid (null = the owner's root folder, the drive made if needed). */
    public static Res put(GouDriveServer s, long owner, String parentRid, String name, byte[] bytes) {
        synchronized (s) {
            if (s.drives.get(owner) == null) DriveRoutes.createDrive(s, owner);
            Res parent = s.resources.get(parentRid != null ? parentRid : s.drives.get(owner).master().rid);
            Res x = DriveRoutes.newRes(s, s.newId(), parent, name, bytes == null, owner);
            if (bytes != null) {
                GouDriveServer.StoredFile f = s.addFile(name, bytes);
                x.location = f.id;
                x.size = bytes.length;
                x.md5 = f.md5();
            }
            return x;
        }
    }

    static void install(GouDriveServer s) {
        ShareRoutes sr = new ShareRoutes(s);
        BY_SERVER.put(s, sr);

        // ShareCreateParam{resourceId, title, ownerId, userName, endtime, password} → GouDriveShareModel
        s.route("POST", "shared/create", true, r -> {
            Res x = sr.shareable(r, r.str("resourceId"));
            Share sh = sr.create(r, x);
            sh.rids.add(x.rid);
            return sh;
        });

        // the same with resources[{resourceId, isDir}]: several items in one share
        s.route("POST", "shared/batchcreate", true, r -> {
            List<Res> list = new ArrayList<>();
            for (JsonObject b : DriveRoutes.items(r, "resources")) list.add(sr.shareable(r, Req.str(b, "resourceId")));
            if (list.isEmpty()) throw new ApiError("Nothing to share");
            Share sh = sr.create(r, list.get(0));
            sh.batch = true;
            for (Res x : list) sh.rids.add(x.rid);
            return sh;
        });

        // headers: Authorization, icon, name (URL-encoded), code (only when verifying) → ShareDetailModel
        s.route("GET", "shared/access/*", true, r -> sr.access(r, sr.bySignature(r.param(0))));

        s.route("POST", "shared/get/*", true, r -> {
            long owner = sr.owner(r, r.param(0));
            List<Share> out = new ArrayList<>();
            for (Share sh : sr.shares.values())
                if (sh.ownerId == owner) {
                    sh.status = sr.state(sh);
                    out.add(sh);
                }
            return out;
        });

        // {sharedId, endtime (0 = permanent), ownerId} → true
        s.route("POST", "shared/setexpired", true, r -> {
            Share sh = sr.shares.get(r.str("sharedId"));
            if (sh == null || sh.ownerId != r.me().id) throw new ApiError("The share does not exist");
            sh.endtime = r.num(0, "endtime");
            return true;
        });

        // body: the sharedIds → true; a cancelled share's link opens no more
        s.route("POST", "shared/delete/*", true, r -> {
            long owner = sr.owner(r, r.param(0));
            List<String> ids = new ArrayList<>();
            if (r.json().isJsonArray()) for (JsonElement e : r.json().getAsJsonArray()) ids.add(e.getAsString());
            for (String id : ids) {
                Share sh = sr.shares.get(id);
                if (sh == null || sh.ownerId != owner) throw new ApiError("The share does not exist");
            }
            for (String id : ids) sr.shares.remove(id);
            return true;
        });
    }

    // ---------------------------------------------------------------- the work

    private long owner(Req r, String ownerId) {
        if (!String.valueOf(r.me().id).equals(ownerId)) throw new ApiError(403, "No permission");
        return r.me().id;
    }

    private Res shareable(Req r, String rid) {
        Res x = DriveRoutes.own(s, r, rid);
        if (x.parentRid == null) throw new ApiError("The root folder cannot be shared");
        if (!x.isCanShared) throw new ApiError("This file may not be shared");
        return x;
    }

    private Share create(Req r, Res first) {
        Share sh = new Share();
        sh.sharedId = String.valueOf(nextSharedId++);
        sh.signature = s.newId();
        sh.ownerId = r.me().id;
        sh.title = r.str("title") != null ? r.str("title") : first.name;
        sh.isDir = first.isDir;
        sh.resourceId = first.rid;
        sh.userName = r.str("userName") != null ? r.str("userName") : r.me().nickname;
        sh.endtime = r.num(0, "endtime");
        String psw = r.str("password");
        sh.password = psw == null || psw.isEmpty() ? null : psw;
        sh.dateline = System.currentTimeMillis();
        shares.put(sh.sharedId, sh);
        return sh;
    }

    /** 0 normal, -1 expired, -4 a shared resource is gone (the app's ShareStatusType). */
    private int state(Share sh) {
        for (String rid : sh.rids) {
            Res x = s.resources.get(rid);
            if (x == null || x.status != 0) return -4;
        }
        return sh.endtime != 0 && sh.endtime < System.currentTimeMillis() ? -1 : 0;
    }

    private JsonObject access(Req r, Share sh) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("batch", sh != null && sh.batch ? 1 : 0);
        List<Res> resources = new ArrayList<>();
        int info;
        if (sh == null || state(sh) != 0) info = 1;
        else if (!allShareable(sh)) info = 5;
        else if (sh.password != null && r.header("code") == null) info = 4;
        else if (sh.password != null && !sh.password.equals(r.header("code"))) info = 3;
        else {
            info = 0;
            for (String rid : sh.rids) {
                if (sh.batch) resources.add(s.resources.get(rid));
                else for (Res x : DriveRoutes.subtree(s, s.resources.get(rid))) if (x.status == 0) resources.add(x);
            }
            view(r, sh);
        }
        o.addProperty("shareInfo", info);
        if (sh != null) {
            JsonObject shared = GouDriveServer.GSON.toJsonTree(sh).getAsJsonObject();
            shared.remove("password");
            shared.remove("viewsRecords");
            o.add("shared", shared);
        }
        o.add("resources", GouDriveServer.GSON.toJsonTree(resources));
        return o;
    }

    private boolean allShareable(Share sh) {
        for (String rid : sh.rids) if (!s.resources.get(rid).isCanShared) return false;
        return true;
    }

    private void view(Req r, Share sh) throws Exception {
        ViewRecord v = null;
        for (ViewRecord x : sh.viewsRecords) if (x.userId == r.me().id) v = x;
        long now = System.currentTimeMillis();
        if (v == null) {
            v = new ViewRecord();
            v.userId = r.me().id;
            v.addTime = now;
            sh.viewsRecords.add(v);
        }
        String name = r.header("name");
        v.name = name == null ? r.me().nickname : URLDecoder.decode(name, StandardCharsets.UTF_8.name());
        v.icon = r.header("icon");
        v.views++;
        v.lastViewTime = now;
        sh.views++;
    }
}

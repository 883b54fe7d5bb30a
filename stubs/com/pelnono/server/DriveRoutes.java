/*
 * Part of the server replacement (see GouDriveServer): the drive (goudrive/create with a master
 * space and root folder per user, the type-0 folder MYFOLDER in it, a quota) and its resources tree: queryspace, sublist, add,
 * update, move, batchMove, batchcopy, set/top, set/name, set/size, deletehard, toTrash and
 * batchtoTrash. A resource's path is its parent's path + "/" + its rid.
 */
package com.pelnono.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.pelnono.server.GouDriveServer.ApiError;
import com.pelnono.server.GouDriveServer.Drive;
import com.pelnono.server.GouDriveServer.Req;
import com.pelnono.server.GouDriveServer.Res;
import com.pelnono.server.GouDriveServer.Space;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class DriveRoutes {

    private DriveRoutes() {
    }

    static void install(GouDriveServer s) {
        // goudrive/create: GouDriveReqParam{ownerId} → GouDriveModel; a second call returns the same drive
        s.route("POST", "goudrive/create", true, r -> {
            long owner = r.num(r.me().id, "ownerId");
            if (owner != r.me().id) throw new ApiError(403, "No permission");
            Drive d = s.drives.get(owner);
            if (d == null) d = createDrive(s, owner);
            return driveJson(s, d);
        });

        // resources/queryspace/{ownerid}/{sid}: every normal resource of the space, its root first
        s.route("GET", "resources/queryspace/*/*", true, r -> querySpace(s, r, r.param(1)));
        s.route("GET", "resources/queryspace/*", true, r -> querySpace(s, r, ""));

        // resources/sublist/{ownerid}/{rid}: the normal children of a folder
        s.route("GET", "resources/sublist/*/*", true, r -> {
            Res dir = s.resources.get(r.param(1));
            if (dir == null || dir.status != 0 || !String.valueOf(dir.ownerId).equals(r.param(0)))
                throw new ApiError("The folder does not exist");
            return sorted(s.children(dir.rid));
        });

        // resources/add: ResParams → ResourceTable
        s.route("POST", "resources/add", true, r -> {
            Res parent = own(s, r, r.str("parentRid"));
            if (!parent.isDir) throw new ApiError("The target is not a folder");
            String name = r.str("name");
            checkName(s, parent.rid, name, null);
            boolean dir = r.bool("isDir", "dir");
            long size = dir ? 0 : r.num(0, "size");
            checkSpace(s, r.me().id, size);
            String rid = r.str("rid");
            Res x = newRes(s, rid == null || rid.isEmpty() || s.resources.containsKey(rid) ? s.newId() : rid,
                    parent, name, dir, r.me().id);
            x.size = size;
            x.type = (int) r.num(1, "type");
            x.icon = r.str("icon");
            x.mime = r.str("mime");
            x.md5 = r.str("md5");
            x.hashId = r.str("hashId");
            x.auditResult = r.str("auditResult");
            x.remark = r.str("remark");
            x.location = r.str("location");
            x.mimeType = (int) r.num(0, "mimeType");
            x.source = (int) r.num(0, "source");
            if (r.field("canShared", "isCanShared") != null) x.isCanShared = r.bool("canShared", "isCanShared");
            if (r.field("canDownload", "isCanDownload") != null) x.isCanDownload = r.bool("canDownload", "isCanDownload");
            return x;
        });

        // resources/update: ResParams{rid, name, icon, remark, canShared, canDownload} → Boolean
        s.route("POST", "resources/update", true, r -> {
            Res x = own(s, r, r.str("rid"));
            String name = r.str("name");
            if (name != null && !name.equals(x.name)) {
                checkName(s, x.parentRid, name, x.rid);
                x.name = name;
            }
            if (r.field("icon") != null) x.icon = r.str("icon");
            if (r.field("remark") != null) x.remark = r.str("remark");
            if (r.field("canShared", "isCanShared") != null) x.isCanShared = r.bool("canShared", "isCanShared");
            if (r.field("canDownload", "isCanDownload") != null) x.isCanDownload = r.bool("canDownload", "isCanDownload");
            x.updateDate = System.currentTimeMillis();
            return true;
        });

        // resources/move: MoveResParams{rid, destinationRId, title = the name in the target} → Boolean
        s.route("POST", "resources/move", true, r -> {
            Res x = own(s, r, r.str("rid"));
            move(s, r, x, own(s, r, r.str("destinationRId")), r.str("title"));
            return true;
        });

        // resources/batchMove: BatchResMoveParams{destinationRId, resources[{rid, reName or title}]} → Boolean
        s.route("POST", "resources/batchMove", true, r -> {
            Res dest = own(s, r, r.str("destinationRId"));
            for (JsonObject b : items(r, "resources"))
                move(s, r, own(s, r, Req.str(b, "rid")), dest, Req.str(b, "reName", "title"));
            return true;
        });

        // resources/batchcopy: BatchCopyResParams{toRid, resources[{rid, reName}]} → Boolean;
        // the source may be another user's (a share being stored), the copy is the caller's
        s.route("POST", "resources/batchcopy", true, r -> {
            Res dest = own(s, r, r.str("toRid"));
            if (!dest.isDir) throw new ApiError("The target is not a folder");
            List<Res> sources = new ArrayList<>();
            long size = 0;
            for (JsonObject b : items(r, "resources")) {
                Res src = s.resources.get(Req.str(b, "rid"));
                if (src == null || src.status != 0) throw new ApiError("The file or folder does not exist");
                if (src.isDir && isInside(s, dest, src)) throw new ApiError("A folder cannot be copied into itself");
                String reName = Req.str(b, "reName");
                checkName(s, dest.rid, reName == null || reName.isEmpty() ? src.name : reName, null);
                for (Res t : subtree(s, src)) if (!t.isDir) size += t.size;
                sources.add(src);
            }
            checkSpace(s, r.me().id, size);
            List<JsonObject> list = items(r, "resources");
            for (int i = 0; i < sources.size(); i++) {
                String reName = Req.str(list.get(i), "reName");
                Res c = copy(s, sources.get(i), dest, r.me().id);
                if (reName != null && !reName.isEmpty()) c.name = reName;
            }
            return true;
        });

        // resources/set/top: TopSettingParams{rid, isTop} → Boolean
        s.route("POST", "resources/set/top", true, r -> {
            Res x = own(s, r, r.str("rid"));
            x.isTop = r.bool("isTop", "top");
            x.setTopTime = x.isTop ? System.currentTimeMillis() : 0;
            return true;
        });

        // resources/set/name: NameSettingParam{rid, name} → Boolean
        s.route("POST", "resources/set/name", true, r -> {
            Res x = own(s, r, r.str("rid"));
            String name = r.str("name");
            if (name == null || !name.equals(x.name)) checkName(s, x.parentRid, name, x.rid);
            x.name = name;
            x.updateDate = System.currentTimeMillis();
            return true;
        });

        // resources/set/size: SetSizeParams{rid, size, remark} → Boolean
        s.route("POST", "resources/set/size", true, r -> {
            Res x = own(s, r, r.str("rid"));
            long size = r.num(0, "size");
            if (size > x.size) checkSpace(s, r.me().id, size - x.size);
            x.size = size;
            if (r.field("remark") != null) x.remark = r.str("remark");
            return true;
        });

        // resources/deletehard: ResDelHardParams{rid} → Boolean; the subtree is gone for good
        s.route("POST", "resources/deletehard", true, r -> {
            Res x = own(s, r, r.str("rid"));
            if (x.parentRid == null) throw new ApiError("The root folder cannot be deleted");
            for (Res t : subtree(s, x)) s.resources.remove(t.rid);
            return true;
        });

        // resources/toTrash: MoveToTrashParams{rid} → Boolean; resources/batchtoTrash: {trashes[{rid}]}
        s.route("POST", "resources/toTrash", true, r -> {
            toTrash(s, own(s, r, r.str("rid")));
            return true;
        });
        s.route("POST", "resources/batchtoTrash", true, r -> {
            List<Res> list = new ArrayList<>();
            for (JsonObject b : items(r, "trashes")) list.add(own(s, r, Req.str(b, "rid")));
            for (Res x : list) toTrash(s, x);
            return true;
        });
    }

    // ---------------------------------------------------------------- the work

    static Drive createDrive(GouDriveServer s, long owner) {
        Drive d = new Drive();
        d.ownerId = owner;
        d.gdid = s.newId();
        d.createDate = System.currentTimeMillis();
        Space master = new Space();
        master.sid = s.newId();
        master.type = 2;
        Res root = newRes(s, s.newId(), null, "root", true, owner);
        root.type = 0;
        root.spaceId = master.sid;
        root.path = "/" + root.rid;
        master.rid = root.rid;
        newRes(s, s.newId(), root, "MYFOLDER", true, owner).type = 0; // the drive's own folder, that stored shares go into
        d.spaces.add(master);
        s.drives.put(owner, d);
        GouDriveServer.LOG.info("drive created for user " + owner + ", root folder " + root.rid);
        return d;
    }

    static JsonObject driveJson(GouDriveServer s, Drive d) {
        JsonObject o = new JsonObject();
        o.addProperty("ownerId", d.ownerId);
        o.addProperty("gdid", d.gdid);
        o.addProperty("quota", d.quota);
        o.addProperty("capacity", s.usedBytes(d.ownerId));
        o.addProperty("grade", 0);
        o.addProperty("character", 0);
        o.addProperty("status", 0);
        o.addProperty("createDate", d.createDate);
        o.addProperty("lastLoginDate", System.currentTimeMillis());
        o.addProperty("updateDate", d.createDate);
        JsonArray spaces = new JsonArray();
        for (Space sp : d.spaces) spaces.add(GouDriveServer.GSON.toJsonTree(sp));
        o.add("internalSpaces", spaces);
        o.add("externalSpaces", new JsonArray());
        return o;
    }

    private static Object querySpace(GouDriveServer s, Req r, String sid) {
        if (!String.valueOf(r.me().id).equals(r.param(0))) throw new ApiError(403, "No permission");
        Drive d = s.drives.get(r.me().id);
        if (d == null) throw new ApiError("The drive has not been created");
        if (sid.isEmpty()) sid = d.master().sid;
        List<Res> out = new ArrayList<>();
        for (Res x : s.resources.values())
            if (sid.equals(x.spaceId) && x.ownerId == r.me().id && x.status == 0) out.add(x);
        out.sort(Comparator.comparing((Res x) -> x.parentRid != null).thenComparingLong(x -> x.createDate));
        return out;
    }

    static Res newRes(GouDriveServer s, String rid, Res parent, String name, boolean dir, long owner) {
        Res x = new Res();
        x.rid = rid;
        x.ownerId = owner;
        x.creator = owner;
        x.name = name;
        x.isDir = dir;
        x.type = 1;
        x.createDate = x.updateDate = System.currentTimeMillis();
        if (parent != null) {
            x.parentRid = parent.rid;
            x.spaceId = parent.spaceId;
            x.path = parent.path + "/" + rid;
        }
        s.resources.put(rid, x);
        return x;
    }

    /** A normal resource of the caller's, or a refusal. */
    static Res own(GouDriveServer s, Req r, String rid) {
        Res x = rid == null ? null : s.resources.get(rid);
        if (x == null || x.status != 0) throw new ApiError("The file or folder does not exist");
        if (x.ownerId != r.me().id) throw new ApiError(403, "No permission");
        return x;
    }

    static void checkName(GouDriveServer s, String parentRid, String name, String exceptRid) {
        if (name == null || name.trim().isEmpty()) throw new ApiError("The name is required");
        if (name.contains("/") || name.contains("\\")) throw new ApiError("The name is not valid");
        for (Res c : s.children(parentRid))
            if (name.equals(c.name) && !c.rid.equals(exceptRid)) throw new ApiError("The name already exists");
    }

    static void checkSpace(GouDriveServer s, long owner, long more) {
        Drive d = s.drives.get(owner);
        if (d != null && s.usedBytes(owner) + more > d.quota) throw new ApiError("Not enough space in the drive");
    }

    /** The resource and everything under it. */
    static List<Res> subtree(GouDriveServer s, Res top) {
        List<Res> out = new ArrayList<>();
        out.add(top);
        for (int i = 0; i < out.size(); i++)
            for (Res c : s.resources.values())
                if (out.get(i).rid.equals(c.parentRid)) out.add(c);
        return out;
    }

    static boolean isInside(GouDriveServer s, Res x, Res folder) {
        for (Res p = x; p != null; p = p.parentRid == null ? null : s.resources.get(p.parentRid))
            if (p.rid.equals(folder.rid)) return true;
        return false;
    }

    static void move(GouDriveServer s, Req r, Res x, Res dest, String reName) {
        if (!dest.isDir) throw new ApiError("The target is not a folder");
        if (x.parentRid == null) throw new ApiError("The root folder cannot be moved");
        if (isInside(s, dest, x)) throw new ApiError("A folder cannot be moved into itself");
        String name = reName == null || reName.isEmpty() ? x.name : reName;
        if (!dest.rid.equals(x.parentRid) || !name.equals(x.name)) checkName(s, dest.rid, name, x.rid);
        String oldPath = x.path;
        String newPath = dest.path + "/" + x.rid;
        for (Res t : subtree(s, x)) {
            t.path = newPath + t.path.substring(oldPath.length());
            t.spaceId = dest.spaceId;
        }
        x.parentRid = dest.rid;
        x.name = name;
        x.updateDate = System.currentTimeMillis();
    }

    static Res copy(GouDriveServer s, Res src, Res dest, long owner) {
        Res c = newRes(s, s.newId(), dest, src.name, src.isDir, owner);
        c.type = src.type;
        c.mime = src.mime;
        c.icon = src.icon;
        c.remark = src.remark;
        c.size = src.size;
        c.location = src.location;
        c.md5 = src.md5;
        c.hashId = src.hashId;
        c.mimeType = src.mimeType;
        c.auditResult = src.auditResult;
        for (Res child : s.children(src.rid)) copy(s, child, c, owner);
        return c;
    }

    static void toTrash(GouDriveServer s, Res x) {
        if (x.parentRid == null) throw new ApiError("The root folder cannot be deleted");
        for (Res t : subtree(s, x)) if (t.status == 0) t.status = 2;
        x.trashTop = true;
        x.trashDate = System.currentTimeMillis();
    }

    /** Top items first (latest pinned first), then folders, then by name. */
    static List<Res> sorted(List<Res> list) {
        list.sort(Comparator.comparing((Res x) -> !x.isTop)
                .thenComparing(Comparator.comparingLong((Res x) -> x.setTopTime).reversed())
                .thenComparing(x -> !x.isDir)
                .thenComparing(x -> x.name == null ? "" : x.name));
        return list;
    }

    static List<JsonObject> items(Req r, String field) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = r.field(field);
        if (e != null && e.isJsonArray())
            for (JsonElement i : e.getAsJsonArray()) if (i.isJsonObject()) out.add(i.getAsJsonObject());
        return out;
    }
}

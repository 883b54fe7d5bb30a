/*
 * Part of the server replacement (see GouDriveServer): the recycle bin of each user. An entry is an
 * item that resources/toTrash or batchtoTrash put there (DriveRoutes marks it trashTop with its
 * deletion time and its subtree status 2); its recycleId is its rid. recyclebin/query lists them,
 * recover / batchrecover bring them back (to the master root when the old folder is gone),
 * delete / batchdelete remove them for good, which frees their bytes.
 */
package com.pelnono.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.pelnono.server.GouDriveServer.ApiError;
import com.pelnono.server.GouDriveServer.Req;
import com.pelnono.server.GouDriveServer.Res;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TrashRoutes {

    private TrashRoutes() {
    }

    static void install(GouDriveServer s) {
        // recyclebin/query: TrashQueryParams{ownerId, spaceId} → [RecycleBinModel], latest first
        s.route("POST", "recyclebin/query", true, r -> {
            String sid = r.str("spaceId");
            List<Res> bin = new ArrayList<>();
            for (Res x : s.resources.values())
                if (x.trashTop && x.status == 2 && x.ownerId == r.me().id && (sid == null || sid.equals(x.spaceId)))
                    bin.add(x);
            bin.sort(Comparator.comparingLong((Res x) -> x.trashDate).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (Res x : bin) out.add(entry(s, x));
            return out;
        });

        // recyclebin/recover: TrashRecoverParams{recycleId, rid} → TrashRecoverModel
        s.route("POST", "recyclebin/recover", true, r -> recover(s, entryOf(s, r, r.obj())));

        // recyclebin/batchrecover: [TrashRecoverParams] → Boolean
        s.route("POST", "recyclebin/batchrecover", true, r -> {
            List<Res> list = new ArrayList<>();
            if (r.json().isJsonArray())
                for (JsonElement e : r.json().getAsJsonArray()) list.add(entryOf(s, r, e.getAsJsonObject()));
            for (Res x : list) recover(s, x);
            return true;
        });

        // recyclebin/delete: TrashDeleteParams{recycleId, rid} → Boolean
        s.route("POST", "recyclebin/delete", true, r -> {
            delete(s, entryOf(s, r, r.obj()));
            return true;
        });

        // recyclebin/batchdelete: BatchDeleteParams{resources[{recycleId, rid}]} → Boolean
        s.route("POST", "recyclebin/batchdelete", true, r -> {
            List<Res> list = new ArrayList<>();
            for (JsonObject b : DriveRoutes.items(r, "resources")) list.add(entryOf(s, r, b));
            for (Res x : list) delete(s, x);
            return true;
        });
    }

    /** The caller's bin entry named by recycleId (or rid), or a refusal. */
    private static Res entryOf(GouDriveServer s, Req r, JsonObject o) {
        String id = Req.str(o, "recycleId");
        Res x = s.resources.get(id != null ? id : Req.str(o, "rid"));
        if (x == null || !x.trashTop || x.status != 2) throw new ApiError("The item is not in the recycle bin");
        if (x.ownerId != r.me().id) throw new ApiError(403, "No permission");
        return x;
    }

    private static JsonObject entry(GouDriveServer s, Res x) {
        long size = 0;
        for (Res t : content(s, x)) if (!t.isDir) size += t.size;
        JsonObject o = new JsonObject();
        o.addProperty("recycleId", x.rid);
        o.addProperty("rid", x.rid);
        o.addProperty("isDir", x.isDir);
        o.addProperty("ownerId", x.ownerId);
        o.addProperty("spaceId", x.spaceId);
        o.addProperty("path", x.path);
        o.addProperty("size", size);
        o.addProperty("resourceName", x.name);
        o.addProperty("icon", x.icon);
        o.addProperty("mime", x.mime);
        o.addProperty("delDateLine", x.trashDate);
        return o;
    }

    /** The entry and what was deleted with it (not what went to the bin on its own before). */
    private static List<Res> content(GouDriveServer s, Res top) {
        List<Res> out = new ArrayList<>();
        out.add(top);
        for (int i = 0; i < out.size(); i++)
            for (Res c : s.resources.values())
                if (out.get(i).rid.equals(c.parentRid) && !c.trashTop) out.add(c);
        return out;
    }

    private static JsonObject recover(GouDriveServer s, Res x) {
        Res parent = s.resources.get(x.parentRid);
        boolean toMaster = parent == null || parent.status != 0;
        if (toMaster) {
            Res root = s.resources.get(s.drives.get(x.ownerId).master().rid);
            String oldPath = x.path;
            String newPath = root.path + "/" + x.rid;
            for (Res t : DriveRoutes.subtree(s, x)) {
                t.path = newPath + t.path.substring(oldPath.length());
                t.spaceId = root.spaceId;
            }
            x.parentRid = root.rid;
        }
        for (Res t : content(s, x)) t.status = 0;
        x.trashTop = false;
        x.trashDate = 0;
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", true);
        o.addProperty("isMoveMaster", toMaster);
        o.addProperty("newPath", x.path);
        return o;
    }

    private static void delete(GouDriveServer s, Res x) {
        for (Res t : DriveRoutes.subtree(s, x)) s.resources.remove(t.rid);
    }
}

/*
 * Part of the server replacement (see GouDriveServer): the private space of each drive, a space of
 * type 0 with its own root folder, kept with the hash of its password (the app sends the md5 of the
 * password as accessToken). privatespace/create makes the space on the first call and opens it on
 * later ones (a wrong hash is refused), moving one item into it when movingData comes along;
 * privatespace/createbatch does the same with several items (movingDatas).
 */
package com.pelnono.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.pelnono.server.GouDriveServer.ApiError;
import com.pelnono.server.GouDriveServer.Drive;
import com.pelnono.server.GouDriveServer.Req;
import com.pelnono.server.GouDriveServer.Res;
import com.pelnono.server.GouDriveServer.Space;

import java.util.HashMap;
import java.util.Map;

final class PrivateSpaceRoutes {

    private PrivateSpaceRoutes() {
    }

    static void install(GouDriveServer s) {
        Map<String, String> hashes = new HashMap<>();   // private space sid → password hash

        // privatespace/create: HideToPrivateSpaceParams{gdId, accessToken, movingData?{rid, title}} → StoreSpaceModel
        s.route("POST", "privatespace/create", true, r -> {
            Space sp = open(s, r, hashes);
            JsonElement m = r.field("movingData");
            if (m != null && m.isJsonObject())
                hide(s, r, sp, Req.str(m.getAsJsonObject(), "rid"), Req.str(m.getAsJsonObject(), "title"));
            return sp;
        });

        // privatespace/createbatch: BatchHideToPrivateSpaceParams{gdId, accessToken, movingDatas[{rid, reName}]}
        s.route("POST", "privatespace/createbatch", true, r -> {
            Space sp = open(s, r, hashes);
            for (JsonObject b : DriveRoutes.items(r, "movingDatas"))
                hide(s, r, sp, Req.str(b, "rid"), Req.str(b, "reName"));
            return sp;
        });
    }

    /** The caller's private space: made with this password the first time, else opened if it matches. */
    private static Space open(GouDriveServer s, Req r, Map<String, String> hashes) {
        Drive d = s.drives.get(r.me().id);
        String gdId = r.str("gdId");
        if (d == null || (gdId != null && !gdId.isEmpty() && !gdId.equals(d.gdid)))
            throw new ApiError("The drive does not exist");
        String token = r.str("accessToken");
        if (token == null || token.isEmpty()) throw new ApiError("The password is required");
        for (Space sp : d.spaces)
            if (sp.type == 0) {
                if (!token.equalsIgnoreCase(hashes.get(sp.sid))) throw new ApiError("The private space password is wrong");
                return sp;
            }
        Space sp = new Space();
        sp.sid = s.newId();
        sp.type = 0;
        Res root = DriveRoutes.newRes(s, s.newId(), null, "private", true, d.ownerId);
        root.type = 0;
        root.spaceId = sp.sid;
        root.path = "/" + root.rid;
        sp.rid = root.rid;
        d.spaces.add(sp);
        hashes.put(sp.sid, token);
        GouDriveServer.LOG.info("private space created for user " + d.ownerId + ", root folder " + root.rid);
        return sp;
    }

    private static void hide(GouDriveServer s, Req r, Space sp, String rid, String name) {
        DriveRoutes.move(s, r, DriveRoutes.own(s, r, rid), s.resources.get(sp.rid), name);
    }
}

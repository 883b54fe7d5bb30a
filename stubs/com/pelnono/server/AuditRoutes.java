/*
 * Part of the server replacement (see GouDriveServer): the content audit service. The app's audit
 * queue sends each local verdict here (headers Authorization, host, port as the app sets them):
 * POST .../Wheel/apply/{md5} {md5, location, clientId} asks for a review of a doubtful file
 * (verdict "review"); POST .../Wheel/supply {size, level, hash} reports the device's verdict
 * (level), which the drive's resources with that md5 keep as their auditResult. Answers Data true.
 * Records stay in GouDriveServer.audits, by md5.
 */
package com.pelnono.server;

import com.pelnono.server.GouDriveServer.Audit;

final class AuditRoutes {

    private AuditRoutes() {
    }

    static void install(GouDriveServer s) {
        s.route("POST", "Wheel/apply/*", false, r -> {
            Audit a = s.audit(r.param(0));
            a.location = r.str("location");
            a.clientId = r.str("clientId");
            a.level = "review";
            a.applied++;
            return true;
        });
        s.route("POST", "Wheel/supply", false, r -> {
            String hash = r.str("hash");
            if (hash == null || hash.isEmpty()) throw new GouDriveServer.ApiError("hash is missing");
            Audit a = s.audit(hash);
            a.size = r.num(0, "size");
            a.level = r.str("level");
            a.supplied++;
            for (GouDriveServer.Res res : s.resources.values())
                if (hash.equalsIgnoreCase(res.md5)) res.auditResult = a.level;
            return true;
        });
    }
}

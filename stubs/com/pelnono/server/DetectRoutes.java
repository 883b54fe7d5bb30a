/*
 * Part of the server replacement (see GouDriveServer): reports of wrongly named objects from the
 * object recognition screens. POST .../imagerecognition {image, imageType, name, ...} (with the
 * user's key) records the report and answers Data true; a report without a name or picture is
 * refused.
 */
package com.pelnono.server;

import com.pelnono.server.GouDriveServer.ApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class DetectRoutes {

    private static final Map<GouDriveServer, DetectRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** One report: the name the user gives and the picture (as sent, e.g. base64). */
    public static class Report {
        public long userId;
        public String name;
        public String imageType;
        public String image;
    }

    public final List<Report> reports = Collections.synchronizedList(new ArrayList<>());

    public static DetectRoutes of(GouDriveServer s) {
        return BY_SERVER.get(s);
    }

    static void install(GouDriveServer s) {
        DetectRoutes d = new DetectRoutes();
        BY_SERVER.put(s, d);
        s.route("POST", "imagerecognition", true, r -> {
            Report rep = new Report();
            rep.userId = r.user.id;
            rep.name = r.str("name");
            rep.imageType = r.str("imageType");
            rep.image = r.str("image");
            if (rep.name == null || rep.name.isEmpty() || rep.image == null) throw new ApiError("name and image are required");
            d.reports.add(rep);
            return true;
        });
    }
}

/*
 * Test data for the drive-browsing job, through the server replacement's Java API: a stored file put
 * into a folder of a user's drive, as an upload followed by resources/add would leave it.
 */
package com.pelnono.server;

import com.pelnono.server.GouDriveServer.Res;

public final class BrowseRoutes {

    private BrowseRoutes() {
    }

    /** A file [name] of [size] bytes and MIME type [mime] under the folder [parentRid]. */
    public static Res addFile(GouDriveServer s, String parentRid, String name, String mime, long size) {
        synchronized (s) {
            Res parent = s.resources.get(parentRid);
            Res x = DriveRoutes.newRes(s, s.newId(), parent, name, false, parent.ownerId);
            x.mime = mime;
            x.size = size;
            x.location = x.rid;
            return x;
        }
    }
}

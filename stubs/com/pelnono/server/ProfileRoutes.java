/*
 * Part of the server replacement (see GouDriveServer): the user's own profile and the app's
 * release record. UpdateUser keeps sex and birthday on the User and the region and signature
 * here (GetUserWholeInfo answers them through region()); UpdateVirtualUser keeps the nickname
 * and avatar; GetLastVersion answers the newest release that release() has put in.
 * UserVisitCar/GetUserVisitCard/{userId} answers another user's card from the same data.
 */
package com.pelnono.server;

import com.google.gson.JsonObject;

import com.pelnono.server.GouDriveServer.ApiError;
import com.pelnono.server.GouDriveServer.Req;
import com.pelnono.server.GouDriveServer.User;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class ProfileRoutes {

    private static final Map<GouDriveServer, ProfileRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** Where a user lives and what they say of themselves, as UpdateUser last sent it. */
    public static class Region {
        public String nation;
        public String province;
        public String city;
        public String district;
        public String signature;
    }

    private final Map<Long, Region> regions = new HashMap<>();
    private int versionCode;
    private boolean force;
    private String apkAddress = "";

    public static ProfileRoutes of(GouDriveServer s) {
        return BY_SERVER.get(s);
    }

    /** The user's region, or null before any UpdateUser. */
    public synchronized Region region(long userId) {
        return regions.get(userId);
    }

    /** Publishes a release: GetLastVersion answers it from now on. */
    public synchronized void release(int code, boolean isForce, String apk) {
        versionCode = code;
        force = isForce;
        apkAddress = apk;
    }

    /** Adds the user's region to a user-info answer (GetUserWholeInfo). */
    synchronized void region(long userId, JsonObject o) {
        Region g = regions.get(userId);
        if (g == null) return;
        o.addProperty("Nation", g.nation);
        o.addProperty("Province", g.province);
        o.addProperty("City", g.city);
        o.addProperty("District", g.district);
        o.addProperty("Signature", g.signature);
    }

    static void install(GouDriveServer s) {
        ProfileRoutes pr = new ProfileRoutes();
        BY_SERVER.put(s, pr);

        // {seg}user/Users/UpdateUser: UpdateUserParam{Birthday, City, District, DistrictCode, Nation, Province, Sex, Signature}
        s.route("PUT", "Users/UpdateUser", true, r -> {
            long birthday = r.num(0, "Birthday");
            if (birthday > System.currentTimeMillis()) throw new ApiError("The birthday cannot be in the future");
            User u = r.me();
            synchronized (pr) {
                u.sex = (int) r.num(u.sex, "Sex");
                u.birthday = birthday;
                Region g = new Region();
                g.nation = r.str("Nation");
                g.province = r.str("Province");
                g.city = r.str("City");
                g.district = r.str("District");
                g.signature = r.str("Signature");
                pr.regions.put(u.id, g);
            }
            return true;
        });

        // {seg}user/Users/UpdateVirtualUser: VirtualUserParam{NickName, Avatar, EnableBlur}
        s.route("PUT", "Users/UpdateVirtualUser", true, r -> {
            String nick = r.str("NickName");
            if (nick == null || nick.trim().isEmpty()) throw new ApiError("The nickname is required");
            if (nick.trim().length() > 14) throw new ApiError("The nickname is longer than 14 characters");
            User u = r.me();
            synchronized (pr) {
                u.nickname = nick.trim();
                String avatar = r.str("Avatar");
                if (avatar != null) u.avatar = avatar;
            }
            return u.avatar;
        });

        // {seg}user/UserVisitCar/GetUserVisitCard/{userId} → {UserVisitCards:[{Field, Value}]}
        s.route("POST", "UserVisitCar/GetUserVisitCard/*", true, r -> {
            User u = s.user(r.id(0, "No such user"));
            if (u == null) throw new ApiError("No such user");
            Region g = pr.region(u.id);
            com.google.gson.JsonArray cards = new com.google.gson.JsonArray();
            Object[] fields = {2, u.sex, 3, u.birthday, 4, g == null ? null : g.nation, 5, g == null ? null : g.province,
                    6, g == null ? null : g.city, 12, u.nickname, 13, u.avatar};
            for (int i = 0; i < fields.length; i += 2) {
                if (fields[i + 1] == null) continue;
                JsonObject c = new JsonObject();
                c.addProperty("Field", (Integer) fields[i]);
                c.addProperty("Value", String.valueOf(fields[i + 1]));
                cards.add(c);
            }
            JsonObject o = new JsonObject();
            o.add("UserVisitCards", cards);
            return o;
        });

        // root/AppAbout/GetLastVersion: LastVersionParam{VersionCode, Type (1 Android)} → VersionInfo
        s.route("POST", "AppAbout/GetLastVersion", false, r -> pr.lastVersion(r));
    }

    private synchronized JsonObject lastVersion(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", versionCode);
        o.addProperty("IsForce", force);
        o.addProperty("ApkAddress", apkAddress);
        return o;
    }
}

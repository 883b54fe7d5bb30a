/*
 * Part of the server replacement (see GouDriveServer): finding users by phone, following and blocking
 * them, feedback and complaints. {seg}user/Users/GetUserByMobiles matches {Mobiles:[{Mobile,Name}]}
 * against registered accounts; contacts/Friend/AddUserRelationship {friendId, type, roleType} adds a
 * relation of the caller (kept in the server's relations, which GetUserRelationship answers) and
 * DELETE contacts/Friend/DeleteUserRelationship/{userId} removes the caller's relations to that user.
 * {acc}/Invite/InviteUser {Account} sends the invitation SMS (kept in invitedPhones) and answers the
 * id of that number's account, made (without a password) when the number had none.
 * GET {seg}user/Users/GetUserByKey/{key} finds a user by phone number or HgNumber.
 * root/Feedback/Add and root/Complaint/Add keep what was sent (content required); .../Get pages them
 * (PageBean, 1-based) as {List, Total}, newest first. The complaint categories (dictionary type 3)
 * are put in the server's dictionaries here.
 */
package com.pelnono.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnono.server.GouDriveServer.ApiError;
import com.pelnono.server.GouDriveServer.Relation;
import com.pelnono.server.GouDriveServer.Req;
import com.pelnono.server.GouDriveServer.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class FeedbackRoutes {

    private static final Map<GouDriveServer, FeedbackRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** What was sent to Feedback/Add and Complaint/Add, as FeedBackInfoEntity rows, oldest first. */
    public final List<JsonObject> feedbacks = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> complaints = Collections.synchronizedList(new ArrayList<>());
    /** The numbers InviteUser sent an invitation SMS to, oldest first. */
    public final List<String> invitedPhones = Collections.synchronizedList(new ArrayList<>());

    private final GouDriveServer server;

    private FeedbackRoutes(GouDriveServer server) {
        this.server = server;
    }

    public static FeedbackRoutes of(GouDriveServer s) {
        return BY_SERVER.get(s);
    }

    /** The relations that userId holds (follows, blocks). */
    public List<Relation> relationsOf(long userId) {
        List<Relation> out = new ArrayList<>();
        synchronized (server) {
            for (Relation rel : server.relations) if (rel.userId == userId) out.add(rel);
        }
        return out;
    }

    static void install(GouDriveServer s) {
        FeedbackRoutes fr = new FeedbackRoutes(s);
        BY_SERVER.put(s, fr);

        s.route("POST", "Users/GetUserByMobiles", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonElement mobiles = r.field("Mobiles");
            if (mobiles != null && mobiles.isJsonArray())
                for (JsonElement e : mobiles.getAsJsonArray()) {
                    if (!e.isJsonObject()) continue;
                    String mobile = Req.str(e.getAsJsonObject(), "Mobile");
                    String name = Req.str(e.getAsJsonObject(), "Name");
                    User u = mobile == null ? null : s.userByAccount(mobile);
                    JsonObject o = new JsonObject();
                    o.addProperty("Mobile", mobile);
                    o.addProperty("Name", name);
                    o.addProperty("IsExist", u != null);
                    o.addProperty("IsAdd", u != null && relationOf(s, r.me().id, u.id) != null);
                    if (u != null) {
                        JsonObject info = new JsonObject();
                        info.addProperty("Id", u.id);
                        info.addProperty("NickName", u.nickname);
                        info.addProperty("Avatar", u.avatar);
                        o.add("UserInfo", info);
                    }
                    out.add(o);
                }
            return out;
        });

        s.route("POST", "Friend/AddUserRelationship", true, r -> {
            long friendId = r.num(0, "friendId");
            if (s.user(friendId) == null) throw new ApiError("No such user");
            if (friendId == r.me().id) throw new ApiError("Cannot relate to yourself");
            synchronized (s) {
                Relation rel = relationOf(s, r.me().id, friendId);
                if (rel == null) rel = s.addRelation(r.me().id, friendId, (int) r.num(0, "roleType"));
                rel.roleType = (int) r.num(0, "roleType");
                rel.type = (int) r.num(0, "type");
                rel.updateTime = System.currentTimeMillis();
            }
            return true;
        });

        s.route("DELETE", "Friend/DeleteUserRelationship/*", true, r -> {
            long friendId = r.id(0, "No such user");
            synchronized (s) {
                s.relations.removeIf(rel -> rel.userId == r.me().id && rel.friendId == friendId);
            }
            return true;
        });

        s.route("POST", "Invite/InviteUser", true, r -> {
            String phone = r.str("Account");
            if (phone == null || phone.trim().isEmpty()) throw new ApiError("The phone number is required");
            synchronized (s) {
                User u = s.userByAccount(phone);
                if (u == null) u = s.newUser(phone, null, null, null, "");
                fr.invitedPhones.add(phone);
                return u.id;
            }
        });

        // Way: 2 matched the HgNumber, 3 the phone number
        s.route("GET", "Users/GetUserByKey/*", true, r -> {
            User u = s.userByAccount(r.param(0));
            if (u == null) throw new ApiError("No such user");
            JsonObject o = new JsonObject();
            o.add("UserInfo", AccountRoutes.userJson(u));
            o.addProperty("Way", r.param(0).trim().equals(u.hgNumber) ? 2 : 3);
            return o;
        });

        s.route("POST", "Feedback/Add", true, r -> fr.add(fr.feedbacks, r));
        s.route("POST", "Feedback/Get", true, r -> page(fr.feedbacks, r));
        // the complaint categories (dictionary type 3), which the app fetches with the dictionaries
        String[] reasons = {"Pornography", "Violence", "Fraud", "Infringement", "Other"};
        for (int i = 0; i < reasons.length; i++) s.addDictionary(301 + i, 3, reasons[i], i + 1);
        s.route("POST", "Complaint/Add", true, r -> fr.add(fr.complaints, r));
        s.route("POST", "Complaint/Get", true, r -> page(fr.complaints, r));
    }

    private static Relation relationOf(GouDriveServer s, long userId, long friendId) {
        synchronized (s) {
            for (Relation rel : s.relations)
                if (rel.userId == userId && rel.friendId == friendId) return rel;
        }
        return null;
    }

    private String add(List<JsonObject> into, Req r) {
        String content = r.str("FeedbackContent");
        if (content == null || content.trim().isEmpty()) throw new ApiError("Content is required");
        JsonObject o = r.obj().deepCopy();
        o.addProperty("UserId", r.me().id);
        o.addProperty("UserName", r.me().nickname);
        o.addProperty("CreateTime", System.currentTimeMillis());
        o.addProperty("Status", 0);
        if (!o.has("Images")) o.add("Images", new JsonArray());
        into.add(o);
        return "ok";
    }

    private static JsonObject page(List<JsonObject> from, Req r) {
        int number = (int) Math.max(1, r.num(1, "PageNumber"));
        int size = (int) Math.max(1, r.num(20, "PageSize"));
        List<JsonObject> mine = new ArrayList<>();
        synchronized (from) {
            for (JsonObject o : from)
                if (o.get("UserId").getAsLong() == r.me().id) mine.add(0, o);
        }
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(mine.size(), number * size); i++) list.add(mine.get(i));
        JsonObject o = new JsonObject();
        o.add("List", list);
        o.addProperty("Total", mine.size());
        return o;
    }
}

/*
 * Part of the server replacement (see GouDriveServer): roaming chat records. A drive user holds the
 * IM accounts that authorised roaming (Roaming/accounts); each account has friends (type 0) and
 * groups (type 1) since a time (Roaming/members/{account}); the conversations of an account are
 * queried per friend or group from a start time (conversation/private/query/{friendId},
 * conversation/group/query/{groupId}), each message answered as {"content": <ImSends JSON>} in time
 * order; im/Groups/GetGroupByIds gives group names and avatars. The chat program that writes the
 * conversations is another program: they are put in through the Java API below (of(server)).
 */
package com.pelnono.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.pelnono.server.GouDriveServer.ApiError;
import com.pelnono.server.GouDriveServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class RoamingRoutes {

    private static final Map<GouDriveServer, RoamingRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** A friend (type 0) or group (type 1) of an account, roaming since createTime. */
    public static class Member {
        public long id;
        public int type;
        public long createTime;
    }

    public static class Group {
        public long id;
        public String name;
        public String number;
        public String avatar;
        public long total;
        public long limit;
    }

    static final class Message {
        long accountId;
        int type;
        long peerId;
        long time;
        String content;
    }

    private final GouDriveServer s;
    /** drive user → the IM accounts that authorised roaming to his drive */
    private final Map<Long, List<Long>> accounts = new LinkedHashMap<>();
    private final Map<Long, List<Member>> members = new LinkedHashMap<>();
    private final Map<Long, Group> groups = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();

    private RoamingRoutes(GouDriveServer s) {
        this.s = s;
    }

    public static RoamingRoutes of(GouDriveServer s) {
        return BY_SERVER.get(s);
    }

    static void install(GouDriveServer s) {
        RoamingRoutes rr = new RoamingRoutes(s);
        BY_SERVER.put(s, rr);

        s.route("GET", "Roaming/accounts", true, r -> new ArrayList<>(rr.accounts.getOrDefault(r.me().id, new ArrayList<>())));

        s.route("GET", "Roaming/members/*", true, r -> new ArrayList<>(rr.members.getOrDefault(rr.account(r, r.param(0)), new ArrayList<>())));

        s.route("POST", "conversation/private/query/*", true, r -> rr.query(r, 0));
        s.route("POST", "conversation/group/query/*", true, r -> rr.query(r, 1));

        // body: the group ids
        s.route("POST", "im/Groups/GetGroupByIds", true, r -> {
            List<Group> out = new ArrayList<>();
            if (r.json().isJsonArray())
                for (JsonElement e : r.json().getAsJsonArray()) {
                    Group g = rr.groups.get(e.getAsLong());
                    if (g != null) out.add(g);
                }
            return out;
        });
    }

    /** The account of the path or body, which must be one of the caller's. */
    private long account(Req r, String id) {
        long account;
        try {
            account = Long.parseLong(id);
        } catch (NumberFormatException e) {
            throw new ApiError("No such account");
        }
        if (!accounts.getOrDefault(r.me().id, Collections.emptyList()).contains(account))
            throw new ApiError(403, "The account has not authorised roaming");
        return account;
    }

    private List<Map<String, Object>> query(Req r, int type) {
        long account = account(r, String.valueOf(r.num(0, "accountId")));
        long peer = Long.parseLong(r.param(0));
        long since = r.num(0, "serverTime");
        List<Message> found = new ArrayList<>();
        for (Message m : messages)
            if (m.accountId == account && m.type == type && m.peerId == peer && m.time >= since) found.add(m);
        found.sort((a, b) -> Long.compare(a.time, b.time));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Message m : found) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("content", m.content);
            out.add(row);
        }
        return out;
    }

    // ---------------------------------------------------------------- Java API

    /** The IM account accountId authorises roaming of its chats into the drive of ownerId. */
    public void addAccount(long ownerId, long accountId) {
        synchronized (s) {
            accounts.computeIfAbsent(ownerId, k -> new ArrayList<>()).add(accountId);
        }
    }

    /** A friend (type 0) or group (type 1) of the account, roaming since createTime. */
    public Member addMember(long accountId, long id, int type, long createTime) {
        Member m = new Member();
        m.id = id;
        m.type = type;
        m.createTime = createTime;
        synchronized (s) {
            members.computeIfAbsent(accountId, k -> new ArrayList<>()).add(m);
        }
        return m;
    }

    public Group addGroup(long id, String name, String avatar) {
        Group g = new Group();
        g.id = id;
        g.name = name;
        g.number = String.valueOf(id);
        g.avatar = avatar;
        synchronized (s) {
            groups.put(id, g);
        }
        return g;
    }

    /**
     * Stores one message of the account's conversation with a friend (type 0) or group (type 1) as
     * the chat program wrote it: content is the ImSends JSON, whose "time" orders the conversation.
     */
    public void addMessage(long accountId, int type, long peerId, String content) {
        JsonObject o = JsonParser.parseString(content).getAsJsonObject();
        Message m = new Message();
        m.accountId = accountId;
        m.type = type;
        m.peerId = peerId;
        m.time = Req.num(o, 0, "time");
        m.content = content;
        synchronized (s) {
            messages.add(m);
        }
    }
}

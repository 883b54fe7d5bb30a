/*
 * Part of the server replacement (see GouDriveServer): invite rewards. GET Rewards/getrewards/{ownerid}
 * answers the rewards of the caller (the owner in the path must be the caller) as
 * [{inviteeName, dateline, content}] in the order they were credited. The invite web page that credits
 * a reward is another program: rewards are put in through the Java API below (of(server).credit).
 */
package com.pelnono.server;

import com.pelnono.server.GouDriveServer.ApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class RewardRoutes {

    private static final Map<GouDriveServer, RewardRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    public static class Reward {
        public String inviteeName;
        public long dateline;
        public String content;
    }

    private final Map<Long, List<Reward>> rewards = new LinkedHashMap<>();

    private RewardRoutes() {
    }

    public static RewardRoutes of(GouDriveServer s) {
        return BY_SERVER.get(s);
    }

    /** Credits owner with a reward for inviting inviteeName, at dateline (ms). */
    public synchronized Reward credit(long ownerId, String inviteeName, long dateline, String content) {
        Reward r = new Reward();
        r.inviteeName = inviteeName;
        r.dateline = dateline;
        r.content = content;
        rewards.computeIfAbsent(ownerId, k -> new ArrayList<>()).add(r);
        return r;
    }

    static void install(GouDriveServer s) {
        RewardRoutes rr = new RewardRoutes();
        BY_SERVER.put(s, rr);
        s.route("GET", "Rewards/getrewards/*", true, r -> {
            long owner = r.id(0, "No such owner");
            if (owner != r.me().id) throw new ApiError(403, "Not your rewards");
            synchronized (rr) {
                return new ArrayList<>(rr.rewards.getOrDefault(owner, Collections.emptyList()));
            }
        });
    }
}

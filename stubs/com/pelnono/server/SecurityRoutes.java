/*
 * Part of the server replacement (see GouDriveServer): account security. The security password
 * (set, validate, turn on/off, change, forget with an SMS code) arrives DES-encrypted
 * (DES/ECB/PKCS5Padding, hex) under the key each endpoint's caller uses; it is decrypted and kept
 * on the User, and compared there. Logged-in devices: each login registers its deviceInfo
 * (onLogin, called by Login/Login), listed, renamed and deleted. Third-party bindings of the
 * account (AccountAuthorization). Cancellation: a cancelled account's keys stop working and it
 * can no longer log in.
 */
package com.pelnono.server;

import com.google.gson.JsonObject;

import com.pelnono.server.GouDriveServer.ApiError;
import com.pelnono.server.GouDriveServer.Req;
import com.pelnono.server.GouDriveServer.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class SecurityRoutes {

    private static final Map<GouDriveServer, SecurityRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    /** The keys the app encrypts with: ChangeSecurityPassword uses the second, the rest the first. */
    static final String KEY = "CHANGEME";
    static final String CHANGE_KEY = "YOUR_KEY";

    /** One logged-in device of a user (the app's DeviceInfo names). */
    public static class Device {
        public long id;
        public long userId;
        public String deviceId;
        public String title;
        public String osType;
        public String osVersion;
        public long updateTime;
    }

    private final GouDriveServer s;
    private final Map<Long, Device> devices = new LinkedHashMap<>();
    private final Map<Long, Map<Integer, String>> bindings = new LinkedHashMap<>();
    private final Set<Long> cancelled = new HashSet<>();
    private long nextDeviceId = 1;

    private SecurityRoutes(GouDriveServer s) {
        this.s = s;
    }

    public static SecurityRoutes of(GouDriveServer s) {
        return BY_SERVER.get(s);
    }

    // ---------------------------------------------------------------- Java API

    /** The user's devices, oldest login first. */
    public List<Device> devices(long userId) {
        synchronized (s) {
            List<Device> out = new ArrayList<>();
            for (Device d : devices.values()) if (d.userId == userId) out.add(d);
            return out;
        }
    }

    /** Binds a third-party account (type 0 = Apple), as its sign-in would. */
    public void bind(long userId, int type, String name) {
        synchronized (s) {
            bindings.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(type, name);
        }
    }

    /** The user's third-party bindings: type → name. */
    public Map<Integer, String> bindings(long userId) {
        synchronized (s) {
            return new LinkedHashMap<>(bindings.getOrDefault(userId, Collections.emptyMap()));
        }
    }

    public boolean isCancelled(long userId) {
        synchronized (s) {
            return cancelled.contains(userId);
        }
    }

    /** Called by Login/Login (under the server's lock) before it issues a key. */
    static void onLogin(GouDriveServer s, User u, Req r) {
        SecurityRoutes sec = of(s);
        if (sec.cancelled.contains(u.id)) throw new ApiError("This account has been cancelled");
        JsonObject info = r.field("deviceInfo") != null && r.field("deviceInfo").isJsonObject()
                ? r.field("deviceInfo").getAsJsonObject() : new JsonObject();
        String deviceId = Req.str(info, "deviceId");
        Device d = null;
        for (Device x : sec.devices.values())
            if (x.userId == u.id && x.deviceId != null && x.deviceId.equals(deviceId)) d = x;
        if (d == null) {
            d = new Device();
            d.id = sec.nextDeviceId++;
            d.userId = u.id;
            d.deviceId = deviceId;
            d.title = Req.str(info, "Title");
            sec.devices.put(d.id, d);
        }
        d.osType = Req.str(info, "OSType");
        d.osVersion = Req.str(info, "OSVersion");
        d.updateTime = System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- routes

    static void install(GouDriveServer s) {
        SecurityRoutes sec = new SecurityRoutes(s);
        BY_SERVER.put(s, sec);

        // {acc}/Account/SetSecurityPassword {Password}: sets it and turns it on
        s.route("POST", "Account/SetSecurityPassword", true, r -> {
            r.me().securityPassword = password(r.str("Password"), KEY);
            r.me().securityPasswordStatus = 1;
            return "";
        });

        // {acc}/Account/ValidationSecurityPassword {Password}
        s.route("POST", "Account/ValidationSecurityPassword", true, r -> {
            check(r.me(), password(r.str("Password"), KEY));
            return "";
        });

        // {acc}/Account/ChangeSecurityPasswordStatus {Password, Status 1 on / 2 off}
        s.route("POST", "Account/ChangeSecurityPasswordStatus", true, r -> {
            check(r.me(), password(r.str("Password"), KEY));
            long status = r.num(0, "Status");
            if (status != 1 && status != 2) throw new ApiError("The status is not valid");
            r.me().securityPasswordStatus = (int) status;
            return "";
        });

        // {acc}/Account/ChangeSecurityPassword {OldPassword, NewPassword}
        s.route("POST", "Account/ChangeSecurityPassword", true, r -> {
            check(r.me(), password(r.str("OldPassword"), CHANGE_KEY));
            r.me().securityPassword = password(r.str("NewPassword"), CHANGE_KEY);
            return "";
        });

        // {acc}/Account/ForgetSecurityPassword {Password, Code = the last SMS code} → UserLoginEntity.
        // Without a key (forgotten on the sign-in screen) the code names the phone it was sent to.
        s.route("POST", "Account/ForgetSecurityPassword", false, r -> {
            User u = r.me();
            if (u == null)
                for (Map.Entry<String, String> e : s.smsCodes.entrySet())
                    if (e.getValue().equals(r.str("Code"))) u = s.userByAccount(e.getKey());
            if (u == null) throw new ApiError("The verification code is incorrect");
            AccountRoutes.checkCode(s, u.account, r.str("Code"));
            s.smsCodes.remove(GouDriveServer.canonicalPhone(u.account));
            u.securityPassword = password(r.str("Password"), KEY);
            u.securityPasswordStatus = 1;
            return AccountRoutes.loginAnswer(s, u);
        });

        // {acc}/Account/ApplyCancellation {UserId}: only the signed-in account itself
        s.route("POST", "Account/ApplyCancellation", true, r -> {
            if (r.num(0, "UserId") != r.me().id) throw new ApiError("Only your own account can be cancelled");
            sec.cancelled.add(r.me().id);
            s.keys.values().removeIf(id -> id == r.me().id);
            return true;
        });

        // {acc}/Device/GetDevicedList → [DeviceInfo]
        s.route("GET", "Device/GetDevicedList", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Device d : sec.devices.values()) {
                if (d.userId != r.me().id) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", d.id);
                o.addProperty("UpdateTime", d.updateTime);
                o.addProperty("deviceId", d.deviceId);
                o.addProperty("Title", d.title);
                o.addProperty("OSType", d.osType);
                o.addProperty("OSVersion", d.osVersion);
                out.add(o);
            }
            return out;
        });

        // {acc}/Device/ModifyTitle {Id, Title}
        s.route("POST", "Device/ModifyTitle", true, r -> {
            String title = r.str("Title");
            if (title == null || title.trim().isEmpty()) throw new ApiError("The title is required");
            sec.mine(r, r.num(0, "Id")).title = title;
            return "";
        });

        // {acc}/Device/DeleteDevicedById/{id}
        s.route("POST", "Device/DeleteDevicedById/*", true, r -> {
            sec.devices.remove(sec.mine(r, Long.parseLong(r.param(0))).id);
            return true;
        });

        // {acc}/AccountAuthorization/Get → [{Type, Name}]
        s.route("GET", "AccountAuthorization/Get", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            Map<Integer, String> mine = sec.bindings.getOrDefault(r.me().id, Collections.emptyMap());
            for (Map.Entry<Integer, String> e : mine.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("Type", e.getKey());
                o.addProperty("Name", e.getValue());
                out.add(o);
            }
            return out;
        });

        // {acc}/AccountAuthorization/Delete (DELETE with body) {Type}
        s.route("DELETE", "AccountAuthorization/Delete", true, r -> {
            Map<Integer, String> mine = sec.bindings.get(r.me().id);
            if (mine == null || mine.remove((int) r.num(-1, "Type")) == null) throw new ApiError("No such binding");
            return "";
        });
    }

    private Device mine(Req r, long id) {
        Device d = devices.get(id);
        if (d == null || d.userId != r.me().id) throw new ApiError("No such device");
        return d;
    }

    private static void check(User u, String plain) {
        if (u.securityPassword == null) throw new ApiError("No security password has been set");
        if (!u.securityPassword.equals(plain)) throw new ApiError("The security password is incorrect");
    }

    /** Decrypts what the app sent: hex of DES/ECB/PKCS5Padding under the key's UTF-8 bytes. */
    static String password(String hex, String key) {
        if (hex == null || hex.isEmpty() || hex.length() % 2 != 0) throw new ApiError("The password is required");
        try {
            byte[] in = new byte[hex.length() / 2];
            for (int i = 0; i < in.length; i++) in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return new String(c.doFinal(in), StandardCharsets.UTF_8);
        } catch (NumberFormatException | java.security.GeneralSecurityException e) {
            throw new ApiError("The password could not be read");
        }
    }
}

/*
 * Part of the server replacement (see GouDriveServer): accounts, SMS codes, login and
 * registration, and the user calls the app makes after login (whole user info, users by id,
 * dictionaries, relationships, authorizations). Body field names are looked up without regard
 * to case, as the app's params send them.
 */
package com.pelnono.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.pelnono.server.GouDriveServer.ApiError;
import com.pelnono.server.GouDriveServer.Dict;
import com.pelnono.server.GouDriveServer.Relation;
import com.pelnono.server.GouDriveServer.Req;
import com.pelnono.server.GouDriveServer.User;

import java.util.ArrayList;
import java.util.List;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void install(GouDriveServer s) {
        // {acc}/Account/CheckAccount: LoginCheckParam{account, accountType 0 phone / 1 HgNumber}
        s.route("POST", "Account/CheckAccount", false, r -> {
            User u = s.userByAccount(need(r, "account"));
            JsonObject o = new JsonObject();
            o.addProperty("IsExist", u != null);
            JsonObject other = new JsonObject();
            if (u != null) other.addProperty("HgNumber", u.hgNumber);
            o.add("Other", other);
            return o;
        });

        // {acc}/Login/sendSmsCode: a new code for the phone, logged and kept for the Java API
        s.route("POST", "Login/sendSmsCode", false, r -> {
            String account = need(r, "account", "mobile", "phone");
            String code = s.newCode();
            s.smsCodes.put(GouDriveServer.canonicalPhone(account), code);
            GouDriveServer.LOG.info("SMS code for " + account + ": " + code);
            return "";
        });

        // {acc}/Login/VerifySmsCode: VerifySmsCodeParam{account, accountType, type, code}
        s.route("POST", "Login/VerifySmsCode", false, r -> {
            checkCode(s, need(r, "account"), r.str("code", "smsCode"));
            return true;
        });

        // {acc}/Login/Login: UserLoginParam{account, accountType, value = password or SMS code, ...}
        s.route("POST", "Login/Login", false, r -> {
            String account = need(r, "account");
            String value = r.str("value", "password", "code");
            User u = s.userByAccount(account);
            if (u == null) throw new ApiError("This account is not registered");
            String code = s.smsCodes.get(GouDriveServer.canonicalPhone(u.account));
            if (value != null && value.equals(code)) {
                s.smsCodes.remove(GouDriveServer.canonicalPhone(u.account));
            } else if (value == null || !value.equals(u.password)) {
                boolean looksLikeCode = code != null && value != null && value.matches("\\d{" + code.length() + "}");
                throw new ApiError(looksLikeCode ? "The verification code is incorrect" : "The password is incorrect");
            }
            SecurityRoutes.onLogin(s, u, r);
            return loginAnswer(s, u);
        });

        // {acc}/Login/RegisterUser: RegisterUserParam{account, password, nickName, hgNumber, avatar, code, ...}
        s.route("POST", "Login/RegisterUser", false, r -> {
            String account = need(r, "account");
            if (s.userByAccount(account) != null) throw new ApiError("This phone number is already registered");
            checkCode(s, account, r.str("code", "smsCode"));
            String hg = r.str("hgNumber");
            if (hg != null && !hg.isEmpty()) {
                if (!hg.matches("^(?![0-9]*$)[0-9A-Za-z-_]{6,20}$")) throw new ApiError("This HgNumber is not valid");
                if (s.userByAccount(hg) != null) throw new ApiError("This HgNumber is already taken");
            }
            User u = s.newUser(account, r.str("password"), r.str("nickName", "nickname"), hg, r.str("avatar"));
            s.smsCodes.remove(GouDriveServer.canonicalPhone(account));
            // UserWholeInfoEntity's names
            JsonObject o = new JsonObject();
            o.addProperty("key", s.login(u.id));
            o.addProperty("userId", String.valueOf(u.id));
            o.addProperty("HgNumber", u.hgNumber);
            o.addProperty("nickname", u.nickname);
            o.addProperty("avatar", u.avatar);
            o.addProperty("Status", u.status);
            o.addProperty("Time", String.valueOf(u.regTime));
            return o;
        });

        // {acc}/Login/LoginOut: the key that came with it stops working
        s.route("POST", "Login/LoginOut", true, r -> {
            s.keys.remove(GouDriveServer.keyOf(r.header("Authorization")));
            return true;
        });

        // {seg}user/Users/GetUserWholeInfo → GetUserInfoEntity
        s.route("GET", "Users/GetUserWholeInfo", true, r -> {
            JsonObject o = userJson(r.me());
            o.addProperty("Account", r.me().account);
            o.addProperty("Mobile", r.me().account);
            o.addProperty("Sex", r.me().sex);
            o.addProperty("Birthday", r.me().birthday);
            o.addProperty("RegTime", r.me().regTime);
            o.addProperty("SecurityPasswordStatus", r.me().securityPasswordStatus);
            o.addProperty("Platform", r.header("Platform"));
            ProfileRoutes.of(s).region(r.me().id, o);
            return o;
        });

        // {seg}user/Users/GetUserByIds: body = [ids] → ArrayList<User>
        s.route("POST", "Users/GetUserByIds", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            if (r.json().isJsonArray())
                for (JsonElement e : r.json().getAsJsonArray()) {
                    User u = s.user(e.getAsLong());
                    if (u != null) out.add(userJson(u));
                }
            return out;
        });

        // root/Dictionaries/GetList → ArrayList<DictionarieInfo>
        s.route("GET", "Dictionaries/GetList", false, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Dict d : s.dictionaries) {
                JsonObject o = new JsonObject();
                o.addProperty("Id", d.id);
                o.addProperty("CodeType", d.codeType);
                o.addProperty("Type", d.type);
                o.addProperty("Name", d.name);
                o.addProperty("OrderId", d.orderId);
                out.add(o);
            }
            return out;
        });

        // contacts/Friend/GetUserRelationship → {MyRelationships, OtherRelationships, FriendGroups}
        s.route("GET", "Friend/GetUserRelationship", true, r -> {
            JsonArray mine = new JsonArray();
            JsonArray others = new JsonArray();
            for (Relation rel : s.relations) {
                if (rel.userId == r.me().id) mine.add(GouDriveServer.GSON.toJsonTree(rel));
                else if (rel.friendId == r.me().id) others.add(GouDriveServer.GSON.toJsonTree(rel));
            }
            JsonObject o = new JsonObject();
            o.add("MyRelationships", mine);
            o.add("OtherRelationships", others);
            o.add("FriendGroups", new JsonArray());
            return o;
        });

        // {acc}/Authorization/GetAuthorization → the user's third-party bindings (none are made here)
        s.route("GET", "Authorization/GetAuthorization", true, r -> new JsonArray());
    }

    /** The User table's names (user/db/table/User.kt), shared by the user-info answers. */
    static JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", u.id);
        o.addProperty("NickName", u.nickname);
        o.addProperty("Avatar", u.avatar);
        o.addProperty("HgNumber", u.hgNumber);
        o.addProperty("Status", u.status);
        return o;
    }

    static String need(Req r, String... names) {
        String v = r.str(names);
        if (v == null || v.trim().isEmpty()) throw new ApiError("The " + names[0] + " is required");
        return v;
    }

    /** What a login answers (UserLoginEntity): a new key for the user and the user's account data. */
    static JsonObject loginAnswer(GouDriveServer s, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("Key", s.login(u.id));
        o.addProperty("UserId", u.id);
        o.addProperty("Account", u.account);
        o.addProperty("HgNumber", u.hgNumber);
        o.addProperty("Nickname", u.nickname);
        o.addProperty("Avatar", u.avatar);
        o.addProperty("Status", u.status);
        o.addProperty("Time", System.currentTimeMillis());
        return o;
    }

    static void checkCode(GouDriveServer s, String account, String code) {
        String sent = s.smsCodes.get(GouDriveServer.canonicalPhone(account));
        if (sent == null || !sent.equals(code)) throw new ApiError("The verification code is incorrect");
    }
}

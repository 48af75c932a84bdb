/*
 * Stand-in for the app's REST backend (api/...: content, service guide, push, chat, bookings, opinions), its share
 * page (static/app/index.html) and WeChat's sign-in web API (sns/...), working on the seed data in seed.json.
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Answers WeChat-style sign-in calls from fixed account rows: each token is just the account's
 * code behind a fixed prefix, and no token is ever checked for age, whereas WeChat issues opaque
 * tokens that lapse.
 */
public class RestApi {

    /** A failed request: HTTP status, and the statusCode and msg of the envelope (or a WeChat error). */
    static class Fail extends RuntimeException {
        final int http, code;

        Fail(int http, int code, String msg) {
            super(msg);
            this.http = http;
            this.code = code;
        }
    }

    private final StubBackend b;
    private String msg;

    private RestApi(StubBackend b) {
        this.b = b;
    }

    public static void install(HttpServer server, StubBackend backend) {
        RestApi api = new RestApi(backend);
        server.createContext("/api/", ex -> api.serve(ex, false));
        server.createContext("/sns/", ex -> api.serve(ex, true));
        server.createContext("/static/app/", ex -> {
            JSONObject v = backend.db().getJSONObject("version");
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>移动审批</title></head><body>"
                    + "<h3>移动审批</h3><p>最新版本 " + v.getString("keywords") + "</p><a href=\"" + abs(v.getString("thumb"))
                    + "\">下载安装</a></body></html>";
            boolean found = ex.getRequestURI().getPath().equals("/static/app/index.html");
            StubBackend.send(ex, found ? 200 : 404, "text/html", found ? page : "not found");
        });
    }

    private void serve(HttpExchange ex, boolean wx) throws java.io.IOException {
        int http = 200;
        String body;
        try {
            Map<String, String> p = StubBackend.params(ex);
            String[] s = ex.getRequestURI().getPath().substring(1).split("/");
            synchronized (b) {
                msg = "成功";
                Object data = wx ? wx(s, p) : rest(s, p);
                body = wx ? JSON.toJSONString(data) : StubBackend.envelope(0, msg, data);
            }
        } catch (Fail f) {
            http = f.http;
            JSONObject e = new JSONObject(true);
            e.put("errcode", f.code);
            e.put("errmsg", f.getMessage());
            body = wx ? e.toJSONString() : StubBackend.envelope(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            http = 500;
            body = StubBackend.envelope(500, String.valueOf(e), null);
        }
        StubBackend.send(ex, http, "application/json", body);
    }

    // ---- helpers ----

    static String abs(String url) {
        return url == null || url.isEmpty() || url.startsWith("http") ? url : StubBackend.root() + url;
    }

    private JSONArray table(String key) {
        JSONArray a = b.db().getJSONArray(key);
        if (a == null) b.db().put(key, a = new JSONArray());
        return a;
    }

    private List<JSONObject> rows(String key) {
        return table(key).toJavaList(JSONObject.class);
    }

    private JSONObject find(String key, String field, String value) {
        for (JSONObject o : rows(key)) if (value != null && value.equals(o.getString(field))) return o;
        return null;
    }

    private static String need(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null || v.trim().isEmpty()) throw new Fail(200, 1, "缺少参数 " + k);
        return v.trim();
    }

    private static int num(String v, int dflt) {
        try {
            return v == null ? dflt : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(200, 1, "参数错误 " + v);
        }
    }

    /** {"hasNextPage","list"}: one 1-based page of rows; without pageNumber every row. */
    private static JSONObject page(List<JSONObject> all, String pageNumber, String pageSize) {
        int n = num(pageNumber, 1), size = num(pageSize, pageNumber == null ? Integer.MAX_VALUE : 10);
        if (n < 1 || size < 1) throw new Fail(200, 1, "分页参数错误");
        long from = (long) (n - 1) * size, to = Math.min(all.size(), from + size);
        JSONObject d = new JSONObject(true);
        d.put("hasNextPage", to < all.size());
        d.put("list", from >= all.size() ? new ArrayList<>() : all.subList((int) from, (int) to));
        return d;
    }

    private static JSONObject pick(JSONObject o, String... keys) {
        JSONObject r = new JSONObject(true);
        for (String k : keys) r.put(k, o.get(k));
        return r;
    }

    private JSONObject user(String field, String value) {
        JSONObject u = find("users", field, value);
        if (u == null) throw new Fail(200, 1, "用户不存在");
        return u;
    }

    private static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    // ---- REST api/... ----

    private Object rest(String[] s, Map<String, String> p) {
        String a = s.length > 2 ? s[1] + "/" + s[2] : s.length > 1 ? s[1] : "";
        switch (a) {
            case "content/list": return contentList(p);
            case "content/list_fwzn": {
                String tab = p.containsKey("xklb") ? "xklb" : "cbdw", node = need(p, tab);
                List<JSONObject> r = new ArrayList<>();
                for (JSONObject c : rows("contents"))
                    if ("194".equals(c.getString("categoryId")) && node.equals(c.getString(tab))) r.add(pick(c, "contentId", "title"));
                return r;
            }
            case "content/list_ywzx": {
                JSONObject c = find("contents", "contentId", need(p, "type"));
                if (c == null) throw new Fail(200, 1, "内容不存在");
                return c.getString("f_answer") == null ? null : pick(c, "contentId", "title", "f_answer");
            }
            case "tree": {
                String tab = need(p, "tab");
                List<JSONObject> r = new ArrayList<>();
                for (JSONObject t : rows("serviceTree")) if (tab.equals(t.getString("tab"))) r.add(pick(t, "treeId", "treeName"));
                return r;
            }
            case "address/addressinfo": {
                JSONObject u = user("id", s.length > 3 ? s[3] : null), c = new JSONObject(true);
                c.put("id", u.getString("id"));
                c.put("realname", u.getString("name"));
                c.put("head_url", abs(u.getString("headUrl")));
                c.put("telnum", u.getString("telnum"));
                c.put("deptname", u.getString(u.getString("handledept").isEmpty() ? "username" : "handledept"));
                c.put("email", u.getString("email"));
                return Arrays.asList(c);
            }
            case "appoint/window": return s.length > 3 && s[3].equals("list") ? windows() : plans(s.length > 3 ? s[3] : null);
            case "appoint/info": if (s.length > 3) return appoint(s, p); break;
            case "appoint/gradeInfo": return orderList(s, true);
            case "opinion/put": return putOpinion(p);
            case "opinion/list": {
                String uid = need(p, "user_id");
                List<JSONObject> r = new ArrayList<>();
                for (JSONObject o : rows("opinions"))
                    if (uid.equals(o.getString("userId"))) r.add(pick(o, "id", "type", "content", "createTime"));
                r.sort(Comparator.comparing((JSONObject o) -> o.getIntValue("id")).reversed());
                return page(r, p.get("pageNumber"), p.get("pageSize"));
            }
        }
        if (a.startsWith("push/") && s.length == 3) return push(s[2], p);
        if (a.startsWith("content/") && s.length == 3) return content(s[2]);
        throw new Fail(404, 404, "没有这个接口");
    }

    private Object contentList(Map<String, String> p) {
        String cat = need(p, "categoryId"), site = p.containsKey("siteId") ? p.get("siteId") : "1", key = p.get("key");
        if ("200".equals(cat)) {
            JSONObject v = (JSONObject) b.db().getJSONObject("version").clone();
            v.put("thumb", abs(v.getString("thumb")));
            return v;
        }
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject c : rows("contents")) {
            if (!cat.equals(c.getString("categoryId")) || !site.equals(c.getOrDefault("siteId", "1"))) continue;
            if (key != null && !key.trim().isEmpty() && !c.getString("title").contains(key.trim())) continue;
            r.add(content(c));
        }
        r.sort(Comparator.comparing((JSONObject o) -> o.getLongValue("updatedate")).reversed());
        return page(r, p.get("pageNumber"), p.get("pageSize")).get("list");
    }

    /** A content row as clients read it, with absolute image and attachment addresses. */
    private static JSONObject content(JSONObject c) {
        JSONObject r = (JSONObject) c.clone();
        if (c.containsKey("thumb")) r.put("thumb", abs(c.getString("thumb")));
        String fj = c.getString("fj");
        if (fj != null && !fj.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String f : fj.split("#")) sb.append(sb.length() > 0 ? "#" : "").append(abs(f));
            r.put("fj", sb.toString());
        }
        return r;
    }

    private JSONObject content(String id) {
        JSONObject c = find("contents", "contentId", id);
        if (c != null) return content(c);
        JSONObject m = find("meetings", "id", id);
        if (m == null) throw new Fail(200, 1, "内容不存在");
        JSONObject r = pick(m, "title", "hycontent", "zyx");
        r.put("contentId", id);
        r.put("content", m.getString("hycontent"));
        r.put("updatedate", m.getLongValue("createtime"));
        return r;
    }

    // ---- push, messages, chat ----

    private Object push(String op, Map<String, String> p) {
        switch (op) {
            case "init": {
                JSONObject u = user("account", need(p, "account"));
                if (p.containsKey("type") && !p.get("type").equals(u.getString("userclass"))) throw new Fail(200, 1, "用户类型不符");
                JSONObject d = new JSONObject(true), me = new JSONObject(true);
                me.put("id", u.getString("id"));
                me.put("name", u.getString("name"));
                me.put("headUrl", abs(u.getString("headUrl")));
                d.put("user", me);
                List<JSONObject> service = new ArrayList<>();
                JSONObject set = b.db().getJSONObject("pushSettings").getJSONObject(u.getString("id"));
                if (set != null) for (String cat : set.keySet()) {
                    JSONObject sv = new JSONObject(true);
                    sv.put("hsid", u.getString("id") + "_" + cat);
                    sv.put("categoryid", cat);
                    sv.put("status", set.getString(cat));
                    service.add(sv);
                }
                d.put("service", service);
                return d;
            }
            case "updateService": {
                String[] id = need(p, "id").split("_", 2);
                String status = need(p, "status");
                JSONObject set = b.db().getJSONObject("pushSettings").getJSONObject(id[0]);
                if (id.length < 2 || set == null || !set.containsKey(id[1])) throw new Fail(200, 1, "推送设置不存在");
                if (!status.matches("[01]")) throw new Fail(200, 1, "状态错误");
                set.put(id[1], status);
                msg = "设置成功";
                return null;
            }
            case "pushrecord": {
                String uid = need(p, "userid");
                List<JSONObject> r = new ArrayList<>();
                for (JSONObject n : rows("pushRecords")) {
                    if (!n.getJSONArray("to").contains(uid)) continue;
                    JSONObject c = find("contents", "contentId", n.getString("contentid")), m = new JSONObject(true);
                    m.put("id", "n" + n.getString("id") + "-" + uid);
                    m.put("push_type", 0);
                    m.put("contentid", n.getString("contentid"));
                    m.put("content", c == null ? "" : c.getString("title"));
                    m.put("createtime", String.valueOf(c == null ? 0 : c.getLongValue("updatedate")));
                    m.put("status", n.getJSONArray("read").contains(uid) ? "1" : "0");
                    r.add(m);
                }
                r.addAll(conversations(uid));
                r.sort(Comparator.comparing((JSONObject o) -> Long.parseLong(o.getString("createtime"))).reversed());
                return page(r, p.get("pageNumber"), p.get("pageSize")).toJSONString();
            }
            case "updateUnread": {
                String id = need(p, "id"), read = need(p, "status").equals("1") ? "1" : "0";
                String[] k = id.substring(1).split("-", 2);
                if (k.length < 2) throw new Fail(200, 1, "消息不存在");
                if (id.startsWith("n")) {
                    JSONObject n = find("pushRecords", "id", k[0]);
                    if (n == null || !n.getJSONArray("to").contains(k[1])) throw new Fail(200, 1, "消息不存在");
                    JSONArray r = n.getJSONArray("read");
                    r.remove(k[1]);
                    if (read.equals("1")) r.add(k[1]);
                } else if (id.startsWith("c") && !chats(k[0], k[1]).isEmpty()) {
                    for (Object o : table("chats")) {
                        JSONObject c = (JSONObject) o;
                        if (k[1].equals(c.getString("fromer")) && k[0].equals(c.getString("toer"))) c.put("read", read.equals("1"));
                    }
                } else throw new Fail(200, 1, "消息不存在");
                return null;
            }
            case "chatrecord": {
                String me = need(p, "fromer"), other = need(p, "toer");
                List<JSONObject> r = new ArrayList<>();
                for (JSONObject c : chats(me, other)) {
                    JSONObject m = pick(c, "id", "fromer", "toer", "content");
                    m.put("createtime", c.getString("createtime"));
                    m.put("head_url", abs(user("id", c.getString("fromer")).getString("headUrl")));
                    r.add(m);
                }
                return page(r, p.get("pageNumber"), p.get("pageSize"));
            }
            case "tochat": {
                String from = need(p, "fromer"), to = need(p, "toer"), text = need(p, "content");
                user("id", from);
                user("id", to);
                if (from.equals(to)) throw new Fail(200, 1, "不能发给自己");
                JSONObject c = new JSONObject(true);
                int id = 0;
                for (JSONObject o : rows("chats")) id = Math.max(id, o.getIntValue("id"));
                c.put("id", id + 1);
                c.put("fromer", from);
                c.put("toer", to);
                c.put("content", text);
                c.put("createtime", System.currentTimeMillis());
                c.put("read", false);
                table("chats").add(c);
                msg = "发送成功";
                return c;
            }
            case "pushhytz": {
                String uid = need(p, "userid");
                List<JSONObject> r = new ArrayList<>();
                for (JSONObject m : rows("meetings")) {
                    if (!m.getJSONArray("to").contains(uid)) continue;
                    JSONObject o = pick(m, "id", "title", "zyx");
                    o.put("contentid", m.getString("id"));
                    o.put("createtime", m.getString("createtime"));
                    o.put("status", m.getJSONArray("read").contains(uid) ? "1" : "0");
                    r.add(o);
                }
                r.sort(Comparator.comparing((JSONObject o) -> Long.parseLong(o.getString("createtime"))).reversed());
                return page(r, p.get("pageNumber"), p.get("pageSize")).toJSONString();
            }
        }
        throw new Fail(404, 404, "没有这个接口");
    }

    /** Messages between two users, newest first. */
    private List<JSONObject> chats(String a, String b) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject c : rows("chats")) {
            String f = c.getString("fromer"), t = c.getString("toer");
            if (f.equals(a) && t.equals(b) || f.equals(b) && t.equals(a)) r.add(c);
        }
        r.sort(Comparator.comparing((JSONObject o) -> o.getLongValue("createtime")).thenComparing(o -> o.getIntValue("id")).reversed());
        return r;
    }

    /** One pushrecord row per chat partner of uid: the latest message, unread while any message to uid is unread. */
    private List<JSONObject> conversations(String uid) {
        List<String> others = new ArrayList<>();
        for (JSONObject c : rows("chats")) {
            String o = uid.equals(c.getString("fromer")) ? c.getString("toer") : uid.equals(c.getString("toer")) ? c.getString("fromer") : null;
            if (o != null && !others.contains(o)) others.add(o);
        }
        List<JSONObject> r = new ArrayList<>();
        for (String o : others) {
            List<JSONObject> list = chats(uid, o);
            JSONObject last = list.get(0), m = pick(last, "fromer", "toer", "content"), head = new JSONObject(true);
            boolean unread = false;
            for (JSONObject c : list) unread |= uid.equals(c.getString("toer")) && !c.getBooleanValue("read");
            JSONObject u = user("id", o);
            head.put("name", u.getString("name"));
            head.put("headUrl", abs(u.getString("headUrl")));
            m.put("id", "c" + uid + "-" + o);
            m.put("push_type", 1);
            m.put("createtime", last.getString("createtime"));
            m.put("status", unread ? "0" : "1");
            m.put("tCmsHead", head);
            r.add(m);
        }
        return r;
    }

    // ---- bookings ----

    private List<JSONObject> windows() {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject w : rows("windows")) {
            int place = 0;
            for (JSONObject pl : rows("plans")) if (w.getString("id").equals(pl.getString("windowId"))) place += pl.getIntValue("place");
            JSONObject o = pick(w, "id", "name");
            o.put("place", place);
            r.add(o);
        }
        return r;
    }

    private List<JSONObject> plans(String windowId) {
        if (find("windows", "id", windowId) == null) throw new Fail(200, 1, "窗口不存在");
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject pl : rows("plans")) {
            if (!windowId.equals(pl.getString("windowId"))) continue;
            JSONObject o = pick(pl, "id", "servicedate");
            o.put("place", pl.getString("place"));
            r.add(o);
        }
        r.sort(Comparator.comparing((JSONObject o) -> o.getString("servicedate")));
        return r;
    }

    private Object appoint(String[] s, Map<String, String> p) {
        if (s.length > 5) return orderList(s, false);
        switch (s[3]) {
            case "put": {
                JSONObject plan = find("plans", "id", need(p, "planid")), u = user("account", need(p, "account"));
                if (plan == null) throw new Fail(200, 1, "预约时段不存在");
                if (plan.getIntValue("place") <= 0) throw new Fail(200, 1, "已约满");
                String day = plan.getString("servicedate").replace("-", "").substring(0, 8);
                int id = 0, no = 0;
                for (JSONObject o : rows("orders")) {
                    id = Math.max(id, o.getIntValue("id"));
                    if (o.getString("infoname").startsWith(day + "-")) no = Math.max(no, num(o.getString("infoname").substring(9), 0));
                }
                String code = String.format("%04d", no + 1);
                JSONObject o = new JSONObject(true);
                o.put("id", id + 1);
                o.put("account", u.getString("account"));
                o.put("planId", plan.getString("id"));
                o.put("windowname", find("windows", "id", plan.getString("windowId")).getString("name"));
                o.put("infoname", day + "-" + code);
                o.put("istatus", 0);
                o.put("grade", "0");
                table("orders").add(o);
                plan.put("place", plan.getIntValue("place") - 1);
                msg = "预约成功";
                return code;
            }
            case "cancle": {
                JSONObject o = find("orders", "id", need(p, "id"));
                if (o == null || o.getIntValue("istatus") != 0) throw new Fail(409, 1, "预约不存在或不能取消");
                o.put("istatus", 1);
                JSONObject plan = find("plans", "id", o.getString("planId"));
                if (plan != null) plan.put("place", plan.getIntValue("place") + 1);
                msg = "取消成功";
                return null;
            }
            case "grade": {
                JSONObject o = find("orders", "id", need(p, "id"));
                int grade = num(need(p, "grade"), 0);
                if (o == null || o.getIntValue("istatus") != 2) throw new Fail(200, 1, "该预约未办理");
                if (!"0".equals(o.getString("grade"))) throw new Fail(200, 1, "已评价过");
                if (grade < 1 || grade > 5) throw new Fail(200, 1, "请选择1到5星");
                o.put("grade", String.valueOf(grade));
                msg = "评价成功";
                return null;
            }
        }
        throw new Fail(404, 404, "没有这个接口");
    }

    /** api/appoint/info/{account}/{page}/{size} (all of the user's bookings) or gradeInfo/... (handled ones). */
    private JSONObject orderList(String[] s, boolean handled) {
        if (s.length < 6) throw new Fail(404, 404, "没有这个接口");
        String account = user("account", s[3]).getString("account");
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject o : rows("orders")) {
            if (!account.equals(o.getString("account")) || handled && o.getIntValue("istatus") != 2) continue;
            JSONObject x = pick(o, "id", "windowname", "infoname", "istatus", "grade");
            if (handled) x.put("id", o.getString("id"));
            r.add(x);
        }
        r.sort(Comparator.comparing((JSONObject o) -> o.getString("infoname")).reversed());
        return page(r, s[4], s[5]);
    }

    // ---- opinions ----

    private Object putOpinion(Map<String, String> p) {
        String type = need(p, "type");
        if (!type.matches("[0-4]")) throw new Fail(200, 1, "类型错误");
        JSONObject o = new JSONObject(true);
        int id = 0;
        for (JSONObject x : rows("opinions")) id = Math.max(id, x.getIntValue("id"));
        o.put("id", id + 1);
        o.put("userId", need(p, "userId"));
        o.put("username", p.get("username"));
        o.put("type", type);
        o.put("content", need(p, "content"));
        o.put("contactName", p.get("contactName"));
        o.put("contactNumber", p.get("contactNumber"));
        o.put("createTime", now("yyyy-MM-dd HH:mm"));
        table("opinions").add(o);
        msg = "提交成功，感谢您的反馈";
        return String.valueOf(id + 1);
    }

    // ---- WeChat sns/... ----

    private JSONObject wx(String[] s, Map<String, String> p) {
        String op = String.join("/", Arrays.copyOfRange(s, 1, s.length));
        JSONObject acc;
        switch (op) {
            // WeChat needs appid and secret on this call and takes each code only once, within
            // minutes of issue; this stub ignores appid and secret and accepts a known code on
            // every call, checking only grant_type.
            case "oauth2/access_token":
                acc = find("wxAccounts", "code", p.get("code"));
                if (acc == null || !"authorization_code".equals(p.get("grant_type"))) throw new Fail(200, 40029, "invalid code");
                return token(acc);
            // WeChat also needs appid and grant_type=refresh_token on this call; the stub reads
            // only refresh_token, and because both tokens are built from the account code it hands
            // back the very same tokens it issued before.
            case "oauth2/refresh_token": {
                String rt = p.get("refresh_token");
                acc = rt != null && rt.startsWith("RT_") ? find("wxAccounts", "code", rt.substring(3)) : null;
                if (acc == null) throw new Fail(200, 40030, "invalid refresh_token");
                return token(acc);
            }
            case "auth":
            case "userinfo": {
                String at = p.get("access_token");
                acc = at != null && at.startsWith("AT_") ? find("wxAccounts", "code", at.substring(3)) : null;
                if (acc == null) throw new Fail(200, 40001, "invalid credential, access_token is invalid or not latest");
                if (!acc.getString("openid").equals(p.get("openid"))) throw new Fail(200, 40003, "invalid openid");
                if (op.equals("auth")) throw new Fail(200, 0, "ok");
                JSONObject u = pick(acc, "openid", "nickname", "sex", "province", "city", "country");
                // WeChat gives a headimgurl on its own image host; here it points at
                // img/wx-{openid}.png under the stub's own root.
                u.put("headimgurl", abs("img/wx-" + acc.getString("openid") + ".png"));
                u.put("privilege", new JSONArray());
                u.put("unionid", acc.getString("unionid"));
                return u;
            }
        }
        throw new Fail(404, 404, "not found");
    }

    private static JSONObject token(JSONObject acc) {
        JSONObject t = new JSONObject(true);
        t.put("access_token", "AT_" + acc.getString("code"));
        // expires_in matches WeChat's two hours, but nothing here reads it: an AT_ token keeps
        // working for as long as its account row exists.
        t.put("expires_in", 7200);
        t.put("refresh_token", "RT_" + acc.getString("code"));
        t.put("openid", acc.getString("openid"));
        t.put("scope", "snsapi_userinfo");
        t.put("unionid", acc.getString("unionid"));
        return t;
    }
}

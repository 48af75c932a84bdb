/*
 * Stand-in for the app's SOAP services (esb/webservice/{Basics,Company,Government}, the TSJB complaint service and the
 * JGGK information platform): one dispatcher keyed on the operation element of the body, working on seed.json.
 * Replies carry raw JSON in an unprefixed <return> element, as the client reads them.
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapApi {

    interface Op {
        Object run(Req r) throws Exception;
    }

    private static final List<String> STAGES = Arrays.asList("draft", "submitted", "received", "deptPending",
            "deptApproving", "toFinish", "approved", "returned");
    private static final String[] STATE_NAMES = {"草稿", "待接收", "待受理", "司局待接收", "司局审批中", "待办结", "已批准", "已退回"};
    private static final String[] USER_KEYS = {"account", "customId", "deptid", "handledept", "lock", "province", "sex",
            "userclass", "userid", "username"};
    /** updateUserInfo argN -> field (arg0 is the userid). */
    private static final String[] PROFILE_ARGS = {"userid", "company_name", "username", "company_address",
            "legalperson_name", "registernum", "legalperson_id", "contactperson_name", "contactperson_mobile",
            "company_tel", "company_zipcode", "company_fax", "contactperson_tel", "company_email"};
    private static final String[] PROFILE = {"account", "registernum", "company_name", "company_address",
            "company_address1", "company_zipcode", "company_tel", "company_fax", "company_email", "contactperson_name",
            "contactperson_mobile", "contactperson_tel", "legalperson_id", "legalperson_name"};
    private static final String[] DATES = {"applytime", "deadline", "handletime", "finishedtime", "approvetime",
            "handletimedraft", "time"};
    private static final int WARN_DAYS = 30, INFO_PAGE = 5;
    private static final Map<String, Predicate<JSONObject>> MONITOR = new LinkedHashMap<>(), WARNING = new LinkedHashMap<>();

    static {
        MONITOR.put("tohandle", it -> st(it) == 1 || st(it) == 2);
        MONITOR.put("warningofhandle", it -> (st(it) == 1 || st(it) == 2) && warn(it));
        MONITOR.put("dishandle", SoapApi::dis);
        MONITOR.put("handled", it -> st(it) >= 3 && !dis(it));
        MONITOR.put("overtimehandle", it -> (st(it) == 1 || st(it) == 2) && late(it));
        MONITOR.put("normal", it -> active(it) && !warn(it) && !late(it));
        MONITOR.put("suspend", it -> "1".equals(it.getString("suspend")));
        MONITOR.put("warningofapprove", it -> st(it) == 4 && warn(it));
        MONITOR.put("warningofdept", it -> st(it) == 3 && warn(it));
        MONITOR.put("warningofhall", it -> st(it) == 5 && warn(it));
        MONITOR.put("delay", it -> "1".equals(it.getString("delay")));
        MONITOR.put("overtimeofapprovetohandle", it -> st(it) == 4 && late(it));
        MONITOR.put("overtimeofdepttohandle", it -> st(it) == 3 && late(it));
        MONITOR.put("overtimeofhall", it -> st(it) == 5 && late(it));
        MONITOR.put("forword", it -> done(it) && vs(it, "finishedtime") < 0);
        MONITOR.put("ontime", it -> done(it) && vs(it, "finishedtime") == 0);
        MONITOR.put("overtimeofapprove", it -> done(it) && vs(it, "finishedtime") > 0);
        MONITOR.put("overtimeofdept", it -> done(it) && vs(it, "approvetime") > 0);
        MONITOR.put("overtimeofverify", it -> done(it) && vs(it, "finishedtime") > 0 && vs(it, "approvetime") <= 0);
        String[] stages = {"tohandle", "onhandle", "tofinish"};
        for (int i = 0; i < 3; i++) {
            int lo = i == 0 ? 2 : i == 1 ? 3 : 5, hi = i == 1 ? 4 : lo;
            WARNING.put(stages[i], it -> st(it) >= lo && st(it) <= hi && warn(it));
            WARNING.put("overtime" + stages[i], it -> st(it) >= lo && st(it) <= hi && late(it));
        }
        for (int n : new int[]{1, 5, 10, 15, 25}) WARNING.put("warningnumbersfor" + n, it -> active(it) && left(it) >= 0 && left(it) <= n);
        WARNING.put("overtimenumbers", SoapApi::late);
    }

    private final StubBackend backend;
    private final Map<String, Op> ops = new HashMap<>();
    private JSONObject db, normalized;

    static class Req {
        final Map<String, Object> m;

        Req(Map<String, Object> m) {
            this.m = m;
        }

        String s(int i) {
            return s("arg" + i);
        }

        String s(String k) {
            Object v = m.get(k);
            return v instanceof String ? ((String) v).trim() : "";
        }

        /** A nested record argument (the user sub-parameter), empty if absent. */
        JSONObject sub(int i) {
            Object v = m.get("arg" + i);
            return v instanceof Map ? new JSONObject((Map<String, Object>) v) : new JSONObject();
        }

        int n(int i, int def) {
            try {
                return Integer.parseInt(s(i));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public static void install(HttpServer server, StubBackend backend) {
        SoapApi api = new SoapApi(backend);
        for (String path : new String[]{"/esb/webservice/Basics", "/esb/webservice/Company", "/esb/webservice/Government",
                "/TSJB/esb/webservice/ReceiveTSJBContent", "/JGGK/esb/webservice/ContextCommon"}) {
            server.createContext(path, api::handle);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String op = "", body;
        int status = 200;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element bodyEl = (Element) f.newDocumentBuilder().parse(ex.getRequestBody()).getElementsByTagNameNS("*", "Body").item(0);
            Element opEl = firstElement(bodyEl);
            op = opEl.getLocalName();
            Op fn = ops.get(op);
            if (fn == null) throw new IllegalArgumentException("unknown operation " + op);
            String json;
            synchronized (backend) {
                db = backend.db();
                normalize();
                json = JSON.toJSONString(fn.run(new Req(children(opEl))));
            }
            body = "<ns2:" + op + "Response xmlns:ns2=\"http://impl.service.app/\"><return>" + json + "</return></ns2:" + op + "Response>";
        } catch (Exception e) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + String.valueOf(e.getMessage())
                    .replace("&", "&amp;").replace("<", "&lt;") + "</faultstring></soap:Fault>";
        }
        StubBackend.send(ex, status, "text/xml", "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>");
    }

    private static Element firstElement(Node n) {
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) return (Element) c;
        return null;
    }

    private static Map<String, Object> children(Element e) {
        Map<String, Object> m = new HashMap<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) m.put(c.getLocalName(), firstElement(c) != null ? children((Element) c) : c.getTextContent());
        }
        return m;
    }

    /** Seed dates are day offsets from today; turn them into dates once per loaded data set. */
    private void normalize() {
        if (db == normalized) return;
        for (String key : new String[]{"items", "approveUpdates"}) {
            for (JSONObject o : all(key)) {
                for (String f : DATES) if (o.get(f) instanceof Number) o.put(f, LocalDate.now().plusDays(o.getIntValue(f)).toString());
            }
        }
        normalized = db;
    }

    // ---- data helpers ----

    private JSONArray arr(String key) {
        if (db.getJSONArray(key) == null) db.put(key, new JSONArray());
        return db.getJSONArray(key);
    }

    private JSONObject map(String key) {
        if (db.getJSONObject(key) == null) db.put(key, new JSONObject());
        return db.getJSONObject(key);
    }

    private List<JSONObject> all(String key) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < arr(key).size(); i++) list.add(arr(key).getJSONObject(i));
        return list;
    }

    private JSONObject find(String key, String field, String value) {
        for (JSONObject o : all(key)) if (value != null && value.equals(o.getString(field))) return o;
        return null;
    }

    private JSONObject user(String account) {
        return find("users", "account", account);
    }

    private JSONObject project(JSONObject it) {
        JSONObject p = find("projects", "projectid", it.getString("projectid"));
        return p != null ? p : new JSONObject();
    }

    private String deptName(String id) {
        JSONObject d = find("departments", "handledeptid", id);
        return d != null ? d.getString("handledeptname") : "";
    }

    private JSONObject item(String executionid) {
        return find("items", "executionid", executionid);
    }

    private static int st(JSONObject it) {
        return STAGES.indexOf(it.getString("stage"));
    }

    private static boolean active(JSONObject it) {
        return st(it) >= 1 && st(it) <= 5;
    }

    private static boolean dis(JSONObject it) {
        return st(it) == 7 && "不予受理".equals(it.getString("opinion"));
    }

    private static boolean done(JSONObject it) {
        return st(it) >= 6 && !dis(it);
    }

    private static LocalDate date(String s) {
        try {
            return s == null || s.isEmpty() ? null : LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s, DateTimeFormatter.ofPattern("yyyy-M-d"));
        } catch (Exception e) {
            return null;
        }
    }

    private static long left(JSONObject it) {
        LocalDate d = date(it.getString("deadline"));
        return d == null ? Long.MAX_VALUE : ChronoUnit.DAYS.between(LocalDate.now(), d);
    }

    private static boolean warn(JSONObject it) {
        return active(it) && left(it) >= 0 && left(it) <= WARN_DAYS;
    }

    private static boolean late(JSONObject it) {
        return active(it) && left(it) < 0;
    }

    /** Sign of the item's date field against its deadline; -2 if either is missing. */
    private static int vs(JSONObject it, String field) {
        LocalDate a = date(it.getString(field)), d = date(it.getString("deadline"));
        return a == null || d == null ? -2 : Integer.signum(a.compareTo(d));
    }

    private static boolean inRange(String day, String from, String to) {
        LocalDate d = date(day), a = date(from), b = date(to);
        return (a == null || d != null && !d.isBefore(a)) && (b == null || d != null && !d.isAfter(b));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private static boolean isCompany(JSONObject u) {
        return "0".equals(u.getString("userclass")) || "1".equals(u.getString("userclass"));
    }

    /** Which items a user sees: a company its own, a department (5) its projects, others (2, 3, 4) their hall's. */
    private boolean visible(JSONObject u, JSONObject it) {
        if (u == null) return false;
        if (isCompany(u)) return u.getString("account").equals(it.getString("owner"));
        if (st(it) <= 0) return false;
        String dept = "5".equals(u.getString("userclass")) ? project(it).getString("handledeptid") : it.getString("hall");
        return dept != null && dept.equals(u.getString("deptid"));
    }

    private List<JSONObject> items(JSONObject u, Predicate<JSONObject> p) {
        return all("items").stream().filter(it -> visible(u, it) && p.test(it)).collect(Collectors.toList());
    }

    private boolean matches(JSONObject it, String q) {
        if (q.isEmpty()) return true;
        JSONObject r = row(it);
        for (String f : new String[]{"applyid", "projectname", "categoryname", "username", "reportname"}) {
            if (r.getString(f).contains(q)) return true;
        }
        return false;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = (Math.max(page, 1) - 1) * (size < 1 ? 10 : size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + (size < 1 ? 10 : size)));
    }

    /** The item as the client reads it (ApproveItemBean and friends), with every shown field non-null. */
    private JSONObject row(JSONObject it) {
        JSONObject r = new JSONObject(new LinkedHashMap<>(it)), p = project(it);
        JSONObject owner = user(it.getString("owner"));
        if (owner == null) owner = new JSONObject();
        r.remove("pwd");
        for (String f : new String[]{"projectname", "categoryname", "handledeptid"}) r.put(f, p.getString(f) == null ? "" : p.getString(f));
        r.put("handledeptname", deptName(p.getString("handledeptid")));
        r.put("project_code", p.getString("code"));
        r.put("code", it.getString("applyid"));
        r.put("username", owner.getString(owner.containsKey("company_name") ? "company_name" : "username"));
        if (!it.containsKey("reportname")) r.put("reportname", owner.getString("contactperson_name"));
        String name = STATE_NAMES[st(it)];
        r.put("statename", name);
        r.put("state", name);
        r.put("passed", st(it) == 5 && it.containsKey("approval") ? it.getString("approval") : name);
        r.put("finished", st(it) >= 6 ? "1" : "0");
        r.put("overtime", String.valueOf(late(it) ? -left(it) : 0));
        for (String f : new String[]{"applyid", "opinion", "applytime", "deadline", "handletime", "finishedtime", "reportname", "username"}) {
            if (r.getString(f) == null) r.put(f, "");
        }
        if (!r.containsKey("handletimedraft")) r.put("handletimedraft", r.getString("applytime"));
        return r;
    }

    private List<JSONObject> rows(List<JSONObject> list) {
        return list.stream().map(this::row).collect(Collectors.toList());
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return o;
    }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, src.getString(k) == null ? "" : src.getString(k));
        return o;
    }

    private JSONObject root(List<JSONObject> list, Req r, int pageArg, int sizeArg) {
        return obj("ROOT", rows(page(list, r.n(pageArg, 1), r.n(sizeArg, 10))));
    }

    private static JSONObject orNull(JSONObject o) {
        return ((List<?>) o.get("ROOT")).isEmpty() ? null : o;
    }

    /** Records a state change for the approval-update messages and answers {"success":true}. */
    private JSONObject event(JSONObject it, String state) {
        arr("approveUpdates").add(0, obj("executionid", it.getString("executionid"), "applyid", it.getString("applyid"),
                "state", state, "time", now()));
        return obj("success", true);
    }

    private void finishItem(JSONObject it, boolean approved, String opinion) {
        it.put("stage", approved ? "approved" : "returned");
        it.put("finishedtime", LocalDate.now().toString());
        if (opinion != null) it.put("opinion", opinion);
        map("unread").put(it.getString("owner"), map("unread").getIntValue(it.getString("owner")) + 1);
    }

    private List<String> warnIds(JSONObject u) {
        return items(u, it -> warn(it) || late(it)).stream().map(it -> it.getString("executionid")).collect(Collectors.toList());
    }

    private JSONObject counters(Map<String, Predicate<JSONObject>> table, List<JSONObject> list) {
        JSONObject o = new JSONObject(true);
        table.forEach((k, p) -> o.put(k, String.valueOf(list.stream().filter(p).count())));
        return o;
    }

    private static String rate(long part, long whole) {
        return whole == 0 ? "0%" : String.format("%.1f%%", part * 100.0 / whole);
    }

    /** Statistics rows per (department, project) over the given items. */
    private List<JSONObject> stats(List<JSONObject> list) {
        Map<String, List<JSONObject>> groups = list.stream().collect(Collectors.groupingBy(
                it -> project(it).getString("handledeptid") + "/" + it.getString("projectid"), LinkedHashMap::new, Collectors.toList()));
        List<JSONObject> out = new ArrayList<>();
        groups.values().forEach(g -> {
            JSONObject first = row(g.get(0));
            long fin = g.stream().filter(SoapApi::done).count(), early = g.stream().filter(it -> done(it) && vs(it, "finishedtime") < 0).count();
            out.add(obj("handledeptname", first.getString("handledeptname"), "projectname", first.getString("projectname"),
                    "dishandle", String.valueOf(g.stream().filter(SoapApi::dis).count()),
                    "handled", String.valueOf(g.stream().filter(it -> st(it) >= 3 && !dis(it)).count()),
                    "forword", String.valueOf(fin), "finishrate", rate(fin, g.size()), "forwardrate", rate(early, fin)));
        });
        return out;
    }

    /** Company accounts a gov user checks: class 2 all, class 5 those of its department's projects, others none. */
    private List<JSONObject> accounts(Req r, String review, int extra) {
        JSONObject me = user(r.s(0));
        String cls = me == null ? "" : me.getString("userclass");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : all("users")) {
            JSONObject row = account(u);
            if (!isCompany(u) || !review.equals(u.getString("review")) || !("2".equals(cls) || "5".equals(cls)
                    && me.getString("deptid").equals(project(u).getString("handledeptid")))) continue;
            if (!u.getString("account").contains(r.s(2)) || !row.getString("company_name").contains(r.s(3))
                    || !(row.getString("registernum").contains(r.s(4)) || String.valueOf(u.get("legalperson_id")).contains(r.s(4)))
                    || !row.getString("legalperson_name").contains(r.s(5)) || !r.s(6).isEmpty() && !r.s(6).equals(u.getString("province"))) continue;
            if (extra > 0 && (!r.s(7).isEmpty() && !r.s(7).equals(u.getString("persontype")) || !r.s(8).isEmpty() && !r.s(8).equals(u.getString("itemtype")))) continue;
            out.add(row);
        }
        return out;
    }

    private JSONObject account(JSONObject u) {
        JSONObject o = pick(u, "userid", "account", "company_name", "registernum", "legalperson_name", "company_address", "lock");
        if (o.getString("company_name").isEmpty()) o.put("company_name", u.getString("username"));
        JSONObject prov = find("provinces", "value", u.getString("province"));
        o.put("province", prov != null ? prov.getString("text") : "");
        o.put("projectname", project(u).getString("projectname") == null ? "" : project(u).getString("projectname"));
        return o;
    }

    /** Applies a change to each listed company user whose review is {@code review}; true if all were found. */
    private JSONObject accountsDo(String ids, String review, String field, String value) {
        boolean ok = !ids.isEmpty();
        for (String id : ids.split(",")) {
            JSONObject u = find("users", "userid", id.trim());
            if (u == null || !isCompany(u) || !review.equals(u.getString("review"))) ok = false;
            else u.put(field, value);
        }
        return obj("success", ok);
    }

    /** A company's finished items of one end stage, newest first. */
    private JSONObject ended(Req r, int stage) {
        List<JSONObject> list = items(user(r.s(0)), it -> st(it) == stage);
        list.sort(Comparator.comparing((JSONObject it) -> String.valueOf(it.getString("finishedtime"))).reversed());
        return root(list, r, 1, 2);
    }

    /** The hall / department lists: arg0 selects the stage by the pairs (selector, stage); search, dates, paging follow. */
    private JSONObject byState(Req r, String... pairs) {
        String stage = "";
        for (int i = 0; i < pairs.length; i += 2) if (pairs[i].equals(r.s(0))) stage = pairs[i + 1];
        String s = stage;
        return root(items(user(r.s(1)), it -> s.equals(it.getString("stage")) && matches(it, r.s(3))
                && inRange(it.getString("applytime"), r.s(4), r.s(5))), r, 6, 7);
    }

    private SoapApi(StubBackend backend) {
        this.backend = backend;
        // ---- login / account (§3) ----
        ops.put("doLogin", r -> {
            JSONObject u = user(r.s(0));
            boolean ok = u != null && u.getString("password").equals(r.s(1)) && !"1".equals(u.getString("lock"))
                    && (u.getString("review") == null || "approved".equals(u.getString("review")));
            return ok ? obj("isSuccess", true, "userInfo", pick(u, USER_KEYS)) : obj("isSuccess", false, "msg", "账号或密码错误");
        });
        ops.put("updatePassword", r -> {
            JSONObject u = user(r.s(0));
            boolean ok = u != null && (r.s(1).isEmpty() || r.s(1).equals(u.getString("userid"))) && !r.s(2).isEmpty();
            if (ok) u.put("password", r.s(2));
            return ok;
        });
        ops.put("queryUserInfo", r -> {
            JSONObject u = user(r.s(0));
            if (u == null) throw new IllegalArgumentException("no user " + r.s(0));
            JSONObject o = pick(u, PROFILE);
            o.put("projectname", project(u).getString("projectname"));
            o.put("handledeptname", deptName(project(u).getString("handledeptid")));
            return o;
        });
        ops.put("updateUserInfo", r -> {
            JSONObject u = find("users", "userid", r.s(0));
            if (u == null) return obj("msg", "用户不存在");
            for (int i = 1; i < PROFILE_ARGS.length; i++) u.put(PROFILE_ARGS[i], r.s(i));
            return obj("msg", "评价成功");
        });
        ops.put("queryAreaDatas", r -> arr("provinces"));
        // ---- company business (§4) ----
        ops.put("queryweiduxiaoxishuliang", r -> map("unread").getIntValue(r.s(0)));
        ops.put("queryduxiaobianzhuangtai", r -> {
            map("unread").put(r.s(0), 0);
            return obj("success", true);
        });
        ops.put("querycaogao", r -> root(items(user(r.s(0)), it -> st(it) == 0), r, 2, 3));
        ops.put("querycaogaoche", r -> {
            JSONObject it = item(r.s(0));
            boolean ok = it != null && st(it) == 0 && arr("items").remove(it);
            return obj("msg", ok ? "删除成功" : "删除失败");
        });
        ops.put("querySubmitData", r -> obj("list", rows(page(items(user(r.s(0)), it -> st(it) == 1 && matches(it, r.s(1))), r.n(3, 1), r.n(4, 10)))));
        ops.put("queryHandleData", r -> obj("list", rows(page(items(user(r.s(0)), it -> st(it) >= 2 && st(it) <= 5 && matches(it, r.s(2))), r.n(3, 1), r.n(4, 10)))));
        ops.put("revokeSubmitData", r -> {
            JSONObject it = item(r.s(1));
            if (it == null || st(it) != 1 || !r.s(0).equals(it.getString("owner"))) return obj("msg", "撤回失败");
            it.put("stage", "draft");
            it.put("handletimedraft", now());
            event(it, "已撤回");
            return obj("msg", "撤回成功");
        });
        ops.put("queryqiyeyibanjie", r -> ended(r, 6));
        ops.put("queryqiyeyituihui", r -> ended(r, 7));
        ops.put("queryshenpigengxin", r -> {
            JSONObject u = user(r.s(0));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject e : all("approveUpdates")) {
                JSONObject it = item(e.getString("executionid"));
                if (it != null && visible(u, it)) list.add(obj("applyid", e.getString("applyid"), "state", e.getString("state"),
                        "applytime", e.getString("time"), "executionid", e.getString("executionid")));
            }
            return obj("ROOT", page(list, r.n(1, 1), r.n(2, 10)));
        });
        // ---- government approval (§5) ----
        ops.put("queryzhengzaibanli", r -> root(items(user(r.s(0)), it -> st(it) >= 2 && st(it) <= 5 && matches(it, r.s(4))), r, 2, 3));
        ops.put("queryDataByState", r -> byState(r, "3", "submitted", "1", "received", "2", "toFinish"));
        ops.put("querysijudaibanshixiang", r -> byState(r, "1", "deptPending", "2", "deptApproving"));
        ops.put("querydaijieshouCha", r -> root(items(user(r.s(0)), it -> "1".equals(r.s(1)) ? st(it) == 1
                : "2".equals(r.s(1)) ? st(it) == 2 : "3".equals(r.s(1)) && st(it) >= 2 && st(it) <= 5), r, 3, 2));
        ops.put("queryProject", r -> root(items(user(r.sub(0).getString("account")), it -> st(it) > 0
                && inRange(it.getString("applytime"), r.s(1), r.s(2))), r, 3, 4));
        ops.put("receiveMaterialtoHandleOfHall", r -> {
            JSONObject it = item(r.s(1)), u = user(r.sub(6).getString("account"));
            if (it == null || !visible(u, it) || st(it) != 1 && st(it) != 3) return obj("success", false);
            boolean hall = st(it) == 1;
            it.put("stage", hall ? "received" : "deptApproving");
            it.put(hall ? "handletime" : "depttime", LocalDate.now().toString());
            it.put(hall ? "verifier" : "responser", u.getString("username"));
            return event(it, hall ? "已接收" : "司局已接收");
        });
        ops.put("hallHandle", r -> {
            JSONObject it = item(r.s(1));
            if (it == null || !visible(user(r.sub(13).getString("account")), it) || st(it) != 2) return obj("success", false);
            if ("0".equals(r.s(2))) {
                it.put("stage", "deptPending");
                return event(it, "已受理");
            }
            finishItem(it, false, r.s(8).isEmpty() ? "不予受理" : r.s(8));
            return event(it, "不予受理");
        });
        ops.put("queryshenpi", r -> {
            JSONObject it = item(r.s(0)), u = user(r.s(10));
            if (it == null || !visible(u, it) || st(it) != 4) return obj("success", false);
            boolean ok = "1".equals(r.s(2));
            it.put("stage", "toFinish");
            it.put("approval", ok ? "批准" : "不批准");
            it.put("approvetime", date(r.s(5)) != null ? date(r.s(5)).toString() : LocalDate.now().toString());
            it.put("responser", u.getString("username"));
            if (!ok && it.getString("opinion") == null) it.put("opinion", "不予批准");
            return event(it, ok ? "司局已批准" : "司局不予批准");
        });
        ops.put("finish", r -> {
            JSONObject it = item(r.s(0));
            if (it == null || !visible(user(r.sub(4).getString("account")), it) || st(it) != 5) return obj("success", false);
            finishItem(it, "批准".equals(it.getString("approval") != null ? it.getString("approval") : r.s(1)), null);
            return event(it, "已办结");
        });
        ops.put("querychakanxiangqing", r -> {
            JSONObject it = item(r.s(0));
            if (it == null) throw new IllegalArgumentException("no item " + r.s(0));
            JSONObject row = row(it), owner = user(it.getString("owner"));
            JSONObject agent = obj("agent_addr", owner.getString("company_address"), "agent_contact", owner.getString("contactperson_name"),
                    "agent_tel", owner.getString("contactperson_mobile"), "agent_name", row.getString("username"),
                    "agent_email", owner.getString("company_email"), "common_name_cn", it.getString("common_name_cn"), "trade_name", it.getString("trade_name"));
            JSONObject result = obj("verifier", it.getString("verifier"), "responser", it.getString("responser"), "sortno", row.getString("statename"),
                    "result", it.containsKey("approval") ? it.getString("approval") : row.getString("statename"),
                    "verifytime", row.getString("handletime"), "opinion2", row.getString("opinion"));
            return obj("name0", Arrays.asList(agent.toJSONString(), row.getString("projectname")), "jsonString", Arrays.asList(result.toJSONString()));
        });
        ops.put("queryjinduchaxun", r -> {
            JSONObject it = find("items", "applyid", r.s(0));
            if (it == null || st(it) <= 0 || it.getString("pwd") == null || !it.getString("pwd").equals(r.s(1))) return obj("msg", "申报编号或申报密码错误");
            JSONObject row = row(it), o = pick(user(it.getString("owner")), "company_address", "contactperson_name",
                    "contactperson_mobile", "company_zipcode", "company_email");
            JSONObject dept = find("departments", "handledeptid", row.getString("handledeptid"));
            o.putAll(obj("msg", "", "applyid", row.getString("applyid"), "projectname", row.getString("projectname"), "username", row.getString("username"),
                    "fee_state", it.getString("fee_state"), "verifytime", row.getString("handletime"), "endtime", row.getString("deadline"),
                    "estate", row.getString("statename"), "result", st(it) >= 6 ? row.getString("statename") : "", "verifier", it.getString("verifier"),
                    "telephone", dept == null ? "" : dept.getString("telephone")));
            return o;
        });
        ops.put("queryProjectList", r -> {
            JSONObject u = user(r.s(0));
            return all("projects").stream().filter(p -> u != null && (!"5".equals(u.getString("userclass")) || u.getString("deptid").equals(p.getString("handledeptid"))))
                    .map(p -> obj("name", p.getString("projectname"))).collect(Collectors.toList());
        });
        // nothing found: no result (null), which the client reports as "无符合条件的数据"
        ops.put("queryProjectForCompany", r -> orNull(root(items(user(r.s(8)), it -> {
            JSONObject row = row(it);
            return st(it) > 0 && row.getString("username").contains(r.s(0)) && row.getString("applyid").contains(r.s(1))
                    && inRange(row.getString("applytime"), r.s(2), r.s(6)) && matches(it, r.s(3)) && row.getString("reportname").contains(r.s(4))
                    && (r.s(5).isEmpty() || r.s(5).equals(row.getString("projectname")))
                    && (r.s(7).isEmpty() || ("1".equals(r.s(7)) ? "批准" : "不批准").equals(it.getString("approval")));
        }), r, 10, 11)));
        // ---- monitoring, warnings, statistics, account check (§6) ----
        ops.put("querynewyujing", r -> {
            JSONArray seen = map("warnSeen").getJSONArray(r.s(0));
            return !(seen == null ? new JSONArray() : seen).containsAll(warnIds(user(r.s(0))));
        });
        ops.put("querynewyujing2", r -> {
            map("warnSeen").put(r.s(0), warnIds(user(r.s(0))));
            return obj("success", true);
        });
        ops.put("queryWarningData", r -> obj("infos", Arrays.asList(counters(WARNING, items(find("users", "userid", r.s(0)), SoapApi::active)))));
        ops.put("queryDataToHandle", r -> root(items(user(r.s(2)), it -> st(it) == ("1".equals(r.s(1)) ? 2 : 5)
                && ("2".equals(r.s(0)) ? late(it) : warn(it))), r, 4, 5));
        ops.put("queryDataOnHandle", r -> root(items(user(r.s(1)), it -> (st(it) == 3 || st(it) == 4)
                && ("2".equals(r.s(0)) ? late(it) : warn(it))), r, 3, 4));
        ops.put("monitoringViewShow", r -> {
            List<String> ids = items(find("users", "userid", r.s(1)), it -> true).stream().map(it -> project(it).getString("handledeptid")).collect(Collectors.toList());
            return all("departments").stream().filter(d -> ids.contains(d.getString("handledeptid")))
                    .map(d -> pick(d, "handledeptid", "handledeptname")).collect(Collectors.toList());
        });
        ops.put("monitoringViewShow2", r -> Arrays.asList(counters(MONITOR, all("items").stream()
                .filter(it -> st(it) > 0 && r.s(0).equals(project(it).getString("handledeptid"))).collect(Collectors.toList()))));
        ops.put("querytongjishu", r -> {
            boolean byProject = "project".equals(r.s(1));
            List<JSONObject> list = items(find("users", "userid", r.s(0)), it -> true);
            return (byProject ? all("projects") : all("departments")).stream().filter(o -> list.stream().anyMatch(it -> byProject
                    ? o.getString("projectid").equals(it.getString("projectid")) : o.getString("handledeptid").equals(project(it).getString("handledeptid"))))
                    .map(o -> byProject ? pick(o, "projectid", "projectname") : pick(o, "handledeptid", "handledeptname")).collect(Collectors.toList());
        });
        ops.put("querytongji", r -> {
            String key = "handledept".equals(r.s(4)) ? "handledeptid" : "projectid";
            List<JSONObject> list = items(user(r.s(3)), it -> r.s(2).isEmpty() || r.s(2).equals(key.equals("projectid") ? it.getString("projectid") : project(it).getString(key)));
            return obj("menuList", stats(list.stream().filter(it -> inRange(it.getString("applytime"), r.s(0), r.s(1))).collect(Collectors.toList())),
                    "menuList2", stats(list.stream().filter(it -> it.getString("handletime") != null && inRange(it.getString("handletime"), r.s(0), r.s(1))).collect(Collectors.toList())),
                    "menuList3", stats(list.stream().filter(it -> st(it) >= 6 && inRange(it.getString("finishedtime"), r.s(0), r.s(1))).collect(Collectors.toList())));
        });
        ops.put("querybanjietongji", r -> obj("ROOT", rows(page(items(user(r.s(2)), it -> st(it) >= 6), r.n(0, 1), r.n(1, 50))).stream()
                .map(o -> pick(o, "code", "projectname", "project_code", "categoryname", "handledeptname", "applyid")).collect(Collectors.toList())));
        ops.put("queryVerifyAccount", r -> obj("ROOT", page(accounts(r, "pending", 0), r.n(8, 1), r.n(9, 10))));
        ops.put("queryshenhetongguozhanghao", r -> obj("ROOT", page(accounts(r, "approved", 1), r.n(9, 1), r.n(10, 50))));
        ops.put("checkAccount", r -> accountsDo(r.s(0), "pending", "review", "approved"));
        ops.put("untreadAccount", r -> accountsDo(r.s(0), "pending", "review", "returned"));
        ops.put("queryzhanghaozanting", r -> accountsDo(r.s(0), "approved", "lock", "1"));
        ops.put("queryzhanghaohuifu", r -> accountsDo(r.s(0), "approved", "lock", "0"));
        // ---- complaint (§9.3) and information platform (§10) ----
        ops.put("addTSJBContent", r -> {
            String[] f = {"title", "content", "name", "address", "phone", "email"};
            JSONObject c = new JSONObject(true);
            for (int i = 0; i < f.length; i++) {
                if (r.s(i).isEmpty()) return obj("success", false);
                c.put(f[i], r.s(i));
            }
            c.put("time", now());
            arr("complaints").add(c);
            return obj("success", true);
        });
        ops.put("queryChaxunleib", r -> obj("categoryList", all("departments").stream().filter(d -> find("projects", "handledeptid", d.getString("handledeptid")) != null)
                .map(d -> pick(d, "handledeptid", "handledeptname")).collect(Collectors.toList())));
        ops.put("queryGetshixiang", r -> obj("projectList", all("projects").stream().filter(p -> r.s(0).equals(p.getString("handledeptid")))
                .map(p -> pick(p, "projectname", "code")).collect(Collectors.toList())));
        ops.put("projectResultSearch", r -> {
            JSONObject t = map("infoPlatform").getJSONObject(r.s("code"));
            if (t == null) return obj("theads", new JSONArray(), "infos", new JSONArray());
            List<JSONObject> infos = t.getJSONArray("infos").toJavaList(JSONObject.class).stream()
                    .filter(o -> o.values().stream().anyMatch(v -> String.valueOf(v).contains(r.s("query")))).collect(Collectors.toList());
            int p;
            try {
                p = Integer.parseInt(r.s("page"));
            } catch (NumberFormatException e) {
                p = 1;
            }
            return obj("theads", t.getJSONArray("theads"), "infos", page(infos, p, INFO_PAGE));
        });
    }
}

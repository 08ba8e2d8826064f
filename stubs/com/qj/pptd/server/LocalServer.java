// Stand-in for the app's own servers, which cannot be had: one small local HTTP server (the JDK's
// com.sun.net.httpserver) that answers every route the app's client classes call. Every answer is
// computed from the request; there are no canned replies. Request bodies are decoded with the app's
// own Base64DES / ChatEncryptor / SignUtils. Start: java -cp <classes:deps> com.qj.pptd.server.LocalServer [port]
// (default 18080); tests call LocalServer.start(port) / LocalServer.stop() in-process.
package com.qj.pptd.server;


import com.google.gson.*;
import com.qj.pptd.utils.Base64DES;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.List;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request is routed by its path prefix to a handler for that family. The body is read as
 * plain JSON, or else passed through the three decoders in turn, and the handler switches on the c
 * command code. Replies come back as a status/descinfo object, as a code/message/data envelope, or
 * as an SSE stream of data: events ending in [DONE]. All state sits in static maps and lists,
 * which start creates and stop wipes, and works and events are guarded by the works lock. A work
 * moves one step forward (generating to done, or exporting to downloadable) only when 1046 lists
 * it on the page returned. Templates, materials and plans are rebuilt from constant tables on
 * every call, while images and generated files are made per request.
 */
public class LocalServer {
    public static final int DEFAULT_PORT = 18080;
    static final AtomicInteger SEQ = new AtomicInteger();
    static volatile File dir;

    private static final List<String> OUTLINE_CODES = Arrays.asList("1055", "1056", "1070", "1071", "1076", "1080",
            "1082", "1085", "1086", "1087", "1088");
    private static final List<String> TEXT_CODES = Arrays.asList("1012", "1019", "1020", "1038", "14012", "14019",
            "14020", "14038");
    private static final String[] TEMPLATE_CATEGORIES = {"工作汇报", "教育课件", "商务计划", "总结计划", "节日庆典", "简约通用"};
    private static final String[] STYLES = {"蓝色商务", "清新绿色", "简约灰白", "活力橙色", "中国红", "科技紫"};
    private static final String[] OFFICE_CATEGORIES = {"简历", "合同协议", "工作报告", "教案", "表格模板"};
    private static final String[][] MODELS = {{"default1", "默认"}, {"deepseek", "DeepSeek"}, {"doubao", "豆包"},
            {"wxyy", "文心一言"}, {"zpqy", "智谱清言"}};

    /** 预览页的脚本：经 trans_obj 向应用要加密的请求，交给 1059/1061，显示回来的页，报告结果，导出时交出文件地址 */
    private static final String PAGE_SCRIPT = "var deck = '', type = TYPE;\n"
            + "function post(c, key) {\n"
            + "  fetch('/aippt/api/c=' + c, {method: 'POST', body: key}).then(function (r) { return r.json(); }).then(function (r) {\n"
            + "    if (r.code != 200) { trans_obj.error(r.code, r.message); trans_obj.endFlow(r.code, r.message); return; }\n"
            + "    deck = r.data.url;\n"
            + "    document.getElementById('slides').innerHTML = r.data.slides.map(function (s) {\n"
            + "      return '<section style=\"border:1px solid #ccc;margin:8px;padding:8px;white-space:pre-wrap\">' + s.replace(/</g, '&lt;') + '</section>'; }).join('');\n"
            + "    trans_obj.speechDraft(JSON.stringify(r.data.slides));\n"
            + "    trans_obj.loadSuccess(Number(type), r.data.title);\n"
            + "    trans_obj.endFlow(200, r.data.title);\n"
            + "  }).catch(function (e) { trans_obj.error(500, String(e)); trans_obj.endFlow(500, String(e)); });\n"
            + "}\n"
            + "function getPreviewJSON(key) { post('1059', key); }\n"
            + "function previewWorkID(key) { post('1061', key); }\n"
            + "function sendUserInfo(key) { post('1059', key); }\n"
            + "function startDownload() { trans_obj.startDownload(deck); }\n"
            + "if (window.trans_obj) { trans_obj.loadJosn(type); }\n";

    private static HttpServer server;
    private static int lastPort;
    private static ExecutorService pool;
    private static ExecutorService jobs;
    // 内存里保存的状态：用户、订单、优惠券（用户 → 未用的券；已领过券的用户）、作品、大纲、上报事件
    private static final Map<String, String> users = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> coupons = new ConcurrentHashMap<>();
    private static final Set<String> couponed = ConcurrentHashMap.newKeySet();
    private static final Map<String, String> scans = new ConcurrentHashMap<>();
    private static final Map<String, String> outlines = new ConcurrentHashMap<>();
    private static final List<JsonObject> works = new ArrayList<>();
    private static final List<String> events = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("LocalServer on http://127.0.0.1:" + port + " (files in " + dir + ")");
        Thread.currentThread().join();
    }

    /** 启动（port 为 0 时任选空闲端口，本进程内沿用上次的），返回实际端口；已启动时直接返回其端口 */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            System.setProperty("java.awt.headless", "true");
            dir = Files.createTempDirectory("pptd-server").toFile();
            // 端口 0 时沿用本进程上次的端口：应用把地址读进静态常量，重启替身后它仍要找得到（被占用时再任选）
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port == 0 ? lastPort : port), 0);
            } catch (BindException e) {
                if (port != 0) {
                    throw e;
                }
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            }
            lastPort = server.getAddress().getPort();
            pool = Executors.newCachedThreadPool();
            jobs = Executors.newFixedThreadPool(2);
            server.setExecutor(pool);
            server.createContext("/", LocalServer::handle);
            server.start();
        }
        return server.getAddress().getPort();
    }

    /** 停止并清空全部状态与保存的文件 */
    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        pool.shutdownNow();
        jobs.shutdownNow();
        server = null;
        for (File f : listFiles(dir)) {
            f.delete();
        }
        dir.delete();
        users.clear();
        orders.clear();
        coupons.clear();
        couponed.clear();
        scans.clear();
        outlines.clear();
        Converter.TASKS.clear();
        synchronized (works) {
            works.clear();
            events.clear();
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        try {
            if (path.startsWith("/ppt/api.php")) {
                json(ex, pptApi(ex));
            } else if (path.startsWith("/aippt/api/") || path.startsWith("/tools/api/")) {
                aipptApi(ex, pathParams(path));
            } else if (path.startsWith("/chat/api6/")) {
                Converter.api6(ex, pathParams(path));
            } else if (path.startsWith("/chat/api/")) {
                chatApi(ex, pathParams(path));
            } else if (path.startsWith("/tools/document/api/") || path.startsWith("/tools/wps/api/")) {
                Converter.toolsApi(ex, pathParams(path));
            } else if (path.equals("/q")) {
                Converter.query(ex);
            } else if (path.equals("/upload")) {
                upload(ex);
            } else {
                resource(ex, ex.getRequestURI().getPath());
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---------- /ppt/api.php?c=…：status/descinfo 回复 ----------

    private static JsonObject pptApi(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String c = q.getOrDefault("c", "");
        JsonObject req = decode(readBody(ex), q);
        if (req == null) {
            return status("1", "请求格式错误");
        }
        String cmd = ContentMaker.str(req, "cmd");
        try {
            cmd = new String(Base64.getDecoder().decode(cmd), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ignored) {
        }
        if (!c.equals(cmd)) {
            return status("1", "命令号不符");
        }
        JsonObject param = obj(req, "param");
        String userId = ContentMaker.str(obj(req, "base"), "userid");
        String host = host(ex);
        JsonArray list = new JsonArray();
        switch (c) {
            case "1049":
                for (int i = 0; i < TEMPLATE_CATEGORIES.length; i++) {
                    list.add(o("title", TEMPLATE_CATEGORIES[i] + "模板", "img", host + "/tpl/banner" + (i + 1) + ".png",
                            "url", host + "/ppt/home.html?cate=" + (i + 1)));
                }
                return ok("banners", list);
            case "1169":
                for (int i = 0; i < MODELS.length; i++) {
                    list.add(o("id", i + 1 + "", "icon", host + "/iflytts/Assets/ppt/ai_models/" + MODELS[i][0] + ".png",
                            "code", 10001 + i + "", "name", MODELS[i][1], "desc", "由" + MODELS[i][1] + "生成大纲与内容"));
                }
                return ok("items", list);
            case "1157": {
                String mobile = ContentMaker.str(param, "mobile");
                if (!mobile.matches("1\\d{10}") || ContentMaker.str(param, "code").isEmpty()) {
                    return status("1", "手机号或验证码错误");
                }
                String id = "u" + okio.ByteString.encodeUtf8(mobile).md5().hex().substring(0, 12);
                users.put(id, mobile);
                return ok("result", o("userId", id, "sid", UUID.randomUUID().toString(), "nickname", "用户" + mobile.substring(7)));
            }
            case "1158":
                return ok("userid", userId, "descinfo", users.containsKey(userId) ? "已退出登录" : "未登录");
            case "1159": {
                String scene = ContentMaker.str(param, "scene_id");
                if (scene.isEmpty() || !"scanUpdate".equals(ContentMaker.str(param, "type"))) {
                    return status("1", "二维码无效");
                }
                scans.put(scene, userId);
                return ok("scene_id", scene);
            }
            case "1160": {
                String target = ContentMaker.str(param, "userId");
                if (users.remove(target) == null) {
                    return status("1", "用户不存在");
                }
                synchronized (works) {
                    works.removeIf(w -> target.equals(ContentMaker.str(w, "_user")));
                }
                return ok();
            }
            case "1105":
                return ok("key", ContentMaker.str(param, "key"), "home_url", host + "/ppt/home.html",
                        "equity_image_url", host + "/images/vip_power.png");
            case "1106":
                return ok("userid", userId, "vip_end_time", 0); // 替身里没有会员
            case "1107":
                synchronized (works) {
                    events.add(ContentMaker.str(param, "event"));
                    return ok("count", events.size());
                }
            case "1126":
                return ok("result", plans());
            case "1127": {
                String fee = ContentMaker.str(param, "fee");
                if (!fee.matches("\\d+(\\.\\d+)?") || Double.parseDouble(fee) <= 0 || ContentMaker.str(param, "productName").isEmpty()) {
                    return status("1", "订单参数错误");
                }
                String origin = ContentMaker.str(param, "originPrice");
                if (origin.matches("\\d+(\\.\\d+)?") && Double.parseDouble(fee) < Double.parseDouble(origin)) {
                    coupons.remove(userId); // 低于原价下单即用掉这位用户的券
                }
                String no = "PPTD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + SEQ.incrementAndGet();
                // 支付替身：订单只记下，从不变成 TRADE_SUCCESS
                orders.put(no, o("fee", fee, "productName", ContentMaker.str(param, "productName"), "userid", userId,
                        "orderStatus", "WAIT_BUYER_PAY"));
                return ok("out_trade_no", no);
            }
            case "1128": {
                String no = ContentMaker.str(param, "out_trade_no");
                JsonObject order = orders.get(no);
                return order == null ? status("1", "订单不存在") : ok("result", o("out_trade_no", no,
                        "orderStatus", ContentMaker.str(order, "orderStatus"), "fee", ContentMaker.str(order, "fee")));
            }
            case "1139": {
                // 登录用户领一张券（每人一张）：最贵套餐优惠价的一成，7 天内有效；用掉（1127）后不再有
                if (users.containsKey(userId) && couponed.add(userId)) {
                    long top = 0;
                    for (JsonElement plan : plans()) {
                        top = Math.max(top, Long.parseLong(ContentMaker.str(plan.getAsJsonObject(), "promotionPrice")));
                    }
                    coupons.put(userId, o("price", Math.round(top * 0.1) + "",
                            "endtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7 * 86400000L))));
                }
                if (coupons.containsKey(userId)) {
                    list.add(coupons.get(userId));
                }
                return ok("coupo", list);
            }
            case "1140": // 兑换码由运营发放，替身一个也没有
                return status("1", "兑换码无效或已使用");
            case "1118":
                for (int i = 0; i < OFFICE_CATEGORIES.length; i++) {
                    list.add(o("cateid", i + 1 + "", "catename", OFFICE_CATEGORIES[i]));
                }
                return ok("ppts", list);
            case "1166": {
                String cate = ContentMaker.str(param, "cateid");
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject m : materials(host)) {
                    if ((cate.isEmpty() || cate.equals("-1") || cate.equals(ContentMaker.str(m, "cateid")))
                            && ContentMaker.str(m, "title").contains(ContentMaker.str(param, "keyword"))) {
                        all.add(m);
                    }
                }
                return ok("data", o("list", view(page(all, num(param, "page", 1), num(param, "pageSize", 20)))));
            }
            default:
                return status("1", "未知命令 " + c);
        }
    }

    // ---------- /aippt/api/c=… 与 /tools/api/c=…：{code,message,data}；大纲 SSE 流 ----------

    private static void aipptApi(HttpExchange ex, Map<String, String> p) throws IOException {
        String c = p.getOrDefault("c", "");
        JsonObject req = decode(readBody(ex), p);
        if (req == null) {
            send(ex, 400, "application/json; charset=utf-8", env(400, "请求无法解析", null).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject param = obj(req, "param");
        if (OUTLINE_CODES.contains(c)) {
            String markdown = ContentMaker.outline(c, param);
            String outlineId = "ol" + SEQ.incrementAndGet();
            outlines.put(outlineId, markdown);
            stream(ex, markdown.isEmpty() ? null : Arrays.asList(markdown.split("(?<=\n)")), outlineId);
            return;
        }
        json(ex, aippt(c, param, ContentMaker.str(obj(req, "base"), "userid"), host(ex)));
    }

    private static JsonObject aippt(String c, JsonObject param, String userId, String host) throws IOException {
        JsonObject data = new JsonObject();
        switch (c) {
            case "1069": {
                JsonArray record = new JsonArray();
                for (int i = 0; i < TEMPLATE_CATEGORIES.length; i++) {
                    record.add(o("name", TEMPLATE_CATEGORIES[i], "code", i + 1));
                }
                return env(200, "", o("record", record));
            }
            case "1047":
            case "1050":
            case "1072": {
                int code = num(param, "classifyCode", 0);
                String keyword = ContentMaker.str(param, "keyword");
                List<String> used = new ArrayList<>();
                synchronized (works) {
                    for (JsonObject w : works) {
                        if (userId.equals(ContentMaker.str(w, "_user")) && !used.contains(ContentMaker.str(w, "_template"))) {
                            used.add(ContentMaker.str(w, "_template"));
                        }
                    }
                }
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject t : templates(host)) {
                    if ("1050".equals(c) ? used.contains(ContentMaker.str(t, "id")) : "1047".equals(c)
                            || (code == 0 || code == num(t, "_code", 0)) && ContentMaker.str(t, "fileName").contains(keyword)) {
                        all.add(t);
                    }
                }
                return env(200, "", o("prefixUrl", host + "/ppt/preview.html?type=",
                        "record", view(page(all, num(param, "pageNo", 1), num(param, "pageSize", 20)))));
            }
            case "1078": {
                String content = ContentMaker.str(param, "content");
                JsonObject template = template(host, ContentMaker.str(param, "templateId"));
                if (content.isEmpty() || template == null) {
                    return env(400, content.isEmpty() ? "内容不能为空" : "模板不存在", null);
                }
                if (content.contains("<url>")) { // 上传的文档：作品内容取自文档正文
                    content = ContentMaker.outline("1076", param);
                }
                // 新作品：生成中（status 0），被 1046 列出一次后完成
                return env(200, "", o("id", ContentMaker.str(addWork(userId, content, template, ContentMaker.str(param, "outlineId"), ""), "id")));
            }
            case "1059": { // 预览页：由保存的大纲在所选模板上生成作品（已完成）；没有大纲时是模板自己的页
                JsonObject template = template(host, ContentMaker.str(param, "templateId"));
                String outlineId = ContentMaker.str(param, "outlineId");
                String markdown = outlines.get(outlineId);
                if (template == null || !outlineId.isEmpty() && markdown == null) {
                    return env(400, template == null ? "模板不存在" : "大纲不存在", null);
                }
                if (markdown == null) {
                    return deck(ContentMaker.str(template, "fileNameNotExt"), templateSlides(template), ContentMaker.str(template, "fileLink"));
                }
                List<String> slides = ContentMaker.slides(markdown);
                String title = ContentMaker.titleOf(markdown);
                String url = fileUrl(host, store(title + ".pptx", Converter.pptx(slides)));
                addWork(userId, markdown, template, outlineId, url);
                return deck(title, slides, url);
            }
            case "1061": { // 预览页：已有作品的页与文件地址
                JsonObject work;
                synchronized (works) {
                    work = findWork("taskId", ContentMaker.str(param, "taskId"));
                }
                return work == null ? env(400, "作品不存在", null) : deck(ContentMaker.str(work, "pptName"),
                        ContentMaker.slides(ContentMaker.str(work, "_content")), ContentMaker.str(work, "fileUrl"));
            }
            case "1046": {
                int status = param.has("status") ? num(param, "status", -1) : -1;
                JsonArray record = new JsonArray();
                synchronized (works) {
                    List<JsonObject> mine = new ArrayList<>();
                    for (JsonObject w : works) {
                        if (userId.equals(ContentMaker.str(w, "_user")) && (status == -1 || status == num(w, "status", 0))) {
                            mine.add(w);
                        }
                    }
                    List<JsonObject> shown = page(mine, num(param, "pageNo", 1), num(param, "pageSize", 20));
                    record = view(shown);
                    for (JsonObject w : shown) {
                        advance(w, host);
                    }
                }
                return env(200, "", o("prefixUrl", host + "/ppt/preview.html?type=", "record", record));
            }
            case "1048":
            case "1090":
            case "1092": {
                synchronized (works) {
                    if ("1092".equals(c)) {
                        boolean exporting = false;
                        for (JsonObject w : works) {
                            exporting |= ContentMaker.str(param, "userId").equals(ContentMaker.str(w, "_user"))
                                    && "1".equals(ContentMaker.str(w, "remarkStage"));
                        }
                        return env(200, "", new JsonPrimitive(exporting));
                    }
                    String key = "1048".equals(c) ? "id" : "taskId";
                    JsonObject work = findWork(key, ContentMaker.str(param, key));
                    if (work == null) {
                        return env(400, "作品不存在", null);
                    }
                    if ("1090".equals(c)) {
                        if (num(work, "status", 0) != 1) {
                            return env(400, "作品尚未生成完成", null);
                        }
                        work.addProperty("remarkStage", "1");
                        data.addProperty("taskId", ContentMaker.str(work, "taskId"));
                    } else if ("1".equals(ContentMaker.str(param, "delFlag"))) {
                        works.remove(work);
                    } else if (!ContentMaker.str(param, "pptName").isEmpty()) {
                        work.addProperty("pptName", ContentMaker.str(param, "pptName"));
                    } else {
                        return env(400, "缺少参数", null);
                    }
                    data.addProperty("id", ContentMaker.str(work, "id"));
                    return env(200, "", data);
                }
            }
            case "1081": {
                String content = ContentMaker.str(param, "content");
                return content.isEmpty() ? env(400, "内容不能为空", null) : env(200, "", o("output", ContentMaker.polish(content)));
            }
            case "1100": {
                String url = ContentMaker.str(param, "url");
                if (!url.matches("(?i)https?://.+")) {
                    return env(400, "链接无效", null);
                }
                String html = new String(Converter.fetch(url), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(html);
                return env(200, "", o("title", m.find() ? m.group(1).trim() : "", "content", ContentMaker.pageText(html)));
            }
            default:
                return env(404, "未知命令 " + c, null);
        }
    }

    /** 记下用户的一份作品：有文件地址时已生成（status 1），否则生成中；"_" 字段只给替身自己用 */
    private static JsonObject addWork(String userId, String content, JsonObject template, String outlineId, String url) {
        int n = SEQ.incrementAndGet();
        JsonObject w = o("id", "w" + n, "pptName", ContentMaker.titleOf(content),
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "coverLinkAll", ContentMaker.str(template, "coverLinkAll"), "status", url.isEmpty() ? 0 : 1, "remarkStage", "0",
                "outlineId", outlineId.isEmpty() ? "ol" + n : outlineId, "taskId", "task" + n, "traceId", "trace" + n,
                "pptSrc", "0", "fileUrl", url, "reason", "", "_user", userId, "_content", content,
                "_template", ContentMaker.str(template, "id"));
        synchronized (works) {
            works.add(0, w);
        }
        return w;
    }

    /** 按字段值找作品（有几份时取最后一份）；调用方持有 works 的锁 */
    private static JsonObject findWork(String key, String value) {
        JsonObject work = null;
        for (JsonObject w : works) {
            work = ContentMaker.str(w, key).equals(value) ? w : work;
        }
        return work;
    }

    /** 预览页要的回复：标题、每页文字与 pptx 地址 */
    private static JsonObject deck(String title, List<String> slides, String url) {
        JsonArray pages = new JsonArray();
        slides.forEach(pages::add);
        return env(200, "", o("title", title, "slides", pages, "url", url));
    }

    /** 作品在被列出一次之后前进一步：生成中 → 已生成；导出中 → 可下载（生成 pptx 文件） */
    private static void advance(JsonObject w, String host) throws IOException {
        boolean generating = num(w, "status", 0) == 0;
        if (!generating && !"1".equals(ContentMaker.str(w, "remarkStage"))) {
            return;
        }
        List<String> slides = ContentMaker.slides(ContentMaker.str(w, "_content"));
        String name = store(ContentMaker.str(w, "pptName") + ".pptx", Converter.pptx(slides));
        w.addProperty("fileUrl", fileUrl(host, name));
        if (generating) {
            w.addProperty("status", 1);
        } else {
            w.addProperty("remarkStage", "2");
            w.addProperty("pptSrc", "1");
        }
    }

    // ---------- /chat/api/c=…：AI 文字 SSE 流与 1113 ----------

    private static void chatApi(HttpExchange ex, Map<String, String> p) throws IOException {
        String c = p.getOrDefault("c", "");
        JsonObject req = decode(readBody(ex), p);
        if (req == null || !("1113".equals(c) || TEXT_CODES.contains(c))) {
            send(ex, req == null ? 400 : 404, "application/json; charset=utf-8",
                    env(req == null ? 400 : 404, req == null ? "请求无法解析" : "未知命令 " + c, null).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if ("1113".equals(c)) {
            String userId = ContentMaker.str(obj(req, "base"), "userid");
            json(ex, env(200, "", o("text", "本内容由AI生成，请注意甄别" + (userId.isEmpty() ? "" : "（用户 " + userId + "）"))));
            return;
        }
        String text = ContentMaker.aiText(c, obj(req, "param"));
        stream(ex, text.isEmpty() ? null : Arrays.asList(text.split("(?<=[。！？!?\n])")), null);
    }

    /** SSE：每段一个 data: 事件 {"code":200,"message":"","data":{"outputContent","outlineId","results"}}，最后 [DONE] 并关闭 */
    private static void stream(HttpExchange ex, List<String> pieces, String outlineId) throws IOException {
        if (pieces == null) {
            send(ex, 400, "application/json; charset=utf-8", env(400, "输入内容为空", null).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        OutputStream os = ex.getResponseBody();
        int id = 0;
        for (String piece : pieces) {
            JsonArray results = new JsonArray();
            results.add(piece);
            JsonObject data = o("outputContent", piece, "outlineId", outlineId, "results", results);
            os.write(("id: " + (++id) + "\ndata: " + env(200, "", data) + "\n\n").getBytes(StandardCharsets.UTF_8));
            os.flush();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        os.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        os.close();
    }

    // ---------- 上传、下载与生成的图片/页面 ----------

    /** multipart POST /upload（file + uuid）：保存文件，回复 {"code":200,"data":{"url"}} */
    private static void upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, Object[]> parts = new HashMap<>();
        if (bm.find()) {
            byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
                int head = pos + delim.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
                int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
                if (next < 0) {
                    break;
                }
                String headers = new String(body, head, headEnd - head, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("[^e]name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    parts.put(name.group(1), new Object[]{file.find() ? file.group(1) : null,
                            Arrays.copyOfRange(body, headEnd + 4, next - 2)});
                }
                pos = next;
            }
        }
        Object[] file = parts.get("file");
        if (file == null || file[0] == null) {
            json(ex, env(400, "缺少上传文件", null));
            return;
        }
        json(ex, env(200, "", o("url", fileUrl(host(ex), store((String) file[0], (byte[]) file[1])), "name", file[0],
                "size", ((byte[]) file[1]).length, "uuid", parts.containsKey("uuid") ? new String((byte[]) parts.get("uuid")[1], StandardCharsets.UTF_8) : "")));
    }

    /** GET：/files/ 保存的文件，/tpl/ 模板封面与文件，/mat/ 素材封面与文件，其它 .png/.jpg 图标，.html 页面 */
    private static void resource(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String base = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        if (path.startsWith("/files/")) {
            File f = new File(dir, name);
            if (f.isFile() && f.getParentFile().equals(dir)) {
                String mime = Files.probeContentType(f.toPath());
                send(ex, 200, mime == null ? "application/octet-stream" : mime, Files.readAllBytes(f.toPath()));
                return;
            }
        } else if (path.startsWith("/tpl/") || path.startsWith("/mat/")) {
            for (JsonObject item : path.startsWith("/tpl/") ? templates(host(ex)) : materials(host(ex))) {
                String id = ContentMaker.str(item, path.startsWith("/tpl/") ? "id" : "_id");
                String title = ContentMaker.str(item, path.startsWith("/tpl/") ? "fileNameNotExt" : "title");
                if (id.equals(base) && name.endsWith(".pptx")) {
                    send(ex, 200, "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                            Converter.pptx(templateSlides(item)));
                    return;
                } else if (id.equals(base) && name.endsWith(".docx")) {
                    send(ex, 200, "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                            Converter.docx(Arrays.asList(title + "\n分类：" + ContentMaker.str(item, "catename"))));
                    return;
                } else if (id.equals(base) && name.endsWith(".png")) {
                    send(ex, 200, "image/png", Converter.encode(picture(title, 480, 270), "png"));
                    return;
                }
            }
            if (base.startsWith("banner") && name.endsWith(".png")) {
                send(ex, 200, "image/png", Converter.encode(picture(base, 750, 300), "png"));
                return;
            }
        } else if (name.endsWith(".png") || name.endsWith(".jpg")) {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", Converter.encode(picture(base, 160, 160), name.endsWith(".png") ? "png" : "jpg"));
            return;
        } else if (name.endsWith(".html")) {
            String q = ex.getRequestURI().getQuery();
            String html = "<html><head><meta charset=\"utf-8\"><title>" + base + "</title></head><body><h1>" + base
                    + "</h1><p>" + (q == null ? "" : q.replace("<", "&lt;")) + "</p><div id=\"slides\"></div>"
                    + "<script>" + PAGE_SCRIPT.replace("TYPE", "'" + query(q).getOrDefault("type", "0").replaceAll("\\W", "") + "'")
                    + "</script></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    /** 纯色底（颜色由文字算出）上写文字的图片 */
    private static BufferedImage picture(String label, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((label.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, h / 8)));
        g.drawString(label, 12, h / 2);
        g.dispose();
        return img;
    }

    /** 会员套餐（1126）：1、3、12 个月，月价 30 元，越长折扣越大，优惠价八折 */
    private static JsonArray plans() {
        JsonArray list = new JsonArray();
        int[] months = {1, 3, 12};
        for (int i = 0; i < months.length; i++) {
            long price = Math.round(months[i] * 30 * (1 - 0.15 * i));
            list.add(o("productId", "pptd.vip." + months[i] + "m", "title", months[i] == 12 ? "年度会员" : months[i] + "个月会员",
                    "price", price + "", "promotionPrice", Math.round(price * 0.8) + "", "quantity", months[i] + "",
                    "isSubscribe", i == 0 ? "1" : "0", "subscribePrice", Math.round(price * 0.9) + ""));
        }
        return list;
    }

    /** 模板表：由分类名与风格名在代码里生成，每类 8 个；id = 分类号 + 两位序号 */
    private static List<JsonObject> templates(String host) {
        List<JsonObject> list = new ArrayList<>();
        for (int c = 0; c < TEMPLATE_CATEGORIES.length; c++) {
            for (int i = 1; i <= 8; i++) {
                String id = (c + 1) + String.format("%02d", i);
                String name = TEMPLATE_CATEGORIES[c] + "·" + STYLES[(c + i) % STYLES.length] + i;
                list.add(o("id", id, "cover", "/tpl/" + id + ".png", "coverLinkAll", host + "/tpl/" + id + ".png",
                        "fileName", name + ".pptx", "fileNameNotExt", name, "fileLink", host + "/tpl/" + id + ".pptx", "status", 0,
                        "_category", TEMPLATE_CATEGORIES[c], "_code", c + 1));
            }
        }
        return list;
    }

    private static JsonObject template(String host, String id) {
        JsonObject template = null;
        for (JsonObject t : templates(host)) {
            template = ContentMaker.str(t, "id").equals(id) ? t : template;
        }
        return template;
    }

    /** 模板自己的页：封面与目录 */
    private static List<String> templateSlides(JsonObject t) {
        String title = ContentMaker.str(t, "fileNameNotExt");
        return Arrays.asList(title + "\n" + ContentMaker.str(t, "_category"), "目录\n" + title);
    }

    /** 素材表：每个办公分类 12 篇，封面与 docx 文件按需生成 */
    private static List<JsonObject> materials(String host) {
        List<JsonObject> list = new ArrayList<>();
        for (int c = 0; c < OFFICE_CATEGORIES.length; c++) {
            for (int i = 1; i <= 12; i++) {
                String id = (c + 1) + "-" + i;
                list.add(o("cateid", c + 1 + "", "catename", OFFICE_CATEGORIES[c], "title", OFFICE_CATEGORIES[c] + "范文" + i,
                        "cover", host + "/mat/" + id + ".png", "url", host + "/mat/" + id + ".docx", "_id", id));
            }
        }
        return list;
    }

    // ---------- 公共小工具 ----------

    static String readBody(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** 请求体：JSON 原样；否则依次用 Base64DES、ChatEncryptor、SignUtils 解开（c/a/t 取自地址） */
    static JsonObject decode(String body, Map<String, String> p) {
        String c = p.getOrDefault("c", ""), a = p.getOrDefault("a", ""), t = p.getOrDefault("t", "");
        if (body.trim().startsWith("{")) {
            return parse(body);
        }
        for (String json : new String[]{Base64DES.decrypt(body, c), BodyDecoder.decrypt(body, c, a, t), BodyDecoder.verify(body, c, a, t)}) {
            JsonObject o = parse(json);
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    static JsonObject parse(String json) {
        try {
            JsonElement e = json == null ? null : JsonParser.parseString(json);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** 回复里的列表：去掉替身自己用的 "_" 字段 */
    private static JsonArray view(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            JsonObject copy = item.deepCopy();
            copy.keySet().removeIf(k -> k.startsWith("_"));
            out.add(copy);
        }
        return out;
    }

    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static int num(JsonObject o, String key, int def) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? (int) o.get(key).getAsDouble() : def;
        } catch (Exception e) {
            return def;
        }
    }

    private static <T> List<T> page(List<T> all, int pageNo, int size) {
        int from = Math.max(0, (pageNo - 1) * Math.max(1, size));
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** 地址最后一段里的 c=…&v=…&a=…&t=… */
    private static Map<String, String> pathParams(String rawPath) {
        return query(rawPath.substring(rawPath.lastIndexOf('/') + 1));
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return map;
    }

    static String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (h != null ? h : "127.0.0.1:" + server.getAddress().getPort());
    }

    /** 由键值对建 JSON 对象：值可为 JsonElement、数字、布尔或文字，null 跳过 */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) kv[i], v.toString());
            }
        }
        return o;
    }

    private static JsonObject status(String status, String desc) {
        return o("status", status, "descinfo", desc);
    }

    /** status "0" 的回复，附加字段（可覆盖 descinfo） */
    private static JsonObject ok(Object... kv) {
        JsonObject r = status("0", "");
        o(kv).entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        return r;
    }

    private static JsonObject env(int code, String message, JsonElement data) {
        return o("code", code, "message", message, "data", data);
    }

    static void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
        ex.getResponseBody().close();
    }

    /** 保存到临时目录，返回文件名（序号_原名，去掉路径字符） */
    static String store(String name, byte[] bytes) throws IOException {
        String safe = SEQ.incrementAndGet() + "_" + Converter.baseName(name).replaceFirst("^\\d+_", "").replaceAll("[\\\\/:*?\"<>|\\s]+", "_")
                + (name.contains(".") ? name.substring(name.lastIndexOf('.')).replaceAll("[^.\\w]", "") : "");
        Files.write(new File(dir, safe).toPath(), bytes);
        return safe;
    }

    static String fileUrl(String host, String name) throws IOException {
        return host + "/files/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
    }

    static void background(Runnable job) {
        jobs.execute(job);
    }

    static List<File> listFiles(File root) {
        List<File> out = new ArrayList<>();
        File[] files = root == null ? null : root.listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.isDirectory()) {
                out.addAll(listFiles(f));
            } else {
                out.add(f);
            }
        }
        return out;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

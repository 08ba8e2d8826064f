// Part of the server stand-in (see LocalServer): the file conversion routes, done with PDFBox and
// Apache POI, with conversion tasks, status polling and the tools document routes.
package com.qj.pptd.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import org.apache.fontbox.ttf.TrueTypeCollection;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.pdmodel.*;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.*;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.rendering.*;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.ss.usermodel.*;
import org.apache.poi.xslf.usermodel.*;
import org.apache.poi.xssf.usermodel.*;
import org.apache.poi.xwpf.usermodel.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

/**
 * 服务端替身的文件转换部分：api6 转换任务（提交、/q 轮询）、tools/document 与 tools/wps 的同步转换。
 * 转换用 PDFBox 2.0 与 Apache POI 5.2.5 真正完成：PDF 转 Word/Excel/PPT/图片，Word、PPT 转 PDF/图片，图片转 PDF。
 */
final class Converter {

    static final class Task {
        volatile String status = "Doing";
        volatile String fileurl = "";
        volatile String msg = "";
        volatile double progress = 0.1;
    }

    /** 转换结果：文件名与内容 */
    static final class Out {
        final String name;
        final byte[] bytes;

        Out(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    static final Map<String, Task> TASKS = new ConcurrentHashMap<>();
    private static File fontFile;

    /** POST /chat/api6/c=type（filelist）：建立转换任务，回复任务号；c=1070|1073|1074：转换后回复结果地址 */
    static void api6(HttpExchange ex, Map<String, String> p) throws IOException {
        String c = p.getOrDefault("c", "");
        String host = LocalServer.host(ex);
        JsonObject req = LocalServer.decode(LocalServer.readBody(ex), p);
        if (req != null && req.has("filelist")) {
            List<String> urls = strings(req.get("filelist"));
            if (urls.isEmpty() || !c.matches("\\d+")) {
                LocalServer.json(ex, LocalServer.o("status", "1", "desinfo", urls.isEmpty() ? "文件列表为空" : "转换类型错误"));
            } else {
                String target = extension(Integer.parseInt(c));
                String taskId = submit(host, () -> "7".equals(c) ? imagesToPdf(urls) : convert(fetch(urls.get(0)), urls.get(0), target));
                LocalServer.json(ex, LocalServer.o("status", "0", "pdfBean", LocalServer.o("taskId", taskId)));
            }
            return;
        }
        JsonObject param = req == null ? null : LocalServer.obj(req, "param");
        String url = ContentMaker.str(param, "url");
        String target = "1070".equals(c) ? ContentMaker.str(param, "type") : "1074".equals(c) ? "img" : "pdf";
        String error = req == null ? "请求无法解密" : url.isEmpty() ? "缺少文件地址" : target.isEmpty() ? "缺少目标格式"
                : !Arrays.asList("1070", "1073", "1074").contains(c) ? "未知转换类型" : null;
        if (error != null) {
            LocalServer.json(ex, LocalServer.o("code", "400", "message", error, "desinfo", error));
            return;
        }
        // 客户端把 data 直接当作结果文件地址（下载、按扩展名显示），所以同步转换后回复地址
        try {
            Out out = convert(fetch(url), url, target);
            Task done = new Task();
            done.fileurl = LocalServer.fileUrl(host, LocalServer.store(out.name, out.bytes));
            done.progress = 1;
            done.status = "Done";
            TASKS.put(done.fileurl, done); // 以结果地址查询（/q）也答已完成
            LocalServer.json(ex, LocalServer.o("code", "200", "data", done.fileurl));
        } catch (Exception e) {
            LocalServer.json(ex, LocalServer.o("code", "500", "message", "转换失败：" + e.getMessage(), "desinfo", "转换失败：" + e.getMessage()));
        }
    }

    /** 与客户端 FileConversionService.getFileExtention 相同的类型表 */
    private static String extension(int type) {
        switch (type) {
            case 0: return "xlsx";
            case 3: case 10: return "docx";
            case 2: return "png";
            case 1: case 5: case 6: case 9: return "pptx";
            default: return "pdf";
        }
    }

    private static String submit(String host, Callable<Out> job) {
        String taskId = "task" + LocalServer.SEQ.incrementAndGet();
        Task task = new Task();
        TASKS.put(taskId, task);
        LocalServer.background(() -> {
            try {
                Out out = job.call();
                task.progress = 0.9;
                task.fileurl = LocalServer.fileUrl(host, LocalServer.store(out.name, out.bytes));
                task.progress = 1;
                task.status = "Done";
            } catch (Exception e) {
                task.msg = "转换失败：" + e.getMessage();
                task.status = "Failed";
            }
        });
        return taskId;
    }

    /** GET /q?...&taskId=：任务状态 */
    static void query(HttpExchange ex) throws IOException {
        String taskId = LocalServer.query(ex.getRequestURI().getRawQuery()).getOrDefault("taskId", "");
        Task task = TASKS.get(taskId);
        JsonObject result = LocalServer.o("status", task == null ? "NotFound" : task.status, "fileurl", task == null ? "" : task.fileurl,
                "pdfurl", task != null && task.fileurl.endsWith(".pdf") ? task.fileurl : "", "progress", task == null ? 0 : task.progress);
        LocalServer.json(ex, LocalServer.o("code", task == null ? 10004 : 10000, "msg", task == null ? "任务不存在" : task.msg, "result", result));
    }

    /** POST /tools/document/api/c=… 与 /tools/wps/api/c=…：签名校验后同步转换 */
    static void toolsApi(HttpExchange ex, Map<String, String> p) throws IOException {
        String c = p.getOrDefault("c", "");
        String json = BodyDecoder.verify(LocalServer.readBody(ex), c, p.getOrDefault("a", ""), p.getOrDefault("t", ""));
        JsonObject req = LocalServer.parse(json);
        JsonObject data = new JsonObject();
        String host = LocalServer.host(ex);
        try {
            if (req == null) {
                throw new IOException("签名校验失败");
            }
            JsonObject param = LocalServer.obj(req, "param");
            String url = ContentMaker.str(param, "url");
            if (url.isEmpty()) {
                throw new IOException("缺少文件地址");
            }
            String type = !ContentMaker.str(param, "fileType").isEmpty() ? ContentMaker.str(param, "fileType") : ContentMaker.str(param, "type");
            String name = ContentMaker.str(param, "filename").isEmpty() ? url : ContentMaker.str(param, "filename");
            byte[] source = fetch(url);
            if ("17403".equals(c) || "17432".equals(c) || ("17402".equals(c) && type.matches("(?i)jpe?g|png|img"))) {
                JsonArray urls = new JsonArray();
                List<BufferedImage> pages = render(source, kind(source));
                for (int i = 0; i < pages.size(); i++) {
                    urls.add(LocalServer.fileUrl(host, LocalServer.store(baseName(name) + "_" + (i + 1) + ".jpg", encode(pages.get(i), "jpg"))));
                }
                data.add("17432".equals(c) ? "downloadurls" : "imageurls", urls);
            } else {
                String target = "17402".equals(c) || "17431".equals(c) || type.isEmpty() && !"17400".equals(c) ? "pdf" : type.isEmpty() ? "docx" : type;
                Out out = convert(source, name, target);
                data.addProperty("17402".equals(c) ? "pdfurl" : "downloadurl", LocalServer.fileUrl(host, LocalServer.store(out.name, out.bytes)));
            }
            LocalServer.json(ex, LocalServer.o("code", "0", "msg", "", "data", data));
        } catch (Exception e) {
            LocalServer.json(ex, LocalServer.o("code", "1", "msg", e.getMessage()));
        }
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive() && !x.getAsString().trim().isEmpty()) {
                    out.add(x.getAsString().trim());
                }
            }
        }
        return out;
    }

    /** 取输入文件：应用上传到替身的 /files/ 文件，否则按 http 地址下载；设备上的路径不读 */
    static byte[] fetch(String url) throws IOException {
        if (!url.matches("(?i)https?://.+")) {
            throw new IOException("文件未上传：" + url);
        }
        int i = url.indexOf("/files/");
        if (i >= 0) {
            File kept = new File(LocalServer.dir, URLDecoder.decode(url.substring(i + 7).replaceAll("[?#].*", ""), "UTF-8"));
            if (kept.isFile() && kept.getParentFile().equals(LocalServer.dir)) {
                return Files.readAllBytes(kept.toPath());
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        if (conn.getResponseCode() >= 400) {
            throw new IOException("下载失败 " + conn.getResponseCode());
        }
        try (InputStream in = conn.getInputStream()) {
            return in.readAllBytes();
        }
    }

    static String baseName(String urlOrName) {
        String name = urlOrName.replaceAll("[?#].*", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (Exception ignored) {
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name.isEmpty() ? "file" : name;
    }

    static String kind(byte[] d) throws IOException {
        if (d.length > 4 && new String(d, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF")) {
            return "pdf";
        }
        if (d.length > 2 && d[0] == 'P' && d[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(d))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (n.startsWith("word/") || n.startsWith("ppt/") || n.startsWith("xl/")) {
                        return n.startsWith("word/") ? "docx" : n.startsWith("ppt/") ? "pptx" : "xlsx";
                    }
                }
            }
        }
        return ImageIO.read(new ByteArrayInputStream(d)) != null ? "image" : "txt";
    }

    static Out convert(byte[] d, String sourceName, String target) throws IOException {
        String kind = kind(d);
        String base = baseName(sourceName);
        switch (target.toLowerCase()) {
            case "doc": case "docx": case "word":
                return new Out(base + ".docx", docx(blocks(d, kind)));
            case "xls": case "xlsx": case "excel":
                return new Out(base + ".xlsx", xlsx(blocks(d, kind)));
            case "ppt": case "pptx":
                return new Out(base + ".pptx", pptx(blocks(d, kind)));
            case "png": case "jpg": case "jpeg": case "img": case "image":
                String fmt = target.equalsIgnoreCase("png") || !target.startsWith("j") && kind.equals("pdf") ? "png" : "jpg";
                return new Out(base + "." + fmt, encode(stack(render(d, kind)), fmt));
            default:
                return new Out(base + ".pdf", kind.equals("pdf") ? d : kind.equals("image")
                        ? imagesToPdf(Collections.singletonList(d)).bytes : pdf(blocks(d, kind)));
        }
    }

    /** 文本分块：PDF 每页一块，PPT 每页幻灯片一块，Word/文本每 30 行一块，Excel 每个表一块 */
    static List<String> blocks(byte[] d, String kind) throws IOException {
        List<String> out = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        switch (kind) {
            case "pdf":
                try (PDDocument doc = PDDocument.load(d)) {
                    PDFTextStripper stripper = new PDFTextStripper();
                    for (int i = 1; i <= doc.getNumberOfPages(); i++) {
                        stripper.setStartPage(i);
                        stripper.setEndPage(i);
                        out.add(stripper.getText(doc).trim());
                    }
                }
                return out;
            case "pptx":
                try (XMLSlideShow show = new XMLSlideShow(new ByteArrayInputStream(d))) {
                    for (XSLFSlide slide : show.getSlides()) {
                        StringBuilder sb = new StringBuilder();
                        for (XSLFShape shape : slide.getShapes()) {
                            if (shape instanceof XSLFTextShape) {
                                sb.append(((XSLFTextShape) shape).getText()).append('\n');
                            }
                        }
                        out.add(sb.toString().trim());
                    }
                }
                return out;
            case "xlsx":
                try (XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(d))) {
                    DataFormatter f = new DataFormatter();
                    for (Sheet sheet : wb) {
                        StringBuilder sb = new StringBuilder();
                        for (Row row : sheet) {
                            List<String> cells = new ArrayList<>();
                            for (Cell cell : row) {
                                cells.add(f.formatCellValue(cell));
                            }
                            sb.append(String.join("\t", cells)).append('\n');
                        }
                        out.add(sb.toString().trim());
                    }
                }
                return out;
            case "docx":
                try (XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(d))) {
                    for (XWPFParagraph para : doc.getParagraphs()) {
                        lines.add(para.getText());
                    }
                }
                break;
            case "txt":
                lines.addAll(Arrays.asList(new String(d, StandardCharsets.UTF_8).replace("\r", "").split("\n")));
                break;
            default:
                throw new IOException("不支持的文件格式");
        }
        for (int i = 0; i < lines.size(); i += 30) {
            out.add(String.join("\n", lines.subList(i, Math.min(lines.size(), i + 30))));
        }
        if (out.isEmpty()) {
            out.add("");
        }
        return out;
    }

    static byte[] docx(List<String> blocks) throws IOException {
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            for (int i = 0; i < blocks.size(); i++) {
                XWPFRun run = null;
                for (String line : blocks.get(i).split("\n")) {
                    run = doc.createParagraph().createRun();
                    run.setText(line);
                }
                if (run != null && i < blocks.size() - 1) {
                    run.addBreak(BreakType.PAGE);
                }
            }
            doc.write(bos);
            return bos.toByteArray();
        }
    }

    static byte[] xlsx(List<String> blocks) throws IOException {
        try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            for (int i = 0; i < blocks.size(); i++) {
                XSSFSheet sheet = wb.createSheet("第" + (i + 1) + "页");
                String[] lines = blocks.get(i).split("\n");
                for (int r = 0; r < lines.length; r++) {
                    String[] cells = lines[r].trim().split("\t|\\s{2,}");
                    Row row = sheet.createRow(r);
                    for (int k = 0; k < cells.length; k++) {
                        row.createCell(k).setCellValue(cells[k]);
                    }
                }
            }
            wb.write(bos);
            return bos.toByteArray();
        }
    }

    /** 每块一张幻灯片：首行为标题，其余为正文 */
    static byte[] pptx(List<String> blocks) throws IOException {
        try (XMLSlideShow show = new XMLSlideShow(); ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            Dimension size = show.getPageSize();
            for (String block : blocks) {
                XSLFSlide slide = show.createSlide();
                String[] lines = block.split("\n", 2);
                XSLFTextBox title = slide.createTextBox();
                title.setAnchor(new Rectangle2D.Double(40, 30, size.width - 80, 60));
                title.setText(lines[0]).setFontSize(28.0);
                if (lines.length > 1) {
                    XSLFTextBox body = slide.createTextBox();
                    body.setAnchor(new Rectangle2D.Double(40, 100, size.width - 80, size.height - 130));
                    body.setText(lines[1]).setFontSize(16.0);
                }
            }
            show.write(bos);
            return bos.toByteArray();
        }
    }

    /** 每块一页或多页 A4，按宽度折行 */
    static byte[] pdf(List<String> blocks) throws IOException {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            PDFont font = font(doc);
            float size = 12, lead = 18, width = PDRectangle.A4.getWidth() - 100;
            for (String block : blocks) {
                List<String> lines = new ArrayList<>();
                for (String raw : block.split("\n")) {
                    String line = safe(font, raw);
                    while (font.getStringWidth(line) / 1000 * size > width && line.length() > 1) {
                        int cut = line.length() - 1;
                        while (cut > 1 && font.getStringWidth(line.substring(0, cut)) / 1000 * size > width) {
                            cut--;
                        }
                        lines.add(line.substring(0, cut));
                        line = line.substring(cut);
                    }
                    lines.add(line);
                }
                int perPage = (int) ((PDRectangle.A4.getHeight() - 100) / lead);
                for (int start = 0; start < Math.max(1, lines.size()); start += perPage) {
                    PDPage page = new PDPage(PDRectangle.A4);
                    doc.addPage(page);
                    try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                        cs.beginText();
                        cs.setFont(font, size);
                        cs.newLineAtOffset(50, PDRectangle.A4.getHeight() - 60);
                        for (String line : lines.subList(Math.min(start, lines.size()), Math.min(lines.size(), start + perPage))) {
                            cs.showText(line);
                            cs.newLineAtOffset(0, -lead);
                        }
                        cs.endText();
                    }
                }
            }
            doc.save(bos);
            return bos.toByteArray();
        }
    }

    /** 中文字体：本机字体目录里找一个 CJK 字体（如 fonts-wqy-microhei 的 .ttc），否则 DejaVuSans，再否则 Helvetica（写不出的字记为 ?） */
    private static PDFont font(PDDocument doc) throws IOException {
        if (fontFile == null) {
            File fallback = null;
            for (File dir : new File[]{new File("/usr/share/fonts"), new File("/system/fonts")}) {
                for (File f : LocalServer.listFiles(dir)) {
                    String n = f.getName().toLowerCase();
                    if (n.endsWith(".ttf") || n.endsWith(".otf") || n.endsWith(".ttc")) {
                        if (n.matches(".*(cjk|wqy|fallback|simhei|simsun|msyh|notosanssc|sourcehan).*")) {
                            fontFile = f;
                        } else if (n.equals("dejavusans.ttf")) {
                            fallback = f;
                        }
                    }
                }
            }
            fontFile = fontFile != null ? fontFile : fallback != null ? fallback : new File("");
        }
        if (fontFile.getName().endsWith(".ttc")) {
            // 字体集：读进内存（文档保存时才嵌入用到的字），取其中第一款字体
            try (InputStream in = new FileInputStream(fontFile)) {
                List<TrueTypeFont> fonts = new ArrayList<>();
                new TrueTypeCollection(in).processAllFonts(fonts::add);
                return PDType0Font.load(doc, fonts.get(0), true);
            }
        }
        return fontFile.isFile() ? PDType0Font.load(doc, fontFile) : PDType1Font.HELVETICA;
    }

    private static String safe(PDFont font, String text) {
        StringBuilder sb = new StringBuilder();
        text.replace("\t", "    ").codePoints().forEach(cp -> {
            String ch = new String(Character.toChars(cp));
            try {
                font.encode(ch);
                sb.append(ch);
            } catch (Exception e) {
                sb.append('?');
            }
        });
        return sb.toString();
    }

    /** 页面图像：PDF 用 PDFRenderer，PPT 逐页绘制，图片原样，其余先转 PDF 再渲染 */
    static List<BufferedImage> render(byte[] d, String kind) throws IOException {
        List<BufferedImage> out = new ArrayList<>();
        if (kind.equals("image")) {
            out.add(ImageIO.read(new ByteArrayInputStream(d)));
        } else if (kind.equals("pptx")) {
            try (XMLSlideShow show = new XMLSlideShow(new ByteArrayInputStream(d))) {
                Dimension size = show.getPageSize();
                for (XSLFSlide slide : show.getSlides()) {
                    BufferedImage img = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = img.createGraphics();
                    g.setPaint(Color.WHITE);
                    g.fillRect(0, 0, size.width, size.height);
                    slide.draw(g);
                    g.dispose();
                    out.add(img);
                }
            }
        } else {
            byte[] pdf = kind.equals("pdf") ? d : pdf(blocks(d, kind));
            try (PDDocument doc = PDDocument.load(pdf)) {
                PDFRenderer renderer = new PDFRenderer(doc);
                for (int i = 0; i < doc.getNumberOfPages(); i++) {
                    out.add(renderer.renderImageWithDPI(i, 100, ImageType.RGB));
                }
            }
        }
        return out;
    }

    /** 多页竖向拼成一张长图（与客户端 FileConversionService.pdfToBitmap 的做法相同） */
    static BufferedImage stack(List<BufferedImage> pages) {
        int w = 1, h = 0;
        for (BufferedImage p : pages) {
            w = Math.max(w, p.getWidth());
            h += p.getHeight();
        }
        BufferedImage all = new BufferedImage(w, Math.max(1, h), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = all.createGraphics();
        g.setPaint(Color.WHITE);
        g.fillRect(0, 0, w, Math.max(1, h));
        int y = 0;
        for (BufferedImage p : pages) {
            g.drawImage(p, 0, y, null);
            y += p.getHeight();
        }
        g.dispose();
        return all;
    }

    static byte[] encode(BufferedImage img, String fmt) throws IOException {
        BufferedImage rgb = img;
        if (img.getType() != BufferedImage.TYPE_INT_RGB) {
            rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.drawImage(img, 0, 0, Color.WHITE, null);
            g.dispose();
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(rgb, fmt.equals("png") ? "png" : "jpg", bos);
        return bos.toByteArray();
    }

    /** 图片转 PDF：每张图片一页，页面大小与图片相同 */
    static Out imagesToPdf(List<?> images) throws IOException {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            String name = null;
            for (Object item : images) {
                byte[] bytes = item instanceof byte[] ? (byte[]) item : fetch((String) item);
                name = name == null ? (item instanceof String ? baseName((String) item) : "image") : name;
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
                if (img == null) {
                    throw new IOException("不是图片文件");
                }
                PDImageXObject x = LosslessFactory.createFromImage(doc, img);
                PDPage page = new PDPage(new PDRectangle(img.getWidth(), img.getHeight()));
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.drawImage(x, 0, 0, img.getWidth(), img.getHeight());
                }
            }
            doc.save(bos);
            return new Out(name + ".pdf", bos.toByteArray());
        }
    }
}

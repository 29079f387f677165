// Part of the backend stand-in (stubs/server): file uploads and downloads, the QR image, the APK and web pages (X1-X4).
package com.garlanix.shop.standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.garlanix.shop.standin.Store.*;

/**
 * Files are kept by name in memory, whatever the host: POST /file/ (or /file/file/) stores the one
 * part of a multipart body, GET /file/.../name serves it by the last path segment, mapping
 * base_350x350.ext to base.ext. Images named in seed.json are drawn on request.
 */
final class FileApi {
    private final Store st;

    FileApi(Store st) {
        this.st = st;
    }

    void routes(Router r) {
        r.add("POST", "file", this::upload);
        r.add("POST", "file/file", this::upload);
        r.add("GET", "file/**", this::download);
        r.add("GET", "qrcode", this::qrcode);
        r.add("GET", "download/taozhubaoshop.apk", q -> new Router.Raw(200, "application/vnd.android.package-archive", apk()));
        r.add("GET", "fic_web/**", q -> new Router.Raw(200, "text/html;charset=UTF-8", page(q)));
    }

    private Object upload(Router.Req q) {
        byte[] body = q.body, content = body;
        String fileName = "upload.jpg";
        int b = q.contentType.toLowerCase().indexOf("boundary=");
        if (b >= 0) {
            String boundary = q.contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int start = text.indexOf("--" + boundary);
            int headEnd = start < 0 ? -1 : text.indexOf("\r\n\r\n", start);
            if (headEnd < 0) return new Router.Raw(400, "application/json", "{\"fileName\":\"\"}".getBytes(StandardCharsets.US_ASCII));
            String head = text.substring(start, headEnd);
            int fn = head.indexOf("filename=\"");
            if (fn >= 0) fileName = head.substring(fn + 10, head.indexOf('"', fn + 10));
            int end = text.indexOf("\r\n--" + boundary, headEnd + 4);
            content = java.util.Arrays.copyOfRange(body, headEnd + 4, end < 0 ? body.length : end);
        }
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase().replaceAll("[^a-z0-9]", "") : "";
        if (ext.isEmpty()) ext = isPng(content) ? "png" : "jpg";
        String name = UUID.randomUUID().toString().replace("-", "") + "." + ext;
        st.files.put(name, content);
        return obj("fileName", name);
    }

    private static boolean isPng(byte[] b) {
        return b.length > 3 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
    }

    private Object download(Router.Req q) throws IOException {
        String path = q.params.get("**");
        String name = path.substring(path.lastIndexOf('/') + 1);
        String base = name.replace("_350x350.", ".");
        for (String n : new String[]{name, base}) {
            byte[] f = st.files.get(n);
            if (f != null) return new Router.Raw(200, type(n, f), f);
        }
        for (String n : new String[]{name, base}) {
            if (st.seedImages.contains(n)) {
                byte[] img = picture(n);
                return new Router.Raw(200, type(n, img), img);
            }
        }
        return new Router.Raw(404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
    }

    private static String type(String name, byte[] b) {
        if (isPng(b)) return "image/png";
        if (b.length > 1 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) return "image/jpeg";
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    /** A 200x200 picture for a seeded image name: a colour from the name, a ring and a stone. */
    private static byte[] picture(String name) throws IOException {
        int h = name.hashCode();
        Color c = Color.getHSBColor((h & 0xFFFF) / 65535f, 0.45f, 0.85f);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(c);
        g.fillRect(0, 0, 200, 200);
        g.setColor(new Color(0xE8C15A));
        g.setStroke(new java.awt.BasicStroke(14));
        g.drawOval(50, 70, 100, 100);
        g.setColor(c.brighter());
        g.fillPolygon(new int[]{100, 125, 100, 75}, new int[]{30, 62, 94, 62}, 4);
        g.dispose();
        return encode(img, name.toLowerCase().endsWith(".png") ? "png" : "jpg");
    }

    private static byte[] encode(BufferedImage img, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    /** X3: a PNG QR code of "content", size from "size" (e.g. 300*300). */
    private Object qrcode(Router.Req q) throws IOException {
        String content = q.arg("content");
        if (content == null) content = "";
        int px = Math.max(64, Math.min(1000, toInt(String.valueOf(q.arg("size")).split("[*xX]")[0], 300)));
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix qr;
        try {
            // size 0: one pixel a module, with the quiet zone of four modules around it
            qr = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0, hints);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        int n = qr.getWidth(), scale = Math.max(1, px / n), off = (px - n * scale) / 2;
        BufferedImage img = new BufferedImage(px, px, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, px, px);
        g.setColor(Color.BLACK);
        for (int y = 0; y < n; y++) for (int x = 0; x < n; x++) if (qr.get(x, y)) g.fillRect(off + x * scale, off + y * scale, scale, scale);
        g.dispose();
        return new Router.Raw(200, "image/png", encode(img, "png"));
    }

    /** X4: the app's update package; the stand-in has no build to hand out, so it is a ZIP that says so. */
    private static byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry("README.txt"));
                z.write("Update package served by the backend stand-in; it holds no app build.\n".getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The web pages the WebView screens load: a plain page naming the page and its query. */
    private static byte[] page(Router.Req q) {
        String name = q.params.get("**").replaceAll("[<>&\"]", "");
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(name).append("</title></head><body><h1>").append(name).append("</h1><ul>");
        q.query.forEach((k, v) -> b.append("<li>").append(k.replaceAll("[<>&\"]", "")).append(" = ")
                .append(v.replaceAll("[<>&\"]", "")).append("</li>"));
        return b.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }
}

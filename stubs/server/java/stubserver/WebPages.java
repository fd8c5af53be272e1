// Stand-in for the app's backend server (its own server can't be had); see StubServer.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend server: its web pages (articles, agreements, the risk test, which
 * ends on the app link named by its end parameter, else on testResult, and a
 * plain page for any other h5/ link in the data), placeholder images under static/ (one solid
 * colour per name) and the images uploaded to v1/api1/upload.
 */
final class WebPages {

    private WebPages() {
    }

    /** The page or image for r's path, or null when there is none. */
    static byte[] serve(Store st, StubServer.Req r) {
        String p = r.path;
        if (p.startsWith("static/")) {
            byte[] up = st.uploads.get(p.substring(7));
            return up != null ? up : png(p, size(st, p));
        }
        String tok = r.token == null ? "" : "?token=" + r.token;
        if (p.equals("h5/evaluate")) {
            StringBuilder b = new StringBuilder("<p>请选择最符合您情况的选项：</p>");
            JSONObject d = st.data("account");
            for (int i = 1; i < d.getJSONArray("levels").size(); i++) {
                b.append("<p><a href=\"").append(st.base).append("h5/evaluate/done").append(tok.isEmpty() ? "?" : tok + "&")
                        .append("level=").append(i).append(r.s("end").isEmpty() ? "" : "&end=" + r.s("end")).append("\">").append(d.getJSONArray("levels").getString(i)).append("</a></p>");
            }
            return html("风险测评", b.toString());
        }
        if (p.equals("h5/evaluate/done")) {
            String phone = r.token == null ? null : st.tokens.get(r.token);
            JSONObject u = phone == null ? null : st.users.get(phone);
            int level = Math.max(1, Math.min(5, r.i("level", 3)));
            if (u == null) {
                return html("风险测评", "<p>请先登录后再进行测评。</p><p><a href=\"belderix://login\">登录</a></p>");
            }
            synchronized (st) {
                u.put("level", level);
                u.put("evaluated", true);
            }
            return html("测评完成", "<p>您的风险承受能力为：" + st.data("account").getJSONArray("levels").getString(level)
                    + "</p><p><a href=\"belderix://" + (r.s("end").isEmpty() ? "testResult" : r.s("end")) + "\">完成</a></p>");
        }
        if (p.startsWith("h5/article/")) {
            JSONObject a = st.find("content", "articles", "id", p.substring(11));
            return html(a.getString("title"), "<p>" + a.getString("desc") + "</p>");
        }
        if (p.equals("fengxian/fengxian")) {
            StringBuilder b = new StringBuilder();
            for (int i = 1; i <= 30; i++) {
                b.append("<p>第").append(i).append("条 投资有风险，产品过往业绩不代表未来表现，请根据自身风险承受能力审慎决策。</p>");
            }
            return html("风险揭示书", b + "<p>（全文完）</p>");
        }
        if (p.equals("product/detail")) {
            JSONObject d = ProductApi.product(st, r.l("pid", 0));
            return html(d.getString("name"), "<p>" + d.getString("serverDesc") + "</p><p><a href=\"https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=stub"
                    + d.get("pid") + "\">微信支付</a></p>");
        }
        if (p.startsWith("h5/strategy/")) {
            JSONObject pr = ProductApi.product(st, Long.parseLong(p.substring(12)));
            return html(pr.getString("name") + "策略", "<p>" + pr.getString("serverDesc") + "</p><p><a href=\"belderix://dialog?sync_avg_date=2024年12月31日&amp;desc="
                    + pr.getString("serverDesc") + "&amp;name=" + pr.getString("name") + "\">策略说明</a></p>");
        }
        String title = p.equals("fengxian/xieyi") ? "服务协议" : p.equals("china") ? "看中国" : p.equals("product/data/tgTeam") ? "投顾团队"
                : p.equals("gold_articles") ? "金股文章" : p.startsWith("h5/") ? p.substring(3) : null;
        return title == null ? null : html(title, "<p>本页面由替身服务器提供。</p><p><a href=\"belderix://back\">返回</a></p>");
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Width and height of the image at path: the agreement pages (protocolImg1, protocolImg2 of
     * products.json) are as large as their signing points assume, 250 px right of and 100 px
     * below the farthest; any other image is 240x135.
     */
    private static int[] size(Store st, String path) {
        JSONObject a = st.data("products").getJSONObject("agreement");
        if (!a.getString("protocolImg1").replace("{base}", "").equals(path) && !a.getString("protocolImg2").replace("{base}", "").equals(path)) {
            return new int[]{240, 135};
        }
        int[] wh = {0, 0};
        for (String page : new String[]{"p1points", "p2points"}) {
            for (Object points : a.getJSONObject(page).values()) {
                for (Object xy : (JSONArray) points) {
                    wh[0] = Math.max(wh[0], ((JSONArray) xy).getIntValue(0) + 250);
                    wh[1] = Math.max(wh[1], ((JSONArray) xy).getIntValue(1) + 100);
                }
            }
        }
        return wh;
    }

    /** A solid image of size wh whose colour comes from its name. */
    private static byte[] png(String name, int[] wh) {
        BufferedImage img = new BufferedImage(wh[0], wh[1], BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The file parts of a multipart/form-data body; any other non-empty body is one file. */
    static List<byte[]> files(String contentType, byte[] body) {
        List<byte[]> out = new ArrayList<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            if (body.length > 0) {
                out.add(body);
            }
            return out;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        for (String part : text.split(java.util.regex.Pattern.quote(sep))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("filename=")) {
                String data = part.substring(head + 4);
                data = data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data;
                out.add(data.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return out;
    }
}

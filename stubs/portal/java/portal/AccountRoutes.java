// Stand-in for the app's backend: routes of the account: login, binding, logout, deletion, profile, owner certification, feedback.
package portal;

import static portal.PortalServer.fail;
import static portal.PortalServer.obj;
import static portal.PortalServer.ok;
import static portal.Routes.str;
import static portal.Routes.userView;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Picture codes are kept per code_key and SMS codes per phone (PortalServer.lastCode). A login answers the User with a
 * fresh token; calls that need a user find it by the token in their parameters or in the "header" header.
 */
final class AccountRoutes {
    private final PortalServer s;
    private final AtomicInteger nextId = new AtomicInteger(6000);
    /** Uploaded files by object key, certifications by user id, feedback as sent. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, JsonObject> certs = new ConcurrentHashMap<>();
    final List<JsonObject> feedback = new CopyOnWriteArrayList<>();

    private AccountRoutes(PortalServer s) {
        this.s = s;
    }

    static void register(PortalServer s) {
        new AccountRoutes(s).table();
    }

    private void table() {
        // current login (login.app.example, login.example): picture code, SMS code, phone, third party, binding
        s.on("GET getCode", r -> pictureCode(s.newCode(r.p("code_key"))));
        s.on("POST login/sendCode", r -> {
            if (r.p("mobile").length() != 11) return fail(400, "请输入正确的手机号");
            if (r.p("verify_code").isEmpty() || !r.p("verify_code").equals(s.lastCode(r.p("code_key"))))
                return fail(505, "图片验证码错误");
            s.newCode(r.p("mobile"));
            return fail(200, "验证码已发送");
        });
        s.on("POST login/phone", r -> phoneLogin(r.p("mobile"), r.p("verifyCode")));
        s.on("POST login/appThreeLog", this::threeLogin);
        s.on("POST login/appBindPhone", this::bind);
        s.on("POST login/cancelUser", r -> {
            JsonObject u = s.user(r);
            if (u == null) return fail(3001, "请先登录");
            String id = str(u, "id");
            s.users.remove(id);
            s.tokens.values().removeIf(id::equals);
            return ok(userView(u, null));
        });
        s.on("POST user/getUserExtInfo", r -> s.user(r) == null ? fail(3001, "请先登录") : ok(obj("id", str(s.user(r), "id"))));

        // older login (passport/clientapi): success of sendVerifyCode is code 0
        s.on("POST passport/clientapi/sendVerifyCode", r -> {
            if (r.p("mobile").isEmpty()) return fail(400, "请输入手机号");
            s.newCode(r.p("mobile"));
            return fail(0, "验证码已发送");
        });
        s.on("GET passport/clientapi/aphoneLogin", r -> phoneLogin(r.p("mobile"), r.p("verifyCode")));
        s.on("POST passport/clientapi/threeLog", this::threeLogin);
        s.on("POST passport/clientapi/bindMobile", this::bind);

        // profile: upload credentials, the upload itself (OSS), the profile
        s.on("GET oss/sts/sign", r -> s.user(r) == null ? fail(3001, "请先登录") : ok(s.data("account").get("sts")));
        s.on("PUT oss-cn-beijing.aliyuncs.com/tellarix-img/**", r -> {
            files.put(r.path, r.body);
            return "";
        });
        s.on("GET oss-cn-beijing.aliyuncs.com/tellarix-img/**", r ->
                files.containsKey(r.path) ? new PortalServer.Raw("image/jpeg", files.get(r.path)) : null);
        s.on("POST user/basic/setpersonal", r -> {
            JsonObject u = s.user(r);
            if (u == null) return fail(3001, "请先登录");
            for (String k : new String[]{"name", "img", "birthday", "self_desc", "sex"})
                if (!r.p(k).isEmpty() || k.equals("self_desc")) u.addProperty(k, r.p(k));
            return ok(userView(u, null));
        });

        // owner certification: state, or a submission with car and licence photo
        s.on("POST user/verifyDrivingLicense", r -> {
            JsonObject u = s.user(r);
            if (u == null) return fail(3001, "请先登录");
            if (r.p("serie_id").isEmpty()) return ok(certs.getOrDefault(str(u, "id"), obj("status", 0)));
            if (r.p("model_id").isEmpty() || r.p("img_url").isEmpty()) return fail(400, "请添加爱车和驾驶证");
            JsonObject serie = Routes.list(s.cars.getAsJsonArray("series")).stream()
                    .filter(x -> str(x, "id").equals(r.p("serie_id"))).findFirst().orElse(new JsonObject());
            JsonObject cert = obj("status", 1, "serie_id", r.p("serie_id"), "model_id", r.p("model_id"),
                    "serie_name", str(serie, "name"), "serie_img", serie.has("id") ? s.img("serie" + str(serie, "id")) : "",
                    "driving_license_url", r.p("img_url"));
            certs.put(str(u, "id"), cert);
            return ok(cert);
        });

        // feedback: success is code 0
        s.on("POST user/idea/addidea", r -> {
            JsonObject u = s.user(r);
            if (u == null) return fail(3001, "请先登录");
            if (r.p("comment").isBlank()) return fail(400, "请输入内容");
            feedback.add(obj("user", str(u, "id"), "comment", r.p("comment")));
            return fail(0, "提交成功");
        });
    }

    /** The picture code drawn as a PNG. */
    private static PortalServer.Raw pictureCode(String code) throws IOException {
        BufferedImage im = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(new Color(0xEEF0FF));
        g.fillRect(0, 0, 120, 48);
        g.setColor(new Color(0x4B5BD6));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 30));
        g.drawString(code, 24, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return new PortalServer.Raw("image/png", out.toByteArray());
    }

    /** Logs in with the SMS code last sent to the phone; an unknown phone registers a new user. */
    private JsonObject phoneLogin(String mobile, String code) {
        if (mobile.isEmpty()) return fail(400, "请输入手机号");
        if (code.isEmpty() || !code.equals(s.lastCode(mobile))) return fail(506, "验证码错误");
        JsonObject u = find("mobile", mobile);
        boolean created = u == null;
        if (created) u = create(obj("name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "mobile", mobile));
        JsonObject view = userView(u, s.newToken(str(u, "id")));
        view.addProperty("is_register", created);
        return ok(view);
    }

    /** A third-party sign-in (type and id) finds or creates its user; one without a phone must bind one. */
    private JsonObject threeLogin(PortalServer.Req r) {
        if (r.p("type").isEmpty() || r.p("id").isEmpty()) return fail(400, "授权信息不全");
        String key = "three_" + r.p("type");
        JsonObject u = find(key, r.p("id"));
        if (u == null) u = create(obj("name", r.p("uname"), "img", r.p("uavatar"), "mobile", "", key, r.p("id")));
        return ok(userView(u, s.newToken(str(u, "id"))));
    }

    /** Binds the phone (checked by its SMS code) to the third-party user; a phone already known takes the sign-in over. */
    private JsonObject bind(PortalServer.Req r) {
        String key = "three_" + r.p("type"), mobile = r.p("mobile");
        JsonObject three = find(key, r.p("id"));
        if (three == null) return fail(404, "请先授权登录");
        if (mobile.isEmpty() || !r.p("verifyCode").equals(s.lastCode(mobile))) return fail(506, "短信验证码错误");
        JsonObject u = find("mobile", mobile);
        if (u == null) {
            u = three;
            u.addProperty("mobile", mobile);
        } else if (u != three) {
            u.addProperty(key, r.p("id"));
            s.users.remove(str(three, "id"));
        }
        return ok(userView(u, s.newToken(str(u, "id"))));
    }

    private JsonObject find(String key, String value) {
        return s.users.values().stream().filter(u -> str(u, key).equals(value)).findFirst().orElse(null);
    }

    private JsonObject create(JsonObject u) {
        String id = String.valueOf(nextId.incrementAndGet());
        u.addProperty("id", id);
        s.users.put(id, u);
        return u;
    }
}

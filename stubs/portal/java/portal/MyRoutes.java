// Stand-in for the app's backend: routes of the My tab's lists: favourites, notifications, WeChat groups, settings, city.
package portal;

import static portal.PortalServer.fail;
import static portal.PortalServer.obj;
import static portal.PortalServer.ok;
import static portal.Routes.id;
import static portal.Routes.list;
import static portal.Routes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * WeChat groups from data/my.json; a user's notifications from there too, with the ones read kept in memory; the
 * favourite lists built from the favourites that ArticleRoutes and SeriesRoutes keep on the user ("favorites":
 * [{ftype, sourceid, platid}]).
 */
final class MyRoutes {
    private final PortalServer s;
    /** "user:notification id" of each notification read. */
    private final Set<String> read = ConcurrentHashMap.newKeySet();

    private MyRoutes(PortalServer s) {
        this.s = s;
    }

    static void register(PortalServer s) {
        MyRoutes m = new MyRoutes(s);
        s.on("GET user/index", r -> ok(obj("car_owner_group", s.data("my").getAsJsonObject("wechat"),
                "ddb_service", s.data("my").getAsJsonObject("wechat").get("ddb_service"))));
        s.on("POST user/messageList/*/*", r -> m.notifications(s.user(r), r.i(2), r.i(3)));
        s.on("GET user/readMessage/*", r -> {
            JsonObject u = s.user(r);
            if (u == null) return fail(3001, "请登录");
            m.read.add(str(u, "id") + ":" + r.seg[2]);
            return ok(List.of());
        });
        // favourites: videos and articles (both favoured as "article"), answers, series
        s.on("POST user/favoriteList", r -> switch (r.p("ftype")) {
            case "article", "video" -> m.withUser(r, u -> m.articles(u, r.p("ftype").equals("video"), PortalServer.toInt(r.p("page"), 1)));
            case "car" -> CarRoutes.favouriteSeries(s, r);
            default -> null;
        });
        s.on("POST user/favorite/flist", r -> m.withUser(r, u -> ok(m.favourites(u, "car").stream()
                .map(f -> list(s.cars.getAsJsonArray("series")).stream().filter(x -> str(x, "id").equals(f)).findFirst().orElse(null))
                .filter(x -> x != null).map(x -> obj("serie_id", id(x), "serie_name", str(x, "name"),
                        "serie_img", s.img("serie" + id(x)), "min_price", x.getAsJsonArray("price").get(0).getAsString(),
                        "max_price", x.getAsJsonArray("price").get(1).getAsString())).toList())));
    }

    private Object withUser(PortalServer.Req r, java.util.function.Function<JsonObject, Object> f) {
        JsonObject u = s.user(r);
        return u == null ? fail(3001, "请登录") : f.apply(u);
    }

    /** Source ids of the user's favourites of a type, newest first. */
    static List<String> favourites(JsonObject u, String ftype) {
        List<String> out = new ArrayList<>();
        JsonElement favs = u.get("favorites");
        if (favs != null && favs.isJsonArray())
            for (JsonObject f : list(favs.getAsJsonArray())) if (str(f, "ftype").equals(ftype)) out.add(str(f, "sourceid"));
        return out;
    }

    /** ArticleListPage of the favoured videos or news, 20 a page. */
    private JsonObject articles(JsonObject u, boolean videos, int page) {
        List<JsonObject> all = new ArrayList<>();
        for (String id : favourites(u, "article"))
            list(s.articles).stream().filter(a -> str(a, "id").equals(id) && str(a, "kind").equals("video") == videos)
                    .findFirst().ifPresent(all::add);
        return ok(obj("total", String.valueOf(all.size()), "page", String.valueOf(Math.max(page, 1)),
                "total_page", String.valueOf((all.size() + 19) / 20), "list", all.stream().skip((Math.max(page, 1) - 1L) * 20).limit(20)
                .map(a -> obj("contentid", id(a), "title", str(a, "title"), "img_list", List.of(s.img(str(a, "kind") + id(a))),
                        "img_type", "left_title_right_img", "modelid", videos ? "4" : "1", "published", str(a, "time"),
                        "thirdparty_name", str(a, "source"), "read_num", str(a, "reads"))).toList()));
    }

    /** NotifycationListPage: the user's notifications, newest first, with the number not read. */
    private JsonObject notifications(JsonObject u, int page, int size) {
        if (u == null) return fail(3001, "请登录");
        JsonArray mine = s.data("my").getAsJsonObject("notifications").getAsJsonArray(str(u, "id"));
        List<JsonObject> all = new ArrayList<>();
        if (mine != null) for (JsonObject n : list(mine)) {
            JsonObject o = n.deepCopy();
            if (read.contains(str(u, "id") + ":" + id(n))) o.addProperty("is_read", "1");
            all.add(o);
        }
        Predicate<JsonObject> unread = n -> !str(n, "is_read").equals("1");
        size = Math.max(size, 1);
        return ok(obj("page", String.valueOf(Math.max(page, 1)), "total_page", String.valueOf((all.size() + size - 1) / size),
                "unread_message", all.stream().filter(unread).count(),
                "list", all.stream().skip((Math.max(page, 1) - 1L) * size).limit(size).toList()));
    }
}

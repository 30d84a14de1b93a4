// Stand-in for the app's backend: routes of the news home, feeds and search.
package portal;

import static portal.PortalServer.obj;
import static portal.PortalServer.ok;
import static portal.Routes.id;
import static portal.Routes.list;
import static portal.Routes.str;

import com.google.gson.JsonObject;

import java.util.List;

final class NewsRoutes {
    private NewsRoutes() {
    }

    static void register(PortalServer s) {
        // the serial column page (not opened from anywhere in the app): its ad and its articles by tag, paged
        s.on("GET car/surpriseIndexAd/*", r -> ok(s.data("news").get("surprise")));
        s.on("GET v2/news/serialize/*/*/*", r -> {
            List<String> ids = Routes.strings(s.data("news").getAsJsonObject("serialize").getAsJsonArray(r.seg[3]));
            List<JsonObject> all = list(s.articles).stream().filter(a -> ids.contains(str(a, "id")))
                    .sorted(java.util.Comparator.comparingInt(a -> ids.indexOf(str(a, "id")))).toList();
            int size = Math.max(1, r.i(5));
            return ok(obj("list", page(all, Math.max(1, r.i(4)), size).stream().map(a -> obj("contentid", id(a), "title", str(a, "title"),
                            "img_list", List.of(s.img((str(a, "kind").equals("video") ? "video" : "news") + id(a))),
                            "num_str", "第" + (ids.indexOf(str(a, "id")) + 1) + "期", "modelid", str(a, "kind").equals("video") ? "4" : "1",
                            "url_mobile", s.url() + "m.portal.example/h5/" + str(a, "kind") + "-" + id(a) + ".html")).toList(),
                    "page", String.valueOf(r.i(4)), "total", String.valueOf((all.size() + size - 1) / size)));
        });
        // search of all (cars and the first articles), of car series (pages of 20), of articles (pages of 15)
        s.on("POST search/index", r -> {
            String key = r.p("keyword").trim(), type = r.p("type");
            int page = Math.max(1, PortalServer.toInt(r.p("page"), 1));
            List<JsonObject> cars = list(s.cars.getAsJsonArray("series")).stream()
                    .filter(x -> !key.isEmpty() && (str(x, "name") + brand(s, x)).contains(key)).toList();
            List<JsonObject> news = list(s.articles).stream()
                    .filter(a -> !key.isEmpty() && str(a, "title").contains(key)).toList();
            int size = type.equals("car") ? 20 : 15;
            List<JsonObject> carPage = type.equals("article") ? List.of() : type.equals("all") ? cars : page(cars, page, size);
            return ok(obj("carSeriesList", carPage.stream().map(x -> car(s, x)).toList(),
                    "oldArticleItemList", type.equals("car") ? List.of() : page(news, page, size).stream().map(a -> article(s, a)).toList()));
        });
    }

    private static String brand(PortalServer s, JsonObject serie) {
        return list(s.cars.getAsJsonArray("brands")).stream().filter(b -> str(b, "id").equals(str(serie, "brand")))
                .map(b -> str(b, "name")).findFirst().orElse("");
    }

    /** CarSeries of the search lists. */
    private static JsonObject car(PortalServer s, JsonObject x) {
        return obj("cxid", id(x), "serie_id", id(x), "cx_name", str(x, "name"), "pp_name", brand(s, x),
                "focus", s.img("serie" + id(x)), "min_guide_price", x.getAsJsonArray("price").get(0).getAsString(),
                "max_guide_price", x.getAsJsonArray("price").get(1).getAsString(),
                "product_status", str(x, "sale").equals("sale") ? 1 : 3);
    }

    /** OldArticleItem of the search lists. */
    private static JsonObject article(PortalServer s, JsonObject a) {
        boolean video = str(a, "kind").equals("video");
        return obj("sourceid", id(a), "platid", 5, "title", str(a, "title"), "pv", str(a, "reads"),
                "modelid", video ? "4" : "1", "feed_show", video ? "top_title_big_img" : "left_title_right_img",
                "source", obj("name", str(a, "source")), "showTime", str(a, "time"),
                "imgs", List.of(obj("img_url", s.img((video ? "video" : "news") + id(a)))));
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }
}

// Stand-in for the app's backend: the route table and the answers, built from the data set.
package portal;

import static portal.PortalServer.GSON;
import static portal.PortalServer.fail;
import static portal.PortalServer.obj;
import static portal.PortalServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Routes {
    /** Size of the recommended feed's first page (index/mobile/recommendIndexArticle.json); later pages come by index/recommend. */
    private static final int FIRST_PAGE = 10, NEXT_PAGE = 7;

    private final PortalServer s;

    Routes(PortalServer s) {
        this.s = s;
    }

    static void register(PortalServer s) {
        new Routes(s).table();
    }

    private void table() {
        // start-up: H5 config, update check, templates, sensitive words, ads and their exposure, statistics
        s.on("GET car/series/h5/config.json", r -> s.app.get("h5"));
        s.on("GET app/android_build.json", r -> s.app.get("version"));
        s.on("GET dl.portal.example/app/**", r -> new PortalServer.Raw("application/vnd.android.package-archive",
                s.zip(r.path, Map.of("META-INF/MANIFEST.MF", "Manifest-Version: 1.0\n", "VERSION", r.path)).bytes()));
        s.on("GET content/WebResource.zip", r -> s.zip("templates", templates()));
        s.on("GET resource/sensitive.txt", r -> strings(s.app.getAsJsonArray("sensitive")).stream().collect(Collectors.joining("\n")));
        s.on("GET index/mobile/*/indexAd.json", r -> indexAd(r.i(2)));
        s.on("GET ad/exposure", r -> "ok");
        s.on("GET a.gif", r -> s.gif());
        s.on("GET img/*", r -> s.png(r.seg[1].replaceAll("\\.png$", "")));
        s.on("POST user/basic/personal", r -> {
            JsonObject u = s.users.get(r.p("authorid"));
            return u == null ? fail(404, "用户不存在") : ok(userView(u, null));
        });

        // news home and feeds
        s.on("GET index/mobile/config.json", r -> ok(s.app.get("home")));
        s.on("GET index/mobile/recommendIndexArticle.json", r -> recommend(Set.of(), 1, FIRST_PAGE));
        s.on("GET index/recommend/*/*/*", r -> recommend(ids(r.seg[2]), r.i(3), r.i(4)));
        s.on("GET index/articleList/*/*/*/*", r -> articleList(r.seg[4], ids(r.seg[5]), r.i(2), r.i(3)));
        s.on("GET car/series/appv2/recommendCar.json", r -> recommendCars());

        // video tab
        s.on("GET v2/video/focusList", r -> ok(obj("focus_list", records(a -> isVideo(a) && flag(a, "focus")).stream()
                        .map(a -> obj("contentid", id(a), "title", str(a, "title"), "img_url", s.img("video" + id(a)))).toList(),
                "tag_info", s.app.get("videoTags"))));
        s.on("GET v2/video/list/*/*/*/*/*", r -> videoList(r.seg[3], r.seg[4], ids(r.seg[7]), r.i(5), r.i(6)));

        // car library
        s.on("GET car/series/mobile/index.json", r -> ok(obj(
                "default_keyword", series(x -> true).stream().limit(3).map(x -> obj("serie_id", id(x), "serie_name", str(x, "name"))).toList(),
                "brand", brandGroups(b -> true))));
        s.on("GET car/series/appv2/brandFilter.json", r -> obj(
                "pure_energy_type", brandGroups(b -> seriesOf(b).stream().anyMatch(x -> str(x, "energy").equals("1"))),
                "pure_energy_range", brandGroups(b -> maxRange(b) >= 500),
                "pure_energy_charge", brandGroups(b -> seriesOf(b).stream().anyMatch(x -> flag(x, "fast")))));
        s.on("GET car/hotBrand/*/*", r -> {
            List<JsonObject> brands = list(s.cars.getAsJsonArray("brands"));
            brands.sort(Comparator.comparingInt(b -> -seriesOf(b).stream().mapToInt(x -> x.get("hot").getAsInt()).sum()));
            return ok(brands.stream().limit(Math.max(1, r.i(3)))
                    .map(b -> obj("brand_id", id(b), "brand_name", str(b, "name"), "brand_logo", s.img("brand" + id(b)))).toList());
        });
        s.on("GET car/hotCar/*/*", r -> ok(slice(series(x -> str(x, "sale").equals("sale")), r.i(2), r.i(3)).stream()
                .map(this::serieCard).toList()));
        s.on("GET car/series/search_item/item.json", r -> s.filters);
        s.on("GET car/series/search_item/itemSerieId.json", r -> filterSeries());

        // H5 pages named in the data (ads, function entries, H5 config, shares)
        s.on("GET **", r -> r.path.endsWith(".html") ? html(r.path.replaceAll(".*/", "")) : null);
    }

    // ---- start-up ----

    /** Ads of a city: each position takes the first ad that is for all cities or names this one; focus_list takes all. */
    private JsonObject indexAd(int city) {
        JsonObject data = new JsonObject();
        JsonArray focus = new JsonArray();
        data.add("focus_list", focus);
        for (JsonObject ad : list(s.ads)) {
            JsonArray cities = ad.getAsJsonArray("cities");
            if (cities != null && !strings(cities).contains(String.valueOf(city))) continue;
            JsonObject view = ad.deepCopy();
            String pos = view.remove("pos").getAsString();
            view.remove("cities");
            if (pos.equals("focus_list")) focus.add(view);
            else if (!data.has(pos)) data.add(pos, view);
        }
        JsonObject o = fail(200, "success");
        o.add("data", data);
        return o;
    }

    /** The User bean; the token only in answers that log in. */
    static JsonObject userView(JsonObject u, String token) {
        String mobile = str(u, "mobile");
        return obj("id", str(u, "id"), "name", str(u, "name"), "img", str(u, "img"), "sex", str(u, "sex"),
                "mobile", mobile, "birthday", str(u, "birthday"), "self_desc", str(u, "self_desc"),
                "has_mobile", !mobile.isEmpty(), "is_register", true,
                "token", token == null ? "" : token);
    }

    /** The template bundle: its version and the app's own article page, read from the working folder (the project's). */
    private static Map<String, String> templates() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("WebResource/VERSION", "1.0.3");
        try {
            m.put("WebResource/html/detail.html", Files.readString(Path.of("src/main/assets/www/html/detail.html")));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    private static PortalServer.Raw html(String name) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                + name + "</h1></body></html>";
        return new PortalServer.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // ---- news ----

    /** Recommended feed: news newest first, without the ids already shown; page 1 of FIRST_PAGE, then pages of NEXT_PAGE. */
    private JsonObject recommend(Set<String> shown, int page, int size) {
        List<JsonObject> news = records(a -> !isVideo(a));
        List<JsonObject> rest = news.stream().filter(a -> !shown.contains(id(a) + "")).toList();
        return ok(obj("list", slice(rest, page, size).stream().map(this::articleItem).toList(),
                "video_list", records(Routes::isVideo).stream().limit(2).map(this::videoItem).toList(),
                "total_page", String.valueOf(1 + pages(news.size() - FIRST_PAGE, NEXT_PAGE))));
    }

    /** A category's feed (the 视频 category holds the videos; 推荐 holds all news), without the ids already shown. */
    private JsonObject articleList(String typeId, Set<String> shown, int page, int size) {
        List<JsonObject> all = records(a -> str(a, "cat").equals(typeId) || typeId.equals("1") && !isVideo(a));
        List<JsonObject> rest = all.stream().filter(a -> !shown.contains(id(a) + "")).toList();
        return ok(obj("list", slice(rest, page, size).stream().map(this::articleItem).toList(),
                "page", String.valueOf(Math.max(page, 1)), "total_page", String.valueOf(pages(all.size(), size)),
                "total", String.valueOf(all.size())));
    }

    /** Feed cards: hot series, series still to come, and the series of each price band. */
    private JsonObject recommendCars() {
        JsonArray priceData = new JsonArray();
        List<JsonObject> bands = list(s.filters.getAsJsonObject("price").getAsJsonArray("list"));
        for (int i = 0; i < bands.size(); i++) {
            JsonObject band = bands.get(i);
            List<JsonObject> in = series(x -> inPrice(x, band));
            if (in.isEmpty()) continue;
            priceData.add(obj("desc", str(band, "name"), "price_selected", i + 1, "level_selected", 0,
                    "list", in.stream().map(x -> obj("serie_id", id(x), "serie_name", str(x, "name"),
                            "serie_img", s.img("serie" + id(x)), "min_price", price(x, 0))).toList()));
        }
        return obj("hotData", series(x -> str(x, "sale").equals("sale")).stream().limit(5).map(this::serieCard).toList(),
                "unlistedData", series(x -> str(x, "sale").equals("soon")).stream().map(this::serieCard).toList(),
                "priceData", priceData);
    }

    /** ArticleItem. */
    JsonObject articleItem(JsonObject a) {
        boolean video = isVideo(a);
        JsonObject o = obj("contentid", id(a), "title", str(a, "title"), "description", str(a, "title"),
                "img_list", List.of(s.img((video ? "video" : "news") + id(a))),
                "img_type", video || flag(a, "big") ? "top_title_big_img" : "left_title",
                "modelid", video ? "4" : "1", "type", video ? "4" : "1", "platid", 5,
                "published", str(a, "time"), "thirdparty_name", str(a, "source"), "author", str(a, "author"),
                "read_num", str(a, "reads"), "praise_num", str(a, "praise"), "tag_name_arr", a.get("tags"),
                "url_mobile", page(a), "share_url", page(a), "playtime", str(a, "secs"));
        if (video) addStream(o, a);
        return o;
    }

    /** VideoItem (the feed's video cards). */
    private JsonObject videoItem(JsonObject a) {
        JsonObject o = obj("contentid", id(a), "title", str(a, "title"), "img_url", s.img("video" + id(a)),
                "img_link", s.img("video" + id(a)), "img_list", List.of(s.img("video" + id(a))), "published", epoch(a), "playtime", a.get("secs").getAsInt(),
                "share_url", page(a), "praise_num", a.get("praise").getAsInt(), "tag_name", a.get("tags"));
        JsonObject x = serieOf(a);
        if (x != null) {
            o.addProperty("serie_id", id(x));
            o.add("car_info", serieCard(x));
        }
        return o;
    }

    // ---- video ----

    /** Videos of a tag: all, a video category, a brand or a series; without the ids already shown (the focus ones). */
    private JsonObject videoList(String type, String typeId, Set<String> shown, int page, int size) {
        List<JsonObject> all = records(a -> isVideo(a) && !shown.contains(id(a) + "") && ofTag(a, type, typeId));
        return ok(obj("total", pages(all.size(), size), "list", slice(all, page, size).stream().map(a -> {
            JsonObject x = serieOf(a);
            JsonObject o = obj("contentid", id(a), "title", str(a, "title"), "img_url", s.img("video" + id(a)),
                    "playtime", str(a, "secs"), "praise_num", a.get("praise").getAsInt(), "share_url", page(a),
                    "tag_list", a.get("tags"), "energy_type", x == null ? List.of() : List.of(str(x, "energy")));
            if (x != null)
                o.add("car_info", obj("serie_id", id(x), "car_name", str(x, "name"), "brand_logo", s.img("brand" + str(x, "brand"))));
            addStream(o, a);
            return o;
        }).toList()));
    }

    private boolean ofTag(JsonObject video, String type, String typeId) {
        JsonObject x = serieOf(video);
        switch (type) {
            case "cat":
                return str(video, "vcat").equals(typeId);
            case "brand":
                return x != null && str(x, "brand").equals(typeId);
            case "serie":
                return str(video, "serie").equals(typeId);
            default:
                return true;
        }
    }

    /** The playable addresses of a video (this server's). */
    private void addStream(JsonObject o, JsonObject a) {
        String v = s.url() + "video.portal.example/v/" + id(a);
        // definition codes as the players read them: 1 流畅, 2 标清, 3 高清
        JsonElement urls = GSON.toJsonTree(List.of(obj("definition", "1", "url", v + "-1.mp4"),
                obj("definition", "2", "url", v + "-2.mp4"), obj("definition", "3", "url", v + "-3.mp4")));
        o.addProperty("alitv_id", "v" + id(a));
        o.add("alitv_url", urls);
    }

    // ---- cars ----

    /** Series card (hot, upcoming, hot car). */
    JsonObject serieCard(JsonObject x) {
        JsonObject b = brandOf(x);
        List<String> energy = List.of(str(x, "energy"));
        return obj("id", id(x), "serie_id", id(x), "serie_name", str(x, "name"), "serie_img", s.img("serie" + id(x)),
                "serie_level", str(x, "level"), "min_price", price(x, 0), "max_price", price(x, 1),
                "min_guide_price", price(x, 0), "max_guide_price", price(x, 1), "min_subsidy_price", "0", "max_subsidy_price", "0",
                "brand_name", str(b, "name"), "brand_logo", s.img("brand" + id(b)), "energy_type", energy, "energy", energy,
                "miit_battery_range", x.get("range").getAsInt(), "serie_market_date", str(x, "market"),
                "has_subsidy", 0, "sale_status_sort", str(x, "sale").equals("sale") ? 1 : 2);
    }

    /** Brands (BrandEntity groups by letter) that pass the test. */
    List<JsonObject> brandGroups(Predicate<JsonObject> test) {
        Map<String, List<JsonObject>> byLetter = new TreeMap<>();
        for (JsonObject b : list(s.cars.getAsJsonArray("brands"))) {
            if (!test.test(b)) continue;
            List<JsonObject> mine = seriesOf(b);
            byLetter.computeIfAbsent(str(b, "letter"), k -> new ArrayList<>()).add(obj("id", id(b), "name", str(b, "name"),
                    "logo", s.img("brand" + id(b)), "letter", str(b, "letter"),
                    "energy_type", mine.stream().map(x -> str(x, "energy")).distinct().toList(),
                    "max_pure_energy_range", maxRange(b), "serie_nums", mine.size(),
                    "unmarket", mine.stream().allMatch(x -> str(x, "sale").equals("soon")) ? "4" : "1"));
        }
        return byLetter.entrySet().stream().map(e -> obj("letter", e.getKey(), "list", e.getValue())).toList();
    }

    /** For every option of every filter section (same order as item.json), the ids of the series it selects. */
    private JsonObject filterSeries() {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> section : s.filters.entrySet()) {
            String key = section.getKey();
            List<JsonObject> options = list(section.getValue().getAsJsonObject().getAsJsonArray("list"));
            JsonArray arr = new JsonArray();
            for (int i = 0; i < options.size(); i++) {
                JsonObject opt = options.get(i);
                List<Integer> ids = series(x -> selects(key, opt, x)).stream().map(Routes::id).collect(Collectors.toList());
                arr.add(obj("id", i + 1, "serie_id", ids));
            }
            out.add(key, arr);
        }
        return out;
    }

    /** Whether the option of filter section `key` selects series x. */
    private static boolean selects(String key, JsonObject opt, JsonObject x) {
        switch (key) {
            case "price":
                return inPrice(x, opt);
            case "range":
                int range = x.get("range").getAsInt();
                return range >= PortalServer.toInt(str(opt, "min_range"), 0) && range < PortalServer.toInt(str(opt, "max_range"), 0);
            case "config_item":
                return strings(x.getAsJsonArray("config")).contains(str(opt, "item_id"));
            case "energy_type":
                return str(x, "energy").equals(str(opt, key));
            case "produce_type":
                return str(x, "produce").equals(str(opt, key));
            default:
                return str(x, key).equals(str(opt, key));
        }
    }

    private static boolean inPrice(JsonObject x, JsonObject band) {
        double lo = x.getAsJsonArray("price").get(0).getAsDouble(), hi = x.getAsJsonArray("price").get(1).getAsDouble();
        return lo < Double.parseDouble(str(band, "max_price")) && hi >= Double.parseDouble(str(band, "min_price"));
    }

    /** Series that pass the test, hottest first. */
    List<JsonObject> series(Predicate<JsonObject> test) {
        List<JsonObject> all = new ArrayList<>(list(s.cars.getAsJsonArray("series")).stream().filter(test).toList());
        all.sort(Comparator.comparingInt(x -> -x.get("hot").getAsInt()));
        return all;
    }

    private List<JsonObject> seriesOf(JsonObject brand) {
        return series(x -> str(x, "brand").equals(str(brand, "id")));
    }

    private int maxRange(JsonObject brand) {
        return seriesOf(brand).stream().mapToInt(x -> x.get("range").getAsInt()).max().orElse(0);
    }

    private JsonObject serieOf(JsonObject article) {
        return series(x -> str(x, "id").equals(str(article, "serie"))).stream().findFirst().orElse(null);
    }

    JsonObject brandOf(JsonObject serie) {
        return list(s.cars.getAsJsonArray("brands")).stream().filter(b -> str(b, "id").equals(str(serie, "brand")))
                .findFirst().orElse(new JsonObject());
    }

    private static String price(JsonObject x, int i) {
        return x.getAsJsonArray("price").get(i).getAsString();
    }

    // ---- helpers ----

    /** Articles and videos that pass the test, newest first. */
    List<JsonObject> records(Predicate<JsonObject> test) {
        List<JsonObject> all = new ArrayList<>(list(s.articles).stream().filter(test).toList());
        all.sort(Comparator.comparing((JsonObject a) -> str(a, "time")).reversed());
        return all;
    }

    static boolean isVideo(JsonObject a) {
        return str(a, "kind").equals("video");
    }

    private String page(JsonObject a) {
        return s.url() + "m.portal.example/h5/" + str(a, "kind") + "-" + id(a) + ".html";
    }

    private static long epoch(JsonObject a) {
        return LocalDateTime.parse(str(a, "time"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).toEpochSecond(ZoneOffset.ofHours(8));
    }

    /** Ids joined by "-" (as the app sends the ones already shown). */
    private static Set<String> ids(String joined) {
        Set<String> out = new LinkedHashSet<>();
        for (String id : joined.split("-")) if (!id.isBlank()) out.add(id.trim());
        return out;
    }

    /** Page `page` (from 1; 0 counts as 1) of `size` items. */
    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * Math.max(size, 1);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + Math.max(size, 1)));
    }

    static int pages(int count, int size) {
        return count <= 0 ? 0 : (count + Math.max(size, 1) - 1) / Math.max(size, 1);
    }

    static List<JsonObject> list(JsonArray arr) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr) out.add(e.getAsJsonObject());
        return out;
    }

    static List<String> strings(JsonArray arr) {
        List<String> out = new ArrayList<>();
        if (arr != null) for (JsonElement e : arr) out.add(e.getAsString());
        return out;
    }

    static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }
}

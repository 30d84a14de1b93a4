// Stand-in for the app's backend: routes of a car series: overview, models, articles, videos, reviews, Q&A, pictures, price notices and leads.
package portal;

import static portal.PortalServer.fail;
import static portal.PortalServer.obj;
import static portal.PortalServer.ok;
import static portal.Routes.id;
import static portal.Routes.list;
import static portal.Routes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class SeriesRoutes {
    private final PortalServer s;
    private final Routes base;
    private final JsonObject d;
    /** Price notices and purchase leads, by id. */
    private final Map<Integer, JsonObject> leads = new ConcurrentHashMap<>();
    private final AtomicInteger nextLead = new AtomicInteger(9001);

    private SeriesRoutes(PortalServer s) {
        this.s = s;
        this.base = new Routes(s);
        this.d = s.data("series");
    }

    static void register(PortalServer s) {
        new SeriesRoutes(s).table();
    }

    private void table() {
        s.on("GET car/series/*/base.json", r -> serie(r.seg[2]) == null ? null : baseInfo(serie(r.seg[2])));
        s.on("GET car/series/*/extdata.json", r -> serie(r.seg[2]) == null ? null : extdata(serie(r.seg[2])));
        s.on("GET car/series/*/carConfigVideo.json", r -> configVideos(r.seg[2]));
        s.on("GET car/newsList/*/*/*", r -> page(records(r.seg[2], false), r, this::listItem));
        s.on("GET car/articleList/*/*/*", r -> page(records(r.seg[2], false), r, this::listItem));
        s.on("GET car/videoList/*/*/*", r -> page(records(r.seg[2], true), r, this::listItem));
        s.on("GET car/wordMouth/*/*/*", r -> page(of("mouths", r.seg[2]), r, this::mouthItem));
        s.on("GET car/wordMouthDetail/*", r -> {
            JsonObject m = list(d.getAsJsonArray("mouths")).stream().filter(x -> str(x, "id").equals(r.seg[2])).findFirst().orElse(null);
            return m == null ? fail(404, "口碑不存在") : ok(mouthDetail(m));
        });
        s.on("GET car/questionList/*/*/*", r -> page(of("questions", r.seg[2]), r, q -> obj("id", id(q), "title", str(q, "title"),
                "car_series_name", str(serie(r.seg[2]), "name"), "author_name", str(q, "author"), "read_count", str(q, "reads"),
                "comment_count", str(q, "comments"), "time", str(q, "time"), "img_list", List.of())));
        s.on("GET car/carPic/*/*/*/*", r -> pictures(r.seg[2], r.seg[3], r.seg[4], r.i(5)));
        s.on("GET city_list.json", r -> d.get("provinces"));

        // favourites: series are "car" (checked as type "2"), kept with the others the way ArticleRoutes keeps them
        s.on("POST user/checkFavorite", r -> withUser(r, u -> ok(favorites(u).stream().filter(f -> str(f, "ftype").equals("car"))
                .map(f -> str(f, "sourceid")).collect(Collectors.toList()))));
        s.on("POST user/favorite", r -> withUser(r, u -> favour(u, r.p("type"), r.p("source_id"), true)));
        s.on("POST user/cancelFavorite", r -> withUser(r, u -> favour(u, r.p("type"), r.p("source_id"), false)));

        // price-drop notices (from_page 2) and purchase leads (from_page 1)
        s.on("POST car/getCustomer", r -> withUser(r, u -> ok(obj("id", leads.values().stream()
                .filter(l -> str(l, "user").equals(str(u, "id")) && str(l, "serie_id").equals(r.p("serie_id"))
                        && str(l, "from_page").equals(r.p("from_page")))
                .mapToInt(l -> l.get("id").getAsInt()).findFirst().orElse(0)))));
        s.on("POST car/saveCustomer", r -> {
            JsonObject u = s.user(r);
            if (u == null && r.p("from_page").equals("2")) return fail(501, "请先登录");
            if (r.p("name").isEmpty() || !r.p("mobile").matches("1\\d{10}")) return fail(400, "姓名或手机号不正确");
            if (serie(r.p("serie_id")) == null) return fail(404, "车系不存在");
            int id = nextLead.getAndIncrement();
            JsonObject lead = new JsonObject();
            r.p.forEach(lead::addProperty);
            lead.remove("loginToken");
            lead.remove("token");
            lead.addProperty("id", id);
            lead.addProperty("user", u == null ? "" : str(u, "id"));
            leads.put(id, lead);
            JsonObject o = ok(obj("id", id));
            o.addProperty("message", r.p("from_page").equals("2") ? "订阅成功" : "提交成功");
            return o;
        });
        s.on("POST car/cancelCustomer", r -> withUser(r, u -> {
            JsonObject l = leads.get(PortalServer.toInt(r.p("id"), 0));
            if (l == null || !str(l, "user").equals(str(u, "id"))) return fail(404, "订阅不存在");
            leads.remove(l.get("id").getAsInt());
            return ok(null);
        }));
    }

    private Object withUser(PortalServer.Req r, java.util.function.Function<JsonObject, Object> f) {
        JsonObject u = s.user(r);
        return u == null ? fail(501, "请先登录") : f.apply(u);
    }

    private static List<JsonObject> favorites(JsonObject u) {
        synchronized (u) {
            return u.has("favorites") && u.get("favorites").isJsonArray() ? list(u.getAsJsonArray("favorites")) : List.of();
        }
    }

    /** Adds the series ("car") or question ("answer") to the front of the user's favourites, or takes it out. */
    private static JsonObject favour(JsonObject u, String type, String id, boolean add) {
        synchronized (u) {
            JsonArray next = new JsonArray();
            if (add) next.add(obj("ftype", type, "sourceid", id, "platid", ""));
            for (JsonObject f : favorites(u))
                if (!(str(f, "ftype").equals(type) && str(f, "sourceid").equals(id))) next.add(f);
            u.add("favorites", next);
        }
        return ok(List.of());
    }

    private JsonObject serie(String id) {
        return list(s.cars.getAsJsonArray("series")).stream().filter(x -> str(x, "id").equals(id)).findFirst().orElse(null);
    }

    private List<JsonObject> models(String serie) {
        return of("models", serie);
    }

    /** The models of a series, from the one model set (series.json) that the chooser, the table and the cards read too. */
    static List<JsonObject> models(PortalServer s, String serie) {
        return list(s.data("series").getAsJsonArray("models")).stream().filter(m -> str(m, "serie").equals(serie)).toList();
    }

    /** Items of a series-area list belonging to the series. */
    private List<JsonObject> of(String key, String serie) {
        return list(d.getAsJsonArray(key)).stream().filter(x -> str(x, "serie").equals(serie)).collect(Collectors.toList());
    }

    /** Articles or videos of the series; the overview asks for several series at once, their ids joined by "-". */
    private List<JsonObject> records(String series, boolean videos) {
        List<String> ids = List.of(series.split("-"));
        return base.records(a -> ids.contains(str(a, "serie")) && Routes.isVideo(a) == videos);
    }

    /** Page r.seg[3] of r.seg[4] items as ArticleDataBean (also QuestionEntity). */
    private static JsonObject page(List<JsonObject> all, PortalServer.Req r, java.util.function.Function<JsonObject, JsonObject> item) {
        int page = r.i(3), size = r.i(4);
        return ok(obj("page", String.valueOf(page), "size", String.valueOf(size), "total_page", Routes.pages(all.size(), size),
                "list", Routes.slice(all, page, size).stream().map(item).collect(Collectors.toList())));
    }

    private static String price(double p) {
        return String.format("%.2f", p);
    }

    /** A model's price as the app shows it. */
    static String price(JsonObject model) {
        return price(model.get("price").getAsDouble());
    }

    /** The group of extdata's model_info that a model's sale_status (the app's codes) falls in. */
    static String group(JsonObject model) {
        switch (str(model, "sale")) {
            case "1": // on sale
            case "2": // discontinued, still on sale
                return "on_sale";
            case "3": // discontinued
                return "no_sale";
            default: // 4 not on the market, 5 coming soon
                return "soon";
        }
    }

    /** VehicleDetailsEntity. */
    private JsonObject baseInfo(JsonObject x) {
        String sid = str(x, "id");
        List<JsonObject> ms = models(sid);
        boolean soon = str(x, "sale").equals("soon");
        String min = price(x.getAsJsonArray("price").get(0).getAsDouble()), max = price(x.getAsJsonArray("price").get(1).getAsDouble());
        List<String> show = new ArrayList<>();
        if (!ms.isEmpty()) show.add("model");
        if (!of("configVideos", sid).isEmpty()) show.add("model_config_video");
        if (!records(sid, true).isEmpty()) show.add("video");
        if (!records(sid, false).isEmpty()) show.add("news");
        if (!of("mouths", sid).isEmpty()) show.add("mouth");
        if (!of("questions", sid).isEmpty()) show.add("question");
        String circle = d.getAsJsonObject("circles").has(sid) ? d.getAsJsonObject("circles").get(sid).getAsString() : null;
        return obj("serie_id", id(x), "serie_name", str(x, "name"), "brand_name", str(base.brandOf(x), "name"),
                "serie_img", s.img("serie" + sid), "serie_level", PortalServer.toInt(str(x, "level"), 0),
                "energy_type", List.of(str(x, "energy")), "min_price", min, "max_price", max,
                "min_guide_price", min, "max_guide_price", max, "min_subsidy_price", "0", "max_subsidy_price", "0",
                "sale_status_sort", !soon ? "1" : ms.isEmpty() ? "4" : "2", "has_subsidy", 0,
                "max_energy_range", x.get("range").getAsInt(), "min_energy_range", x.get("range").getAsInt(),
                "circle_id", circle == null ? "0" : sid, "circle_name", circle == null ? "" : circle,
                "model_on_sale_sort", sort(ms, "on_sale"), "model_no_sale_sort", sort(ms, "no_sale"), "model_soon_sort", sort(ms, "soon"),
                "model_num", ms.size(), "video_num", records(sid, true).size(), "news_num", records(sid, false).size(),
                "mouth_num", of("mouths", sid).size(), "share_url", s.url() + "m.portal.example/h5/serie-" + sid + ".html",
                "showArrV2", show);
    }

    private static List<String> sort(List<JsonObject> ms, String sale) {
        return ms.stream().filter(m -> group(m).equals(sale)).sorted(Comparator.comparingDouble(m -> m.get("price").getAsDouble()))
                .map(m -> str(m, "id")).collect(Collectors.toList());
    }

    /** DetailsVehicleEntity: models grouped by sale state in the order of the app's tabs (on sale, coming, stopped), then by year (newest first). */
    private JsonObject extdata(JsonObject x) {
        String sid = str(x, "id");
        List<JsonObject> ms = models(sid);
        JsonArray info = new JsonArray();
        for (String sale : new String[]{"on_sale", "soon", "no_sale"}) {
            Map<Integer, List<JsonObject>> byYear = new java.util.TreeMap<>(Comparator.reverseOrder());
            for (JsonObject m : ms)
                if (group(m).equals(sale)) byYear.computeIfAbsent(m.get("year").getAsInt(), k -> new ArrayList<>()).add(modelRow(x, m));
            info.add(obj("type", sale, "list", byYear.entrySet().stream().map(e -> obj("year", e.getKey(), "list", e.getValue())).collect(Collectors.toList())));
        }
        JsonObject charge = d.getAsJsonObject("charge").has(sid) ? d.getAsJsonObject("charge").getAsJsonObject(sid) : null;
        JsonObject o = obj("on_sale_model_num", String.valueOf(sort(ms, "on_sale").size()),
                "max_energy_range", str(x, "range"), "min_energy_range", String.valueOf(ms.stream().mapToInt(m -> m.get("range").getAsInt()).min().orElse(0)),
                "bright_info", Routes.strings(d.getAsJsonObject("bright").getAsJsonArray(sid)).stream()
                        .map(b -> obj("bright", b, "icon_url", s.img("bright"))).collect(Collectors.toList()),
                "model_info", info,
                "compare_car", list(s.cars.getAsJsonArray("series")).stream().filter(y -> str(y, "level").equals(str(x, "level")) && y != x)
                        .map(y -> obj("serie_id", id(y), "serie_name", str(y, "name"), "serie_img", s.img("serie" + id(y)),
                                "min_price", y.getAsJsonArray("price").get(0).getAsString(), "max_price", y.getAsJsonArray("price").get(1).getAsString(),
                                "max_energy_range", y.get("range").getAsInt(), "energy_type", List.of(str(y, "energy")))).collect(Collectors.toList()),
                "model_config_video", of("configVideos", sid).stream().flatMap(g -> list(g.getAsJsonArray("video")).stream()).map(this::video).collect(Collectors.toList()));
        if (charge != null) {
            o.addProperty("slow_charge", str(charge, "slow"));
            o.addProperty("quick_charge", str(charge, "fast"));
        }
        List<JsonObject> mouths = of("mouths", sid);
        if (!mouths.isEmpty()) {
            JsonObject m = mouths.get(0);
            o.add("mouth_info", obj("mouth_id", str(m, "id"), "mouth_title", str(m, "title"), "buy_time", str(m, "buy_time"),
                    "naked_price", str(m, "price"), "synthetical_score", str(m, "score"), "attr_tag_detail", List.of(str(m, "good"), str(m, "bad"))));
        }
        return o;
    }

    private JsonObject modelRow(JsonObject x, JsonObject m) {
        String p = price(m);
        return obj("model_id", str(m, "id"), "model_name", str(m, "name"), "year", str(m, "year"), "energy_type", str(x, "energy"),
                "pure_energy_range", str(m, "range"), "subsidy_price", p, "min_guide_price", p, "max_guide_price", p,
                "sale_status", str(m, "sale"), "seats", str(m, "seats"), "has_pic", m.get("pics").getAsInt(),
                "presale_price", group(m).equals("soon") ? p : "");
    }

    /** A config explanation video (ModelConfigVideoBean); the files are this server's. */
    private JsonObject video(JsonObject v) {
        JsonObject o = v.deepCopy();
        String file = s.url() + "video.portal.example/v/cfg" + str(v, "type_id") + ".mp4";
        for (String q : new String[]{"fd", "ld", "sd", "hd", "od"}) o.addProperty("video_" + q + "_url", file);
        o.addProperty("cover_url", s.img("cfg" + str(v, "type_id")));
        return o;
    }

    private JsonArray configVideos(String serie) {
        JsonArray out = new JsonArray();
        for (JsonObject g : of("configVideos", serie))
            out.add(obj("title", str(g, "title"), "video", list(g.getAsJsonArray("video")).stream().map(this::video).collect(Collectors.toList())));
        return out;
    }

    /** An article or video as an ArticleDataBean item (its list knows big pictures and pictures on the right). */
    private JsonObject listItem(JsonObject a) {
        JsonObject o = base.articleItem(a);
        if (!str(o, "img_type").equals("top_title_big_img")) o.addProperty("img_type", "left_title_right_img");
        return o;
    }

    /** A review as an ArticleDataBean item. */
    private JsonObject mouthItem(JsonObject m) {
        JsonObject u = s.users.get(str(m, "author"));
        return obj("word_mouth_id", id(m), "mouth_title", str(m, "title"), "synthetical_score", str(m, "score"),
                "attr_tag_detail", obj("good", str(m, "good"), "bad", str(m, "bad")), "author", u == null ? "" : str(u, "name"),
                "avatar", u == null ? "" : str(u, "img"), "publish_time", str(m, "time"), "title", str(m, "title"));
    }

    /** WordMouthDetailEntity. */
    private JsonObject mouthDetail(JsonObject m) {
        JsonObject o = mouthItem(m);
        JsonObject model = list(d.getAsJsonArray("models")).stream().filter(x -> str(x, "id").equals(str(m, "model"))).findFirst().orElse(null);
        o.addProperty("car_name", str(serie(str(m, "serie")), "name") + (model == null ? "" : " " + str(model, "year") + "款 " + str(model, "name")));
        o.addProperty("buy_time", str(m, "buy_time"));
        o.addProperty("seller_local", str(m, "city"));
        o.addProperty("naked_price", str(m, "price"));
        o.addProperty("battery_range", m.get("range").getAsInt());
        o.addProperty("author_id", PortalServer.toInt(str(m, "author"), 0));
        o.add("tag_info", m.get("tags"));
        return o;
    }

    /** PictureDetailsBean: pictures of the models picked (model/year "0" = all) in category picType. */
    private JsonObject pictures(String serie, String model, String year, int type) {
        Predicate<JsonObject> pick = m -> (model.equals("0") || str(m, "id").equals(model)) && (year.equals("0") || str(m, "year").equals(year));
        List<String> pics = new ArrayList<>();
        for (JsonObject m : models(serie))
            if (pick.test(m))
                for (int i = 1; i <= m.get("pics").getAsInt(); i++) pics.add(s.img("pic-" + str(m, "id") + "-" + type + "-" + i));
        return ok(obj("list", pics, "tab", d.get("picTabs"), "video", records(serie, true).stream()
                .map(a -> obj("contentid", id(a), "title", str(a, "title"))).collect(Collectors.toList())));
    }
}

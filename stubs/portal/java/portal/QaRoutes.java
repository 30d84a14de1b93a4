// Stand-in for the app's backend: routes of Q&A and the guided car selection.
package portal;

import static portal.PortalServer.fail;
import static portal.PortalServer.obj;
import static portal.PortalServer.ok;
import static portal.PortalServer.toInt;
import static portal.Routes.id;
import static portal.Routes.list;
import static portal.Routes.str;
import static portal.Routes.strings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * Questions and answers are kept in memory (posted ones added); an answer with 10 likes or more is "hot". The
 * guided car selection searches the series by price, power type and the tags each series fits, and keeps the
 * saved choices.
 */
final class QaRoutes {
    private static final int HOT = 10;
    private final PortalServer s;
    private final JsonObject d;
    private final List<JsonObject> questions = new CopyOnWriteArrayList<>(), replies = new CopyOnWriteArrayList<>();
    /** "user:reply" likes; per "user:question" the answer count the author has seen; saved car choices. */
    private final Set<String> agrees = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> seen = new ConcurrentHashMap<>();
    final List<JsonObject> choices = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(10000);

    private QaRoutes(PortalServer s) {
        this.s = s;
        this.d = s.data("qa");
        questions.addAll(list(d.getAsJsonArray("questions")));
        replies.addAll(list(d.getAsJsonArray("replies")));
    }

    static void register(PortalServer s) {
        new QaRoutes(s).table();
    }

    private void table() {
        s.on("POST answer/questionList/*/*", r -> page(questions(q -> r.p("tag_id").isEmpty()
                || strings(q.getAsJsonArray("tags")).contains(r.p("tag_id"))), r.i(2), r.i(3), q -> item(q, null), "list", null));
        s.on("POST answer/detail/*", r -> {
            JsonObject q = question(r.seg[2]);
            return q == null ? fail(404, "问题不存在") : detail(q, s.user(r));
        });
        s.on("POST answer/replyList/*/*/*", r -> {
            JsonObject u = s.user(r);
            List<JsonObject> top = replies(x -> str(x, "question").equals(r.seg[2]) && str(x, "parent").equals("0"));
            return page(top, r.i(3), r.i(4), x -> reply(x, u), "list", null);
        });
        s.on("POST answer/agreeReply/*/*/agree", r -> withUser(r, u -> {
            JsonObject x = replies(y -> str(y, "id").equals(r.seg[3])).stream().findFirst().orElse(null);
            if (x == null) return fail(404, "回答不存在");
            if (agrees.add(str(u, "id") + ":" + r.seg[3]))
                synchronized (x) {
                    x.addProperty("supports", x.get("supports").getAsInt() + 1);
                }
            return ok(obj("supports", x.get("supports").getAsInt()));
        }));
        s.on("POST answer/tagList", r -> ok(obj("list", d.get("tags"))));
        s.on("POST answer/sendAnswer", r -> withUser(r, u -> ask(u, r)));
        s.on("POST answer/addReply", r -> withUser(r, u -> answer(u, r)));
        s.on("POST user/myQuestion/*/*", r -> withUser(r, u -> {
            List<JsonObject> mine = questions(q -> str(q, "author").equals(str(u, "id")));
            boolean news = mine.stream().anyMatch(q -> unread(q) > 0);
            return page(mine, r.i(2), r.i(3), q -> item(q, unread(q)), "list", news ? "1" : "0");
        }));
        s.on("POST user/myQuestionReply/*/*", r -> withUser(r, u -> page(replies(x -> str(x, "authorid").equals(str(u, "id"))),
                r.i(2), r.i(3), x -> obj("sourceid", x.get("question").getAsLong(), "replyid", id(x), "content", str(x, "content"),
                        "answer_info", item(question(str(x, "question")), null)), "reply", null)));
        // the older favourites screen's questions: those the user favoured (user/favorite type=answer), newest first
        s.on("POST user/favoriteList", r -> !r.p("ftype").equals("answer") ? null : withUser(r, u -> {
            List<JsonObject> kept = new ArrayList<>();
            for (String id : MyRoutes.favourites(u, "answer")) if (question(id) != null) kept.add(question(id));
            return page(kept, toInt(r.p("page"), 1), 20, q -> item(q, null), "list", null);
        }));
        s.on("GET car/metabase/car/pinyin_map.json", r -> ok(d.get("pinyin")));

        // car choosers used while asking and in the wizard: brands, a brand's series, a series' models, cities
        s.on("POST products/pinpai/word-list", r -> ok(list(s.cars.getAsJsonArray("brands")).stream()
                .filter(b -> !r.p("is_sale").equals("1") || !seriesOf(b, true).isEmpty())
                .sorted(Comparator.comparing(b -> str(b, "letter")))
                .map(b -> obj("id", id(b), "name", str(b, "name"), "letter", str(b, "letter"), "logo", s.img("brand" + id(b)))).toList()));
        s.on("POST products/chexi/peizhi-list-ppid", r -> {
            JsonObject b = brand(r.p("ppid"));
            return b == null ? fail(404, "品牌不存在") : ok(obj("id", id(b), "name", str(b, "name"),
                    "car_series_list", seriesOf(b, false).stream().map(this::carSeries).toList()));
        });
        s.on("POST products/chexi/peizhi-list-cxid", r -> ok(models(r.p("cxid"))));
        s.on("POST products/city/province-city-list", r -> ok(list(s.data("series").getAsJsonArray("provinces")).stream()
                .map(p -> obj("id", p.get("code").getAsInt(), "name", str(p, "name"), "cities", list(p.getAsJsonArray("citys")).stream()
                        .map(c -> obj("id", c.get("code").getAsInt(), "name", str(c, "name"))).toList())).toList()));

        // guided car selection
        s.on("POST chexi/chooseCar", r -> {
            JsonObject g = d.getAsJsonObject("guide").deepCopy();
            g.add("hot_question", PortalServer.GSON.toJsonTree(questions(q -> true).stream()
                    .sorted(Comparator.comparingInt(q -> -q.get("reads").getAsInt())).limit(3).map(q -> item(q, null)).toList()));
            return ok(g);
        });
        s.on("POST chexi/getChooseCarTag", r -> ok(obj("user_tag", d.get("user_tag"), "car_tag", d.get("car_tag"), "model_type", d.get("model_type"))));
        s.on("POST chexi/searchCar", r -> ok(obj("carSeriesList", search(r).stream().map(this::carSeries).toList())));
        s.on("POST chexi/saveChoose", r -> {
            JsonObject c;
            try {
                c = JsonParser.parseString(r.p("chooseData")).getAsJsonObject();
            } catch (RuntimeException e) {
                return fail(400, "选车信息有误");
            }
            if (!c.has("basic_choose")) return fail(400, "选车信息有误");
            choices.add(c);
            return ok(null);
        });
    }

    // ---- Q&A ----

    private Object ask(JsonObject u, PortalServer.Req r) {
        if (r.p("title").isBlank()) return fail(400, "标题不能为空");
        JsonArray tags = array(r.p("tag"));
        if (tags == null || tags.isEmpty()) return fail(400, "请选择标签");
        JsonArray imgs = r.p("img").isEmpty() ? new JsonArray() : array(r.p("img"));
        if (imgs == null) return fail(400, "图片有误");
        JsonObject q = obj("id", nextId.incrementAndGet(), "serie", toInt(r.p("cx_id"), 0), "tags", tags, "author", str(u, "id"),
                "author_name", str(u, "name"), "title", r.p("title"), "desc", r.p("content"), "imgs", imgs, "time", now(), "reads", 0);
        questions.add(q);
        return ok(obj("id", id(q)));
    }

    private Object answer(JsonObject u, PortalServer.Req r) {
        if (r.p("content").isBlank()) return fail(400, "回答内容不能为空");
        if (question(r.p("answer_id")) == null) return fail(404, "问题不存在");
        long parent = 0, repid = toInt(r.p("reply_id"), 0);
        if (repid != 0) {
            JsonObject x = replies(y -> y.get("id").getAsLong() == repid).stream().findFirst().orElse(null);
            if (x == null) return fail(404, "回答不存在");
            parent = x.get("parent").getAsLong() == 0 ? repid : x.get("parent").getAsLong();
        }
        JsonArray imgs = r.p("img").isEmpty() ? new JsonArray() : array(r.p("img"));
        JsonObject x = obj("id", nextId.incrementAndGet(), "question", toInt(r.p("answer_id"), 0), "parent", parent, "repid", repid,
                "authorid", toInt(str(u, "id"), 0), "author", str(u, "name"), "content", r.p("content"), "time", now(),
                "supports", 0, "imgs", imgs == null ? new JsonArray() : imgs);
        replies.add(x);
        return ok(obj("replyid", id(x)));
    }

    /** QuestionDetailPage; a read counts, and the author's read marks the answers seen. */
    private JsonObject detail(JsonObject q, JsonObject u) {
        synchronized (q) {
            q.addProperty("reads", q.get("reads").getAsInt() + 1);
        }
        List<JsonObject> all = replies(x -> str(x, "question").equals(str(q, "id")));
        if (u != null && str(u, "id").equals(str(q, "author"))) seen.put(str(u, "id") + ":" + id(q), all.size());
        JsonObject serie = serie(str(q, "serie"));
        // the favourites that user/favorite keeps on the user (SeriesRoutes)
        List<String> fav = u == null ? List.of() : MyRoutes.favourites(u, "answer");
        List<String> tagIds = strings(q.getAsJsonArray("tags"));
        JsonObject o = obj("title", str(q, "title"), "desc", str(q, "desc"), "img_list", q.get("imgs"),
                "author_name", str(q, "author_name"), "head_url", s.img("avatar-" + str(q, "author")),
                "car_series_id", serie == null ? 0 : id(serie), "car_series_name", serie == null ? "" : str(serie, "name"),
                "time", str(q, "time"), "read_count", str(q, "reads"),
                "tag_list", list(d.getAsJsonArray("tags")).stream().filter(t -> tagIds.contains(str(t, "id"))).toList(),
                "is_favourite", fav.contains(str(q, "id")));
        return ok(obj("answer_detail", o, "total_reply", String.valueOf(all.size()),
                "hot_reply", all.stream().filter(x -> str(x, "parent").equals("0") && x.get("supports").getAsInt() >= HOT)
                        .map(x -> reply(x, u)).toList(),
                "share_url", s.url() + "m.portal.example/h5/question-" + id(q) + ".html"));
    }

    /** QuestionItem; with unread, the answers the author has not seen. */
    private JsonObject item(JsonObject q, Integer unread) {
        JsonObject serie = serie(str(q, "serie"));
        return obj("id", id(q), "title", str(q, "title"), "img_list", q.get("imgs"),
                "car_series_name", serie == null ? "" : str(serie, "name"), "author_name", str(q, "author_name"),
                "read_count", str(q, "reads"), "comment_count", String.valueOf(count(q)), "time", str(q, "time"),
                "unread_count", unread == null ? "0" : String.valueOf(unread));
    }

    /** CommentItem of an answer, its replies nested. */
    private JsonObject reply(JsonObject x, JsonObject u) {
        JsonObject answered = replies(y -> str(y, "id").equals(str(x, "repid"))).stream().findFirst().orElse(null);
        JsonObject o = obj("replyid", id(x), "sourceid", x.get("question").getAsLong(), "authorid", x.get("authorid").getAsLong(),
                "author", str(x, "author"), "avatar", s.img("avatar-" + str(x, "authorid")), "content", str(x, "content"),
                "showTime", str(x, "time"), "supports", str(x, "supports"), "repid", x.get("repid").getAsLong(),
                "reply_author", answered == null ? "" : str(answered, "author"), "img", x.get("imgs"),
                "is_agree", u != null && agrees.contains(str(u, "id") + ":" + id(x)));
        if (str(x, "parent").equals("0"))
            o.add("reply", PortalServer.GSON.toJsonTree(replies(y -> str(y, "parent").equals(str(x, "id"))).stream()
                    .sorted(Comparator.comparing(y -> str(y, "time"))).map(y -> reply(y, u)).toList()));
        return o;
    }

    private int count(JsonObject q) {
        return replies(x -> str(x, "question").equals(str(q, "id"))).size();
    }

    private int unread(JsonObject q) {
        return Math.max(0, count(q) - seen.getOrDefault(str(q, "author") + ":" + id(q), 0));
    }

    /** Questions that pass the test, newest first. */
    private List<JsonObject> questions(Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>(questions.stream().filter(test).toList());
        out.sort(Comparator.comparing((JsonObject q) -> str(q, "time")).reversed());
        return out;
    }

    /** Answers that pass the test, newest first. */
    private List<JsonObject> replies(Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>(replies.stream().filter(test).toList());
        out.sort(Comparator.comparing((JsonObject x) -> str(x, "time")).reversed());
        return out;
    }

    private JsonObject question(String id) {
        return questions.stream().filter(q -> str(q, "id").equals(id)).findFirst().orElse(null);
    }

    // ---- cars ----

    /** Series in the price range, of the power types and fitting the most of the tags; or the series cx_id. */
    private List<JsonObject> search(PortalServer.Req r) {
        if (!r.p("cx_id").isEmpty()) return serie(r.p("cx_id")) == null ? List.of() : List.of(serie(r.p("cx_id")));
        double min = toInt(r.p("min_price"), 0), max = toInt(r.p("max_price"), 999);
        List<String> tagIds = List.of(r.p("tag_id").split(",")), molds = List.of(r.p("mold_id").split(","));
        List<JsonObject> tags = new ArrayList<>(list(d.getAsJsonArray("user_tag")));
        tags.addAll(list(d.getAsJsonArray("car_tag")));
        tags.removeIf(t -> !tagIds.contains(str(t, "tagId")));
        List<String> energies = list(d.getAsJsonArray("model_type")).stream().filter(m -> molds.contains(str(m, "id")))
                .map(m -> str(m, "energy")).toList();
        Map<JsonObject, Long> fits = new java.util.HashMap<>();
        for (JsonObject x : list(s.cars.getAsJsonArray("series"))) {
            JsonArray p = x.getAsJsonArray("price");
            if (p.get(1).getAsDouble() < min || p.get(0).getAsDouble() > max) continue;
            if (!r.p("mold_id").isEmpty() && !energies.contains(str(x, "energy"))) continue;
            long n = tags.stream().filter(t -> strings(t.getAsJsonArray("series")).contains(str(x, "id"))).count();
            if (tags.isEmpty() || n > 0) fits.put(x, n);
        }
        List<JsonObject> out = new ArrayList<>(fits.keySet());
        out.sort(Comparator.comparingLong((JsonObject x) -> -fits.get(x)).thenComparingInt(x -> -x.get("hot").getAsInt()));
        return out;
    }

    /** CarSeries. */
    private JsonObject carSeries(JsonObject x) {
        JsonObject b = brand(str(x, "brand"));
        JsonArray p = x.getAsJsonArray("price");
        return obj("cxid", id(x), "cx_name", str(x, "name"), "pp_id", id(b), "pp_name", str(b, "name"),
                "pp_img", s.img("brand" + id(b)), "focus", s.img("serie" + id(x)), "cximg_link", s.img("serie" + id(x)),
                "min_actual_price", p.get(0).getAsString(), "max_actual_price", p.get(1).getAsString(),
                "min_guide_price", p.get(0).getAsString(), "max_guide_price", p.get(1).getAsString(),
                "xhlc", str(x, "range"), "product_status", str(x, "sale").equals("sale") ? 1 : 2,
                "peizhi_count", models(x).size());
    }

    /** List of SalesStatus: the series' models by sale state ("1" on sale, "2" not), then by year. */
    private List<JsonObject> models(String cxid) {
        JsonObject x = serie(cxid);
        if (x == null) return List.of();
        JsonObject b = brand(str(x, "brand"));
        Map<String, Map<String, List<JsonObject>>> byState = new java.util.TreeMap<>();
        for (JsonObject m : models(x))
            byState.computeIfAbsent(SeriesRoutes.group(m).equals("on_sale") ? "1" : "2", k -> new java.util.TreeMap<>(Comparator.reverseOrder()))
                    .computeIfAbsent(str(m, "year") + "款", k -> new ArrayList<>())
                    .add(obj("pzid", toInt(str(m, "id"), 0), "pz_name", str(m, "name"), "cx_name", str(x, "name"),
                            "pp_name", str(b, "name"), "pp_id", id(b), "niankuan", str(m, "year") + "款",
                            "guide_price", str(m, "price"), "actual_price", str(m, "price"), "mold", str(x, "energy"),
                            "zws", str(m, "seats")));
        return byState.entrySet().stream().map(e -> obj("sales_status", e.getKey(), "sales_status_cars", e.getValue().entrySet().stream()
                .map(y -> obj("niankuan", y.getKey(), "niankuan_cars", y.getValue())).toList())).toList();
    }

    private List<JsonObject> models(JsonObject serie) {
        return SeriesRoutes.models(s, str(serie, "id"));
    }

    private List<JsonObject> seriesOf(JsonObject brand, boolean onSale) {
        return list(s.cars.getAsJsonArray("series")).stream().filter(x -> str(x, "brand").equals(str(brand, "id"))
                && (!onSale || str(x, "sale").equals("sale"))).toList();
    }

    private JsonObject serie(String id) {
        return list(s.cars.getAsJsonArray("series")).stream().filter(x -> str(x, "id").equals(id)).findFirst().orElse(null);
    }

    private JsonObject brand(String id) {
        return list(s.cars.getAsJsonArray("brands")).stream().filter(b -> str(b, "id").equals(id)).findFirst().orElse(null);
    }

    // ---- helpers ----

    private Object withUser(PortalServer.Req r, java.util.function.Function<JsonObject, Object> f) {
        JsonObject u = s.user(r);
        return u == null ? fail(501, "请先登录") : f.apply(u);
    }

    /** Page `page` (from 1) of `size` items under `key`, with page and total_page (and has_message when given). */
    private static JsonObject page(List<JsonObject> all, int page, int size, java.util.function.Function<JsonObject, JsonObject> view,
                                   String key, String hasMessage) {
        int p = Math.max(page, 1), n = Math.max(size, 1), from = (p - 1) * n;
        List<JsonObject> slice = from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + n));
        JsonObject o = obj("page", String.valueOf(p), "total_page", String.valueOf(Math.max(1, (all.size() + n - 1) / n)),
                key, slice.stream().map(view).toList());
        if (hasMessage != null) o.addProperty("has_message", hasMessage);
        return ok(o);
    }

    private static JsonArray array(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}

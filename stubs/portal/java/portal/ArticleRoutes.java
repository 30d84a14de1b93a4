// Stand-in for the app's backend: routes of articles, comments, likes, favourites, sharing and web pages.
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

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Article and video detail, related reads, comments (stored replies nest under their top-level comment), likes of
 * articles (source_type 2) and comments (1), and favourites. A user's favourites are kept in the user record as
 * "favorites": [{ftype, sourceid, platid}], newest first.
 */
final class ArticleRoutes {
    private final PortalServer s;
    /**
     * Shared by all request threads: reads and writes made after construction hold its monitor,
     * while the constructor fills it before any route is registered. Each comment carries id,
     * source, parent (0 for a top-level comment) and repid (the comment it answers, 0 for none).
     */
    private final List<JsonObject> comments = new ArrayList<>();
    /** "user:type:id" of every like. */
    private final Set<String> likes = ConcurrentHashMap.newKeySet();
    /**
     * Ids handed out by incrementAndGet, so the first generated or posted comment gets 70001.
     */
    private final AtomicLong nextId = new AtomicLong(70000);

    private ArticleRoutes(PortalServer s) {
        this.s = s;
        JsonObject d = s.data("article");
        comments.addAll(list(d.getAsJsonArray("comments")));
        // Each "series" template expands into count comments: with count 3, the copies get n = 1,
        // 2, 3 through String.format of the template's content, the next ids, no likes, and parent
        // and repid 0, so all of them are top-level comments. Their other fields are copied from
        // the template as they stand.
        for (JsonObject f : list(d.getAsJsonArray("series")))
            for (int n = 1; n <= f.get("count").getAsInt(); n++) {
                JsonObject c = f.deepCopy();
                c.addProperty("id", nextId.incrementAndGet());
                c.addProperty("content", String.format(str(f, "content"), n));
                c.addProperty("supports", 0);
                c.addProperty("parent", 0);
                c.addProperty("repid", 0);
                comments.add(c);
            }
    }

    /**
     * The routes close over a single instance, so comments and likes persist across requests.
     */
    static void register(PortalServer s) {
        ArticleRoutes a = new ArticleRoutes(s);
        // The three wildcards are read by their path positions: 3 is the page, 4 the page size and
        // 5 the article. Page 0 counts as page 1, and page 2 of size 10 skips the first 10 related
        // reads.
        s.on("GET v2/news/relateList/*/*/*", r -> ok(obj("list", a.related(r.i(5)).stream()
                .skip((Math.max(r.i(3), 1) - 1L) * r.i(4)).limit(r.i(4)).map(a::item).toList())));
        s.on("GET v2/news/getPraiseNum/*", r -> ok(obj("praise_num", a.praise(r.i(3)))));
        s.on("GET v2/news/*", r -> {
            JsonObject x = a.article(r.i(2));
            return x == null ? fail(404, "文章不存在") : ok(a.detail(x));
        });
        // Positions 2, 3 and 4 are the source item, page and page size; without a login the user
        // is null and every is_support comes out "0".
        s.on("POST comment/list/*/*/*", r -> a.comments(s.user(r), r.i(2), r.i(3), r.i(4)));
        s.on("POST comment/addComment", r -> a.add(s.user(r), r));
        s.on("POST comment/support", r -> a.support(s.user(r), r));
        // Strips the "user:type:" prefix from this user's like keys, so with user 6001 and type 1
        // the key "6001:1:70002" answers "70002".
        s.on("POST user/checkSupport", r -> {
            JsonObject u = s.user(r);
            if (u == null) return fail(3001, "请登录");
            String prefix = str(u, "id") + ":" + r.p("type") + ":";
            return ok(a.likes.stream().filter(k -> k.startsWith(prefix)).map(k -> k.substring(prefix.length())).toList());
        });
        // An anonymous caller gets data false rather than the login error the other favourite
        // routes give.
        s.on("POST user/favorite/iscollect", r -> {
            JsonObject u = s.user(r);
            return obj("code", 200, "data", u != null && a.favourite(u, r) >= 0);
        });
        s.on("POST user/favorite/add", r -> a.favour(s.user(r), r, true));
        s.on("POST user/favorite/remove", r -> a.favour(s.user(r), r, false));
        s.on("GET m.tellarix.com/community", r -> new PortalServer.Raw("text/html; charset=utf-8",
                str(s.data("article"), "community").getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Linear scan over the articles; an unknown id gives null, which the callers turn into a 404
     * or an empty list.
     */
    private JsonObject article(int id) {
        return list(s.articles).stream().filter(x -> id(x) == id).findFirst().orElse(null);
    }

    /** Same series first (newest first), then the other ones of the same kind. */
    private List<JsonObject> related(int id) {
        // An unknown article has no related reads.
        JsonObject x = article(id);
        if (x == null) return List.of();
        List<JsonObject> all = new ArrayList<>(list(s.articles).stream().filter(o -> id(o) != id).toList());
        // false sorts before true, so articles of the same non-empty series come first; when this
        // article has no series, every other one counts as "other". Within each group, times are
        // compared as strings in reverse, which gives newest first only while all times share one
        // zero-padded format.
        all.sort(Comparator.comparing((JsonObject o) -> !str(o, "serie").equals(str(x, "serie")) || str(x, "serie").isEmpty())
                .thenComparing(o -> str(o, "time"), Comparator.reverseOrder()));
        return all;
    }

    private int praise(int id) {
        JsonObject x = article(id);
        // Adds this server's article likes (keys with type 2) to the stored praise; an unknown
        // article counts those likes alone.
        long mine = likes.stream().filter(k -> k.endsWith(":2:" + id)).count();
        return (x == null ? 0 : x.get("praise").getAsInt()) + (int) mine;
    }

    private boolean video(JsonObject x) {
        return str(x, "kind").equals("video");
    }

    private String page(JsonObject x) {
        return s.url() + "m.portal.example/h5/" + str(x, "kind") + "-" + id(x) + ".html";
    }

    /** ArticleItem of a related read. */
    private JsonObject item(JsonObject x) {
        // The same image serves as the single entry of img_list and as img_link; videos get model
        // and type "4", everything else "1".
        String img = s.img(str(x, "kind") + id(x));
        JsonObject o = obj("contentid", id(x), "title", str(x, "title"), "img_list", List.of(img), "img_link", img,
                "img_type", "left_title_right_img", "modelid", video(x) ? "4" : "1", "type", video(x) ? "4" : "1", "platid", 5, "published", str(x, "time"),
                "thirdparty_name", str(x, "source"), "read_num", str(x, "reads"), "share_url", page(x));
        if (video(x)) o.addProperty("alitv_id", "v" + id(x));
        return o;
    }

    /** ArticleDetail; a video also carries its stream. */
    private JsonObject detail(JsonObject x) {
        // Bodies are keyed by the article id as a string; an empty body falls back to the title
        // wrapped in a paragraph.
        String body = str(s.data("article").getAsJsonObject("bodies"), String.valueOf(id(x)));
        JsonObject o = obj("title", str(x, "title"), "author", str(x, "author"),
                "content", body.isEmpty() ? "<p>" + str(x, "title") + "</p>" : body,
                "img_url", s.img(str(x, "kind") + id(x)), "html_url", page(x), "share_url", page(x),
                "tag_str", String.join(",", Routes.strings(x.getAsJsonArray("tags"))), "is_thirdparty", 0,
                "thirdparty_name", str(x, "source"), "published_time", str(x, "time"), "supports", String.valueOf(praise(id(x))));
        if (video(x)) {
            o.addProperty("alitv_id", "v" + id(x));
            o.add("alitv_url", PortalServer.GSON.toJsonTree(List.of(obj("definition", "1",
                    "url", s.url() + "video.portal.example/v/" + id(x) + ".mp4"))));
            // the video page lists the other videos
            o.add("video_list", PortalServer.GSON.toJsonTree(list(s.articles).stream()
                    .filter(v -> video(v) && id(v) != id(x)).map(this::item).toList()));
        }
        // An article whose serie matches no car series gets neither car_series_list nor
        // article_list.
        JsonObject serie = list(s.cars.getAsJsonArray("series")).stream()
                .filter(c -> str(c, "id").equals(str(x, "serie"))).findFirst().orElse(null);
        if (serie != null) {
            JsonArray price = serie.getAsJsonArray("price");
            // Price index 0 is the minimum and 1 the maximum; any sale state other than "sale"
            // sorts as 2.
            o.add("car_series_list", obj("serie_id", id(serie), "serie_name", str(serie, "name"),
                    "serie_img", s.img("serie" + id(serie)), "min_price", price.get(0).getAsString(),
                    "max_price", price.get(1).getAsString(), "miit_battery_range", str(serie, "range"),
                    "energy_type", List.of(str(serie, "energy")), "has_subsidy", 0,
                    "sale_status_sort", str(serie, "sale").equals("sale") ? 1 : 2));
            o.add("article_list", PortalServer.GSON.toJsonTree(related(id(x)).stream().limit(20).map(this::item).toList()));
        }
        return o;
    }

    /** CommentItemPage: the top-level comments on an item, newest first, each with its replies. */
    private JsonObject comments(JsonObject u, int source, int page, int size) {
        List<JsonObject> top;
        // The top-level list is a snapshot taken under the lock; paging then works on the
        // snapshot.
        synchronized (comments) {
            top = comments.stream().filter(c -> c.get("source").getAsInt() == source && c.get("parent").getAsLong() == 0)
                    .sorted(Comparator.comparing((JsonObject c) -> str(c, "time")).reversed()).toList();
        }
        // Page and size below 1 count as 1: page 3 of size 10 starts at item 20.
        int from = (Math.max(page, 1) - 1) * Math.max(size, 1);
        List<JsonObject> out = top.stream().skip(from).limit(Math.max(size, 1)).map(c -> {
            JsonObject o = view(u, c);
            synchronized (comments) {
                // Replies are every comment whose parent is this one, in stored order rather than
                // by time; this includes replies to replies, because add files those under the
                // same parent.
                o.add("reply", PortalServer.GSON.toJsonTree(comments.stream()
                        .filter(x -> x.get("parent").getAsLong() == c.get("id").getAsLong()).map(x -> view(u, x)).toList()));
            }
            return o;
        }).toList();
        // Ceiling division: 23 top-level comments with size 10 give (23 + 9) / 10 = 3 pages.
        return ok(obj("page", String.valueOf(Math.max(page, 1)), "list", out,
                "total_page", (top.size() + Math.max(size, 1) - 1) / Math.max(size, 1)));
    }

    /** CommentItem. */
    private JsonObject view(JsonObject u, JsonObject c) {
        long id = c.get("id").getAsLong();
        // a reply names whom it answers when that is another reply, not the comment it stands under
        JsonObject answered = c.get("repid").getAsLong() == c.get("parent").getAsLong() ? null : byId(c.get("repid").getAsLong());
        return obj("replyid", id, "authorid", c.get("authorid").getAsLong(), "author", str(c, "author"),
                "avatar", s.img("avatar-" + str(c, "authorid")), "content", str(c, "content"), "showTime", str(c, "time"),
                "sourceid", c.get("source").getAsLong(), "platid", 5, "supports", str(c, "supports"),
                "repid", c.get("repid").getAsLong(), "reply_author", answered == null ? "" : str(answered, "author"),
                "is_support", u != null && likes.contains(str(u, "id") + ":1:" + id) ? "1" : "0");
    }

    private JsonObject byId(long id) {
        // Reentrant, so comments() can reach this through view while it already holds the lock.
        synchronized (comments) {
            return comments.stream().filter(c -> c.get("id").getAsLong() == id).findFirst().orElse(null);
        }
    }

    /** A comment, or with replyid a reply stored under the top-level comment of the one answered. */
    private JsonObject add(JsonObject u, PortalServer.Req r) {
        if (u == null) return fail(3001, "请登录");
        if (r.p("content").isBlank()) return fail(400, "评论内容不能为空");
        // A zero replyid makes a top-level comment. PortalServer.toInt is given 0 as its default.
        long parent = 0, repid = PortalServer.toInt(r.p("replyid"), 0);
        if (repid != 0) {
            JsonObject answered = byId(repid);
            if (answered == null) return fail(404, "评论不存在");
            // Keeps nesting one level deep: answering top-level 70001 gives parent 70001 and repid
            // 70001, and answering its reply 70005 gives parent 70001 and repid 70005.
            parent = answered.get("parent").getAsLong() == 0 ? repid : answered.get("parent").getAsLong();
        }
        JsonObject c = obj("id", nextId.incrementAndGet(), "source", PortalServer.toInt(r.p("sourceid"), 0),
                "authorid", PortalServer.toInt(str(u, "id"), 0), "author", str(u, "name"), "content", r.p("content"),
                "time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "supports", 0, "parent", parent, "repid", repid);
        synchronized (comments) {
            comments.add(c);
        }
        return ok(view(u, c));
    }

    /** Like ("support") or cancel it; a comment's count follows. */
    private JsonObject support(JsonObject u, PortalServer.Req r) {
        if (u == null) return fail(3001, "请登录");
        // Any type other than "cancel" adds the like. add and remove report whether the set
        // changed, so a repeated like or cancel leaves the count alone.
        String type = r.p("source_type"), key = str(u, "id") + ":" + type + ":" + r.p("sourceid");
        boolean changed = r.p("type").equals("cancel") ? likes.remove(key) : likes.add(key);
        // Only comments keep a stored count; article likes are counted on demand by praise.
        JsonObject c = type.equals("1") ? byId(PortalServer.toInt(r.p("sourceid"), 0)) : null;
        if (changed && c != null)
            synchronized (comments) {
                // After a change, presence of the key gives the direction (+1 for a like, -1 for a
                // cancel); the max keeps the count from going below zero.
                c.addProperty("supports", Math.max(0, c.get("supports").getAsInt() + (likes.contains(key) ? 1 : -1)));
            }
        return ok(List.of());
    }

    /** Index of the favourite in the user's list, or -1. */
    private int favourite(JsonObject u, PortalServer.Req r) {
        JsonArray favs = u.has("favorites") ? u.getAsJsonArray("favorites") : new JsonArray();
        for (int i = 0; i < favs.size(); i++) {
            JsonObject f = favs.get(i).getAsJsonObject();
            // Matches on ftype and sourceid as strings; platid plays no part, so the same item
            // from another platid counts as already collected.
            if (str(f, "ftype").equals(r.p("ftype")) && str(f, "sourceid").equals(r.p("sourceid"))) return i;
        }
        return -1;
    }

    private JsonObject favour(JsonObject u, PortalServer.Req r, boolean add) {
        if (u == null) return fail(3001, "请登录");
        // Locking the user record serialises concurrent favourite edits for the same user.
        synchronized (u) {
            if (!u.has("favorites")) u.add("favorites", new JsonArray());
            JsonArray favs = u.getAsJsonArray("favorites");
            int at = favourite(u, r);
            // Adding an entry already present, or removing one that is absent, changes nothing; a
            // new entry goes in front by rebuilding the array.
            if (add && at < 0) {
                JsonArray next = new JsonArray();
                next.add(obj("ftype", r.p("ftype"), "sourceid", r.p("sourceid"), "platid", r.p("platid")));
                for (JsonElement f : favs) next.add(f);
                u.add("favorites", next);
            } else if (!add && at >= 0) {
                favs.remove(at);
            }
        }
        return ok(List.of());
    }
}

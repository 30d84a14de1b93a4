// Stand-in for the app's backend: routes of the video tab, the video page and hot videos.
// (The tab's lists are in Routes, the video page in ArticleRoutes.)
package portal;

import static portal.PortalServer.obj;
import static portal.PortalServer.ok;
import static portal.Routes.id;
import static portal.Routes.list;
import static portal.Routes.str;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class VideoRoutes {
    private VideoRoutes() {
    }

    static void register(PortalServer s) {
        // hot videos (ArticleDataBean): most read first, paged
        s.on("GET car/hotVideo/*/*", r -> {
            List<JsonObject> all = list(s.articles).stream().filter(a -> str(a, "kind").equals("video"))
                    .sorted(Comparator.comparingInt(a -> -a.get("reads").getAsInt())).toList();
            int size = Math.max(1, r.i(3)), page = Math.max(1, r.i(2));
            return ok(obj("page", String.valueOf(page), "size", String.valueOf(size), "total_page", (all.size() + size - 1) / size,
                    "list", all.stream().skip((page - 1L) * size).limit(size).map(a -> obj("contentid", id(a), "title", str(a, "title"),
                            "img_list", List.of(s.img("video" + id(a))), "img_type", "left_title_right_img", "modelid", "4",
                            "type", "4", "platid", 5, "published", str(a, "time"), "thirdparty_name", str(a, "source"),
                            "author", str(a, "author"), "read_num", str(a, "reads"), "playtime", str(a, "secs"),
                            "alitv_id", "v" + id(a))).toList()));
        });
    }
}

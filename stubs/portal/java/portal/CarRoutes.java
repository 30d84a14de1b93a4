// Stand-in for the app's backend: routes of the car library: brands, hot brands and cars, series lists, filters.
package portal;

import static portal.PortalServer.obj;
import static portal.PortalServer.ok;
import static portal.Routes.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

final class CarRoutes {
    private final PortalServer s;
    private final Routes base;

    private CarRoutes(PortalServer s) {
        this.s = s;
        this.base = new Routes(s);
    }

    static void register(PortalServer s) {
        new CarRoutes(s).table();
    }

    private void table() {
        // a brand's series in groups by sale state (tabs of the brand page)
        s.on("GET car/series/appv2/brand/*", r -> {
            String brand = r.seg[4].replace(".json", "");
            List<JsonObject> groups = new ArrayList<>();
            for (String[] g : new String[][]{{"onsale", "sale"}, {"soon", "soon"}, {"stop_sale", "stop"}})
                groups.add(obj("type", g[0], "list", base.series(x -> str(x, "brand").equals(brand) && str(x, "sale").equals(g[1]))
                        .stream().map(this::card).toList()));
            return groups;
        });
        // brands that have series on sale (is_sale=1) or all brands
        s.on("POST car/index", r -> ok(obj("brand", base.brandGroups(b -> !r.p("is_sale").equals("1")
                || !base.series(x -> str(x, "brand").equals(str(b, "id")) && str(x, "sale").equals("sale")).isEmpty()))));
        // a brand's series, on sale first, with the counts of both kinds
        s.on("GET car/bSerieList/*/*/*", r -> {
            List<JsonObject> all = base.series(x -> str(x, "brand").equals(r.seg[2]));
            all.sort(Comparator.comparing(x -> !str(x, "sale").equals("sale")));
            long onSale = all.stream().filter(x -> str(x, "sale").equals("sale")).count();
            return page(all, r.i(3), r.i(4), obj("on_sale_num", onSale, "un_sale_num", all.size() - onSale));
        });
        // the series of the advanced selection ("0": all), sorted by hot, price, range or level
        s.on("POST car/serieList", r -> {
            Set<String> ids = Set.of(r.p("serie_id").split("-"));
            List<JsonObject> found = base.series(x -> ids.contains("0") || ids.contains(str(x, "id")));
            String order = r.p("order_type");
            Comparator<JsonObject> by = order.equals("price") ? Comparator.comparingDouble(x -> x.getAsJsonArray("price").get(0).getAsDouble())
                    : order.equals("range") ? Comparator.comparingInt(x -> -x.get("range").getAsInt())
                    : order.equals("level") ? Comparator.comparingInt(x -> PortalServer.toInt(str(x, "level"), 0)) : null;
            if (by != null) found.sort(r.p("sort").equals("desc") ? by.reversed() : by);
            return page(found, PortalServer.toInt(r.p("page"), 1), PortalServer.toInt(r.p("size"), 20), new JsonObject());
        });
    }

    /**
     * POST user/favoriteList with ftype "car" (the favourite-series chooser): the user's favourite series, newest
     * first, as SerieListBean. MyRoutes serves that path; its ftype switch is the place to call this from.
     */
    static Object favouriteSeries(PortalServer s, PortalServer.Req r) {
        JsonObject u = s.user(r);
        if (u == null) return PortalServer.fail(3001, "请登录");
        CarRoutes c = new CarRoutes(s);
        List<JsonObject> found = new ArrayList<>();
        synchronized (u) {
            for (JsonObject f : u.has("favorites") ? Routes.list(u.getAsJsonArray("favorites")) : List.<JsonObject>of())
                if (str(f, "ftype").equals("car")) found.addAll(c.base.series(x -> str(x, "id").equals(str(f, "sourceid"))));
        }
        return c.page(found, PortalServer.toInt(r.p("page"), 1), PortalServer.toInt(r.p("size"), 20), new JsonObject());
    }

    /** A page of series cards as SerieListBean. */
    private JsonObject page(List<JsonObject> all, int page, int size, JsonObject into) {
        into.addProperty("page", String.valueOf(Math.max(page, 1)));
        into.addProperty("size", String.valueOf(size));
        into.addProperty("total_page", Routes.pages(all.size(), size));
        into.add("list", PortalServer.GSON.toJsonTree(Routes.slice(all, page, size).stream().map(this::card).toList()));
        return ok(into);
    }

    /** Series card of the lists: the hot card with the brand, the range and the price span of its models not yet on sale. */
    private JsonObject card(JsonObject x) {
        JsonObject o = base.serieCard(x);
        o.addProperty("brand_id", str(x, "brand"));
        o.addProperty("max_energy_range", x.get("range").getAsInt());
        o.addProperty("max_pure_energy_range", x.get("range").getAsInt());
        List<Double> soon = SeriesRoutes.models(s, str(x, "id")).stream().filter(m -> SeriesRoutes.group(m).equals("soon"))
                .map(m -> m.get("price").getAsDouble()).sorted().toList();
        o.addProperty("unmarket_model_num", soon.size());
        o.addProperty("unmarket_min_price", String.format("%.2f", soon.isEmpty() ? 0.0 : soon.get(0)));
        o.addProperty("unmarket_max_price", String.format("%.2f", soon.isEmpty() ? 0.0 : soon.get(soon.size() - 1)));
        return o;
    }
}

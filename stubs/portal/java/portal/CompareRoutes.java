// Stand-in for the app's backend: routes of the comparison: basket, choosing models, the configuration table.
package portal;

import static portal.PortalServer.obj;
import static portal.Routes.list;
import static portal.Routes.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CompareRoutes {
    private CompareRoutes() {
    }

    static void register(PortalServer s) {
        // the models of a series (answered as the bare entity, read as a String)
        s.on("GET car/modelList/*/0/0", r -> obj("code", 200, "data", obj("list", List.of(obj("list", SeriesRoutes.models(s, r.seg[2]).stream()
                .map(m -> obj("model_id", str(m, "id"), "model_name", str(m, "name"), "year", str(m, "year"), "sale_status", str(m, "sale"),
                        "max_guide_price", SeriesRoutes.price(m), "subsidy_price", SeriesRoutes.price(m), "seatnum", str(m, "seats")))
                .toList())))));
        s.on("GET car/series/carParamConfig.json", r -> s.data("compare").get("params"));
        // one model's values: the base parameters by key, the others as selected attributes by category
        s.on("GET car/series/*/*/carParamValue.json", r -> {
            JsonObject serie = list(s.cars.getAsJsonArray("series")).stream().filter(x -> str(x, "id").equals(r.seg[2])).findFirst().orElse(null);
            JsonObject m = SeriesRoutes.models(s, r.seg[2]).stream().filter(x -> str(x, "id").equals(r.seg[3])).findFirst().orElse(null);
            if (serie == null || m == null) return null;
            List<JsonObject> attrs = new ArrayList<>();
            for (JsonObject a : list(s.data("compare").getAsJsonArray("params").get(2).getAsJsonObject().getAsJsonArray("item"))) {
                boolean has = m.has("config") && Routes.strings(m.getAsJsonArray("config")).contains(str(a, "attr_id"));
                attrs.add(obj("attr_id", a.get("attr_id"), "item", List.of(obj("attr_id", a.get("attr_id"), "attr_val_id", 1,
                        "attr_val_name", "", "select_val", has ? 1 : 0, "is_select", has ? 1 : 0))));
            }
            return obj("base_config", obj("max_guide_price", SeriesRoutes.price(m), "level", str(serie, "level"),
                            "energy_type", str(serie, "energy"), "pure_energy_range", str(m, "range"), "quick_charge", str(m, "charge")),
                    "attr_config", List.of(obj("category_id", 3, "item", attrs)));
        });
    }
}

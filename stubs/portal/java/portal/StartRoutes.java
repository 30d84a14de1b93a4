// Stand-in for the app's backend: routes of start and background jobs (consent, splash ad, routing, push, profile, templates, update, location).
package portal;

import static portal.PortalServer.fail;
import static portal.PortalServer.ok;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register(PortalServer s) {
        List<JsonObject> choices = new CopyOnWriteArrayList<>();
        // the saved car selection: chooseData must be a JSON object
        s.on("POST chexi/saveChoose", r -> {
            try {
                choices.add(JsonParser.parseString(r.p("chooseData")).getAsJsonObject());
                return ok(choices.size());
            } catch (RuntimeException e) {
                return fail(400, "chooseData不是有效的选车结果");
            }
        });
        // the city nearest to "lat,lng"
        s.on("POST products/city/lng-lat", r -> {
            String[] ll = r.p("location").split(",");
            if (ll.length != 2) return fail(400, "location格式错误");
            double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
            List<JsonObject> cities = Routes.list(s.data("start").getAsJsonArray("cities"));
            JsonObject c = cities.stream().min(Comparator.comparingDouble(x -> Math.hypot(
                    x.get("lat").getAsDouble() - lat, x.get("lng").getAsDouble() - lng))).get().deepCopy();
            c.remove("lat");
            c.remove("lng");
            c.addProperty("name", c.get("city_name").getAsString());
            return ok(c);
        });
    }
}

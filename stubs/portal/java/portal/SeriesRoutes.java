// Stand-in for the app's backend: routes of a car series: overview, models, articles, videos, reviews, Q&A, pictures, price notices and leads.
package portal;

final class SeriesRoutes {
    private SeriesRoutes() {
    }

    static void register(PortalServer s) {
    }
}

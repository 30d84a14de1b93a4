// Stand-in for the app's backend: routes of the news home, feeds and search.
package portal;

final class NewsRoutes {
    private NewsRoutes() {
    }

    static void register(PortalServer s) {
    }
}

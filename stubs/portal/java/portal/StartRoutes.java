// Stand-in for the app's backend: routes of start and background jobs (consent, splash ad, routing, push, profile, templates, update, location).
package portal;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register(PortalServer s) {
    }
}

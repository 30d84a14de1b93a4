// Stand-in for the app's backend: routes of the My tab's lists: favourites, notifications, WeChat groups, settings, city.
package portal;

final class MyRoutes {
    private MyRoutes() {
    }

    static void register(PortalServer s) {
    }
}

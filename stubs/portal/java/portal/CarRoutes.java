// Stand-in for the app's backend: routes of the car library: brands, hot brands and cars, series lists, filters.
package portal;

final class CarRoutes {
    private CarRoutes() {
    }

    static void register(PortalServer s) {
    }
}

// Stand-in for the app's backend: routes of the comparison: basket, choosing models, the configuration table.
package portal;

final class CompareRoutes {
    private CompareRoutes() {
    }

    static void register(PortalServer s) {
    }
}

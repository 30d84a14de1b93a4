// Stand-in for the app's backend: routes of Q&A and the guided car selection.
package portal;

final class QaRoutes {
    private QaRoutes() {
    }

    static void register(PortalServer s) {
    }
}

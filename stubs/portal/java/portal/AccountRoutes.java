// Stand-in for the app's backend: routes of the account: login, binding, logout, deletion, profile, owner certification, feedback.
package portal;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(PortalServer s) {
    }
}

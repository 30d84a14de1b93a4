// Stand-in for the app's backend: routes of the video tab, the video page and hot videos.
package portal;

final class VideoRoutes {
    private VideoRoutes() {
    }

    static void register(PortalServer s) {
    }
}

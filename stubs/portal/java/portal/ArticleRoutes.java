// Stand-in for the app's backend: routes of articles, comments, likes, favourites, sharing and web pages.
package portal;

final class ArticleRoutes {
    private ArticleRoutes() {
    }

    static void register(PortalServer s) {
    }
}

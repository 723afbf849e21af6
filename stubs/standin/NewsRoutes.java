package standin;

/** Stand-in server's routes for news: articles, flash news, collections, strategies, notifications (not part of the app). */
class NewsRoutes {

    static void register(final HttpStandIn http) {
    }
}

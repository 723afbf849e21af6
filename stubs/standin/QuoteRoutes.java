package standin;

/** Stand-in server's routes for favourite codes (save and download_custom_property) (not part of the app). */
class QuoteRoutes {

    static void register(final HttpStandIn http) {
    }
}

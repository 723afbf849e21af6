package standin;

/** Stand-in server's routes for text live, questions, chat history, addresses, call requests, unread counts (not part of the app). */
class LiveRoutes {

    static void register(final HttpStandIn http) {
    }
}

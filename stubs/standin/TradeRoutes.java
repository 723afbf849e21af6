package standin;

/** Stand-in server's routes for the trading server (ZhWebLogin2.php, ZhWebRegUser2.php, /api/v1/trade/...) (not part of the app). */
class TradeRoutes {

    static void register(final HttpStandIn http) {
    }
}

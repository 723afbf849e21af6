package standin;

/** Stand-in server's routes for accounts: login, registration, SMS codes, passwords, profiles, uploads, feedback (not part of the app). */
class AccountRoutes {

    static void register(final HttpStandIn http) {
    }
}

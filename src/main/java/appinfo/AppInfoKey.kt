package appinfo

/** The app's screens and states as OneSignal tag and trigger values (view). */
enum class AppInfoKey(val view: String) {
    HOME("home"),
    WALLET("wallet"),
    WALLETLIST("wallet_list"),
    BUYTICKETS("buy_tickets"),
    TEAM("team"),
    MORE("more"),
    MYHISTORY("my_history"),
    MYHISTORYDETAILS("my_history_details"),
    CURRENT_APP_VERSION("current_app_version"),
}

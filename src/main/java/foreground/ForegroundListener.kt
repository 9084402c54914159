package foreground

/** Told when the app comes to the foreground (its process lifecycle starts: ApplicationObserver). */
fun interface ForegroundListener {
    fun onForeground()
}

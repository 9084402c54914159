package app.koin

import n00.b_2

/**
 * Start a Koin application and hold it in the global context
 */
fun startKoin(appDeclaration: b_2.() -> Unit): b_2 =
    d10.b_2.a.a().start(appDeclaration)

/**
 * Stop the current global Koin Application instance
 */
fun stopKoin() = d10.b_2.a.a().stop()

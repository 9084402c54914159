package ui

/** A screen that handles the back press itself: MainActivity hands the press to the current fragment that is one. */
interface BackPressHandler {
    fun onBackPressed()
}

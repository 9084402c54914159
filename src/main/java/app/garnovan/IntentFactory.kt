/*
 * Builds a new Intent with no action, component or extras.
 */
package app.garnovan

import android.content.Context
import android.content.Intent

object IntentFactory {
    @JvmStatic fun newIntent(context: Context): Intent {
        return Intent()
    }
}

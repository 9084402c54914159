/*
 * Supplies a row-content lambda that shows the call-to-action string in bold, upper-cased with the
 * current locale list so that case mapping follows the device's language settings.
 */
package app.ticketmaster

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.brivovex.mobile.android.ballpark.R
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase

object TicketMasterComposables {
    val composable: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.ticketmaster_cta_text).toUpperCase(
                LocaleList.current
            ),
            fontWeight = FontWeight.Bold,
        )
    }
}

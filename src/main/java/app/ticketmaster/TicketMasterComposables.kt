package app.ticketmaster

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.brivovex.mobile.android.ballpark.R
import f2.c0_2
import m2.d_2

object TicketMasterComposables {
    /**
     * Kept as a value so it can be passed wherever RowScope content is expected, such as a
     * button's content slot.
     */
    val composable: @Composable RowScope.() -> Unit = {
        Text(
            text = c0_2.a(
                stringResource(id = R.string.ticketmaster_cta_text),
                d_2.b.a()
            ),
            fontWeight = FontWeight.Companion.a(),
        )
    }
}

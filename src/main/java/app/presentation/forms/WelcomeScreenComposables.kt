/*
 * Holds two composable row-content lambdas for buttons on a welcome screen, each drawing one
 * string resource as text, for use wherever a RowScope content slot is expected.
 */
package app.presentation.forms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivovex.mobile.android.ballpark.R

object WelcomeScreenComposables {
    /**
     * Bold white 16sp text with 8dp padding; the string and colour are read from resources each
     * time the lambda composes.
     */
    val composableButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.ticket_master_login),
            modifier = Modifier.padding(8.dp),
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }

    /**
     * Sets no style, so this text keeps Text's default styling, unlike composableButton.
     */
    val composableTextButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.ticket_master_no_login)
        )
    }
}

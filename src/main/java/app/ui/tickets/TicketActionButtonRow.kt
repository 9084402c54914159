/*
 * Draws a card with rounded bottom corners holding two action buttons, labeled from the sell and
 * view string resources, with a gray vertical divider between them. Both buttons share one color.
 * Each button forwards its click to its own callback, so the caller decides what selling or
 * viewing does.
 */
package app.ui.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brivovex.mobile.android.ballpark.R

@Composable
internal fun TicketActionButtonRow(buttonColors: Color,
                          sellButtonAction: () -> Unit,
                          viewButtonAction: () -> Unit){
    // The top corners are square and the bottom corners are rounded by 15 dp. The Surface clips
    // its content and elevation shadow to this shape.
    val buttonShape = RoundedCornerShape(topStart = 0.dp,
                                         topEnd = 0.dp,
                                         bottomEnd = 15.dp,
                                         bottomStart = 15.dp)
    val modifier = Modifier.padding(start = 3.dp, top = 0.dp, end = 3.dp, bottom = 10.dp)
    Surface(modifier = modifier,
            shape = buttonShape,
            elevation = 3.dp){
        // height(IntrinsicSize.Max) sizes the row to its tallest child's intrinsic height. That
        // gives the divider's fillMaxHeight a definite height, the buttons' height, to fill.
        Row(modifier = Modifier.fillMaxWidth()
                               .background(Color.Transparent)
                               .height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly){
            // Both buttons use weight 1f, so they split the width left after the 2 dp divider
            // equally. Because the weights take all free space, SpaceEvenly has nothing left to
            // spread.
            TicketActionButton(text = stringResource(R.string.sell),
                               color = buttonColors,
                               modifier = Modifier.weight(1f),
                               onClick = { sellButtonAction() })
            // A 2 dp gray line that stretches to the row's intrinsic height and separates the two
            // buttons.
            Divider(modifier = Modifier.width(2.dp).fillMaxHeight(),
                    color = Color.Gray)
            TicketActionButton(text = stringResource(R.string.view),
                               color = buttonColors,
                               modifier = Modifier.weight(1f),
                               onClick = { viewButtonAction() })
        }
    }
}

/*
 * Shows a vertical, scrollable list of menu rows, each followed by a divider. Each row fetches its
 * icon with Coil through urlPainter and shows a same-size spacer until the icon arrives, so the
 * titles stay lined up. The whole row is the tap target.
 */
package com.brivovex.mobile.android.ballpark.ui.more

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * The More menu: one row a remote-config item (its icon from imageUrl, its title), in list order; a tap runs the
 * item's onClickAction.
 */
@Composable
fun MenuItemsContent(menuItemList: List<MoreMenuItemState>) {
    // verticalScroll on a plain Column composes every row at once, so each row's icon request
    // starts together.
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        for (item in menuItemList) {
            MoreMenuRow(item)
            HorizontalDivider()
        }
    }
}

/**
 * The padding comes after clickable, so the tap area and ripple cover the padding too.
 */
@Composable
private fun MoreMenuRow(item: MoreMenuItemState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = item.onClickAction)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Null while loading or after a failed load; the row then keeps the 28dp gap.
        val icon = urlPainter(item.imageUrl)
        if (icon != null) {
            Image(painter = icon, contentDescription = null, modifier = Modifier.size(28.dp))
        } else {
            Spacer(modifier = Modifier.size(28.dp))
        }
        Spacer(modifier = Modifier.width(16.dp))
        Text(text = item.title, style = MaterialTheme.typography.bodyLarge)
    }
}

/** The image at url once it has loaded (null until then, and when it fails to load). */
@Composable
private fun urlPainter(url: String): Painter? {
    val context = LocalContext.current
    // Keyed on the context, so each row keeps its loader across recompositions and builds a new
    // one only when the context changes.
    val loader = remember(context) { ImageLoader.Builder(context).build() }
    // Keyed on url: a new url cancels the running load and starts another, while the old painter
    // stays shown until the new one loads.
    val painter by produceState<Painter?>(initialValue = null, url) {
        // allowHardware(false) makes Coil decode into a software bitmap before it is wrapped as an
        // ImageBitmap.
        val result = loader.execute(ImageRequest.Builder(context).data(url).allowHardware(false).build())
        // A failed request gives no SuccessResult, so value becomes null.
        value = (result as? SuccessResult)?.drawable?.let { BitmapPainter(it.toBitmap().asImageBitmap()) }
    }
    return painter
}

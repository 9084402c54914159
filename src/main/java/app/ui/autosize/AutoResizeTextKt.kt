/*
 * Fits text by lowering its font size with each layout pass, keeping the current size and a ready
 * flag in remembered Compose state. Every layout reports to onTextLayout. On a height overflow it
 * writes a smaller size, which recomposes the Text and lays it out again. This repeats until the
 * text fits or the minimum is reached, and then the flag is set. Until then the drawWithContent
 * block skips drawing, so the in-between sizes never appear. The small private helpers at the end
 * just read and write the two states.
 */
package app.ui.autosize

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import logging.Logger

/**
 * Text that lowers its font size by the range's step while it overflows in height,
 * down to the range's minimum; it is only drawn once the size is settled.
 */
@Composable
fun AutoResizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow =
        TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle =
        LocalTextStyle.current
) {
    // Starts at the range's maximum. remember has no key, so a new text or range doesn't reset a
    // size that has already shrunk.
    val fontSizeValue =remember { mutableStateOf(fontSizeRange.max.value) }
    // Only ever written true, so once it is set, later overflow is no longer corrected.
    val readyToDraw =remember { mutableStateOf(false) }


    Text(
        text = text,
        modifier = modifier.drawWithContent {
            if (readReadyToDraw(readyToDraw)) {
                drawContent()
            }
        },
        color = color,
        fontSize = readFontSize(fontSizeValue).sp,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = {
            Logger.log("onTextLayout")
            if (it.didOverflowHeight && readReadyToDraw(readyToDraw) ==
                false
            ) {
                Logger.log("Did Overflow height, calculate next font size value")
                // Example with max 20, step 2 and min 12: sizes go 20, 18, 16, 14; the next value,
                // 12, is not above min, so 12 is written and ready is set even if it still
                // overflows.
                val nextFontSizeValue = readFontSize(fontSizeValue) - fontSizeRange.step.value
                if (nextFontSizeValue <= fontSizeRange.min.value) {
                    writeFontSize(fontSizeValue, fontSizeRange.min.value)
                    writeReadyToDraw(readyToDraw, true)
                } else {
                    writeFontSize(fontSizeValue, nextFontSizeValue)
                }
            } else {
                // Reached when the text fits or is already ready; drawing is then allowed at the
                // current size.
                writeReadyToDraw(readyToDraw, true)
            }
        },
        style = style
    )
}

private fun readFontSize(state: MutableState<Float>): Float = state.value

private fun writeFontSize(state: MutableState<Float>, value: Float) {
    state.value = value
}

private fun readReadyToDraw(state: MutableState<Boolean>): Boolean = state.value

private fun writeReadyToDraw(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

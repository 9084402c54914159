/*
 * Holds the bounds and step of a font-size range, checks them on construction, and compares by
 * value, so two ranges with the same min, max and step are equal and hash alike.
 */
package app.ui.autosize

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class FontSizeRange(
    val min: TextUnit,
    val max: TextUnit,
    val step: TextUnit = defaultStep
) {
    /**
     * Bounds must be strictly ordered and the step's number positive, so a range such as 12.sp to
     * 12.sp fails here with IllegalArgumentException.
     */
    init {
        require(min < max) { "min should be less than max, $this" }
        require(step.value > 0f) { "step should be greater than 0, $this" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontSizeRange) return false

        if (min != other.min) return false
        if (max != other.max) return false
        if (step != other.step) return false

        return true
    }

    override fun hashCode(): Int {
        var result = min.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + step.hashCode()
        return result
    }

    override fun toString(): String {
        return "FontSizeRange(min=$min, max=$max, step=$step)"
    }

    companion object {
        val defaultStep = 1.sp
    }
}

/*
 * Resolves team drawables by building resource names from the team's lowercased file code and
 * looking them up by name. The SVG getters pick one of the team's stored logo strings.
 */
package app.util

import android.content.Context
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team

class TeamImageHelper(private val context: Context) {

    fun getDrawableResId(imageName: String): Int =
        context.resources.getIdentifier(imageName, "drawable", context.packageName)

    @JvmOverloads
    fun getNavIconResId(team: Team, inactive: Boolean = false): Int =
        getDrawableResId("ic_nav_${team.fileCode.lowercase()}${if (inactive) "_inactive" else ""}")

    /**
     * For example, fileCode "ABC" with dark set gives "ic_abc_dark". A missing drawable yields id
     * 0, which falls back to ic_baseball_image.
     */
    @JvmOverloads
    fun getTeamIconResId(team: Team, dark: Boolean = false): Int =
        getDrawableResId("ic_${team.fileCode.lowercase()}${if (dark) "_dark" else ""}")
            .takeIf { it != 0 } ?: getDrawableResId("ic_baseball_image")


    @JvmOverloads
    fun getSvgLightLogo(team: Team, inactive: Boolean = false): String =
        if (inactive) team.svgLightInactive else team.svgLightActive

    @JvmOverloads
    fun getSvgDarkLogo(team: Team, dark: Boolean = false): String =
        if (dark) team.svgDarkActive else team.svgLightActive

}

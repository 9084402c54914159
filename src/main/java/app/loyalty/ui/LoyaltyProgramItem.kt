/*
 * Wraps a Program together with team details for a bound list row, and derives clubName,
 * primaryMenu and the menu link from the program on every read.
 */
package app.loyalty.ui

import androidx.databinding.BaseObservable
import com.brivovex.mobile.android.ballpark.persistence.entity.loyalty.Menu
import com.brivovex.mobile.android.ballpark.persistence.entity.loyalty.Program

class LoyaltyProgramItem(
    val programName: String,
    val teamName: String,
    val clubCode: String,
    val teamId: Int,
    val teamLogoUrl: String,
    val program: Program,
) : BaseObservable() {
    /**
     * Stays black unless the secondary constructor supplies a color.
     */
    private var teamColor: String = "#000000"

    constructor(
        programName: String,
        teamName: String,
        clubCode: String,
        teamId: Int,
        teamLogoUrl: String,
        program: Program,
        teamColor: String,
    ) : this(programName, teamName, clubCode, teamId, teamLogoUrl, program) {
        this.teamColor = teamColor
    }

    val clubName: String get() = program.clubName
    val programTitle: String get() = programName
    /**
     * Null when menus is null or when no menu is flagged isPrimary.
     */
    val primaryMenu: Menu? get() = program.menus?.filter { it.isPrimary }?.firstOrNull()
    val primaryMenuLink: String
        get() {
            val menu = primaryMenu
            return if (menu != null) menu.linkURL else ""
        }
}

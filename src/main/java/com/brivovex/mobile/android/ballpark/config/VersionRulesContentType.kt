package com.brivovex.mobile.android.ballpark.config

import androidx.annotation.Keep

/** The kinds of content of a version dialog (VersionDialogFragment draws each). */
@Keep
enum class VersionRulesContentType {
    BUTTON,
    LINK,
    HEADING1,
    HEADING2,
    HEADING3,
    PARAGRAPH,
}

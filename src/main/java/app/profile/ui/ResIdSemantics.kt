/*
 * Defines semantics keys and receiver properties that attach an integer drawable or string
 * resource id to a node, so the id can be read back through the semantics tree.
 */
package app.profile.ui

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

val drawableIdKey = SemanticsPropertyKey<Int>("DrawableResId")
val stringIdKey = SemanticsPropertyKey<Int>("StringResId")

var SemanticsPropertyReceiver.drawableId by drawableIdKey
var SemanticsPropertyReceiver.stringId by stringIdKey

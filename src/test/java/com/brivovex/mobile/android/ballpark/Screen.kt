package com.brivovex.mobile.android.ballpark

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File

/** What a person sees of an activity: its visible texts (views and Compose), and a picture of it. */
object Screen {

    /** The shown buttons of the screen that have no word, each by its id's name (or its class and tag). */
    fun blankButtons(activity: Activity): List<String> =
        views(activity, android.widget.Button::class.java).filter { it.isShown && it.text.isBlank() }.map(::nameOf)

    fun nameOf(view: View): String =
        runCatching { view.resources.getResourceEntryName(view.id) }.getOrElse { "${view.javaClass.simpleName} ${view.tag}" }

    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is RootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) out += it.text }
        node.children.forEach { collect(it, out) }
    }

    /** The views of a type, in the order of the view tree. */
    fun <T : View> views(activity: Activity, type: Class<T>): List<T> = views(activity.window.decorView, type)

    /** The views of a type under [root], in the order of the view tree. */
    fun <T : View> views(root: View, type: Class<T>): List<T> = mutableListOf<T>().also { collectViews(root, type, it) }

    private fun <T : View> collectViews(view: View, type: Class<T>, out: MutableList<T>) {
        if (type.isInstance(view)) out += type.cast(view)!!
        if (view is ViewGroup) for (i in 0 until view.childCount) collectViews(view.getChildAt(i), type, out)
    }

    /** The texts shown in [view] and its children, blank ones too. */
    fun textsIn(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A row itself or its first part that takes taps. */
    fun clickable(view: View): View? = when {
        view.hasOnClickListeners() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it)) }
        else -> null
    }

    /** The rows that the lists on screen show. */
    fun rows(activity: Activity): List<View> =
        views(activity, androidx.recyclerview.widget.RecyclerView::class.java).flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /** Taps the last list row that shows [text], once it is listed, as a user would. */
    fun clickRow(activity: Activity, text: String) {
        App.waitUntil { rows(activity).any { textsIn(it).contains(text) } }
        clickable(rows(activity).last { textsIn(it).contains(text) })!!.performClick()
        App.settle()
    }

    /** Clicks the Compose element that shows [text], as a tap on it would. */
    fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    /** Clicks the Compose element under [root] (an activity's or a dialog's window) that shows [text]. */
    fun click(root: View, text: String) {
        val roots = mutableListOf<View>().also { collectViews(root, View::class.java, it) }.filterIsInstance<RootForTest>()
        val node = roots.flatMap { all(it.semanticsOwner.rootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true && it.config.contains(SemanticsActions.OnClick) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Clicks the shown view that reads [text] (or the nearest parent that takes clicks), as a tap on it would. */
    fun clickText(activity: Activity, text: String) {
        var v: View = views(activity, TextView::class.java).first { it.text.toString() == text && it.isShown }
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

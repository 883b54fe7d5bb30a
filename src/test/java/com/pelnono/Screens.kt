package com.pelnono

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelnono.server.TestServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Runs screens as Android would: each activity that the app starts is created in turn. */
object Screens {
    private val open = ArrayList<Activity>()

    /** Starts [cls] and follows every activity started from it; returns the one on top. */
    fun launch(cls: Class<out Activity>, intent: Intent? = null): Activity {
        open.clear()
        open.add(Robolectric.buildActivity(cls, intent).setup().get())
        return follow()
    }

    /** Creates the activities started since the last call; returns the top one that has not finished. */
    fun follow(waitMs: Long = 300): Activity {
        while (true) {
            TestServer.idleUntil(waitMs) { false }
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            open.add(Robolectric.buildActivity(cls, next).setup().get())
        }
        return open.last { !it.isFinishing && !it.isDestroyed }
    }

    /** The texts that the screen shows, in layout order. */
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** The visible TextView under [root] that shows [text], drawn at a non-zero size as a user sees it. */
    fun find(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.visibility == View.VISIBLE && root.width > 0 && root.height > 0) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the nearest view that takes clicks around the visible [text]. */
    fun click(root: View, text: String) {
        var v: View = find(root, text) ?: throw AssertionError("no \"$text\" on screen")
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        TestServer.idleUntil(300) { false }
    }

    /** The content of the popup window shown last. */
    fun popup(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.also { TestServer.idleUntil(100) { false } }

    /** Draws the screen into a PNG file (needs Robolectric's native graphics). */
    fun shoot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        file.parentFile.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/*
 * Text view whose glyphs come from an icon font. The font is loaded from assets once into the
 * companion and shared by every instance.
 */
package com.pelnono.base.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView drawing its text with the app's icon font (assets/iconfont.ttf)
 */
open class IconFontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // This is the view's own typeface property, not the cached field.
        typeface = iconTypeface(context)
    }

    companion object {
        private var typeface: Typeface? = null

        fun iconTypeface(context: Context): Typeface {
            // Loads on first use through the application context's assets, then returns the cached
            // Typeface.
            return typeface ?: Typeface.createFromAsset(context.applicationContext.assets, "iconfont.ttf").also { typeface = it }
        }
    }
}

/*
 * Offers small view helpers: attaching a RecyclerView adapter with a linear or grid layout
 * manager, switching visibility, showing a Snackbar, colouring part of a TextView, clearing
 * TextInputLayout errors, swapping one child into a container, resizing a view and detecting the
 * soft keyboard. The helpers share no state, and the top-level forms that take a view just forward
 * to the matching View extension.
 */
package com.pelnono.base.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.socks.library.KLog
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.utils.SoftKeyBoardListener

/**
 * Without a layoutManager argument, a WrapContentLinearLayoutManager is created for this view's
 * context; the manager is set before the adapter.
 */
fun <VH : RecyclerView.ViewHolder, A : RecyclerView.Adapter<VH>> RecyclerView.init(
    adapter: A,
    layoutManager: RecyclerView.LayoutManager = WrapContentLinearLayoutManager(context)
) {
    this.layoutManager = layoutManager
    this.adapter = adapter
}

fun <VH : RecyclerView.ViewHolder, A : RecyclerView.Adapter<VH>> RecyclerView.init(
    adapter: A,
    column: Int
) {
    // column is the span count of the grid, so 3 lays items out three per row in the default
    // vertical orientation.
    this.layoutManager = GridLayoutManager(context, column)
    this.adapter = adapter
}


/*****************
 * 控制View显示 *
 ******************/
fun View.gone() {
    // The check skips the visibility write when the view is already gone.
    if (visibility != View.GONE) visibility = View.GONE
}

fun View.visible() {
    if (visibility != View.VISIBLE) visibility = View.VISIBLE
}

fun visibleOrGone(visible: Boolean, vararg views: View) {
    for (view in views) {
        view.visibleOrGone(visible)
    }
}

fun visibleOrInvisible(visible: Boolean, vararg views: View) {
    for (view in views) {
        view.visibleOrInvisible(visible)
    }
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}


fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@JvmName("goneOf")
fun gone(view: View) = view.gone()

@JvmName("visibleOf")
fun visible(view: View) = view.visible()

@JvmName("invisibleOf")
fun invisible(view: View) = view.invisible()

fun View.invisible() {
    // Only a visible view is hidden; a view that is GONE stays GONE and keeps taking no space.
    if (visibility == View.VISIBLE) visibility = View.INVISIBLE
}

fun View.visibility(visible: Boolean) {
    if (visible) visible() else gone()
}

/**
 * 显示Snackbar
 */
fun View.snack(msg: String?) {
    msg?.run {
        Snackbar.make(this@snack, msg, Snackbar.LENGTH_SHORT).show()
    }
}

/**
 * 更改部分TextView的文字颜色
 */
@SuppressLint("LongLogTag")
fun TextView.setColorOfSubstring(substring: String, color: Int) {
    try {
        val spannable = SpannableString(this.text)
        // Only the first occurrence is coloured. If substring does not occur, indexOf gives -1,
        // setSpan throws and the catch only logs, leaving the text unchanged.
        val start = this.text.indexOf(substring)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, color)),
            start,
            start + substring.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.text = spannable
    } catch (e: Exception) {
        KLog.json(this.stringTag, "ViewExtensions===${e}")
    }
}

val Any.stringTag: String
    @JvmName("stringTagOf") get() = getStringTag(this)

fun EditText.addTextChangedListener(textInputLayout: TextInputLayout) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Runs after every edit but acts only while an error is shown; turning error display
            // off after clearing the text hides the error area.
            if (!TextUtils.isEmpty(textInputLayout.error)) {
                textInputLayout.isErrorEnabled = true
                textInputLayout.error = ""
                textInputLayout.isErrorEnabled = false
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    })
}

fun addView(parent: ViewGroup, child: View?){
    child?.let {
        // A child already in parent is left alone; otherwise it is detached from its old parent
        // and replaces all of parent's existing children.
        if (child.parent != parent){
            if (child.parent != null){
                val oldParent = child.parent as ViewGroup
                oldParent.removeView(child)
            }
            parent.removeAllViews()
            parent.addView(child)
        }
    }
}

fun setViewHeight(view:View?,itemWidth:Int,itemHeight:Int){
    // A null view or missing layout params makes this a no-op. Both width and height are set, then
    // the params are reassigned so the view lays itself out again.
    val layoutParams = view?.layoutParams
    layoutParams?.height = itemHeight
    layoutParams?.width = itemWidth
    view?.layoutParams = layoutParams
}

fun TextInputLayout.showError(msg:String){
    isErrorEnabled = true
    error = msg
}


/**
 * 设置键盘监听
 */
fun Activity.setSoftKeyBoardListener(listener: SoftKeyBoardListener) {
    //获取rootView
    val rootView = this.window.decorView
    //先放一个变量，用来存储当前窗口可见区域的大小
    var rootViewVisibleHeight = 0
    rootView.viewTreeObserver.addOnGlobalLayoutListener {
        //获取当前根视图在屏幕上显示的大小
        val r = Rect()
        //获取当前窗口的可见区域
        rootView.getWindowVisibleDisplayFrame(r)
        val visibleHeight = r.height()
        // The first layout only records the baseline height; later heights are compared against
        // it.
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight
            return@addOnGlobalLayoutListener
        }

        //根视图显示高度没有变化，可以看作软键盘显示/隐藏状态没有改变
        if (rootViewVisibleHeight == visibleHeight) {
            return@addOnGlobalLayoutListener
        }

        //根视图显示高度变小超过200，可以看作软键盘显示了
        if (rootViewVisibleHeight - visibleHeight > 200) {
            listener.keyBoardShow(rootViewVisibleHeight - visibleHeight)
            rootViewVisibleHeight = visibleHeight
            return@addOnGlobalLayoutListener
        }

        //根视图显示高度变大超过200，可以看作软键盘隐藏了
        if (visibleHeight - rootViewVisibleHeight > 200) {
            listener.keyBoardHide(visibleHeight - rootViewVisibleHeight)
            rootViewVisibleHeight = visibleHeight
            return@addOnGlobalLayoutListener
        }
    }

}

/** visibleOrGone(view, visible): the same for one view, view first */
@JvmName("visibleOrGoneOf")
fun visibleOrGone(view: View, visible: Boolean) = view.visibleOrGone(visible)

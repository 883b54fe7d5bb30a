/*
 * Provides a dialog base whose constructors inflate the subclass layout into view, make the dialog
 * cancelable by back press and outside touch, then call initView before initEvent. Subclasses
 * fetch widgets with findView, and the default onClick only logs through KLog.
 */
package com.pelnono.base.widget.base

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.socks.library.KLog
import com.pelnono.base.R

abstract class BaseDialog : Dialog, View.OnClickListener {
	protected var view: View? = null

	constructor(context: Context) : super(context, R.style.dialog_notitle) {
		init()
	}

	constructor(context: Context, themeResId: Int) : super(context, themeResId) {
		init()
	}

	/**
	 * Works from initView onward, because init assigns view before calling initView.
	 */
	protected fun <T : View> findView(id: Int): T {
		return view!!.findViewById(id)
	}

	abstract fun getLayoutId(): Int
	abstract fun initView()
	abstract fun initEvent()

	private fun init() {
		setContentView(LayoutInflater.from(context).inflate(getLayoutId(), null).also { view = it })
		setCanceledOnTouchOutside(true)
		setCancelable(true)
		initView()
		initEvent()
	}

	override fun onClick(v: View) {
		KLog.json("onClick")
	}

}

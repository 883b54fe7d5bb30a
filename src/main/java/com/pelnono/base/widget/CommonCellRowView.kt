/*
 * Builds a settings-style row from an inflated layout: an optional left logo, a label, an optional
 * description and required sign, one right-hand style view (text, logo or switch) and an optional
 * right indicator. Appearance comes from XML attributes read into fields by initAttrs, or from the
 * field defaults when the row is built in code. initValue pushes the fields into the child views
 * only after initWidget has looked those views up, and bindListener then wires the switch area.
 * XML construction defers these three steps to onFinishInflate, while the context-only constructor
 * runs them at once. Public setters change single child views directly, and a tap on the switch
 * area reports the new state to the registered listener.
 */
package com.pelnono.base.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import com.pelnono.base.R
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.load

/**
 * Acts as its own click listener, but only the switch area is registered, so onClick handles taps
 * there alone.
 */
class CommonCellRowView : LinearLayout, View.OnClickListener {

    /**
     * Receives the switch state only after a tap on the switch area toggles it; setSwitchCheck
     * changes the switch without notifying this listener.
     */
    private var changeListener: OnSwitchOnChangeListener? = null
    /**
     * Child view references stay null until initWidget runs, and every use dereferences them with
     * !!, so calling a setter before that step throws.
     */
    private var mLlCellContainer: LinearLayout? = null
    private var mIvLeftLogo: ImageView? = null
    private var mTvLabel: TextView? = null
    private var mTvDesc: TextView? = null
    private var mTvSign: TextView? = null
    private var mTvStyleText: TextView? = null
    private var mIvStyleLogo: ImageView? = null
    private var mRlStyleSwitch: RelativeLayout? = null
    private var mSwitch: Switch? = null
    private var mIftRight: TextView? = null

    //-------------------------------------------------------------------
    //                宿主布局参数
    //-------------------------------------------------------------------
    private var cellItemHeight: Float = 55f
    /**
     * Holds a drawable or color resource id, not a color value, because it is applied with
     * setBackgroundResource.
     */
    private var cellItemBackground: Int = R.color.color_bg_232328

    private var isShowLogo: Boolean = false
    private var logoDefault: Int = 0

    private var labelText: String? = null
    private var labelTextSize: Float = 16f
    /**
     * 0xCCFFFFFF is a Long literal in Kotlin because it exceeds Int.MAX_VALUE, so toInt() is
     * needed to get the ARGB Int with its alpha bits kept.
     */
    private var labelTextColor: Int = 0xCCFFFFFF.toInt()

    private var isShowDesc: Boolean = false
    private var descText: String? = null
    private var descTextSize: Float = 14f
    private var descTextColor: Int = 0x80FFFFFF.toInt()

    private var isShowSign: Boolean = false

    /**
     * Selects which right-hand view setShowStyleView shows: 0 for text, 1 for logo, 2 for switch.
     * Any other value leaves all three at the visibility set in the layout.
     */
    private var valueStyle: Int = 0                     // 取值为样式类型

    /**
     * Fallback text that setStyleText restores whenever it is given null or an empty string.
     */
    private var styleTextDefault: String = ""           // 默认样式：文本
    private var mTvStyleTextBackground: Int = 0
    /**
     * Also passed to load by setStyleLogo as its second argument, so setStyleLogoDefault has to
     * update this field and not only the image.
     */
    private var styleLogoDefault: Int = 0               // 默认样式：logo
    private var styleSwitchDefault: Boolean = false     // 默认样式：开关

    private var isShowRight: Boolean = true // 右边

    /**
     * Code construction gets no onFinishInflate callback, so view lookup, value binding and
     * listener setup run here. They use the field defaults because there are no attributes to
     * read.
     */
    constructor(context: Context) : super(context) {
        inflateView(context)
        initWidget()
        initValue()
        bindListener()
    }

    /**
     * Only inflates and reads attributes. Child lookup and binding wait for onFinishInflate, which
     * the inflater calls after building this view from XML, so the attribute values are already in
     * the fields by then.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateView(context)
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateView(context)
        initAttrs(context, attrs)
    }

    /**
     * Each read passes the current field as its default, so an absent attribute keeps the
     * initializer value. Dimension defaults go through dp2px, and getDimension returns pixels. For
     * example, with no label size set, 16 is converted by dp2px and later applied with
     * COMPLEX_UNIT_PX, so no second scaling occurs. The TypedArray is recycled at the end and must
     * not be read afterwards.
     */
    private fun initAttrs(context: Context, attrs: AttributeSet) {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonCellRowView)

        cellItemHeight = typedArray.getDimension(R.styleable.CommonCellRowView_common_cell_height, dp2px(cellItemHeight))
        cellItemBackground = typedArray.getResourceId(R.styleable.CommonCellRowView_common_cell_background, cellItemBackground)

        isShowLogo = typedArray.getBoolean(R.styleable.CommonCellRowView_common_cell_show_logo, isShowLogo)
        logoDefault = typedArray.getResourceId(R.styleable.CommonCellRowView_common_cell_logo_default, logoDefault)

        labelText = typedArray.getString(R.styleable.CommonCellRowView_common_cell_label_text)
        labelTextSize = typedArray.getDimension(R.styleable.CommonCellRowView_common_cell_label_textSize, dp2px(labelTextSize))
        labelTextColor = typedArray.getColor(R.styleable.CommonCellRowView_common_cell_label_textColor, labelTextColor)

        descText = typedArray.getString(R.styleable.CommonCellRowView_common_cell_desc_text)
        descTextColor = typedArray.getColor(R.styleable.CommonCellRowView_common_cell_desc_textColor, descTextColor)
        descTextSize = typedArray.getDimension(R.styleable.CommonCellRowView_common_cell_desc_textSize, dp2px(descTextSize))
        isShowDesc = typedArray.getBoolean(R.styleable.CommonCellRowView_common_cell_show_desc, isShowDesc)

        isShowSign = typedArray.getBoolean(R.styleable.CommonCellRowView_common_cell_show_required_sign, isShowSign)

        valueStyle = typedArray.getInt(R.styleable.CommonCellRowView_common_cell_style_type, valueStyle)

        // getString returns null for an absent attribute, so null is mapped to an empty string to
        // fit the non-null field.
        styleTextDefault = typedArray.getString(R.styleable.CommonCellRowView_common_cell_style_text_default) ?: ""
        mTvStyleTextBackground = typedArray.getResourceId(R.styleable.CommonCellRowView_common_cell_style_text_background, mTvStyleTextBackground)
        styleLogoDefault = typedArray.getResourceId(R.styleable.CommonCellRowView_common_cell_style_logo_default, styleLogoDefault)
        styleSwitchDefault = typedArray.getBoolean(R.styleable.CommonCellRowView_common_cell_style_switch_state, styleSwitchDefault)

        isShowRight = typedArray.getBoolean(R.styleable.CommonCellRowView_common_cell_show_right, isShowRight)

        typedArray.recycle()
    }

    private fun inflateView(context: Context) {
        // Inflating with a null root drops the layout root's own layout_ parameters, so addView
        // gives it default LinearLayout parameters instead.
        addView(View.inflate(context, com.pelnono.base.R.layout.layout_common_cell_row_item, null))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Order matters: initWidget must fill the references before initValue and bindListener
        // dereference them.
        initWidget()
        initValue()
        bindListener()
    }

    private fun initWidget() {
        mLlCellContainer = findViewById(R.id.ll_common_cell_container)
        mIvLeftLogo = findViewById(R.id.iv_common_cell_row_logo)
        mTvLabel = findViewById(R.id.tv_common_cell_row_label)
        mTvDesc = findViewById(R.id.tv_common_cell_row_desc)
        mTvSign = findViewById(R.id.tv_common_cell_required_sign)
        mTvStyleText = findViewById(R.id.tv_common_cell_row_style_text)
        mIvStyleLogo = findViewById(R.id.iv_common_cell_row_style_logo)
        mRlStyleSwitch = findViewById(R.id.rl_common_cell_row_style_switch)
        mSwitch = findViewById(R.id.sw_cell_row_changer)
        mIftRight = findViewById(R.id.ift_common_row_right)
    }

    private fun initValue() {

        // The cast requires the container's parent in the inflated layout to be a RelativeLayout;
        // any other parent type throws ClassCastException here. The height is the pixel value
        // truncated by toInt, so 55.7 becomes 55.
        val layoutParams = mLlCellContainer!!.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = cellItemHeight.toInt()
        mLlCellContainer!!.layoutParams = layoutParams

        mLlCellContainer!!.setBackgroundResource(cellItemBackground)

        mIvLeftLogo!!.visibility = if (isShowLogo) View.VISIBLE else View.GONE

        // Only toggles which of the three style views is visible. Their contents are still set
        // further down, hidden ones included.
        setShowStyleView(valueStyle)

        mIvLeftLogo!!.setImageResource(logoDefault)

        mTvLabel!!.text = labelText
        // Sizes are stored in pixels, so COMPLEX_UNIT_PX keeps TextView from scaling them again as
        // sp.
        mTvLabel!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize)
        mTvLabel!!.setTextColor(labelTextColor)

        mTvDesc!!.visibility = if (isShowDesc) View.VISIBLE else View.GONE
        mTvDesc!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize)
        mTvDesc!!.setTextColor(descTextColor)
        mTvDesc!!.text = descText

        mTvSign!!.visibility = if (isShowSign) View.VISIBLE else View.GONE

        mTvStyleText!!.text = styleTextDefault
        mTvStyleText!!.setBackgroundResource(mTvStyleTextBackground)
        mIvStyleLogo!!.setImageResource(styleLogoDefault)
        mSwitch!!.isChecked = styleSwitchDefault

        mIftRight!!.visibility = if (isShowRight) View.VISIBLE else View.GONE
    }

    private fun bindListener() {
        // Only the switch container gets a listener; onClick toggles the switch through it.
        mRlStyleSwitch!!.setOnClickListener(this)
    }

    private fun setShowStyleView(valueStyle: Int) {
        when (valueStyle) {
            Companion.STYLE_TEXT -> {
                mTvStyleText!!.visibility = View.VISIBLE
                mIvStyleLogo!!.visibility = View.GONE
                mRlStyleSwitch!!.visibility = View.GONE
            }

            Companion.STYLE_LOGO -> {
                mTvStyleText!!.visibility = View.GONE
                mIvStyleLogo!!.visibility = View.VISIBLE
                mRlStyleSwitch!!.visibility = View.GONE
            }

            Companion.STYLE_SWITCH -> {
                mTvStyleText!!.visibility = View.GONE
                mIvStyleLogo!!.visibility = View.GONE
                mRlStyleSwitch!!.visibility = View.VISIBLE
            }
        }
    }


    /**
     * 设置文本样式的背景图
     */
    fun setStyleTextBackground(backgroundId: Int) {
        mTvStyleText!!.setBackgroundResource(backgroundId)
    }

    /**
     * 设置宿主背景
     */
    fun setCellItemBackground(backgroundId: Int) {
        mLlCellContainer!!.setBackgroundResource(backgroundId)
    }

    /**
     * 设置标题字体大小
     */
    fun setLabelTextSize(textSize: Int) {
        // The argument is a dimension resource id, not a size. It is resolved to pixels with
        // getDimension, and that pixel value is then applied without further scaling.
        mTvLabel!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSize))
    }

    /**
     * 设置标题文字
     */
    fun setLabelText(labelText: String?) {
        mTvLabel!!.text = labelText
    }

    /**
     * 设置标题文字
     */
    fun setLabelText(resid: Int) {
        mTvLabel!!.setText(resid)
    }

    /**
     * 设置简述文字
     */
    fun setDescText(descText: String?) {
        mTvDesc!!.text = descText
    }

    /**
     * 设置简述文字
     */
    fun setDescText(resid: Int) {
        mTvDesc!!.setText(resid)
    }


    /**
     * Toggles by inverting the current state and then reports the new state, so a tap while
     * unchecked calls onCheck(true). The notification is skipped when no listener is set.
     */
    override fun onClick(v: View) {
        if (v == mRlStyleSwitch) {
            mSwitch!!.isChecked = !mSwitch!!.isChecked
            changeListener?.onCheck(mSwitch!!.isChecked)
        }
    }

    /**
     * 设置样式文本
     */
    fun setStyleText(styleText: String?) {
        // TextUtils.isEmpty treats null and an empty string alike, so both restore
        // styleTextDefault.
        this.mTvStyleText!!.text = if (TextUtils.isEmpty(styleText)) styleTextDefault else styleText
    }

    /**
     * 设置样式 logo
     */
    fun setStyleLogo(styleLogo: String?) {
        // let is called without a safe call, so the block also runs for null, and null is passed
        // to load as an empty string together with styleLogoDefault. The ImageView is looked up
        // again by the same id that mIvStyleLogo holds.
        styleLogo.let {
            this.findViewById<ImageView>(R.id.iv_common_cell_row_style_logo)
                    .load(styleLogo ?: "", styleLogoDefault)
        }
    }

    /**
     * 设置样式 logo 的默认图片
     */
    fun setStyleLogoDefault(styleLogoDefault: Int) {
        // Stores the id so that later setStyleLogo calls use it, and shows it at once.
        this.styleLogoDefault = styleLogoDefault
        this.mIvStyleLogo!!.setImageResource(styleLogoDefault)
    }

    fun setSwitchCheck(check: Boolean) {
        // Unlike a tap on the switch area, this does not call changeListener.
        this.mSwitch!!.isChecked = check
    }

    fun isSwitchCheck(): Boolean = mSwitch!!.isChecked

    fun setSwitchChangeListener(changeListener: OnSwitchOnChangeListener?) {
        this.changeListener = changeListener
    }


    /**
     * These are private, so callers cannot name them; the integers must match the values supplied
     * through common_cell_style_type.
     */
    companion object {
        //定义属性常量
        private const val STYLE_TEXT = 0
        private const val STYLE_LOGO = 1
        private const val STYLE_SWITCH = 2
    }

    interface OnSwitchOnChangeListener {
        fun onCheck(isCheck: Boolean)
    }
}

/*
 * A settings-style row that inflates a fixed layout into itself. It shows a left logo, a label, an
 * optional description, a required mark and a right icon, plus exactly one right-side value view:
 * text, image or switch. XML attributes are read into the fields first; initWidget then looks up
 * the child views, initValue pushes the fields onto them, and bindListener wires the switch area.
 * Code construction runs those three steps in the one-argument constructor, while XML inflation
 * defers them to onFinishInflate. Public setters adjust child views afterwards, and taps on the
 * switch area report the switch state to the registered listener.
 */
package com.pelnono.user.widget

import android.annotation.SuppressLint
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

import com.pelnono.base.extensions.load
import com.pelnono.user.R

/**
 * @description : 自定义 标题说明/跳转view
 */
class CommonCellRowView : LinearLayout, View.OnClickListener {

    private lateinit var mTvNewMsg: TextView
    private lateinit var mIftRight: TextView// 右边固定图片
    private var isShowRight: Boolean = true

    /**
     * After initAttrs this is a pixel value, and initValue applies it directly as the container
     * height.
     */
    private var cellItemHeight = 55F // cell item 高度
    private var cellItemBackground = R.color.color_bg_232328 // item 背景样式
    private var isShowLogo = false // 是否显示 logo 默认不显示
    private var logoDefault = 0 // 默认logo
    private lateinit var mIvLeftLogo: ImageView
    private lateinit var mLlCellContainer: LinearLayout

    private var labelText: String? = null// cell item 标题文字
    /**
     * Applied with COMPLEX_UNIT_PX, so initAttrs converts the 16 dp default to pixels, e.g. 16 ×
     * 3.0 + 0.5 = 48.5, which becomes 48.
     */
    private var labelTextSize: Float = 16F // cell item 标题文字大小
    private var labelTextColor = -0x33000001 // cell item 标题文字颜色
    private lateinit var mTvLabel: TextView

    private var descText: String? = null // 描述文本
    private var descTextColor = -0x7f000001 // 描述文本颜色
    private var descTextSize = 14F // 描述文本字号
    private var isShowDesc = false// 是否显示描述
    private lateinit var mTvDesc: TextView

    private var isShowSign: Boolean = false // 是否显示必选标记
    private lateinit var mTvSign: TextView

    /**
     * Expected to be one of the STYLE_ constants; any other int matches no branch in
     * setShowStyleView, leaving the three right-side views at their layout visibility.
     */
    private var valueStyle = STYLE_TEXT // 右边样式
    private var styleTextDefault: String = "" // 默认值 style text
    private var mTvStyleTextBackground: Int = 0// 默认style text背景
    private var styleLogoDefault: Int = 0 // 默认style logo
    private var styleSwitchDefault: Boolean = false // 默认switch状态
    private lateinit var mTvStyleText: TextView// 类型文本
    private var mIvStyleLogo: ImageView? = null// 类型logo
    private lateinit var mRlStyleSwitch: RelativeLayout
    /**
     * Public and nullable, but initWidget fills it and the methods dereference it with !!, so a
     * layout without the id makes them throw.
     */
    var mSwitch: Switch? = null// switch 类型
    private var changeListener: OnSwitchOnChangeListener? = null// switch 类型选中回调

    companion object {
        /**
         * These values must match the integers the common_cell_style_type attribute yields through
         * getInt.
         */
        private const val STYLE_TEXT = 0// 文字类型
        private const val STYLE_LOGO = 1// logo 类型
        private const val STYLE_SWITCH = 2// switch 类型
    }

    /**
     * 初始化 xml 文件
     *
     * @param context
     */
    constructor(context: Context) : super(context) {
        inflateView(context)
        initWidget()
        initValue()
        bindListener()
    }

    /**
     * Unlike the one-argument constructor, this only inflates and reads attributes; the lateinit
     * views stay unset until onFinishInflate runs, and any setter called before that throws.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(context)
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateView(context)
        initAttrs(context, attrs)
    }

    /**
     * 实现属性设置
     *
     * @param context
     * @param attrs
     */
    @SuppressLint("Recycle")
    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // When attrs is null, every getter below returns its supplied default.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CommonCellRowView)

        // getDimension returns pixels, so the dp default is converted to match, e.g. 55 dp at
        // density 2 gives 110.
        cellItemHeight =
            ta.getDimension(R.styleable.CommonCellRowView_common_cell_height, dipToPx(cellItemHeight).toFloat())
        cellItemBackground =
            ta.getResourceId(R.styleable.CommonCellRowView_common_cell_background, cellItemBackground)
        isShowLogo = ta.getBoolean(R.styleable.CommonCellRowView_common_cell_show_logo, isShowLogo)
        logoDefault = ta.getResourceId(R.styleable.CommonCellRowView_common_cell_logo_default, logoDefault)

        labelText = ta.getString(R.styleable.CommonCellRowView_common_cell_label_text)
        labelTextSize =
            ta.getDimension(R.styleable.CommonCellRowView_common_cell_label_textSize, dipToPx(labelTextSize).toFloat())
        labelTextColor = ta.getColor(R.styleable.CommonCellRowView_common_cell_label_textColor, labelTextColor)

        descText = ta.getString(R.styleable.CommonCellRowView_common_cell_desc_text)
        descTextColor = ta.getColor(R.styleable.CommonCellRowView_common_cell_desc_textColor, descTextColor)
        descTextSize =
            ta.getDimension(R.styleable.CommonCellRowView_common_cell_desc_textSize, dipToPx(descTextSize).toFloat())
        isShowDesc = ta.getBoolean(R.styleable.CommonCellRowView_common_cell_show_desc, isShowDesc)
        isShowSign = ta.getBoolean(R.styleable.CommonCellRowView_common_cell_show_required_sign, isShowSign)

        valueStyle = ta.getInt(R.styleable.CommonCellRowView_common_cell_style_type, valueStyle)
        // A missing attribute yields null, which is stored as an empty string so setStyleText has
        // a non-null fallback.
        styleTextDefault = ta.getString(R.styleable.CommonCellRowView_common_cell_style_text_default) ?: ""
        mTvStyleTextBackground =
            ta.getResourceId(R.styleable.CommonCellRowView_common_cell_style_text_background, mTvStyleTextBackground)
        styleLogoDefault =
            ta.getResourceId(R.styleable.CommonCellRowView_common_cell_style_logo_default, styleLogoDefault)
        styleSwitchDefault =
                ta.getBoolean(R.styleable.CommonCellRowView_common_cell_style_switch_state, styleSwitchDefault)

        isShowRight = ta.getBoolean(R.styleable.CommonCellRowView_common_cell_show_right, isShowRight)
        // Recycled only after every value is copied into a field, because the array cannot be read
        // after recycling.
        ta.recycle()
    }

    /**
     * 初始化 view
     *
     * @param context
     */
    private fun inflateView(context: Context) {
        // With a null root, the layout's own root layout params are not applied; addView gives the
        // child this LinearLayout's default params.
        this.addView(inflate(context, R.layout.item_common_cell_row, null))
    }

    /**
     * For an instance inflated from XML the view lookups and value setup run here; the
     * single-argument constructor runs them itself. The attributes were already read in the constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initWidget()
        initValue()
        bindListener()
    }

    // 初始化 widget
    private fun initWidget() {
        // These ids must exist in item_common_cell_row, since lookups search only the child tree
        // added by inflateView.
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
        mTvNewMsg = findViewById(R.id.tv_hasNewFeedback_tip)
    }

    // 设置默认值
    private fun initValue() {
        // The cast requires the container's parent in the layout to be a RelativeLayout. Assigning
        // the params back makes the new height take effect.
        val layoutParams = mLlCellContainer.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = cellItemHeight.toInt()
        mLlCellContainer.layoutParams = layoutParams
        mLlCellContainer.setBackgroundResource(cellItemBackground)

        mIvLeftLogo.visibility = if (isShowLogo) VISIBLE else GONE
        // style 样式
        setShowStyleView(valueStyle)

        // logo
        mIvLeftLogo.setImageResource(logoDefault)
        // 标题文字
        mTvLabel.text = labelText
        // The size is already in pixels, so PX units stop it being scaled a second time.
        mTvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize)
        mTvLabel.setTextColor(labelTextColor)

        // 描述文本是否显示
        mTvDesc.visibility = if (isShowDesc) VISIBLE else GONE
        mTvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize)
        mTvDesc.setTextColor(descTextColor)
        mTvDesc.text = descText
        // 是否显示必选标签
        mTvSign.visibility = if (isShowSign) VISIBLE else GONE

        // style 样式
        mTvStyleText.text = styleTextDefault
        // With the default of 0, setBackgroundResource removes any background.
        mTvStyleText.setBackgroundResource(mTvStyleTextBackground)
        mIvStyleLogo!!.setImageResource(styleLogoDefault)
        // Setting the state here does not reach changeListener, which only onClick calls.
        mSwitch!!.isChecked = styleSwitchDefault

        // 默认显示最右边图标
        mIftRight.visibility = if (isShowRight) VISIBLE else GONE
    }

    // 绑定监听
    private fun bindListener() {
        // Only the switch container gets this listener, so onClick sees no other views.
        mRlStyleSwitch.setOnClickListener(this)// 选择切换监听
    }

    // 切换右边样式
    private fun setShowStyleView(valueStyle: Int) {
        // Each branch shows exactly one of the three value views and hides the other two.
        when (valueStyle) {
            STYLE_TEXT -> {
                mTvStyleText.visibility = VISIBLE
                mIvStyleLogo!!.visibility = GONE
                mRlStyleSwitch.visibility = GONE
            }

            STYLE_LOGO -> {
                mTvStyleText.visibility = GONE
                mIvStyleLogo!!.visibility = VISIBLE
                mRlStyleSwitch.visibility = GONE
            }

            STYLE_SWITCH -> {
                mTvStyleText.visibility = GONE
                mIvStyleLogo!!.visibility = GONE
                mRlStyleSwitch.visibility = VISIBLE
            }
        }
    }

    fun setNewMsgVisibility(show: Boolean) {
        this.mTvNewMsg.visibility = if (show) VISIBLE else GONE
    }

    fun setStyleTextBackground(backgroundId: Int) {
        mTvStyleText.setBackgroundResource(backgroundId)
    }

    fun setCellItemBackground(backgroundId: Int) {
        mLlCellContainer.setBackgroundResource(backgroundId)
    }

    /**
     * Takes a dimension resource id rather than a size; getDimension resolves it to pixels, e.g. a
     * 14sp resource at scale 3 gives 42.
     */
    fun setLabelTextSize(textSize: Int) {
        mTvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSize))
    }

    override fun onClick(v: View) {
        when (v) {
            // Reports the switch state at the time of the click; this code does not toggle the
            // switch, and with no listener set the tap does nothing.
            mRlStyleSwitch -> { // 切换 style switch
                if (changeListener != null) {
                    changeListener!!.onCheck(mSwitch!!.isChecked)
                }
            }
        }
    }

    /**
     * Returns what is displayed, which may be styleTextDefault after setStyleText received an
     * empty value.
     */
    fun getStyleText(): String {
        return mTvStyleText.text.toString()
    }

    fun setStyleText(styleText: String?) {
        // Null or empty input restores the default instead of blanking the text.
        if (TextUtils.isEmpty(styleText)) {
            mTvStyleText.text = styleTextDefault
        } else {
            mTvStyleText.text = styleText
        }
    }

    fun setStyleLogo(styleLogo: String?) {
        // Does nothing if the view lookup found no view; styleLogoDefault is passed to the load
        // extension as its second argument.
        mIvStyleLogo?.load(styleLogo.toString(), styleLogoDefault)
    }

    fun isSwitchCheck(): Boolean {
        return mSwitch!!.isChecked
    }

    /**
     * Does not notify changeListener.
     */
    fun setSwitchCheck(check: Boolean) {
        mSwitch!!.isChecked = check
    }

    fun setSwitchChangeListener(changeListener: OnSwitchOnChangeListener?) {
        this.changeListener = changeListener
    }

    interface OnSwitchOnChangeListener {
        fun onCheck(isCheck: Boolean)
    }

    /**
     * 根据手机的分辨率dp 转成为px(像素)
     *
     * @param dpValue
     * @return
     */
    private fun dipToPx(dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 14 dp at 2.75 gives 38.5
        // + 0.5 = 39.
        return (dpValue * scale + 0.5f).toInt()
    }

}

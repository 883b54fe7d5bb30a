/*
 * Provides a feedback screen where the user types up to 500 characters, may add a phone number,
 * and attaches up to six picked images. Images come back from the album picker in onActivityResult
 * and are added to the adapter shown in a five-column grid. On commit the trimmed text and phone
 * are stored in fields, each image is uploaded through UploadFileManager, and the returned ids are
 * collected in uriImages. When the collected id count reaches the image count, feedback builds an
 * AddFeedbackParam and sends it through the view model. The view model must be created in getData
 * before feedback runs.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.socks.library.KLog
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumSelector
import com.pelnono.user.R
import com.pelnono.user.adapter.ImageAdapter
import com.pelnono.user.model.param.AddFeedbackParam
import com.pelnono.user.viewmodel.FeedBackViewModel

open class FeedBackActivity : BaseActivity() {

    /**
     * Passed as the first argument of every AddFeedbackParam built in feedback.
     */
    private val DICTIONARIES_ID= 999

    /**
     * Written by commit from the trimmed inputs and read later by feedback, so they carry values
     * across the asynchronous uploads.
     */
    open var feedbackContent: String? = null
    open var userTel: String? = null

    /**
     * Created in initView; selectPic, upload and onActivityResult all use it, so they depend on
     * initView having run.
     */
    private lateinit var adapter: ImageAdapter
    /**
     * 限制最大输入字数
     */
    private val maxLength = 500
    /**
     * 选中的图片集合
     */
    val images = ArrayList<String>()

    /**
     * selectPic subtracts the adapter's current item count from this, so with 2 items the picker
     * allows 4 more.
     */
    val PICMAXCOUNT= 6

    companion object {
        fun startActivity(context: Context){
            context.startActivity(Intent(context, FeedBackActivity::class.java))
        }
    }

    /**
     * Only the commit button triggers an action; any other view passed here is ignored.
     */
    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == findViewById<Button>(R.id.btn_commit)) {
                commit()
            }
        }
    }

    /**
     * Assigned in getData; feedback calls it without a check, so getData must run first.
     */
    protected lateinit var viewModel: FeedBackViewModel

    override fun getLayoutId() = R.layout.activity_feed_back

    override fun getData() {
        super.getData()
        viewModel= ViewModelProviders.of(this).get(FeedBackViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.feedback_nav_title))
        setWordLength(0)
        // Five images per row in the attachment grid.
        val manager = GridLayoutManager(context, 5)
        findViewById<RecyclerView>(R.id.rv_feedImages).setLayoutManager(manager)
        findViewById<RecyclerView>(R.id.rv_feedImages).addItemDecoration(SpacesItemDecoration(dp2px(5)))

        hideSoftInput(this)
        // Shows the cursor again, which hideEtPhoneCursor hid after a rejected commit.
        findViewById<EditText>(R.id.et_phone).setOnClickListener({
            findViewById<EditText>(R.id.et_phone).setCursorVisible(true)
        })
        adapter = ImageAdapter(images)
        // Remove taps go to the adapter; the add tap opens the album picker.
        adapter.setClickListener(object : ImageAdapter.OnClickListener{

            override fun removeImage(position: Int) {
                adapter.removeImage(position)
            }

            override fun addImage() {
                selectPic()
            }
        })
        findViewById<RecyclerView>(R.id.rv_feedImages).setAdapter(adapter)
    }

   fun selectPic(){

        // 最多还能再选的张数
        AlbumSelector.create(context as Activity)
            .openAlbum()
            .setCanGif(true)
            .setCompresss(false)
            .setMaxCount(PICMAXCOUNT - adapter.getItemCount())
            .start()
  }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(singleClickListener, findViewById<Button>(R.id.btn_commit));
        // Enforces maxLength and keeps the counter and commit button in step with the text.
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                KLog.json("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Pasting text that makes 510 characters cuts it to the first 500, shows 500/500
                // and a toast; setEtContent fires this callback again with length 500, which takes
                // the else branch.
                if (s!!.length>maxLength){
                    setWordLength(maxLength)
                    setEtContent(s.toString().substring(0,maxLength)) //设置 EditText 内容
                    ToastUtils.error(R.string.tip_input_max)
                }else setWordLength(s.length)
            }

            override fun afterTextChanged(s: Editable?) {
                KLog.json("afterTextChanged")
            }
        })

    }

    /**
     * 提交数据
     */
    open fun commit(){
        // Only the content is required; an empty phone string is still passed on.
        userTel= getPhone()

        feedbackContent=getContent()

        if (feedbackContent!!.isEmpty()){
            ToastUtils.error(R.string.error_feedback_content)
            hideEtPhoneCursor()
            return
        }

        upload(images)
    }

    /**
     * uriImages is cleared so a repeated commit starts a fresh set of ids. With no files the
     * feedback is sent at once. Otherwise a dialog is shown and one upload starts per adapter
     * item. The count compared in onSuccess is the size of filesPath, so with 3 images the third
     * success triggers feedback.
     */
    fun upload(filesPath: List<String>){
        uriImages.clear()
        val fileNum= filesPath.size
        if (fileNum==0){
            feedback()
            return
        }else {
            showDialog()
            val list= adapter.getItemList()
            for (i in list) {
                val fileNameEntity = FileForSystemUtils.getInstance().getFileEntity(i)

                //先上传图片/视频
                if (fileNameEntity == null) dismissDialog()
                // Items for which no file entity is found are not uploaded.
                fileNameEntity?.let{
                    UploadFileManager.getInstance().checkUploadFile(it, object : CommonCallback<UploadFileEntity> {

                        override fun onSuccess(result: UploadFileEntity, method: String?) {
                            // Only a non-null id is counted toward completion.
                            result.id?.let { uriImages.add(it)}

                            //最后一个文件上传完成后再提交反馈
                            if (uriImages.size == fileNum) {
                                feedback()
                            }
                        }

                        // Closes the dialog and shows the message; uploads already started still
                        // report back.
                        override fun onError(error: String?) {
                           dismissDialog()
                           ToastUtils.error(error)
                        }
                    })
                }
            }

        }

    }

    /**
     * 提交服务器
     */
    open fun feedback(){

        // The param is built only when feedbackContent is non-null; commit always sets it first.
        val param :AddFeedbackParam? = feedbackContent?.let { AddFeedbackParam(DICTIONARIES_ID,it, uriImages, userTel) }

        if (param != null) {
            viewModel.addFeedback(param)
        }
        // The observer is registered once and tied to this activity's lifecycle, so later calls
        // reuse it; a non-null result shows success and closes the screen, while null only closes
        // the dialog.
        if (!viewModel.addFeedbackEntity.hasObservers()) {
            viewModel.addFeedbackEntity.observe(this, Observer<String?> {
                dismissDialog()
                it?.let{
                    ToastUtils.success(R.string.success_feedback)
                    finish()
                }
            })
        }

    }

    /**
     * 已上传图片的 id
     */
    open val uriImages = ArrayList<String>()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results with this request code are handled; the chosen entries are read
        // from the AlbumSelectionConfig singleton, not from data, preferring sourcePath and
        // falling back to thumbPath when it is empty.
        if (resultCode == RESULT_OK && requestCode == 9903) {
            for (entity in AlbumSelectionConfig.getInstance().selectAlbumList) {
                if (entity.sourcePath.isNotEmpty())
                    adapter.addImaage(entity.sourcePath)
                else
                    adapter.addImaage(entity.thumbPath)
            }
        }
    }


    /**
     * 设置文字长度文本
     */
    private fun setWordLength(length:Int){
        // Commit stays disabled while the content is empty.
        findViewById<Button>(R.id.btn_commit).setEnabled(length!=0)
        findViewById<TextView>(R.id.tv_word_length).text = "${length}/${maxLength}"

    }
    fun setEtContent(string:String){
        findViewById<EditText>(R.id.et_content).setText(string)
        // Moves the cursor to the end of the replaced text.
        findViewById<EditText>(R.id.et_content).setSelection(string.length);
    }

    /**
     * 获取输入的文本内容
     */
    fun getContent():String{
        // Trims characters at or below a space from both ends: st advances past leading ones, then
        // end moves back past trailing ones. For "  hi \n", st stops at 2 and end at 3, giving
        // "hi"; an all-blank or empty field gives "".
        val s: CharSequence = findViewById<EditText>(R.id.et_content).text.toString()
        var st = 0
        var end = s.length - 1
        var chars = false
        while (st <= end) {
            val a: Int = if (chars) end else st
            // True when the character is a space or control character.
            val length = s[a].toInt() <= ' '.toInt()
            if (!chars) {
                if (!length) chars = true else st++
            } else {
                if (!length) break else end--
            }
        }
        //过滤空字符
        val str= s.subSequence(st, end + 1).toString()
        return str
    }

    /**
     * 获取输入的手机号码
     */
    fun getPhone():String{
        // Same two-sided trimming as getContent, applied to the phone field.
        val s: CharSequence = findViewById<EditText>(R.id.et_phone).text.toString()
        var st = 0
        var end = s.length - 1
        var chars = false
        while (st <= end) {
            val a: Int = if (chars) end else st
            val length = s[a].toInt() <= ' '.toInt()
            if (!chars) {
                if (!length) chars = true else st++
            } else {
                if (!length) break else end--
            }
        }
        //过滤空字符
        val str= s.subSequence(st, end + 1).toString()
        return str
    }

    //让手机号输入框的 cursor 隐藏
    private fun hideEtPhoneCursor() {
        findViewById<EditText>(R.id.et_phone).setCursorVisible(false)
    }

    /**
     * Adds the given gap only to the right of each grid item; other edges stay zero.
     */
    class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.right = space;
        }
    }

}

/*
 * Builds the three language rows from the stored choice and marks the row whose code matches it. A
 * tapped row becomes a stored choice followed by a restart. The click position is used directly as
 * an index into languages, so that list, the names list in initView and the adapter rows must stay
 * in the same order.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelnono.base.App
import com.pelnono.base.Router
import com.pelnono.base.model.LanguageType
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.LanguageUtil
import com.pelnono.user.R
import com.pelnono.user.adapter.ChooseLanguageAdapter
import com.pelnono.user.model.entity.ChooseLanguageEntity

/**
 * Language choice: follow the system, Simplified Chinese or English. The choice is stored under the
 * MMKV key "language" (read by App, BaseActivity and LanguageReceiver) and the app restarts on the
 * main screen in that language.
 */
@Route(path = "/user/ChooseLanguageActivity")
class ChooseLanguageActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ChooseLanguageActivity::class.java))
        }
    }

    /**
     * Index i here pairs with names[i] in initView and with click position i. Adding a language
     * means adding its name at the same index.
     */
    private val languages = arrayListOf(LanguageType.FOLLOW_SYSTEM, LanguageType.CHINESE, LanguageType.ENGLISH)
    private val adapter = ChooseLanguageAdapter()

    override fun getLayoutId(): Int = R.layout.activity_choose_language

    override fun showToolbar(): Boolean = true

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.choose_language))
        // With nothing stored yet, the follow-system code is the default, so on a first run the
        // follow-system row is the one marked.
        val current = App.instance.mmkv.decodeString("language", LanguageType.FOLLOW_SYSTEM.language)
        val names = arrayListOf(getString(R.string.follow_system), getString(R.string.simplified_chinese), getString(R.string.English))
        val list = ArrayList<ChooseLanguageEntity>()
        languages.forEachIndexed { index, type ->
            list.add(ChooseLanguageEntity(names[index]).apply { isTip = type.language == current })
        }
        val recyclerView = findViewById<RecyclerView>(R.id.rlv_language)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setData(list)
        // Example: tapping the third row gives position 2; languages[2] is ENGLISH, and its code
        // is passed to choose.
        adapter.itemClickListener = { _, _, position -> choose(languages[position].language) }
    }

    private fun choose(language: String) {
        // Stored before the restart, so the restarted screens read the new value. finish then
        // drops this screen from the stack.
        App.instance.mmkv.encode("language", language)
        LanguageUtil.changeAppLanguage(App.instance, language)
        Router.reStartMainActivity()
        finish()
    }
}

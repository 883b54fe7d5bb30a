/*
 * Searches locally stored resources by one category, and shows the matches in the inherited result
 * list. The category comes from a MenuModel in the launch intent. getIntentData must run before
 * initView and afterTextChanged, because both read the lateinit menuModel. On each text change,
 * the input is escaped and wrapped in LIKE wildcards. It is then routed by menuOperate to a
 * resourceDao query run through roomIoMain. setDataView replaces gouDriveList with the result,
 * updates the empty state and sorts it.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.view.EmptyView
import com.pelnono.goudrive.R
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.model.MenuModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 搜索页面,根据操作类别进行搜索
 */
@AndroidEntryPoint
class GouDriveSearchTypeActivity : Hilt_GouDriveSearchTypeActivity() {

    /**
     * Set only in getIntentData, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var menuModel: MenuModel

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws if "extra_searchType" is missing or holds another type, so launches
        // should go through startActivity.
        menuModel = intent.getSerializableExtra("extra_searchType") as MenuModel
    }

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.rl_content_container_view).visibleOrGone(true)
        setHeadTitle(getString(R.string.search_label_pattern, getResStr(menuModel.menuName)))
    }

    override fun afterTextChanged(inputText: String) {
        if (inputText.length > 0) {
            adapter.setSearchContent(inputText)
            // The escaped text sits between two % signs, so the DAO matches any content containing
            // it anywhere: for input cat the pattern is % + escaped cat + %.
            val sqLikeText: String = "%${StringUtil.sqliteEscape(inputText)}%"
            searchContentByType(menuModel.menuOperate, sqLikeText)
        } else {
            // Empty input clears the highlight and the list instead of querying, since a bare %%
            // pattern would match every row.
            adapter.setSearchContent("")
            setDataView(mutableListOf())
        }
    }

    /***
     * 在本地数据库中根据操作类别进行查询
     */
    private fun searchContentByType(menuOperate: Int, inputText: String) {
        // Codes 1–5 and 10 pick a query; any other code shows an empty list.
        when (menuOperate) {
            // 全部
            1 -> {
                roomIoMain({
                    GouDriveDb.instance().resourceDao()
                        .getSearchLikeByContent(inputText, 0, spaceId ?: "")
                }) { setDataView(it) }
            }
            // 文件
            2 -> {
                roomIoMain({
                    GouDriveDb.instance().resourceDao()
                        .getSearchFileByContent(inputText, spaceId ?: "", 0)
                }) { setDataView(it) }
            }
            // 图片
            3 -> {
                // The prefix pattern image% matches MIME types such as image/png and image/jpeg.
                roomIoMain({
                    GouDriveDb.instance().resourceDao()
                        .getSearchByContentAndMimeLike(inputText, spaceId ?: "", 0, "image%")
                }) { setDataView(it) }
            }
            // 视频
            4 -> {
                roomIoMain({
                    GouDriveDb.instance().resourceDao()
                        .getSearchByContentAndMimeLike(inputText, spaceId ?: "", 0, "video%")
                }) { setDataView(it) }
            }
            // 音频
            5 -> {
                // application/ogg is passed as well as audio%, since that type does not start with
                // audio.
                roomIoMain({
                    GouDriveDb.instance().resourceDao()
                        .getSearchByContentAndMimeLike(
                            inputText,
                            spaceId ?: "",
                            0,
                            "audio%",
                            "application/ogg"
                        )
                }) { setDataView(it) }
            }
            // 移动时选择文件夹
            10 -> {
                // Reads the resource id saved in MMKV under "move_resource_id" and passes it to
                // the folder query with the search text.
                val sourceId = App.instance.mmkv.decodeString("move_resource_id") ?: ""
                roomIoMain({
                    GouDriveDb.instance().resourceDao()
                        .queryFoldersByContent(sourceId, spaceId ?: "", inputText)
                }) { setDataView(it) }
            }
            else -> {
                setDataView(mutableListOf())
            }
        }
    }

    /***
     * 对查询的数据进行填充操作
     */
    private fun setDataView(dataList: List<ResourceTable>) {
        // Clear before adding so each search replaces the previous results rather than appending
        // to them.
        gouDriveList.clear()
        gouDriveList.addAll(dataList)
        // The empty state follows the new list: NO_DATA when nothing matched, otherwise DISMISS.
        findViewById<EmptyView>(R.id.baseEmptyView).setState(
            if (gouDriveList.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS
        )
        sortResultList(gouDriveList, false)
    }

    /**
     * Re-sorts the current results after an operation changes them, without querying the database
     * again.
     */
    override fun afterOperateUpdateList() {
        sortResultList(gouDriveList, false)
    }

    companion object {
        fun startActivity(context: Context, menuModel: MenuModel, operate: Int, spaceId: String?) {
            val intent = Intent(context, GouDriveSearchTypeActivity::class.java)
            intent.putExtra("extra_searchType", menuModel)
            intent.putExtra("spaceId", spaceId)
            // The extras use the keys "extra_searchType", "spaceId" and "folder_operate"; only the
            // first is read in this class.
            intent.putExtra("folder_operate", operate)
            context.startActivity(intent)
        }
    }

}

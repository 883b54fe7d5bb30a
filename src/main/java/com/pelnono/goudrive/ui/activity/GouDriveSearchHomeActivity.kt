/*
 * Search start screen for drive resources in one space. With an empty box it shows a four-column
 * grid of search-type menus; once text is entered, it hides the grid, shows the result container
 * and queries resources whose content matches. The rows replace the list held by the parent class
 * and are sorted there. After an operation, afterOperateUpdateList sorts the list again.
 */
package com.pelnono.goudrive.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.utils.StringUtil
import com.pelnono.goudrive.R
import com.pelnono.goudrive.adapter.GouDriveSearchMenuAdapter
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.utils.MenuUtils
import com.pelnono.media.decoration.GridSpaceDecoration
import com.pelnono.model.MenuModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GouDriveSearchHomeActivity : Hilt_GouDriveSearchHomeActivity() {
    @Inject
    lateinit var searchMenuAdapter: GouDriveSearchMenuAdapter

    companion object{
        /**
         * spaceId may be null; the "folder_operate" extra is always 1 from here.
         */
        fun startActivity(activity: Activity, spaceId:String?){
            val intent = Intent(activity,GouDriveSearchHomeActivity::class.java)
            intent.putExtra("folder_operate", 1)
            intent.putExtra("spaceId", spaceId)
            activity.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        visibleOrGone(findViewById<LinearLayout>(R.id.ll_search_content_type), true)
        // The span count of 4 matches the column count given to GridSpaceDecoration on the next
        // line.
        findViewById<RecyclerView>(R.id.rlv_search_type).init(searchMenuAdapter, 4)
        findViewById<RecyclerView>(R.id.rlv_search_type).addItemDecoration(GridSpaceDecoration(4, dp2px(15), true))
        // The menu adapter receives the space id before its data is set.
        searchMenuAdapter.setSpaceId(getSpaceId())
        val data = MenuUtils.getSearchMenuTypeList()
        searchMenuAdapter.setData(data as ArrayList<MenuModel>)
    }


    override fun afterTextChanged(inputText: String) {
        if(inputText.isNotEmpty()){
            visibleOrGone(findViewById<LinearLayout>(R.id.ll_search_content_type), false)
            visibleOrGone(findViewById<View>(R.id.rl_content_container_view), true)
            getAdapter().setSearchContent(inputText)
            roomIoMain(
                { GouDriveDb.instance().resourceDao().getSearchLikeByContent("%${StringUtil.sqliteEscape(inputText)}%",0,getSpaceId()?:"") },
                {
                    // Clearing first makes each result replace the list rather than append to it,
                    // so repeated keystrokes do not pile up rows.
                    getGouDriveList().clear()
                    getGouDriveList().addAll(it)
                    sortResultList(getGouDriveList(), false)
                }
            )

        }else{
            // Empty input only swaps the visible views back; the previous results stay in the
            // list.
            visibleOrGone(findViewById<LinearLayout>(R.id.ll_search_content_type), true)
            visibleOrGone(findViewById<View>(R.id.rl_content_container_view), false)
        }
    }


    override fun afterOperateUpdateList() {
        sortResultList(getGouDriveList(), false)
    }
}

/*
 * Shows the complaint categories of type 3 from the local database as a checkable list, and
 * remembers which category ids the user has ticked. On commit it passes those ids to the second
 * complaint step, together with the module id, type, name and avatar it was launched with. The
 * second step is started with request code 78. When that step returns RESULT_OK, this screen sets
 * RESULT_OK and closes, so a caller that used startActivityForResult also sees success.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.socks.library.KLog
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R
import com.pelnono.user.adapter.ComplaintOneAdapter
import com.pelnono.user.db.UserDb
import com.pelnono.user.model.entity.DictionarieInfo

import kotlinx.android.synthetic.main.activity_complaint_stepone.*

class ComplaintStep1Activity : BaseActivity() {
    // Rows from the database query. Adapter positions index straight into this list, so it must be
    // the same list handed to the adapter in initValue.
    private var complaintList: List<DictionarieInfo> = ArrayList()
    // Ids of the ticked categories, in the order they were ticked. An id is added only when its
    // row goes from unchecked to checked. An empty list makes commit do nothing.
    private val integerArrayList = ArrayList<Int>()
    private var adapter: ComplaintOneAdapter = ComplaintOneAdapter()

    // Only the commit button is routed here, and it starts the hand-off to step two.
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == btn_commit) {
                selectFn()
            }
        }
    }

    companion object {

        /**
         * These key strings must match the literal keys that ComplaintStep2Activity uses, because
         * selectFn forwards the values under the next screen's own keys.
         */
        const val MODULEID = "ModuleId"
        const val MODULETYPE = "ModuleType"
        private const val MODILE_NAME = "ModuleName"
        private const val MODILE_AVATAR = "ModuleAvatar"
        fun startActivity(context: Context, moduleId: Long, type: Int, moduleName: String?, moduleAvatar: String?) {
            val intent = Intent(context, ComplaintStep1Activity::class.java)
            intent.putExtra(MODULEID, moduleId)
            intent.putExtra(MODULETYPE, type)
            intent.putExtra(MODILE_NAME, moduleName)
            intent.putExtra(MODILE_AVATAR, moduleAvatar)
            context.startActivity(intent)
        }

        /**
         * Request code 78 is the same code used to start step two and the only code
         * onActivityResult reacts to.
         */
        fun startActivityForResult(context: Activity, moduleId: Long, type: Int, moduleName: String?, moduleAvatar: String?) {
            val intent = Intent(context, ComplaintStep1Activity::class.java)
            intent.putExtra(MODULEID, moduleId)
            intent.putExtra(MODULETYPE, type)
            intent.putExtra(MODILE_NAME, moduleName)
            intent.putExtra(MODILE_AVATAR, moduleAvatar)
            context.startActivityForResult(intent, 78)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_complaint_stepone

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.complaint))

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rlv_list.layoutManager = layoutManager
        rlv_list.adapter = adapter


        // Toggles the tapped row. The checkbox state read before the flip decides the action:
        // unchecked becomes checked, the background turns primary and the id is appended; checked
        // becomes unchecked, the background reverts and the id is removed.
        adapter.setItemClickListener { view, _, position ->
            val bean = complaintList[position]
            val rmbCheck = view.findViewById<CheckBox>(R.id.cb_check)
            val llItems = view.findViewById<LinearLayout>(R.id.ll_complaint_item)
            var isChecked = rmbCheck.isChecked
            rmbCheck.isChecked = !isChecked
            // The condition uses the flipped value because isChecked still holds the old state at
            // this point.
            llItems.setBackgroundResource(when (!isChecked) {
                true -> R.color.primary
                false -> R.color.bg_card
            })

            isChecked = !isChecked
            // 选中添加
            if (isChecked) {
                integerArrayList.add(bean.id)
                KLog.json("Bottom true")
            } else {
                // indexOf returns -1 for an id that is not in the list, so nothing is removed
                // then.
                val i = integerArrayList.indexOf(bean.id)
                if (i != -1) {
                    integerArrayList.removeAt(i)
                    if (integerArrayList.isEmpty()) {
                        KLog.json("Bottom false")
                    }
                }
            }
        }
    }

    override fun initValue() {
        super.initValue()
        // The first lambda queries every type-3 dictionary entry. The second lambda receives that
        // list as it, stores it and gives it to the adapter.
        roomIoMain({
            UserDb.instance().dictionarieInfoDao().queryAllInfoByType(3)
        }, {
            complaintList = it
            adapter.setData(complaintList as ArrayList<DictionarieInfo>)
        })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(singleClickListener, btn_commit)
    }

    private fun selectFn() {
        // With no category ticked, the tap is ignored and no message is shown.
        if (integerArrayList.isEmpty())
            return
        // The defaults -1 and 0 are used when the launching intent lacks these extras.
        val moduleId = intent.getLongExtra(MODULEID, -1)
        val moduleType = intent.getIntExtra(MODULETYPE, 0)
        val moduleName = intent.getStringExtra(MODILE_NAME)
        val moduleAvatar = intent.getStringExtra(MODILE_AVATAR)
        ComplaintStep2Activity.startActivity(this, moduleId, moduleType, integerArrayList, moduleName, moduleAvatar)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only success from step two is relayed. Any other result leaves this screen open so the
        // user can change the selection.
        if (resultCode == Activity.RESULT_OK && requestCode == 78) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }
}

/*
 * Provides the shared base for a search screen over drive resources. Text typed into the search
 * field is stored and handed to the subclass's afterTextChanged(String), which runs the search.
 * The activity also registers on the default EventBus and applies operation and audit events to
 * gouDriveList on the main thread. This keeps results current after actions taken elsewhere, such
 * as the rename screen, which posts type 3. Handlers that add or keep an entry check its name
 * against the latest search text, ignoring case, and most handlers end by calling
 * afterOperateUpdateList.
 */
package com.pelnono.goudrive.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.pelnono.audit.event.UpdateAuditResultEvent
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.goudrive.R
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.event.GouDriveOperateEvent
import com.pelnono.goudrive.ui.activity.base.BaseGouDriveListActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class GouDriveBaseSearchActivity : BaseGouDriveListActivity(), TextWatcher,
    TextView.OnEditorActionListener {
    /**
     * Latest search text, set in afterTextChanged(Editable). The event handlers compare names
     * against it to decide whether an added or renamed entry still belongs in the results.
     */
    private var inputText: String? = null
    override fun getLayoutId(): Int = R.layout.activity_goudrive_search

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.search)
        // The empty view starts dismissed so no no-result state shows before anything is searched.
        // The call after it sets the search-specific no-result icon and tip.
        findViewById<EmptyView>(R.id.baseEmptyView).state = EmptyView.Status.DISMISS
        findViewById<EmptyView>(R.id.baseEmptyView).setEmptyIconAndMsg(
            R.drawable.icon_search_no_result,
            R.string.search_no_result_tip
        )
    }

    override fun bindEventListener() {
        super.bindEventListener()
        findViewById<ClearEditText>(R.id.et_gou_drive_search).addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Stores the text before calling the abstract overload, so any event arriving afterwards
     * filters against the same text the subclass searched for.
     */
    override fun afterTextChanged(s: Editable) {
        inputText = s.toString()
        afterTextChanged(s.toString())

    }

    /**
     * Implemented by subclasses to run the search for the new text. It is called on every edit,
     * including when the field is cleared.
     */
    protected abstract fun afterTextChanged(inputText: String)
    /**
     * Consumes only the keyboard's search action, hiding the soft input. Returning false for other
     * actions leaves them to default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput(this)
            return true
        }
        return false

    }

    /**
     * Falls back to an empty ResourceTable when the event carries no single entry, so the branches
     * that read it never see null. Type 2 adds the entry only if its name contains inputText,
     * ignoring case: while searching 'rep', 'Report.pdf' is added. Because add and remove return a
     * Boolean, the ?.apply refresh runs whenever gouDriveList is non-null, whether or not the list
     * changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(updateFavoritesEvent: GouDriveOperateEvent) {
        val gouDriveFileTable =
            updateFavoritesEvent.gouDriveFileTable ?: ResourceTable()
        when (updateFavoritesEvent.operateType) {
            2 -> {
                if (gouDriveFileTable.name?.contains(inputText ?: "", true) == true) {
                    gouDriveList?.add(gouDriveFileTable)
                        ?.apply { afterOperateUpdateList() }
                }
            }

            3 -> setFolder(gouDriveFileTable)
            4 -> moveFolder(updateFavoritesEvent)
            // Types 5 and 6 remove the single entry or the whole list of entries without checking
            // the search text.
            5 -> {
                gouDriveList?.remove(updateFavoritesEvent.gouDriveFileTable)
                    ?.apply { afterOperateUpdateList() }
            }

            6 -> {
                gouDriveList?.removeAll(updateFavoritesEvent.gouDriveFileTableList)
                    ?.apply { afterOperateUpdateList() }
            }

            8 -> delFolder(updateFavoritesEvent)
            9 -> {
                updateFolder(gouDriveFileTable)
            }

            else -> {
            }
        }
    }

    /**
     * Removes only the single entry when the event's list is empty, otherwise every entry in the
     * list.
     */
    private fun delFolder(updateFavoritesEvent: GouDriveOperateEvent) {
        if (updateFavoritesEvent.gouDriveFileTableList.isEmpty()) {
            gouDriveList?.remove(updateFavoritesEvent.gouDriveFileTable)
                ?.apply { afterOperateUpdateList() }
        } else {
            gouDriveList?.removeAll(updateFavoritesEvent.gouDriveFileTableList)
                ?.apply { afterOperateUpdateList() }
        }
    }

    /**
     * When operate is 4 the screen closes instead of the list being edited.
     */
    private fun moveFolder(updateFavoritesEvent: GouDriveOperateEvent) {
        if (operate == 4) {
            finish()
        } else {
            // Only drop the moved entries when they left the current space
            if (spaceId != updateFavoritesEvent.moveSpaceId) {

                // Same choice as delFolder: an empty gouDriveFileTableList means only
                // gouDriveFileTable moved.
                if (updateFavoritesEvent.gouDriveFileTableList.isEmpty()) {
                    gouDriveList?.remove(updateFavoritesEvent.gouDriveFileTable)
                        ?.apply { afterOperateUpdateList() }
                } else {
                    gouDriveList?.removeAll(updateFavoritesEvent.gouDriveFileTableList)
                        ?.apply { afterOperateUpdateList() }
                }
            }
        }

    }

    /**
     * Copies the new audit result onto every entry with a matching md5, so several entries with
     * the same md5 all update. The refresh runs even when none matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(updateAuditResultEvent: UpdateAuditResultEvent) {
        gouDriveList?.forEach {
            if (updateAuditResultEvent.md5 == (it.md5)) {
                it.auditResult = updateAuditResultEvent.auditResult
            }
        }
        afterOperateUpdateList()
    }

    /**
     * Replaces the first entry with the same rid without checking its name against the search
     * text, unlike setFolder. If no rid matches, the list is left as is.
     */
    private fun updateFolder(res: ResourceTable) {

        gouDriveList?.apply {
            val rid = res.rid
            for (i in indices) {
                if (this[i].rid == rid) {
                    this[i] = res
                    break
                }
            }
        }
        afterOperateUpdateList()
    }

    /**
     * Handles type 3, which GouDriveFileRenameActivity posts after a rename.
     */
    private fun setFolder(gouDriveFileTable: ResourceTable) {
        gouDriveList?.apply {
            val rid = gouDriveFileTable.rid
            for (i in indices) {
                if (this[i].rid == rid) {
                    // Keep the updated entry only while it still matches the search text
                    val name = gouDriveFileTable.name
                    // A null name leaves the entry untouched. While searching 'rep', renaming
                    // 'report' to 'notes' removes the entry, while 'Reports' replaces it. The loop
                    // breaks right after, so removeAt never shifts an index still to be visited.
                    if (name != null) {
                        if (name.contains(inputText ?: "", true)) {
                            this[i] = gouDriveFileTable
                        } else {
                            removeAt(i)
                        }
                    }
                    break
                }
            }
        }
        afterOperateUpdateList()
    }

    override fun showToolbar(): Boolean = true
    override fun isSearchOperate(): Boolean = true
    /**
     * Returns false for entries that isChatRecord accepts and true for all others.
     */
    override fun isFilterCondition(fileTable: ResourceTable): Boolean {
        return !isChatRecord(fileTable)
    }
}

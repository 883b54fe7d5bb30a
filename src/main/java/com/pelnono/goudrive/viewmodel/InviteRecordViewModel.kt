/*
 * Loads the current user's reward records through RewardsAPi and publishes them in a LiveData
 * list, which becomes empty after a failed request.
 */
package com.pelnono.goudrive.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.goudrive.model.RewardModel
import com.pelnono.goudrive.repository.RewardsAPi
import java.util.ArrayList

class InviteRecordViewModel : BaseViewModel() {
    /**
     * Gets a new value on every request outcome, so observers can refresh or clear their display
     * either way.
     */
    var recordList = MutableLiveData<ArrayList<RewardModel>>()

    fun getRewardList() {
        // Passes the key and id of App.instance.getUserInfo; a failure also shows an error toast.
        RewardsAPi.getrewards(App.instance.getUserInfo.key, App.instance.getUserInfo.id)
                .io_main()
                .subscribeBy(
                        onSuccess = {
                            recordList.value = it
                        },
                        onError = {
                            recordList.value = arrayListOf()
                            ToastUtils.error(it)
                        }, showlodingDialog = true
                )
    }
}

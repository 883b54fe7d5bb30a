/*
 * Sends user feedback and complaints to the server with the current user's key and publishes each
 * outcome through its own LiveData. A success posts the returned string. A failure posts null and
 * shows an error toast. Each subscription is passed to add.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.param.AddFeedbackParam
import com.pelnono.user.model.param.ComplaintParam
import com.pelnono.user.repository.UserApi

class FeedBackViewModel : BaseViewModel() {

    /**
     * Observers get the server's string on success and null on failure, so they must handle null.
     */
    var addFeedbackEntity = MutableLiveData<String>()
    var addComplaintEntity = MutableLiveData<String>()

    /**
     * 意见反馈
     */
    fun addFeedback(param: AddFeedbackParam) {
        UserApi.addFeedback(App.instance.getUserInfo.key, param.getBody()).io_main()
            .subscribeBy({
                addFeedbackEntity.value = it
            }, {
                // Null marks a failed request, so the outcome always changes even when there is no
                // response body.
                addFeedbackEntity.value = null
                ToastUtils.error(it)
            }).apply {
                add(this)
            }
    }

    /**
     * 我要投诉
     */
    fun addComplaint(param: ComplaintParam) {
        UserApi.addComplaint(App.instance.getUserInfo.key, param.getBody()).io_main()
            .subscribeBy({
                addComplaintEntity.value = it
            }, {
                addComplaintEntity.value = null
                ToastUtils.error(it)
            }).apply {
                add(this)
            }
    }
}

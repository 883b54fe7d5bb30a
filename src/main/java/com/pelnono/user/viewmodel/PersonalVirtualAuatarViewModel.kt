/*
 * Uploads a local file as a multipart form part and sends a virtual user update through UserApi,
 * posting each nullable string reply to its own LiveData. The two calls share no state in this
 * class, so any order between them is up to the caller.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getFileByPath
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.param.VirtualUserParam
import com.pelnono.user.repository.UserApi
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PersonalVirtualAuatarViewModel : BaseViewModel() {

    private val MULFORM = "multipart/form-data"
    var uploadEntity = MutableLiveData<String?>()
    var virtualUserEntity = MutableLiveData<String?>()

    fun upload(filePath: String) {
        val fileByPath = filePath.getFileByPath()
        // The file is sent with the fixed multipart/form-data type in MULFORM, not a type taken
        // from the file itself.
        val requestBody = RequestBody.create(MediaType.parse(MULFORM), fileByPath)
        val body = MultipartBody.Part.createFormData(
            "file", fileByPath?.name,
            requestBody
        )
        add(
            UserApi.upload(2, body).io_main().subscribeBy({
                uploadEntity.value = it
            }, {
                // Clearing to null on failure lets observers tell a failed upload from a success,
                // unlike virtualUserEntity, which keeps its old value.
                uploadEntity.value = null
                ToastUtils.error(it)
            })
        )
    }

    fun updateVirtualUser(param: VirtualUserParam) {
        add(
            UserApi.updateVirtualUser(
                segment,
                App.getInstance().getUserInfo.key,
                param.getBody()
            )
                .io_main().subscribeBy({
                    virtualUserEntity.value = it
                }, {
                    ToastUtils.error(it)
                })
        )
    }
}

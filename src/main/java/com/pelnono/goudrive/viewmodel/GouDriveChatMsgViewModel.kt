package com.pelnono.goudrive.viewmodel

import androidx.lifecycle.MutableLiveData
import com.socks.library.KLog
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.model.roaming.ChatMsgTable
import java.util.ArrayList

class GouDriveChatMsgViewModel:BaseViewModel() {

    var chatType = 2//业务类型，默认2
    var isFromSearch = false//是否是来在搜索的点击聊天记录
    var fromSearchClick = false//搜索跳转后是否已点击（为true时刷新走一般加载）
    var index=0//聊天记录在数据库的索引
    var length=0//一次查询条数
    var start=0//聊天记录开始位置
    var deputyId:Long = -1//个人id
    var chatId:Long = 0//聊天id
    var limit = 20//限制条数
    var curPage = 0//当前页数
    var isEnd = false//最后一页
    var unReadNum = 0//未读的聊天记录条数
    var unReadIndex = 0//未读的聊天记录在列表中的索引（为了跳转未读聊天记录）
    var clickUnRead = false//是否点击了未读
    var position = 0//搜索点击item的索引
    var loadMoreSearchEnd = false//加载更多已结束
    var refreshBoth = false//从搜索跳转定位且index大于10时为true


    val refreshMode = MutableLiveData<Int>()//刷新设置不能刷新，能刷新，不能加载，能加载的状态
    val refreshDataModel = MutableLiveData<ArrayList<ChatMsgTable>>()//上啦刷新之后的结果datas
    val refreshDataFromSearchModel = MutableLiveData<ArrayList<ChatMsgTable>>()//上啦刷新之后的搜索结果datas
    val loadMoreDataFromSearchModel = MutableLiveData<ArrayList<ChatMsgTable>>()//加载更多之后的搜索结果datas
    val loadMoreDataModel = MutableLiveData<ArrayList<ChatMsgTable>>()//加载更多之后的结果datas

    val data = arrayListOf<ChatMsgTable>()//当前itemList

    /**
     * Position keeps the clicked item's index unchanged, because index is later shifted back as
     * the search window moves toward older records.
     */
    fun initViewModel(deputyId: Long, chatId: Long, chatType: Int,isFromSearch:Boolean,index:Int) {
        this.deputyId = deputyId
        this.chatId = chatId
        this.chatType = chatType
        this.isFromSearch = isFromSearch
        this.index = index
        this.position = index
        KLog.e("sgl","deputyId=="+deputyId+",chatId===" + chatId + ",chatType==" + chatType)
        loadInitial()
    }


    /**
     * 列表初始化
     */
    private fun loadInitial() {
        if (isFromSearch){//跳转定位加载
            curPage = 0
            if (index<=10){
                refreshMode.value = 3
                refreshBoth = false
                index = 0
                start = 0
                length = 20
            }else{//index前移10条为起始位置；length为一次查询条数
                refreshMode.value = 0
                refreshBoth = true
                index-=10
                start = index
                length = 20
            }
            refreshDataFromSearch()
        }else{//没有跳转加载
            refreshMode.value = 2
            refreshData()
        }
    }

    fun refresh() {
        if (!isEnd){
            //start及length
            if (isFromSearch && !fromSearchClick) {//从搜索页跳转定位加载
                // Step the search window back by limit; the last step takes only what is left,
                // e.g. index 15 gives start 0, length 15.
                start = if (index - limit < 0) {
                    length = index
                    index = 0
                    0
                } else {
                    length = limit
                    index -= limit
                    index
                }
                refreshDataFromSearch()//从数据库查数据加载
            }
            else {//一般加载
                refreshData()//从数据库查数据加载
            }
        }
        // Set on every call, including when isEnd skips the query.
        refreshMode.value = 6
    }

    fun loadMore() {
        if (isFromSearch){
            loadMoreDataFromSearch()
        }else{//一般加载
            loadMoreData()
        }
        refreshMode.value = 7
    }

    /**
     * ==============================================搜索
     */
    private fun loadMoreDataFromSearch(){
        roomIoMain<List<ChatMsgTable>>(
                {GouDriveDb.instance().chatMsgDao().queryPageByList(deputyId,chatId,chatType,limit,index+data.size)},{
                data.addAll(it)
            loadMoreDataFromSearchModel.value = it as ArrayList<ChatMsgTable>
            if (it.size < limit) {
                refreshMode.value = 5
                loadMoreSearchEnd = true
            }
        })
    }
    //上啦刷新从数据库获取更多直接(搜索)
    private fun refreshDataFromSearch() {
        KLog.e("sgl","start========" + start + ",length======" + length)
        roomIoMain<List<ChatMsgTable>>(
                {GouDriveDb.instance().chatMsgDao().queryPageByList(deputyId,chatId,chatType,length,start)},{
            // The end is reached only on an empty page, or on a short page at index 0.
            isEnd = if (it.isEmpty()) {
                true
            }else{
                data.addAll(0,it)
                refreshDataFromSearchModel.value = it as ArrayList<ChatMsgTable>
                (it.size < limit && index == 0)
            }
            if (isEnd){
                // When the window started at 0 (refreshBoth false), reaching the end also closes
                // search load-more.
                if (refreshBoth){
                    refreshMode.value = 4
                }else{
                    refreshMode.value = 1
                    loadMoreSearchEnd = true
                }
            }
            curPage++
        })
    }


    //上啦刷新从数据库获取更多直接(非搜索)
    private fun refreshData() {
           var refreshStart = data.size
           //('收到未读聊天记录条数')
           if (clickUnRead) {//('是否点击了未读标签')
               // When unread was clicked, skip the unread rows too, since loadMoreData pages
               // through those separately.
               refreshStart = data.size + unReadNum//('加载数+未读聊天条数')
           }
           roomIoMain<MutableList<ChatMsgTable>>({
               KLog.e("sgl","refreshStart==="+refreshStart+",chatType===="+chatType)
               val list = GouDriveDb.instance().chatMsgDao().queryPageByIdDesc(
                       chatId, chatType,deputyId, limit, refreshStart)
               KLog.e("sgl","===="+list.size)
                // Flip the query's order before the page is prepended to data.
                list.reverse()
               list
           }, {
               isEnd = isEnd(it)
                if (isEnd) {
                    refreshMode.value = 4//刷新不能加载
               }
               curPage++
           }, {
               //查询失败时按空结果处理
               isEnd=isEnd(arrayListOf())
               if (isEnd) {
                   refreshMode.value = 4//刷新不能加载
               }
               curPage++
           })
    }

    /**
     * 是否到底部
     */
    private fun isEnd(it:List<ChatMsgTable>):Boolean{
        if (it.isEmpty()) {
            refreshDataModel.value = it as ArrayList<ChatMsgTable>
            return true
        }
        else {
            data.addAll(0, it)
            refreshDataModel.value = it as ArrayList<ChatMsgTable>
            // Only the first page places the unread marker, and only for 12 to 20 unread, e.g. 20
            // rows with 15 unread gives unReadIndex 5.
            if (curPage == 0) {
                try {
                    if (12<=unReadNum&&20>=unReadNum) {//取定位当前未读消息
                        var index = it.size - unReadNum
                        unReadIndex = index
                        unReadNum = 0
                    }
                }catch (e: Exception) {
                    unReadNum = 0
                }
            }
        }
        // A page shorter than limit means nothing older is left, e.g. 13 rows with limit 20.
        return it.size < limit//判断是否已到最底部
    }

    //加载更多(非搜索)
    private fun loadMoreData() {
        // unReadNum counts down by limit to pick the start, e.g. 45 gives start 25, then 5, then
        // 0.
        if ((unReadNum - limit < 0)) {
            length = unReadNum//加载数
            index = 0
            start = index
            unReadNum = 0
        } else {
            length = limit
            unReadNum -= limit
            start = unReadNum
        }
        roomIoMain<MutableList<ChatMsgTable>>({
            val list = GouDriveDb.instance().chatMsgDao().queryPageByIdDesc(
                    chatId, chatType,deputyId, limit, start)
            list.reverse()
            list
        }, {
            if (it.isEmpty()) {
                refreshMode.value = 5//不能再加载

            }else{
                // Appended at the end, unlike refresh pages, which go in front.
                data.addAll( it)
                loadMoreDataModel.value = it as ArrayList<ChatMsgTable>
                if (it.size < limit) {
                    refreshMode.value = 5//不能再加载
                }
            }
        })
    }

}

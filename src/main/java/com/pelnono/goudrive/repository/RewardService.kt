package com.pelnono.goudrive.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.goudrive.model.RewardModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface RewardService {
    /**
     * The leading slash resolves the path from the host root, ignoring any path in the base URL.
     */
    @Headers("host:rewards.example", "port:8090")
    @GET("/Rewards/getrewards/{ownerid}")
    fun getrewards(@Header("Authorization") authorization: String,@Path("ownerid") ownerId: Long): Observable<HttpResult<ArrayList<RewardModel>>>
}

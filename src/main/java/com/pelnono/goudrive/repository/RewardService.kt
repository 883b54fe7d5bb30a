/*
 * Declares the rewards endpoint, which fetches the reward list for one owner id.
 */
package com.pelnono.goudrive.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.goudrive.model.RewardModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface RewardService {
    /**
     * The leading slash makes Retrofit resolve this path from the root of the base URL's host. The
     * default headers come from getRewardsApiHeads(), which lack Authorization, so Authorization
     * is passed as its own parameter.
     */
    @GET("/Rewards/getrewards/{ownerid}")
    fun getrewards(@Header("Authorization") authorization: String,@Path("ownerid") ownerId: Long, @HeaderMap headers: MutableMap<String, String> = getRewardsApiHeads()): Observable<HttpResult<ArrayList<RewardModel>>>
}

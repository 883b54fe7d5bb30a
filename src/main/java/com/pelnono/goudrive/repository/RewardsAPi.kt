/*
 * A singleton that forwards getrewards to a Retrofit proxy of RewardService, which is built on
 * first use of the object.
 */
package com.pelnono.goudrive.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.goudrive.model.RewardModel

import io.reactivex.Observable

object RewardsAPi : RewardService {

    private val delegate: RewardService = App.instance
            .httpManager
            .retrofit
            .create(RewardService::class.java)

    /**
     * The headers default declared in RewardService still applies when calling through this
     * object, so a call that omits headers sends getRewardsApiHeads().
     */
    override fun getrewards(authorization: String,ownerId: Long, headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<RewardModel>>> {
        return delegate.getrewards(authorization,ownerId, headers)
    }
}

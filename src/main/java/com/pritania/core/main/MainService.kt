/*
 * Retrofit declarations for two form-encoded config requests; MainViewModel's top-level functions
 * call both with the same channel, app id and version fields.
 */
package com.pritania.core.main

import com.pritania.http.Result
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MainService {

    @FormUrlEncoded
    @POST("app/getCommonConfig")
    suspend fun getCommonConfig(@FieldMap map: HashMap<String, Any>): Result<CommonConfig>

    @FormUrlEncoded
    @POST("app/getWaterfallFlowGroup")
    suspend fun getWaterfallFlowGroup(@FieldMap map: HashMap<String, Any>): Result<WaterfallFlowGroup>
}

class CommonConfig(val activityLimit: Int)

class WaterfallFlowGroup(val list: List<Any>)

/*
 * Runs the two home-page requests in viewModelScope and publishes their results as LiveData for
 * IndexFragment. getWelfareType posts the caller's parameters; getMarquee turns exchange records
 * into display sentences.
 */
package com.pritania.core.index

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritania.util.log.KLog
import com.pritania.entity.Type
import com.pritania.entity.WelfareTypeBean
import com.pritania.http.Result
import com.pritania.http.RetrofitUtils
import com.pritania.util.DesensitizationUtils
import kotlinx.coroutines.launch
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Welfare categories (null when they could not be had) and the latest exchanges for the marquee.
 */
class IndexViewModel : ViewModel() {

    private val welfareTypeResult = MutableLiveData<List<Type>?>()
    private val marqueeResult = MutableLiveData<List<String>>()

    fun getWelfareTypeResult(): LiveData<List<Type>?> = welfareTypeResult

    fun getMarqueeResult(): LiveData<List<String>> = marqueeResult

    fun getWelfareType(params: HashMap<String, Any>) {
        viewModelScope.launch {
            // The try is an expression, so each call assigns exactly once: the list on resultCode
            // 1, otherwise null for another code, a missing body or an exception.
            welfareTypeResult.value = try {
                val data = RetrofitUtils.getService(IndexService::class.java).getWelfareType(params)
                if (data.resultCode == 1) data.resultBody?.list else null
            } catch (e: Exception) {
                KLog.e("getWelfareType==" + e.message)
                null
            }
        }
    }

    fun getMarquee() {
        viewModelScope.launch {
            try {
                val data = RetrofitUtils.getService(IndexService::class.java).getExchangeDetail(hashMapOf())
                // The marquee ignores resultCode; a missing body or list becomes an empty list,
                // which the fragment uses to hide the marquee. Each record becomes one sentence,
                // with the user name passed through DesensitizationUtils.getShowName.
                marqueeResult.value = data.resultBody?.list.orEmpty()
                    .map { String.format("恭喜用户%s成功兑换 %s", DesensitizationUtils.getShowName(it.userName), it.name) }
            } catch (e: Exception) {
                // On failure nothing is posted, so the marquee keeps its last state.
                KLog.e("getMarquee==" + e.message)
            }
        }
    }
}

interface IndexService {
    @FormUrlEncoded
    @POST("app/getIntegralType")
    suspend fun getWelfareType(@FieldMap map: HashMap<String, Any>): Result<WelfareTypeBean>

    @FormUrlEncoded
    @POST("app/getExchangeDetail")
    suspend fun getExchangeDetail(@FieldMap map: HashMap<String, Any>): Result<ExchangeDetailList>
}

class ExchangeDetailList(val list: List<ExchangeDetail>?)

class ExchangeDetail(val name: String?, val userName: String?)

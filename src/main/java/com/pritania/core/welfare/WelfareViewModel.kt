/*
 * Two LiveData streams are fed by WelfareService calls launched in viewModelScope:
 * queryWelfareList sets one page of products, and getSnapup sets the snap-up data. Observers of
 * getWelfareList can tell failure from an empty page. Null means an exception or a resultCode
 * other than 1, and an empty list means success with no items. getSnapup leaves its value
 * unchanged on any failure, so its observers see only data from code 1 replies.
 */
package com.pritania.core.welfare

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritania.util.log.KLog
import com.pritania.entity.Product
import com.pritania.entity.WelfareProductBean
import com.pritania.http.Result
import com.pritania.http.RetrofitUtils
import com.pritania.model.bean.SnapUpBean
import kotlinx.coroutines.launch
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * One page of a welfare category (null when it failed) and the current snap-up session.
 */
class WelfareViewModel : ViewModel() {

    private val welfareList = MutableLiveData<List<Product>?>()
    private val snapUpBeanResult = MutableLiveData<SnapUpBean.Data?>()

    fun getWelfareList(): LiveData<List<Product>?> = welfareList

    fun getSnapUpBeanResult(): LiveData<SnapUpBean.Data?> = snapUpBeanResult

    fun queryWelfareList(param: HashMap<String, Any>) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            welfareList.value = try {
                val data = RetrofitUtils.getService(WelfareService::class.java).getWelfareList(param)
                // A success with a null body or a null list becomes an empty list, not null.
                if (data.resultCode == 1) data.resultBody?.list ?: emptyList() else null
            } catch (e: Exception) {
                KLog.e("queryWelfareList==" + e.message)
                null
            }
        }
    }

    fun getSnapup(param: HashMap<String, Any>) {
        viewModelScope.launch {
            try {
                val data = RetrofitUtils.getService(WelfareService::class.java).getSnapup(param)
                // getSnapup returns the SnapUpBean itself, so its status and payload are read from
                // code and data rather than from Result's fields.
                if (data.code == 1 && data.data != null) {
                    snapUpBeanResult.value = data.data
                }
            } catch (e: Exception) {
                KLog.e("getSnapup==" + e.message)
            }
        }
    }
}

/**
 * Both calls post the map as url-encoded form fields; getWelfareList's reply is wrapped in Result.
 */
interface WelfareService {
    @FormUrlEncoded
    @POST("app/getIntegralActivities")
    suspend fun getWelfareList(@FieldMap map: HashMap<String, Any>): Result<WelfareProductBean>

    @FormUrlEncoded
    @POST("snapUpNew/getNewBanner")
    suspend fun getSnapup(@FieldMap map: HashMap<String, Any>): SnapUpBean
}

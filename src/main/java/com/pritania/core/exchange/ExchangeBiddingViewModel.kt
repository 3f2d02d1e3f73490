/*
 * Loads the user's bid list inside viewModelScope and exposes it as LiveData to the observing
 * screen. Observers get the list or null, and an exception and a non-1 result code look the same
 * to them.
 */
package com.pritania.core.exchange

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritania.util.log.KLog
import com.pritania.cache.token.SpToken
import com.pritania.http.Result
import com.pritania.http.RetrofitUtils
import kotlinx.coroutines.launch
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The user's bids (zero bidding); null when the list could not be had.
 */
class ExchangeBiddingViewModel : ViewModel() {

    private val biddingListResult = MutableLiveData<List<BiddingRecord>?>()

    fun getBiddingListResult(): LiveData<List<BiddingRecord>?> = biddingListResult

    fun getBiddingList() {
        viewModelScope.launch {
            try {
                // A missing token is sent as an empty string, so the request always carries the
                // token field.
                val map = hashMapOf<String, Any>("token" to (SpToken.getToken() ?: ""))
                val data = RetrofitUtils.getService(BiddingService::class.java).getBiddingList(map)
                // Only resultCode 1 counts as success; a success with no body or no list also
                // yields null.
                biddingListResult.value = if (data.resultCode == 1) data.resultBody?.list else null
            } catch (e: Exception) {
                KLog.e("getBiddingList==" + e.message)
                biddingListResult.value = null
            }
        }
    }
}

interface BiddingService {
    @FormUrlEncoded
    @POST("bidding/getBiddingList")
    suspend fun getBiddingList(@FieldMap map: HashMap<String, Any>): Result<BiddingList>
}

class BiddingList(val list: List<BiddingRecord>?)

/** status: 1 leading, 2 outbid, 3 won, 4 lost. */
class BiddingRecord(
    val id: Int,
    val round: Int,
    val name: String?,
    val img: String?,
    val price: Int,
    val status: Int,
    val statusStr: String?,
    val time: String?
)

/*
 * Collects a receiver's name, phone and address for one product that arrives in the launching
 * intent, checks them, and posts them with an order code made on the device to the exchange
 * endpoint. start is how other screens open it: it puts the exchange type and the product into the
 * intent, and initLayout reads them back to fill the header and wire the confirm button. On a
 * successful reply the cached score is replaced by the returned one and an event is posted. A
 * dialog then either opens the exchange records or just closes this screen.
 */
package com.pritania.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.pritania.BaseActivity
import com.pritania.BaseApplication
import com.pritania.R
import com.pritania.cache.score.SpScore
import com.pritania.common.SignInManager
import com.pritania.entity.ExchangeBean
import com.pritania.entity.Product
import com.pritania.event.EventBusHelper
import com.pritania.event.WelfareStatusEvent
import com.pritania.http.ClassCallBack
import com.pritania.http.HttpAPI
import com.pritania.http.MyHttpUtil
import com.pritania.http.Result
import com.pritania.plugs.ExchangeSuccessCallBack
import com.pritania.util.DialogUtil
import com.pritania.util.ImageUtils
import com.pritania.util.OrderUtils
import com.pritania.util.RegexValidateUtil
import com.pritania.util.ToastUtil
import okhttp3.Call

/**
 * Exchange form of a physical product: receiver, phone and address, sent as the exchange's account and area.
 */
class EntityExchangeInfoActivity : BaseActivity() {
    /**
     * Exchange type read from the intent. 1, which is also the default, prices the product in
     * coins. Any other value labels it free, and 3 also updates sign-in state after a success.
     */
    private var type = 1
    /**
     * Made once per activity instance, so the order number shown in initLayout and the num posted
     * in confirm are the same string.
     */
    private val order = OrderUtils.getCode(10)

    override fun getLayout() = R.layout.activity_entity_exchange_info

    override fun initLayout() {
        initToolBar("信息确认", "", null)
        type = intent.getIntExtra(ExchangeInfoActivity.KEY_TYPE, 1)
        // Without a product, setup stops here: the views stay empty and confirm never gets a
        // listener.
        val product = intent.getSerializableExtra(ExchangeInfoActivity.KEY_PRODUCT) as Product? ?: return
        ImageUtils.loadCornersImage(findViewById(R.id.iv_goods_icon), product.img, 8)
        tv(R.id.tv_goods_name).text = product.name
        tv(R.id.tv_goods_price).text = if (type == 1) "${product.amount}金币" else "免费领取"
        tv(R.id.tv_order_num).text = "兑换订单号：$order"
        tv(R.id.tv_confirm).setOnClickListener { confirm(product) }
    }

    /**
     * The non-null assertion makes an id missing from the layout throw at once instead of yielding
     * null.
     */
    private fun tv(id: Int) = findViewById<TextView>(id)!!

    private fun text(id: Int) = tv(id).text.toString().trim()

    private fun confirm(product: Product) {
        val name = text(R.id.et_name)
        val phone = text(R.id.et_phone)
        val address = text(R.id.et_address)
        // Checks run top to bottom and only the first failure is reported. For example, an empty
        // name together with a bad phone shows only the name message.
        val error = when {
            name.isEmpty() -> "请输入收货人姓名"
            !RegexValidateUtil.isChinaPhoneLegal(phone) -> "请输入正确的手机号码"
            address.isEmpty() -> "请输入收货地址"
            else -> null
        }
        if (error != null) {
            ToastUtil.show(error)
            return
        }
        // The address is sent as serviceArea, and gameId carries the receiver and phone joined by
        // a single space. gameType and loginType are both sent as 0.
        val map = hashMapOf("pid" to product.pid.toString(), "gameType" to "0", "loginType" to "0", "serviceArea" to address,
            "gameId" to "$name $phone", "num" to order, "type" to type.toString())
        MyHttpUtil.postWithToken(HttpAPI.MINI_EXCHANGE_GOODS, map).execute(object : ClassCallBack<Result<ExchangeBean>>() {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                ToastUtil.show("阿哦，网络丢失了~")
            }

            override fun onResponse(result: Result<ExchangeBean>?, id: Int) {
                val body = result?.resultBody
                // Success needs resultCode 1 and a body. Otherwise the server's message is shown,
                // or the fixed text when the reply or its message is null.
                if (result?.resultCode != 1 || body == null) {
                    ToastUtil.show(result?.resultMsg ?: "兑换失败，请您检查您的金币和活跃度是否足够")
                    return
                }
                // The integral from the reply is saved as the score first, and only then is
                // BaseApplication.updateScore called.
                SpScore.saveScore(body.integral)
                BaseApplication.updateScore()
                EventBusHelper.post(WelfareStatusEvent())
                if (type == 3) {
                    SignInManager.getInstance().setStatusReceive7Days(2)
                }
                // Both dialog outcomes finish this screen; only the button first opens
                // ExchangeRecordActivity.
                DialogUtil.showExchangeSuccessDialog(this@EntityExchangeInfoActivity, "恭喜您获得兑换资格",
                    "可在\"我的\"->\"兑换记录\"查看兑换记录", "前往查看", object : ExchangeSuccessCallBack {
                        override fun call() {
                            startActivity(Intent(this@EntityExchangeInfoActivity, ExchangeRecordActivity::class.java))
                            finish()
                        }

                        override fun onClose() {
                            finish()
                        }
                    })
            }
        })
    }

    companion object {
        /**
         * Only type and product go into the intent, under ExchangeInfoActivity's keys, which
         * initLayout reads back.
         */
        fun start(context: Context, type: Int, product: Product, remark: String) {
            context.startActivity(Intent(context, EntityExchangeInfoActivity::class.java)
                .putExtra(ExchangeInfoActivity.KEY_TYPE, type)
                .putExtra(ExchangeInfoActivity.KEY_PRODUCT, product))
        }
    }
}

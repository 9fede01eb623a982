/*
 * Runs the hotel order-filling screen. It reads the chosen hotel and room from the launching
 * Intent, asks HotelViewModel for a price quote, lets the user change the room count and enter
 * guests, then submits the order and starts payment. Each network step is a viewModel call. Its
 * answer comes back through a LiveData observer registered in onCreate, which routes to
 * bookingSuccess or the quote-failure handling, to createOrderSuccess or createOrderFail, or to
 * paymentInfoSuccess. roomCount, quotedRoomCount and customerList are shared state: plus and minus
 * change them before the quote arrives, and a failed quote rolls them back. After payment is
 * launched, pendingDetailJump makes onResume open the order detail page.
 */
package com.obsato.hotel

import analytics.AnalyticsService
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsato.base.BaseActivity
import com.obsato.hotel.adapter.BookingPriceDetailAdapter
import com.obsato.hotel.databinding.ActivityHotelCreateOrderBinding
import com.obsato.hotel.entity.CreateOrderEntity
import com.obsato.hotel.entity.CreateOrderParams
import com.obsato.hotel.entity.DateEntity
import com.obsato.hotel.entity.FailEntity
import com.obsato.hotel.entity.HotelBookingEntity
import com.obsato.hotel.entity.HotelBookingParams
import com.obsato.hotel.entity.HotelDetailEntity
import com.obsato.hotel.vm.HotelViewModel
import com.obsato.pay.dialog.PaymentSelectionDialog
import com.obsato.pay.entity.PayInfoEntity
import com.obsato.pay.entity.PaymentParams
import com.obsato.utils.CommonUtils
import com.obsato.utils.GsonUtils
import com.obsato.utils.entity.ClickablePart
import com.obsato.widget.PhoneNumberWatcher
import com.obsato.widget.dialog.LoadingDialog
import com.obsato.widget.dialog.UniversalDialog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import com.umeng.analytics.MobclickAgent
import app.webdata.WebUrls
import app.hotel.storage.HotelCache
import app.listener2.OrderStateListener
import app.registry.ObjectRegistry
import com.obsato.hotel.utils.DateUtils
import service.UserService
import proxy.TextLinkUtils
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.ServiceLoader
import com.obsato.design.R as DesignR
import com.obsato.widget.R as WidgetR

class HotelCreateOrderActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated lazily on first access; onCreate calls setContentView(binding.root) before any of
     * its views are used.
     */
    internal val binding by lazy { ActivityHotelCreateOrderBinding.inflate(layoutInflater) }
    private val viewModel: HotelViewModel by viewModels()
    /**
     * Parsed from the "hotelInfo" Intent extra in onCreate, which finishes the screen when it is
     * null, so later code runs only with it set.
     */
    private var hotelInfo: HotelDetailEntity.HotelStaticEntity? = null
    /**
     * Both dates come from HotelCache, or from today and tomorrow when either cached date is
     * missing; their dateStr values are later unwrapped with !! to count nights.
     */
    private var checkInDate: DateEntity? = null
    private var checkOutDate: DateEntity? = null
    /**
     * Created in onCreate and given each quote's bookingDetailInfos in bookingSuccess.
     */
    private lateinit var bookingPriceAdapter: BookingPriceDetailAdapter
    private var roomInfo: HotelDetailEntity.RoomInfoEntity? = null
    private var roomId: String? = null
    private var roomName: String? = null

    /** 房型基础信息 **/
    private var baseRoom: HotelDetailEntity.BaseRoomEntity? = null
    /**
     * Passed unchanged from the "roomKey" extra into CreateOrderParams.
     */
    private var roomKey: String? = null
    @JvmField
    var phone: String? = null
    /**
     * Copied from roomInfo.identification. A value of 0 hides the ID-card input and skips guest
     * validation. Values 2, 3 and 4 keep one CustomerInfo per room in customerList. Values 0, 1
     * and 5 show no extra guest rows.
     */
    private var identification: Int = 0
    /**
     * Quoted total from the last successful booking response; btn_order refuses to submit while it
     * is null or empty.
     */
    private var totalPrice: String? = null
    /**
     * Cancellation text from the last quote; it is shown as a warning and sent as the hotel's
     * cancelPolicy in the order.
     */
    private var cancelDescription: String? = null
    /**
     * Shown before each viewModel request and dismissed by the matching success or failure
     * handling.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Result of the last successful createOrder. Payment and the detail page read its orderNo and
     * totalAmount, and its presence picks the branch taken for code 4011 in createOrderFail.
     */
    private var createOrderData: CreateOrderEntity.DataEntity? = null
    /**
     * Created in onCreate; paymentInfoSuccess uses it to open the WeChat mini program.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Set after payment is launched, or on the 4011 confirm. navigateToOrderDetail clears it when
     * acting on it, so the detail page opens once, either at once or on the next onResume.
     */
    private var pendingDetailJump: Boolean = false
    /**
     * Payment type passed to startPayments; paymentInfoSuccess picks the WeChat or Alipay branch
     * from it.
     */
    private var payChannel: String? = null
    /**
     * Attached to editPhone in onCreate, with a CreateOrderListener as its listener.
     */
    private val phoneWatcher = PhoneNumberWatcher()

    /** 预订间数 */
    private var roomCount: Int = 1

    /** 当前剩余间数（用于限量控制） */
    private var maxRoomCount: Int = 1

    /** 最近一次报价成功时的间数 */
    private var quotedRoomCount: Int = 1

    /** 客人信息集合 **/
    internal val customerList = ArrayList<CreateOrderParams.CustomerInfo>()

    /**
     * Rolls roomCount back to the last successfully quoted count after a failed quote, adding or
     * removing one guest entry per step so customerList keeps matching roomCount. Example: quoted
     * 2, plus pressed to reach 3, quote fails. One pass of the first loop sets roomCount to 2 and
     * drops the last CustomerInfo, then the guest rows are rebuilt.
     */
    private fun restoreQuotedRoomCount() {
        // Nothing changed since the last quote, so no rebuild is needed.
        if (roomCount == quotedRoomCount) return
        // This is the same identification set onClick uses when adding or removing guests. The
        // rollback has to mirror it, or customerList would drift from roomCount.
        val multiGuest = identification == 2 || identification == 3 || identification == 4
        while (roomCount > quotedRoomCount) {
            roomCount--
            if (multiGuest) customerList.remove(customerList.last())
        }
        while (roomCount < quotedRoomCount) {
            roomCount++
            if (multiGuest) customerList.add(CreateOrderParams.CustomerInfo())
        }
        // Rebuilds guest rows from customerList; the method returns early for identification 0, 1
        // and 5.
        refreshGuestViews()
    }

    /**
     * Blocking dialog used for quote code 4006. It cannot be cancelled, and confirming closes the
     * screen.
     */
    private fun bookingFail(message: String?) {
        UniversalDialog(this).apply {
            this.setTitle("温馨提示")
            this.setDesc(message.orEmpty())
            this.setAffirmButton("确认") {
                finish()
            }
            this.setCancelable(false)
        }.show()
    }

    /**
     * Applies a successful quote. It stores the price, records roomCount as quoted and shows the
     * cancellation warning and both price texts. It also fills the detail list, the low-stock hint
     * and the plus/minus button states, and finally dismisses the loading dialog.
     */
    @SuppressLint("SetTextI18n")
    private fun bookingSuccess(t: HotelBookingEntity.DataEntity) {
        totalPrice = t.totalPrice
        // Marks this count as the one a later quote failure rolls back to.
        quotedRoomCount = roomCount
        cancelDescription = t.prepayResult?.cancelDescription
        if (!cancelDescription.isNullOrEmpty()) {
            binding.ivWarning.visibility = View.VISIBLE
            binding.tvWarning.visibility = View.VISIBLE
            binding.tvWarning.text = cancelDescription
        } else {
            binding.ivWarning.visibility = View.GONE
            binding.tvWarning.visibility = View.GONE
        }
        // A null totalRoomNum counts as 0, which disables both counter buttons below.
        val allCount = t.totalRoomNum ?: 0
        // The selectable maximum is capped at 9: 15 rooms left gives a maximum of 9, while 4 left
        // gives 4.
        maxRoomCount = allCount.coerceAtMost(9)
        // 展示总金额
        binding.tvOrderPrice.apply {
            this.text = ""
            this.appendColorText("￥", ContextCompat.getColor(this@HotelCreateOrderActivity, DesignR.color.design_primary), 10, false)
                .appendColorText(totalPrice.toString(), ContextCompat.getColor(this@HotelCreateOrderActivity, DesignR.color.design_primary), 24, true)
        }
        // 展示入离日期计算间夜数
        val inDateStr = checkInDate?.dateStr
        val outDateStr = checkOutDate?.dateStr
        // The !! require both dates' dateStr to be non-null; onCreate assigns both dates before
        // the first quote is requested.
        val nightCount = DateUtils.nightsBetween(inDateStr!!, outDateStr!!)
        binding.priceDetailLayout.tvTotalPrice.apply {
            this.text = ""
            // For two nights and three rooms this builds "2晚、3间共 ￥<total>".
            val priceView = this.appendColorText("${nightCount}晚、", ContextCompat.getColor(this@HotelCreateOrderActivity, DesignR.color.design_primary), 14, true)
                .appendColorText("${roomCount}间共", ContextCompat.getColor(this@HotelCreateOrderActivity, DesignR.color.design_primary), 14, true)
            priceView.append(" ")
            priceView.appendColorText("￥", ContextCompat.getColor(this@HotelCreateOrderActivity, DesignR.color.design_primary), 10, false)
                .appendColorText(totalPrice.toString(), ContextCompat.getColor(this@HotelCreateOrderActivity, DesignR.color.design_primary), 24, true)
        }
        // A null detail list leaves the previously submitted list in place.
        t.bookingDetailInfos?.let {
            bookingPriceAdapter.submitList(it)
        }
        // 展示房间间数
        binding.tvRoomNum.text = "${roomCount}间"
        // The low-stock hint appears only for 1 to 5 rooms; 0 or more than 5 hides it.
        if (maxRoomCount in 1..5) {
            binding.tvResidueRoom.visibility = View.VISIBLE
            binding.tvResidueRoom.text = "仅剩${maxRoomCount}间"
        } else {
            binding.tvResidueRoom.visibility = View.GONE
        }
        // 更新按钮状态
        // 规则：只有1间或0间 → 全部禁用 & 灰色图标
        if (maxRoomCount <= 1) {
            binding.ivMinus.isEnabled = false
            binding.ivMinus.setImageResource(WidgetR.drawable.icon_minus_disabled)
            binding.ivPlus.isEnabled = false
            binding.ivPlus.setImageResource(WidgetR.drawable.icon_plus_disabled)
        } else {
            // 减号：>1才可点
            if (roomCount > 1) {
                binding.ivMinus.isEnabled = true
                binding.ivMinus.setImageResource(WidgetR.drawable.icon_minus_theme)
            } else {
                binding.ivMinus.isEnabled = false
                binding.ivMinus.setImageResource(WidgetR.drawable.icon_minus_disabled)
            }
            // 加号：< maxRoomCount才可点
            if (roomCount < maxRoomCount) {
                binding.ivPlus.isEnabled = true
                binding.ivPlus.setImageResource(WidgetR.drawable.icon_plus_theme)
            } else {
                binding.ivPlus.isEnabled = false
                binding.ivPlus.setImageResource(WidgetR.drawable.icon_plus_disabled)
            }
        }
        // Dismissed last, after the views reflect the new quote.
        loadingDialog.dismiss()
    }

    /**
     * Code 4015 closes the screen with RESULT_OK and an empty Intent. Code 4011 asks for
     * confirmation, then opens the existing order or returns noOrderInfo. Any other code is only
     * shown as a toast. All three cases then report a failure event when analytics is available.
     */
    private fun createOrderFail(t: FailEntity) {
        if (t.code == 4015) {
            UniversalDialog(this).apply {
                this.setTitle("温馨提示")
                this.setDesc(t.message)
                this.setAffirmButton("确认") {
                    setResult(RESULT_OK, Intent())
                    finish()
                }
                this.setCancelable(false)
            }.show()
        } else if (t.code == 4011) {
            UniversalDialog(this).apply {
                this.setTitle("温馨提示")
                this.setDesc(t.message)
                this.setCancelButton("取消", null)
                this.setAffirmButton("确认") {
                    if (createOrderData != null) {
                        // Setting the flag lets navigateToOrderDetail proceed: it clears the flag,
                        // opens the detail page for createOrderData.orderNo and finishes.
                        pendingDetailJump = true
                        navigateToOrderDetail() // 进入订单详情页面
                    } else {
                        // No order was created in this screen, so the caller receives RESULT_OK
                        // with noOrderInfo set to true.
                        val rtIntent = Intent()
                        rtIntent.putExtra("noOrderInfo", true)
                        setResult(RESULT_OK, rtIntent)
                        finish()
                    }
                }
                this.setCancelable(false)
            }.show()
        } else {
            showToast(t.message)
        }
        // 上报事件
        val analytics = ServiceLoader.load(AnalyticsService::class.java).firstOrNull()
        if (analytics?.isEnabled() != true) return
        val params = mutableMapOf<String, String>()
        // userId becomes the string "null" when no UserService is found or it returns null,
        // because toString is called on a nullable value.
        params["userId"] = ServiceLoader.load(UserService::class.java).firstOrNull()?.getUserId().toString()
        params["errCode"] = t.code.toString()
        params["errMessage"] = t.message
        if (params.isEmpty()) {
            MobclickAgent.onEvent(this, "hotel_create_order_fail")
        } else {
            MobclickAgent.onEvent(this, "hotel_create_order_fail", params)
        }
    }

    /**
     * Keeps the created order, then shows a non-cancellable PaymentSelectionDialog. The dialog
     * gets the payment deadline (0 when lastPayTime is null), the amount and a CreateOrderListener
     * for its events.
     */
    private fun createOrderSuccess(t: CreateOrderEntity.DataEntity) {
        // Stored before the dialog opens, because startPayments and navigateToOrderDetail read
        // orderNo and totalAmount from it.
        createOrderData = t
        PaymentSelectionDialog(this, t.lastPayTime ?: 0L, "￥${t.totalAmount}", true, CreateOrderListener(this)).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }.show()
        loadingDialog.dismiss()

        val analytics = ServiceLoader.load(AnalyticsService::class.java).firstOrNull()
        if (analytics?.isEnabled() != true) return
        val params = mutableMapOf<String, String>()
        params["userId"] = ServiceLoader.load(UserService::class.java).firstOrNull()?.getUserId().toString()
        params["orderNo"] = t.orderNo ?: ""
        params["tcOrderId"] = t.tcOrderId ?: ""
        params["totalAmount"] = t.totalAmount.toString()
        if (params.isEmpty()) {
            MobclickAgent.onEvent(this, "hotel_create_order_succeed")
        } else {
            MobclickAgent.onEvent(this, "hotel_create_order_succeed", params)
        }
    }

    /**
     * Sends only the analytics event; the toast and loading-dialog dismissal for this failure
     * happen in the observer in onCreate.
     */
    private fun paymentInfoFailEvent(t: FailEntity) {
        val analytics = ServiceLoader.load(AnalyticsService::class.java).firstOrNull()
        if (analytics?.isEnabled() != true) return
        val params = mutableMapOf<String, String>()
        params["userId"] = ServiceLoader.load(UserService::class.java).firstOrNull()?.getUserId().toString()
        params["errCode"] = t.code.toString()
        params["errMessage"] = t.message
        if (params.isEmpty()) {
            MobclickAgent.onEvent(this, "payment_info_fail")
        } else {
            MobclickAgent.onEvent(this, "payment_info_fail", params)
        }
    }

    /**
     * Launches the chosen payment channel with the server's pay data. It then sets
     * pendingDetailJump so that returning to this screen opens the order detail page.
     */
    private fun paymentInfoSuccess(t: PayInfoEntity.DataEntity) {
        // When an OrderStateListener implementation is registered, a flag is left in
        // ObjectRegistry marking that order state has changed.
        ServiceLoader.load(OrderStateListener::class.java).firstOrNull()?.let {
            ObjectRegistry.registry["order_state_change"] = true
        }
        when (payChannel) {
            "WECHAT" -> {
                val json = t.payload
                val wxPayInfo = json?.let { GsonUtils.fromJson3(it, PayInfoEntity.WXPayInfo::class.java) }
                // The parsed info, its appid and the token must all be present before the mini
                // program is opened; any missing one shows the same toast. A null payload also
                // ends here, since it gives a null wxPayInfo.
                if (wxPayInfo == null) {
                    showToast("支付参数错误，请稍后重试！")
                } else if (wxPayInfo.appid.isNullOrEmpty()) {
                    showToast("支付参数错误，请稍后重试！")
                } else if (t.token.isNullOrEmpty()) {
                    showToast("支付参数错误，请稍后重试！")
                } else {
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = wxPayInfo.gh_appid // 原始ID
                    req.path = "/pages/pay/index?token=${t.token}&pkg_name=com.example.tripapp" // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = 0 // 可选打开 开发版，体验版和正式版
                    // wxApi is created in onCreate before any order can exist; sendReq hands the
                    // request to WeChat.
                    wxApi?.sendReq(req)
                }
            }

            "ALIPAY" -> {
                // 提交网关地址
                val gatewayUrl = t.gatewayUrl ?: ""
                // A null gatewayUrl is replaced by an empty string before parsing, and the result
                // is opened with ACTION_VIEW.
                val url = Uri.parse(gatewayUrl)
                val intent = Intent(Intent.ACTION_VIEW, url)
                startActivity(intent)
            }

            else -> {}
        }
        // Set even when the WeChat checks failed or the channel is neither WECHAT nor ALIPAY, so
        // the next onResume still opens the order detail page.
        pendingDetailJump = true
        loadingDialog.dismiss()

        val analytics = ServiceLoader.load(AnalyticsService::class.java).firstOrNull()
        if (analytics?.isEnabled() != true) return
        val params = mutableMapOf<String, String>()
        params["userId"] = ServiceLoader.load(UserService::class.java).firstOrNull()?.getUserId().toString()
        params["orderNo"] = t.orderNo ?: ""
        params["recordNo"] = t.recordNo ?: ""
        params["paidMoney"] = t.paidMoney ?: ""
        params["payStatus"] = t.payStatus.toString()
        params["gatewayUrl"] = t.gatewayUrl ?: ""
        params["token"] = t.token ?: ""
        if (params.isEmpty()) {
            MobclickAgent.onEvent(this, "payment_info_succeed")
        } else {
            MobclickAgent.onEvent(this, "payment_info_succeed", params)
        }
    }

    /**
     * Public entry for the chosen payment type. It records the channel for paymentInfoSuccess and
     * requests pay info for the current order. With createOrderData null, orderNo is null and the
     * amount string becomes "null".
     */
    fun startPayments(payType: String) {
        loadingDialog.show()
        payChannel = payType
        val data = createOrderData
        val hInfo = hotelInfo
        viewModel.getPayInfo(
            PaymentParams(
                payType,
                data?.orderNo,
                data?.totalAmount.toString(),
                hInfo?.hotelName.toString()
            )
        )
    }

    /**
     * Copies the trimmed first-guest name and ID inputs into customerList[0]. onCreate adds that
     * entry before attaching the watchers that call this method. Restoring saved inputs with
     * setText also triggers them, so restored values reach the list.
     */
    internal fun updateBookPersonInfo() {
        // 更新第一个客人信息
        val bookPersonName = binding.editBookName.text.toString().trim()
        val cardNo = binding.editBookCard.text.toString().trim()
        val bookPerson = customerList[0]
        bookPerson.name = bookPersonName
        bookPerson.idCardNo = cardNo
    }

    /**
     * Handles room-count changes, the booking-notes link, the price-detail panel and order
     * submission; rapid repeated taps are dropped by CommonUtils.isFastClick.
     */
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        if (CommonUtils.isFastClick()) return

        when (v?.id) {
            R.id.iv_plus -> {
                // The count and guest list change before the quote. bookingSuccess then accepts
                // the new count, or the failure observer rolls it back with
                // restoreQuotedRoomCount. Plus is enabled only while roomCount < maxRoomCount.
                roomCount++
                if (identification == 2 || identification == 3 || identification == 4) {
                    // 添加新的客人信息
                    customerList.add(CreateOrderParams.CustomerInfo())
                }
                loadingDialog.show()
                requestBooking(roomCount)
                refreshGuestViews()
            }

            R.id.iv_minus -> {
                // Minus is enabled only when roomCount > 1, so the count stays at least 1 and
                // customerList.last() always has an entry to remove.
                roomCount--
                if (identification == 2 || identification == 3 || identification == 4) {
                    // 移除客人信息
                    customerList.remove(customerList.last())
                }
                loadingDialog.show()
                requestBooking(roomCount)
                refreshGuestViews()
            }

            R.id.tv_need -> {
                hotelInfo?.let {
                    // Opens the booking-notes web page; nothing happens when hotelInfo is null.
                    TheRouter.build("lingyou://web/page").apply {
                        withString("title", "订房必读")
                        withString("url", it.readBeforeBookingUrl)
                        navigation(this@HotelCreateOrderActivity)
                    }
                }
            }

            R.id.iv_detail_close -> {
                // The argument means "currently shown", so true hides the panel.
                togglePriceDetail(true)
            }

            R.id.tv_detail -> {
                // Passing the current visibility toggles the panel: visible becomes hidden, hidden
                // becomes shown.
                val isShow = binding.priceDetailLayout.root.visibility == View.VISIBLE
                togglePriceDetail(isShow)
            }

            R.id.btn_order -> {
                // 提交订单前的Toast提示
                togglePriceDetail(true)
                // The contact name is checked untrimmed here, while customerList[0].name holds the
                // trimmed value that the identification check below sees.
                val name = binding.editBookName.text.toString()
                if (name.isEmpty()) {
                    showToast("请输入入住人姓名")
                    return
                }
                // Guest names and ID numbers are checked only when identification is nonzero. The
                // first missing field stops submission with a toast that numbers guests from 1
                // when there are several.
                if (identification != 0) {
                    // validation
                    val countSize = customerList.size
                    customerList.forEachIndexed { index, info ->
                        val cName = info.name
                        if (cName.isNullOrEmpty()) {
                            if (countSize > 1) {
                                showToast("请输入入住人${index + 1}的姓名")
                            } else {
                                showToast("请输入入住人姓名")
                            }
                            // return inside forEachIndexed's inline lambda leaves onClick, so no
                            // order is sent.
                            return
                        }
                        if (info.idCardNo.isNullOrEmpty()) {
                            if (countSize > 1) {
                                showToast("请输入入住人${index + 1}的身份证号码")
                            } else {
                                showToast("请输入入住人的身份证号码")
                            }
                            return
                        }
                    }
                }
                // The stored phone must be exactly 11 characters long.
                if (phone.isNullOrEmpty() || phone?.length != 11) {
                    showToast("请输入正确的手机号")
                    return
                }
                // A successful quote is required, since totalPrice is only set in bookingSuccess.
                if (totalPrice.isNullOrEmpty()) {
                    showToast("数据错误，请稍后重试！")
                    return
                }
                val inDate = checkInDate
                val outDate = checkOutDate

                val hInfo = hotelInfo
                val base = baseRoom
                val room = roomInfo
                val currentRoomName = roomName
                val inDateStr = inDate?.dateStr
                val outDateStr = outDate?.dateStr
                // The arrival window is fixed to the check-in date from 12:00 to 18:00, giving
                // "<dateStr> 12:00" to "<dateStr> 18:00".
                val latestArrivalTime = "${inDate?.dateStr} 18:00"
                val earliestArrivalTime = "${inDate?.dateStr} 12:00"
                val count = roomCount
                val payType = room?.payType

                /** 当前设备的IP地址 */
                val ip = try {
                    // Takes the first non-loopback IPv4 address across all interfaces in
                    // enumeration order. If none is found, or any exception is thrown, the value
                    // stays 127.0.0.1.
                    val interfaces = NetworkInterface.getNetworkInterfaces()
                    var address: String = "127.0.0.1"
                    outer@ while (interfaces.hasMoreElements()) {
                        val intf = interfaces.nextElement()
                        for (enumIpAddr in intf.inetAddresses) {
                            if (!enumIpAddr.isLoopbackAddress && enumIpAddr is Inet4Address) {
                                address = enumIpAddr.getHostAddress()
                                // The labeled break leaves both loops at the first match.
                                break@outer
                            }
                        }
                    }
                    address
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    "127.0.0.1"
                }
                val currencyCode = room?.currencyCode
                val littleMajiaId = room?.littleMajiaId
                val goodsUniqId = room?.goodsUniqId
                val priceLimitedType = room?.priceLimitedType
                val isPriceLimittedProduct = room?.isPriceLimittedProduct

                val params = CreateOrderParams(
                    arrivalDate = inDateStr,
                    departureDate = outDateStr,
                    latestArrivalTime = latestArrivalTime,
                    earliestArrivalTime = earliestArrivalTime,
                    totalPrice = totalPrice,
                    numberOfRooms = count,
                    paymentType = payType,
                    currencyCode = currencyCode,
                    customerIPAddress = ip,
                    contactName = name,
                    contactPhone = phone,
                    littleMajiaId = littleMajiaId,
                    goodsUniqId = goodsUniqId,
                    priceLimitedType = priceLimitedType,
                    isPriceLimittedProduct = isPriceLimittedProduct,
                    roomKey = roomKey
                )

                // Each hotelImages entry overwrites result, so the value ends as the first image
                // of the last entry. It is empty when that entry has no images, when the list is
                // null or empty, or when hotelInfo is null.
                val hotelImage = hInfo?.let {
                    var result = ""
                    for (imageEntity in it.hotelImages ?: emptyList()) {
                        if (imageEntity.imageList.isNullOrEmpty()) {
                            result = ""
                        } else {
                            result = imageEntity.imageList?.get(0).toString()
                        }
                    }
                    result
                } ?: ""
                // This local shadows the hotelInfo field for the rest of the branch. Its latitude
                // and longitude become "null" when hInfo or the coordinate is null.
                val hotelInfo = CreateOrderParams.HotelInfo(
                    hotelId = hInfo?.hotelId,
                    hotelCode = room?.hotelCode,
                    hotelName = hInfo?.hotelName,
                    areaId = hInfo?.businessZone,
                    areaName = hInfo?.businessZoneName,
                    imageUrl = hotelImage,
                    phone = hInfo?.telNo,
                    cityId = hInfo?.cityId,
                    cityName = hInfo?.cityName,
                    checkInTime = hInfo?.earliestArrivalTime,
                    checkOutTime = hInfo?.departureTime,
                    cancelPolicy = cancelDescription,
                    address = hInfo?.hotelAddress,
                    latitude = hInfo?.lat.toString(),
                    longitude = hInfo?.lon.toString()
                )
                params.hotelBaseInfo = hotelInfo

                // Also shadows the roomInfo field. The base room supplies roomId, while the
                // sub-room supplies room type, rate plan, breakfast and sale description.
                val roomInfo = CreateOrderParams.RoomInfo(
                    roomId = base?.roomId,
                    roomTypeId = room?.roomTypeId,
                    ratePlanId = room?.ratePlanId,
                    name = currentRoomName,
                    breakfastDesc = room?.breakDesc,
                    saleRoomDescription = room?.saleRoomDescription
                )
                params.roomBaseInfo = roomInfo
                // Carries every guest entry; for identification 2 to 4 there is one per room.
                params.customers = customerList

                // 保存客人信息
                MMKV.mmkvWithID("hotel").encode("customer_info", GsonUtils.toJson2(customerList[0]))
                // Only the first guest and the phone are saved; onCreate restores both into the
                // inputs on the next visit.
                MMKV.mmkvWithID("hotel").encode("customer_info_phone", phone ?: "")
                loadingDialog.show()
                // The result arrives through createOrderLiveData or createOrderFailLiveData.
                viewModel.createOrder(params)

                // This click event is sent without the AnalyticsService check used by the other
                // events.
                MobclickAgent.onEvent(this, "hotel_create_order_click")
            }
        }
    }

    /**
     * Reads and checks the Intent and sets up the views. It restores the saved contact data,
     * registers all observers and finally requests the first quote.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Pads the root by the system-bar insets, since edge-to-edge drawing is enabled above.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // 获取传递参数
        hotelInfo = intent.getStringExtra("hotelInfo")?.let { GsonUtils.fromJson(it, HotelDetailEntity.HotelStaticEntity::class.java) }
        roomId = intent.getStringExtra("roomId")
        roomName = intent.getStringExtra("roomName")
        roomKey = intent.getStringExtra("roomKey")
        val baseRoomStr = intent.getStringExtra("baseRoom")
        val sonRoomStr = intent.getStringExtra("sonRoom")
        if (baseRoomStr != null) baseRoom = GsonUtils.fromJson(baseRoomStr, HotelDetailEntity.BaseRoomEntity::class.java)
        if (sonRoomStr != null) roomInfo = GsonUtils.fromJson(sonRoomStr, HotelDetailEntity.RoomInfoEntity::class.java)
        // A missing hotel, base room or sub-room, or an empty roomId, roomKey or roomName, ends
        // the screen before wxApi, loadingDialog or the observers are set up. A null roomId,
        // roomKey or roomName passes this check.
        if (hotelInfo == null || roomId?.isEmpty() == true || roomKey?.isEmpty() == true || roomName?.isEmpty() == true || baseRoom == null || roomInfo == null) {
            showToast("参数错误，请稍后重试！")
            finish()
            return
        }

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")

        loadingDialog = LoadingDialog(this)
        loadingDialog.setNotCancelable()

        identification = roomInfo?.identification ?: 0
        checkInDate = HotelCache.getCheckedInDate()
        checkOutDate = HotelCache.getCheckedOutDate()
        // If either cached date is missing, both are replaced together so the pair stays
        // consistent.
        if (checkInDate == null || checkOutDate == null) {
            checkInDate = DateUtils.today()
            checkOutDate = DateUtils.tomorrow()
        }

        binding.toolbar.apply {
            this.title = ""
            setSupportActionBar(binding.toolbar)
            this.elevation = 0f
            this.setNavigationIcon(WidgetR.drawable.icon_back_black)
            this.setNavigationOnClickListener {
                finish()
            }
        }
        // 展示酒店相关信息
        hotelInfo?.let {
            binding.toolbarTitle.text = it.hotelName ?: ""
            binding.tvDateExplain.text = getString(R.string.hotel_earliest_departure_time_desc, it.departureTime, it.earliestArrivalTime)
        }

        binding.tvInDate.text = "${checkInDate?.textStr()} ${checkInDate?.weekStr()}"
        binding.tvOutDate.text = "${checkOutDate?.textStr()} ${checkOutDate?.weekStr()}"
        val inDate = checkInDate?.dateStr
        val outDate = checkOutDate?.dateStr
        // Both dates are non-null here because of the fallback above; the !! apply to their
        // dateStr values.
        val dInt = DateUtils.nightsBetween(inDate!!, outDate!!)
        binding.tvNight.text = getString(R.string.hotel_home_night, dInt.toString())
        val packageInfo = roomInfo?.packageInfo
        if (packageInfo != null) binding.tvPackage.visibility = View.VISIBLE
        else binding.tvPackage.visibility = View.GONE
        binding.tvRoomType.text = "${roomName}·${roomInfo?.breakDesc}"

        // Starts with exactly one guest, matching roomCount = 1. The name and card watchers below
        // call updateBookPersonInfo, which writes into this entry, so it has to exist first.
        customerList.clear()
        customerList.add(CreateOrderParams.CustomerInfo("", ""))
        binding.editBookName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateBookPersonInfo()
            }
        })
        // The ID-card input is shown only when identification is nonzero.
        binding.bookCardLayout.visibility = if (identification != 0) View.VISIBLE else View.GONE
        binding.editBookCard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateBookPersonInfo()
            }
        })

        binding.editPhone.isLongClickable = false
        binding.editPhone.addTextChangedListener(phoneWatcher)
        phoneWatcher.listener = CreateOrderListener(this)

        // 展示客人信息
        val customerStr = MMKV.mmkvWithID("hotel").decodeString("customer_info")
        // Saved first guest from an earlier order. setText triggers the watchers attached above,
        // so the restored values also land in customerList[0].
        val customer = customerStr?.let { GsonUtils.fromJson3(it, CreateOrderParams.CustomerInfo::class.java) }
        customer?.let {
            binding.editBookName.setText(it.name)
            // The saved ID number is restored only when this room requires identification.
            if (identification != 0) binding.editBookCard.setText(it.idCardNo)
        }
        // Restoring the phone passes through phoneWatcher, which is attached just above.
        binding.editPhone.setText(MMKV.mmkvWithID("hotel").decodeString("customer_info_phone") ?: "")

        binding.ivPlus.setOnClickListener(this)
        binding.ivMinus.setOnClickListener(this)
        binding.tvNeed.setOnClickListener(this)
        binding.tvDetail.setOnClickListener(this)
        binding.btnOrder.setOnClickListener(this)
        // hotel_service_agreement is the full text. The _user and _hotel strings are the parts
        // made clickable, each opening its own agreement page.
        val agreementEntity1TextList = getString(R.string.hotel_service_agreement)
        val agreementEntity1UserText = getString(R.string.hotel_service_agreement_user)
        val agreementEntity1HotelText = getString(R.string.hotel_service_agreement_hotel)
        TextLinkUtils.setClickableText(
            binding.tvAgreement,
            agreementEntity1TextList,
            listOf(
                ClickablePart(agreementEntity1UserText, onClick = {
                    TheRouter.build("lingyou://web/page").apply {
                        withString("title", "个人信息授权声明")
                        withString("url", WebUrls.USER_MESSAGE_AGREEMENT)
                        navigation(this@HotelCreateOrderActivity)
                    }
                }),
                ClickablePart(agreementEntity1HotelText, onClick = {
                    TheRouter.build("lingyou://web/page").apply {
                        withString("title", "酒店服务条款")
                        withString("url", WebUrls.BOOK_NOTE_AGREEMENT)
                        navigation(this@HotelCreateOrderActivity)
                    }
                })
            )
        )

        // 设置收钱详情展开/关闭相关功能，同时设置了遮罩层的点击事件
        binding.priceDetailLayout.root.setOnClickListener {
            // Tapping the overlay closes the panel.
            togglePriceDetail(true)
        }
        binding.priceDetailLayout.ivDetailClose.setOnClickListener(this)
        val layoutManager = LinearLayoutManager(this@HotelCreateOrderActivity)
        binding.priceDetailLayout.rvPrice.layoutManager = layoutManager
        bookingPriceAdapter = BookingPriceDetailAdapter()
        binding.priceDetailLayout.rvPrice.adapter = bookingPriceAdapter

        // Each observer maps one request to its handler; the !! make a null value throw.
        viewModel.bookingLiveData.observe(this@HotelCreateOrderActivity) {
            bookingSuccess(it!!)
        }
        // Code 4006 shows a dialog that closes the screen. Every other failure shows a toast and
        // restores the room count and guest list of the last successful quote.
        // The loading dialog is dismissed in both cases.
        viewModel.bookingFailLiveData.observe(this) {
            if (it.code == 4006) {
                // 订房时4006，进弹框
                bookingFail(it.message)
            } else {
                showToast(it.message)
                restoreQuotedRoomCount()
            }
            loadingDialog.dismiss()
        }
        viewModel.createOrderLiveData.observe(this) {
            createOrderSuccess(it!!)
        }
        viewModel.createOrderFailLiveData.observe(this) {
            createOrderFail(it!!)
            // createOrderFail does not dismiss the loading dialog itself, so it is done here after
            // the dialog or toast has been shown.
            loadingDialog.dismiss()
        }
        viewModel.payInfoLiveData.observe(this) {
            paymentInfoSuccess(it!!)
        }
        // Shows the server message and reports it; pendingDetailJump is left unchanged, so no
        // detail jump follows.
        viewModel.payInfoFailLiveData.observe(this) {
            loadingDialog.dismiss()
            showToast(it.message)
            paymentInfoFailEvent(it)
        }

        // The first quote uses roomCount 1. Its success sets totalPrice and the counter button
        // states, and ordering depends on both.
        loadingDialog.show()
        // 下单前需要重新调用预订接口
        requestBooking(roomCount)
    }

    /**
     * Builds a quote request for the given count from the room's rate data and the stay dates; the
     * reply reaches bookingSuccess or the quote-failure observer. The parameter shadows the field,
     * so each caller passes the count explicitly.
     */
    private fun requestBooking(roomCount: Int) {
        val hInfo = hotelInfo
        val roomInfo = roomInfo
        val hhInfoId = hInfo?.hotelId
        val checkOutDate = checkOutDate?.dateStr
        val checkInDate = checkInDate?.dateStr
        val hotelCode = roomInfo?.hotelCode
        val roomTypeId = roomInfo?.roomTypeId
        val ratePlanId = roomInfo?.ratePlanId
        val payType = roomInfo?.payType
        val priceLimitedType = roomInfo?.priceLimitedType
        val isPriceLimittedProduct = roomInfo?.isPriceLimittedProduct
        val littleMajiaId = roomInfo?.littleMajiaId
        val goodsUniqId = roomInfo?.goodsUniqId
        // 构造新的参数
        val params = HotelBookingParams(
            arrivalDate = checkInDate,
            departureDate = checkOutDate,
            hotelId = hhInfoId,
            hotelCode = hotelCode,
            roomTypeId = roomTypeId,
            ratePlanId = ratePlanId,
            paymentType = payType,
            numberOfRooms = roomCount,
            priceLimitedType = priceLimitedType,
            isPriceLimittedProduct = isPriceLimittedProduct,
            littleMajiaId = littleMajiaId,
            goodsUniqId = goodsUniqId
        )
        viewModel.getHotelBooking(params)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 参数校验失败时 onCreate 提前返回，加载框尚未创建
        if (::loadingDialog.isInitialized) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Every resume checks pendingDetailJump, so coming back after a payment launched in WeChat or
     * a browser opens the order detail page.
     */
    override fun onResume() {
        super.onResume()
        navigateToOrderDetail()
    }

    /**
     * 跳转至订单详情
     */
    private fun navigateToOrderDetail() {
        // The flag is cleared before navigating, so the jump runs only once even if onResume runs
        // again.
        if (pendingDetailJump) {
            pendingDetailJump = false
            // This sets the same order-state flag as paymentInfoSuccess.
            val orderService = ServiceLoader.load(OrderStateListener::class.java).firstOrNull()
            orderService?.let {
                ObjectRegistry.registry["order_state_change"] = true
            }
            TheRouter.build("lingyou://hotelOrder/detail").apply {
                withString("orderNo", createOrderData?.orderNo)
                navigation(this@HotelCreateOrderActivity)
            }
            finish()
        }
    }

    /**
     * 刷新/重绘 客人信息视图列表
     */
    @SuppressLint("SetTextI18n")
    private fun refreshGuestViews() {
        // Only identification 2, 3 and 4 reach the rebuild; other values keep the single
        // first-guest form.
        if (identification == 0 || identification == 1 || identification == 5) {
            return
        }

        // 先清空原有的
        binding.guestLayout.removeAllViews()

        // The first guest's label gets a number only when extra guests exist.
        if (customerList.size > 1) {
            binding.tvBookPerson.text = "入住人1"
        } else {
            binding.tvBookPerson.text = "入住人"
        }

        // Index 0 is the first-guest form above, so rows start at 1, and each row's watchers are
        // bound to its index.
        for (index in 1 until customerList.size) {
            val itemView = layoutInflater.inflate(R.layout.item_guest_info_view, binding.guestLayout, false)
            val tvPerson = itemView.findViewById<TextView>(R.id.tv_person)
            val editName = itemView.findViewById<TextView>(R.id.edit_name)
            val llIdCard = itemView.findViewById<View>(R.id.ll_id_card)
            val editCard = itemView.findViewById<TextView>(R.id.edit_card)

            tvPerson.text = "入住人${index + 1}"
            llIdCard.visibility = if (identification == 0) View.GONE else View.VISIBLE

            // 监听输入
            editName.addTextChangedListener(GuestNameWatcher(index))
            editCard.addTextChangedListener(GuestIdCardWatcher(index))

            // 显示已有内容
            val info = customerList[index]
            editName.text = info.name ?: ""
            editCard.text = info.idCardNo ?: ""

            // 添加到 container
            binding.guestLayout.addView(itemView, LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            binding.guestLayout.requestLayout()
        }
    }

    /**
     * 显示/关闭 收钱明细
     */
    private fun togglePriceDetail(isShow: Boolean) {
        // isShow means the panel is currently shown. true hides it and shows the up arrow; false
        // shows it and shows the down arrow.
        if (isShow) {
            binding.priceDetailLayout.root.visibility = View.GONE
            binding.ivDetail.setImageResource(WidgetR.drawable.icon_up_arrows_gray)
        } else {
            binding.priceDetailLayout.root.visibility = View.VISIBLE
            binding.ivDetail.setImageResource(WidgetR.drawable.icon_down_arrows_gray)
        }
    }

    /**
     * Writes a guest row's name into customerList at a fixed index. The range check skips index 0
     * and any index past the current list size.
     */
    inner class GuestNameWatcher(private val index: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (index >= 1 && index < customerList.size) {
                val customer = customerList[index]
                customer.name = s?.toString() ?: ""
            }
        }
    }

    /**
     * Writes the ID number the same way GuestNameWatcher writes the name, with the same index
     * range check.
     */
    inner class GuestIdCardWatcher(private val index: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (index >= 1 && index < customerList.size) {
                customerList[index].idCardNo = s?.toString() ?: ""
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

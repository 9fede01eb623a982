/*
 * Shows one hotel order's details for an order number passed in the launching intent, loading them
 * through OrderViewModel and drawing them in setOrderDetailData. onCreate builds the views,
 * adapters and skeleton/refresh layer, subscribes to the view model's LiveData and only then
 * requests the detail, so every result or failure arrives through those observers. Clicks go
 * through onClick to the pay, cancel, invoice, call, map, copy and collect actions. Payment runs
 * startPayments, then requestPayInfo, then paymentInfoSuccess, which opens a gateway URL or a
 * WeChat mini program and marks the page to reload on resume. orderDetail holds the last loaded
 * entity for all click handlers, and hasOrderChanged limits later reloads to status views.
 */
package com.obsato.order.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obsato.base.BaseActivity
import com.obsato.imgloader.ImageLoadHelper
import com.obsato.order.R
import com.obsato.order.adapter.SetMenuAdapter
import com.obsato.order.databinding.ActivityHotelOrderDetailBinding
import com.obsato.order.databinding.OrderHotelDetailSkeletonBinding
import com.obsato.order.dialog.HotelOrderPriceDetailDialog
import com.obsato.order.entity.FailEntity
import com.obsato.order.entity.HotelOrderDetailEntity
import com.obsato.order.utils.CallPhoneAction
import com.obsato.order.vm.OrderViewModel
import com.obsato.pay.dialog.PaymentSelectionDialog
import com.obsato.pay.entity.PayInfoEntity
import com.obsato.pay.entity.PaymentParams
import com.obsato.permission.PermissionDialogHandler
import com.obsato.utils.CommonUtils
import com.obsato.utils.GsonUtils
import com.obsato.utils.PhoneUtils
import com.obsato.widget.dialog.LoadingDialog
import com.obsato.widget.dialog.MapNavDialog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.therouter.TheRouter
import com.umeng.analytics.MobclickAgent
import date.DateHelper
import login.LoginService
import R.PermissionRequest
import app.registry.ObjectRegistry
import app.listener2.OrderStateListener
import service.UserService
import java.util.ServiceLoader
import com.obsato.design.R as DesignResources
import com.obsato.widget.R as WidgetResourceIds

class HotelOrderDetailActivity : BaseActivity() , View.OnClickListener {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate, so every
     * later binding use sees the same view tree.
     */
    val binding: ActivityHotelOrderDetailBinding by lazy {
        ActivityHotelOrderDetailBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to this activity, so its LiveData outlives configuration changes and is observed with
     * this activity as lifecycle owner.
     */
    val viewModel: OrderViewModel by viewModels()

    /**
     * Created in initView with cancelling disabled; startPayments shows it and both pay-info
     * observers dismiss it.
     */
    private lateinit var loadingDialog: LoadingDialog

    private var orderNo: String? = null
    /**
     * Null until the first successful load; click handlers that use it do nothing or return early
     * while it is null.
     */
    private var orderDetail: HotelOrderDetailEntity.DataEntity? = null

    lateinit var foodMealAdapter: SetMenuAdapter
    lateinit var enjoyMealAdapter: SetMenuAdapter

    private var wxApi: IWXAPI? = null

    /**
     * Set only after the cancel screen (request 101) returns RESULT_OK; from then on
     * setOrderDetailData redraws status and buttons but skips hotel, date, room and contact views.
     */
    var hasOrderChanged: Boolean = false

    /**
     * Set after pay info arrives so that returning from the payment app or browser reloads the
     * order once in onResume.
     */
    private var needRefreshOnResume = false

    /**
     * Remembers the method chosen in the payment dialog so paymentInfoSuccess knows which branch
     * to take when the asynchronous result arrives.
     */
    private var payMethod: String? = null

    /**
     * This class only reads it, passing it to PaymentSelectionDialog; it starts at zero.
     */
    var remainingMillis = 0L

    companion object {
        /** Read by HotelTouchListener kind 8 to load this class; holds no state. */
        @JvmField
        val initMarker = 0
    }
    /**
     * Holds the running pay countdown so each reload and onDestroy can cancel the previous one
     * before another starts.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)

        // With edge-to-edge enabled, the root is padded by the system bar insets so content is not
        // drawn under the status or navigation bar; returning the insets lets children still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        orderNo = intent.getStringExtra("orderNo")
        // Without an order number nothing can be loaded, so the activity closes before any view
        // setup or network request.
        if (orderNo.isNullOrEmpty()) {
            showToast("参数错误，请稍后重试！")
            finish()
            return
        }
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        // The order matters: initAdapter must run before the first result reaches
        // setOrderDetailData, since the lateinit adapters would otherwise throw, and observers are
        // attached before fetchOrderDetail starts the request.
        initView()
        initAdapter()
        initSkeletonPage()
        subscribeData()
        fetchOrderDetail()
    }

    private fun initView() {
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 0f
        binding.toolbar.setNavigationIcon(WidgetResourceIds.drawable.icon_back_black)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        loadingDialog = LoadingDialog(this@HotelOrderDetailActivity).apply {
            setNotCancelable()
        }
        // All these views share onClick, which tells them apart by view id.
        binding.tvCopy.setOnClickListener(this)
        binding.llPriceDetail.setOnClickListener(this)
        binding.llMap.setOnClickListener(this)
        binding.llPhone.setOnClickListener(this)
        binding.llCollect.setOnClickListener(this)
        binding.btnInvoice.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnPay.setOnClickListener(this)
        binding.copyOrderNumber.setOnClickListener(this)
    }

    private fun initAdapter() {
        binding.rvSelMeal.layoutManager = LinearLayoutManager(this)
        foodMealAdapter = SetMenuAdapter()
        binding.rvSelMeal.adapter = foodMealAdapter
        // The same listener class is reused with a different kind number per list (2 for food, 3
        // for enjoy items) and a reference back to this activity.
        foodMealAdapter.setOnItemClickListener(HotelOrderDetailListener(2, this))

        binding.rvEquity.layoutManager = LinearLayoutManager(this)
        enjoyMealAdapter = SetMenuAdapter()
        binding.rvEquity.adapter = enjoyMealAdapter
        enjoyMealAdapter.setOnItemClickListener(HotelOrderDetailListener(3, this))
    }

    private fun initSkeletonPage() {
        // The skeleton overlay swallows touches while it is shown
        binding.skeletonLayout.root.setOnTouchListener { _, _ -> true }
        binding.refreshLay.setProgressBackgroundColorSchemeResource(DesignResources.color.design_white)
        binding.refreshLay.setColorSchemeResources(DesignResources.color.design_theme)
        // Pull-to-refresh is handed to the listener with kind 0, and the error page's reload
        // button to the click listener with kind 0.
        binding.refreshLay.setProgressViewOffset(true, -20, 60)
        binding.refreshLay.setOnRefreshListener(HotelOrderDetailListener(0, this))
        binding.errorLayout.btnReload.setOnClickListener(HotelOrderDetailClickListener(0, this))
    }

    private fun subscribeData() {
        viewModel.orderDetailResult.observe(this) { result ->
            setOrderDetailData(result)
        }
        // On a load failure the error page replaces the skeleton, while any content drawn earlier
        // stays beneath it.
        viewModel.orderDetailFailure.observe(this) {
            showToast(it.message)
            binding.errorLayout.root.visibility = View.VISIBLE
            binding.skeletonLayout.root.visibility = View.GONE
        }
        // The collect and cancel-collect results both go through collectViewChange, which also
        // updates orderDetail so the next tap toggles the other way.
        viewModel.collectResult.observe(this) {
            showToast("收藏成功")
            collectViewChange(true)
        }
        viewModel.collectFailure.observe(this) {
            showToast(it.message)
        }
        viewModel.cancelCollectResult.observe(this) {
            showToast("取消收藏成功")
            collectViewChange(false)
        }
        viewModel.cancelCollectFailure.observe(this) {
            showToast(it.message)
        }
        viewModel.payInfoResult.observe(this) {
            paymentInfoSuccess(it)
        }
        viewModel.payInfoFailure.observe(this) {
            loadingDialog.dismiss()
            showToast(it.message)
            paymentInfoFailEvent(it)
        }
    }

    /**
     * Writes the new state into orderDetail as well as the views; onClick reads userHitBehavior to
     * choose between collect and cancel-collect.
     */
    private fun collectViewChange(isCollect: Boolean) {
        orderDetail?.userHitBehavior = isCollect
        if (isCollect) {
            binding.tvCollect.text = "已收藏"
            binding.ivCollect.setImageResource(WidgetResourceIds.drawable.icon_collect_select_black)
        } else {
            binding.tvCollect.text = "收藏"
            binding.ivCollect.setImageResource(WidgetResourceIds.drawable.icon_collect_normal_black)
        }
    }


    /**
     * Reports a failed pay-info request to Umeng analytics, but only when a LoginService
     * implementation is found through ServiceLoader and reports the user as logged in.
     */
    private fun paymentInfoFailEvent(data: FailEntity) {
        val loginService: LoginService? = ServiceLoader.load(LoginService::class.java).firstOrNull()
        if (loginService == null || !loginService.isLoggedIn()) {
            return
        }

        val params: MutableMap<String, String> = mutableMapOf()

        val userService = ServiceLoader.load(UserService::class.java).firstOrNull()
        // A safe call followed by toString gives the text "null" when no UserService
        // implementation is found or it returns null.
        params["userId"] = userService?.getUserId().toString()
        params["errCode"] = data.code.toString()
        params["errMessage"] = data.message

        if (params.isEmpty()) {
            MobclickAgent.onEvent(this, "payment_info_fail")
        } else {
            MobclickAgent.onEvent(this, "payment_info_fail", params)
        }
    }

    /**
     * Dispatches on the method saved by startPayments. ALIPAY opens gatewayUrl in a view intent,
     * and WECHAT decodes payload as JSON into WXPayInfo and launches a mini program. Afterwards it
     * always dismisses the loading dialog, arms the resume refresh and, for a logged-in user, logs
     * the result to analytics.
     */
    private fun paymentInfoSuccess(data: PayInfoEntity.DataEntity) {
        when (payMethod) {
            "ALIPAY" -> {
                val uri = (data.gatewayUrl ?: "").toUri()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }

            "WECHAT" -> {
                val wxData = data.payload
                val dataObj = if ((wxData != null)) {
                    GsonUtils.fromJson<PayInfoEntity.WXPayInfo>(
                        wxData, PayInfoEntity.WXPayInfo::class.java
                    )
                } else null
                // Both a decoded payload with a non-empty appid and a non-empty token are
                // required; a missing one shows the same error toast and no request is sent.
                if (dataObj == null || dataObj.appid.isNullOrEmpty()) {
                    showToast("支付参数错误，请稍后重试！")
                } else {
                    val token = data.token
                    if (token.isNullOrEmpty()) {
                        showToast("支付参数错误，请稍后重试！")
                    } else {
                        val req = WXLaunchMiniProgram.Req()
                        req.userName = dataObj.gh_appid
                        // The token goes into the mini program path as a query parameter, next to
                        // a fixed package name, so the mini program can identify this payment.
                        req.path = "/pages/pay/index?token=${token}&pkg_name=com.obsato.aitour"
                        req.miniprogramType = 0
                        wxApi?.sendReq(req)
                    }
                }
            }

            "UNIONPAY" -> {
            }

            else -> {}
        }
        // Set whatever the method was, including the branches that start nothing, so the order is
        // reloaded the next time this activity resumes.
        needRefreshOnResume = true
        loadingDialog.dismiss()
        val loginService: LoginService? = ServiceLoader.load(LoginService::class.java).firstOrNull()
        if (loginService == null || !loginService.isLoggedIn()) {
            return
        }

        val params: MutableMap<String, String> = mutableMapOf()

        val userService = ServiceLoader.load(UserService::class.java).firstOrNull()
        params["userId"] = userService?.getUserId().toString()
        params["orderNo"] = data.orderNo ?: ""
        params["recordNo"] = data.recordNo ?: ""
        params["paidMoney"] = data.paidMoney ?: ""
        // Each value is a string; missing text fields become empty strings instead of being left
        // out of the map.
        params["payStatus"] = data.payStatus.toString()
        params["gatewayUrl"] = data.gatewayUrl ?: ""

        if (params.isEmpty()) {
            MobclickAgent.onEvent(this, "payment_info_succeed")
        } else {
            MobclickAgent.onEvent(this, "payment_info_succeed", params)
        }
    }

    /**
     * Called from the payment dialog's callback with the chosen method, for example "WECHAT". It
     * builds PaymentParams from the loaded order's number, total amount as text and hotel name;
     * each is null if no order has loaded.
     */
    fun startPayments(method: String?) {
        loadingDialog.show()
        payMethod = method
        val paymentParams = PaymentParams(
            method, orderDetail?.orderNo, orderDetail?.totalAmount?.toString(),
            orderDetail?.hotelName
        )
        viewModel.requestPayInfo(paymentParams)
    }

    /**
     * Status-driven views are redrawn on every call, while the descriptive blocks run only while
     * hasOrderChanged is false; the skeleton is hidden last, once everything is filled in.
     */
    private fun setOrderDetailData(data: HotelOrderDetailEntity.DataEntity) {
        orderDetail = data
        binding.errorLayout.root.visibility = View.GONE
        binding.tvOrderNumber.text = data.orderNo ?: orderNo
        binding.tvStateDesc.text = data.showOrderStatus
        val orderStatus = data.orderStatus
        // Example: status 0 shows pay, cancel and the loading indicator; status 4 shows only
        // invoice and the success icon; status 1, 2 or 6 shows only cancel plus the success icon.
        binding.btnPay.isVisible = orderStatus == 0
        binding.btnCancel.isVisible = orderStatus == 0 || orderStatus == 1 || orderStatus == 2 || orderStatus == 6
        binding.btnInvoice.isVisible = orderStatus == 4
        binding.ivSuccess.isVisible = orderStatus != 0
        binding.stateLoading.isVisible = orderStatus == 0

        // Any non-zero status stops a countdown left from an unpaid state and shows the status
        // text instead.
        if (orderStatus != 0) {
            countDownTimer?.cancel()
            binding.tvStatusGoodDesc.text = ""
            binding.tvStatusGoodDesc.append(
                data.payStatusGoodDesc ?: "",
                ContextCompat.getColor(this, DesignResources.color.design_primary),
                12,
                false
            )
        } else {
            // lastPayTime is the time left to pay, in milliseconds, so it is the countdown length.
            var endTimeMillis = 0L
            // An unpaid order with no time left cannot be paid or cancelled here, so both buttons
            // are hidden; the countdown still starts, with length zero.
            if (data.lastPayTime <= 0) {
                binding.btnPay.isVisible = false
                binding.btnCancel.isVisible = false
            }

            if (data.lastPayTime > 0) {
                endTimeMillis = data.lastPayTime
            }

            countDownTimer?.cancel()
            // Cancelling first ensures a reload while unpaid never leaves two timers running on
            // the same views.
            countDownTimer = OrderCountdownTimer(this, endTimeMillis).start()
        }

        if (!hasOrderChanged) {
            // Cleared explicitly when absent; otherwise the text from an earlier load would
            // remain.
            if (data.cancelPolicy == null) {
                binding.tvCancelPolicy.text = ""
            } else {
                binding.tvCancelPolicy.text = data.cancelPolicy
            }
            binding.tvPayWay.text = data.paymentTag
            binding.tvPayPrice.text = "￥${data.totalAmount}"
            binding.tvHotelName.text = data.hotelName
            binding.tvHotelAddress.text = data.hotelAddress
            // A null picture URL is passed as an empty string, so the placeholder/error image is
            // shown instead.
            ImageLoadHelper.loadImage(binding.ivHotelImg, data.hotelPictureUrl ?: "") {
                hardwareEnabled = true
                placeholderResId = WidgetResourceIds.drawable.icon_common_placeholder_img
                errorResId = WidgetResourceIds.drawable.icon_common_placeholder_img
                this
            }
            if (data.userHitBehavior) {
                binding.tvCollect.text = "已收藏"
                binding.ivCollect.setImageResource(WidgetResourceIds.drawable.icon_collect_select_black)
            } else {
                binding.tvCollect.text = "收藏"
                binding.ivCollect.setImageResource(WidgetResourceIds.drawable.icon_collect_normal_black)
            }

            val inTime = data.checkInDate
            if (inTime != null) {
                val inDate = DateHelper.formatDate(inTime)
                val inWeekday = DateHelper.formatWeekday(inTime)
                // Cleared before appending because append adds to the existing text; the date and
                // weekday are added in the primary colour at sizes 20 and 12.
                binding.tvInDate.text = ""
                binding.tvInDate
                    .append(
                        inDate ?: "",
                        ContextCompat.getColor(this, DesignResources.color.design_primary),
                        20,
                        true
                    )
                    .append(
                        inWeekday ?: "",
                        ContextCompat.getColor(this, DesignResources.color.design_primary),
                        12,
                        false
                    )
            }
            binding.tvInDesc.text = data.checkInDesc ?: ""
            val casTime = data.checkOutDate
            if (casTime != null) {
                val casDate = DateHelper.formatDate(casTime)
                val casWeekday = DateHelper.formatWeekday(casTime)
                binding.tvOutDate.text = ""
                binding.tvOutDate
                    .append(
                        casDate ?: "",
                        ContextCompat.getColor(this, DesignResources.color.design_primary),
                        20,
                        true
                    )
                    .append(
                        casWeekday ?: "",
                        ContextCompat.getColor(this, DesignResources.color.design_primary),
                        12,
                        false
                    )
            }
            binding.tvOutDesc.text = data.checkOutDesc ?: ""

            // Nights need both dates non-empty; otherwise the label is filled with "0" instead of
            // calling nightsBetween.
            if (data.checkInDate?.isNotEmpty() == true && data.checkOutDate?.isNotEmpty() == true) {
                val night = DateHelper.nightsBetween(data.checkInDate!!, data.checkOutDate!!)
                binding.tvNight.text = getString(R.string.order_hotel_detail_night, night.toString())
            } else {
                binding.tvNight.text = getString(R.string.order_hotel_detail_night, "0")
            }

            binding.tvRoomTypeName.text = data.roomTypeName ?: ""
            binding.tvRoomTypeDesc.text = data.saleRoomDesc ?: ""

            // Each list and its title become visible only when it has items; nothing here hides
            // them again.
            if (data.packageInfo != null) {
                val packageInfo: HotelOrderDetailEntity.PackageInfo =
                    data.packageInfo!!
                if (packageInfo.foodDetails?.isNotEmpty() == true) {
                    foodMealAdapter.prefix = packageInfo.foodPrefix
                    foodMealAdapter.submitList(packageInfo.foodDetails)
                    binding.tvSelMeal.isVisible = true
                    binding.rvSelMeal.isVisible = true
                }

                if (packageInfo.enjoyDetails?.isNotEmpty() == true) {
                    enjoyMealAdapter.prefix = packageInfo.enjoyPrefix
                    enjoyMealAdapter.submitList(packageInfo.enjoyDetails)
                    binding.tvEquity.isVisible = true
                    binding.rvEquity.isVisible = true
                }
            }

            // The phone text is left unchanged when the number is missing or shorter than seven
            // characters.
            binding.tvContactName.text = (data.contactName ?: "")
            val contactPhone = data.contactPhone
            // A phone shorter than 7 is not shown; one with non-digits is shown unmasked.
            if (contactPhone != null && contactPhone.length >= 7) {
                val maskPhoneNumber = runCatching { PhoneUtils.maskPhoneNumber(contactPhone) }.getOrDefault(contactPhone)
                binding.tvContactPhone.text = maskPhoneNumber
            }
        }

        binding.skeletonLayout.root.visibility = View.GONE
    }

    /**
     * The single entry point for loading, used on create, after a cancel result and on resume; a
     * null number is sent as an empty string.
     */
    fun fetchOrderDetail() {
        viewModel.loadHotelOrderDetail(orderNo ?: "")
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped before any view is dispatched.
        if (CommonUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.btn_invoice -> {
                // Only status 1 opens the online invoice route; any other value, including null,
                // opens the invoice state route. Both start with request code 2.
                val invoiceApplyStatus = orderDetail?.invoiceApplyStatus
                if (invoiceApplyStatus != null && invoiceApplyStatus == 1) {
                    TheRouter.build("lingyou://online/invoice")
                        .withString("orderNo", orderNo)
                        .withString("businessType", "hotel")
                        .navigation(this, 2)
                } else {
                    TheRouter.build("lingyou://invoice/state")
                        .withString("orderNo", orderNo)
                        .withString("businessType", "hotel")
                        .navigation(this, 2)
                }
            }
            R.id.btn_cancel -> {
                // Inside apply the entity is the nearest receiver, so orderNo here is the loaded
                // entity's number, not the intent's; a null status is sent as -1. Request code 101
                // is the one onActivityResult handles.
                orderDetail?.apply {
                    TheRouter.build("lingyou://hotelOrder/cancel")
                        .withString("orderNo", orderNo)
                        .withInt("orderStatus", orderStatus ?: -1)
                        .navigation(this@HotelOrderDetailActivity, null, 101, null)
                }
            }
            R.id.btn_pay -> {
                // The dialog cannot be dismissed by back or outside taps; choosing a method calls
                // startPayments.
                PaymentSelectionDialog(
                    this@HotelOrderDetailActivity, remainingMillis,
                    "￥${orderDetail?.totalAmount}",
                    true,
                    { method -> startPayments(method) }
                ).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }.show()
            }
            R.id.ll_price_detail -> {
                orderDetail?.apply {
                    // Shown only once an order has loaded, using its total, room count, night
                    // count and price lines.
                    HotelOrderPriceDetailDialog(
                        this@HotelOrderDetailActivity,
                        totalAmount, roomCount, nightCount, detailInfos
                    ).show()
                }
            }
            R.id.tv_copy -> {
                orderDetail?.apply {
                    CommonUtils.copyToClipboard(this@HotelOrderDetailActivity, hotelAddress ?: "")
                    showToast("已复制")
                }
            }

            R.id.ll_phone -> {
                // The call flow starts only with a loaded order and a non-empty hotel phone; the
                // CALL_PHONE permission is requested through a dialog interceptor before
                // CallPhoneAction receives the number.
                val detail = orderDetail ?: return
                val phone = detail.hotelPhone
                if (phone.isNullOrEmpty()) {
                    showToast("暂无联系方式")
                    return
                }
                val permissionRequest = PermissionRequest(this@HotelOrderDetailActivity)
                permissionRequest.permission(Manifest.permission.CALL_PHONE)
                permissionRequest.interceptor = PermissionDialogHandler()
                permissionRequest.request(
                    CallPhoneAction(
                        this@HotelOrderDetailActivity,
                        phone,
                    )
                )
            }

            R.id.ll_map -> {
                // Opens even before the order loads, passing null address and coordinates in that
                // case.
                MapNavDialog(
                    this@HotelOrderDetailActivity,
                    orderDetail?.hotelAddress,
                    orderDetail?.hotelLatitude,
                    orderDetail?.hotelLongitude,
                ).show()
            }

            R.id.ll_collect -> {
                // Neither collect request is sent without a hotel id, which also covers an order
                // that has not loaded.
                if (orderDetail?.hotelId.isNullOrEmpty()) {
                    showToast("请求失败，请稍后再试！")
                    return
                }
                if (orderDetail?.userHitBehavior == true) {
                    viewModel.cancelCollectHotel(orderDetail?.hotelId ?: '\''.toString())
                } else {
                    viewModel.collectHotel(orderDetail?.hotelId ?: "")
                }
            }
            R.id.copy_order_number -> {
                CommonUtils.copyToClipboard(this@HotelOrderDetailActivity, orderNo ?: "")
                showToast("已复制")
            }
        }
    }

    /**
     * Only a RESULT_OK from the cancel screen (request 101) marks the order as changed and reloads
     * it; other results are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == RESULT_OK) {
            this.hasOrderChanged = true
            fetchOrderDetail()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its ticks no longer reach the views of a destroyed activity.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (needRefreshOnResume) {
            fetchOrderDetail()

            // Cleared right after the reload is requested so only the first resume after a payment
            // attempt reloads.
            needRefreshOnResume = false

            // The shared flag is set only when an OrderStateListener implementation is found
            // through ServiceLoader.
            val orderStateListener = ServiceLoader.load(OrderStateListener::class.java).firstOrNull()
            if (orderStateListener != null) {
                ObjectRegistry.registry["order_state_change"] = true
            }
        }
    }
}

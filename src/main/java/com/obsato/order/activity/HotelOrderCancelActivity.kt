/*
 * Lets the user request cancellation of the order named by the "orderNo" intent extra, and closes
 * at once if that extra is missing or empty. onCreate sets up the views and observers, then asks
 * the view model for the cancel details. When they arrive, setReasonData stores them and fills the
 * price, refund and reason views. The cancel button checks canCancel and selectedReason, then asks
 * for confirmation with the pre-refund fee; submitCancel sends the request behind a loading
 * dialog. On success the screen may set an order-state flag, then returns RESULT_OK.
 */
package com.obsato.order.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.obsato.base.BaseActivity
import com.obsato.order.R
import com.obsato.order.adapter.CancelReasonAdapter
import com.obsato.order.databinding.ActivityHotelOrderCancelBinding
import com.obsato.order.entity.CancelReasonEntity
import com.obsato.order.entity.OrderCancelParams
import com.obsato.order.vm.OrderViewModel
import com.obsato.utils.CommonUtils
import com.obsato.widget.decoration.GridItemDecoration
import com.obsato.widget.dialog.LoadingDialog
import com.obsato.widget.dialog.UniversalDialog
import app.listener2.OrderStateListener
import app.registry.ObjectRegistry
import java.util.ServiceLoader

/**
 * 申请退单界面
 */
@SuppressLint("SetTextI18n")
class HotelOrderCancelActivity: BaseActivity() {

    companion object{
        /**
         * Used when the "orderStatus" extra is absent; setReasonData shows the price description
         * only for status 0, so the default hides it.
         */
        private const val DEFAULT_STATUS = -1
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val binding by lazy {  ActivityHotelOrderCancelBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<OrderViewModel>()

    private var orderNo = ""
    private var orderStatus = DEFAULT_STATUS
    /**
     * The setter is renamed because its JVM signature would otherwise clash with the private
     * setReasonData(DataEntity) method, since nullability is not part of the signature.
     */
    @set:JvmName("storeReasonData")
    var reasonData:CancelReasonEntity.DataEntity? = null
    /**
     * Stays false until reason data arrives, so cancelOrder refuses to cancel before the details
     * load.
     */
    var canCancel = false
    /**
     * Must be non-null before submitCancel runs, because that method dereferences it with !!.
     */
    var selectedReason: CancelReasonEntity.ReasonEntity?=null

    lateinit var reasonAdapter:CancelReasonAdapter
    private lateinit var loadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // With edge-to-edge drawing, the system bar insets become padding on the root view so
        // content stays out from under the bars; returning the insets passes them on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        orderNo = intent.getStringExtra("orderNo")?:""
        orderStatus = intent.getIntExtra("orderStatus", DEFAULT_STATUS)
        // Stops before any views are set up or a request is sent with an empty order number.
        if (orderNo.isEmpty()){
            showToast("参数错误，请稍后重试！")
            finish()
            return
        }

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 0F
        binding.toolbar.setNavigationIcon(com.obsato.widget.R.drawable.icon_back_black)
        binding.toolbar.setNavigationOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // Made not cancelable so the user cannot dismiss it mid-request; only the success and
        // failure observers dismiss it.
        loadingDialog = LoadingDialog(this).apply { setNotCancelable() }
        // Rows that wrap let reason items of different widths flow onto several lines.
        val layoutManager =  FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        binding.rvReason.layoutManager = layoutManager
        // This is a colour int, not a drawable, and it is passed to the decoration along with the
        // 4dp spacing.
        val dividerDrawable = ContextCompat.getColor(this, com.obsato.design.R.color.design_transparent)
        binding.rvReason.addItemDecoration(
            GridItemDecoration(CommonUtils.dpToPx(4,this),//间距4dp
                dividerDrawable))
        reasonAdapter = CancelReasonAdapter().apply {
            setOnItemClickListener(CancelReasonListener(this@HotelOrderCancelActivity))
        }
        binding.rvReason.adapter = reasonAdapter
        binding.btnCancel.setOnClickListener { cancelOrder() }
        // The price detail shows the refund amounts once the reason data has arrived (null until
        // then); the hint icon shows the hint alone.
        binding.tvPriceDetail.setOnClickListener(HotelOrderCancelClickListener(1, this))
        binding.ivRefundHint.setOnClickListener(HotelOrderCancelClickListener(2, this))

        // The observers are registered before the request on the last line of onCreate is made.
        viewModel.cancelReasonLiveData.observe(this) { data ->
            setReasonData(data)
        }
        viewModel.cancelReasonFailLiveData.observe(this) {
            showToast(it.message)
        }
        viewModel.cancelOrderLiveData.observe(this) {
            showToast("取消成功")
            cancelSuccess()
            loadingDialog.dismiss()
        }
        viewModel.cancelOrderFailLiveData.observe(this) {
            showToast(it.message)
            loadingDialog.dismiss()
        }
        viewModel.getCancelReasonDetail(orderNo)
    }

    private fun cancelOrder() {
        // A locked order is refused first, even when no reason is chosen.
        if (!canCancel) {
            showToast("当前订单不可取消")
            return
        }
        if (selectedReason == null){
            showToast("请选择退单原因")
            return
        }
        // A null, empty, "0" or "0.00" amount produces the zero-fee text; "12.50" produces
        // "您当前的退单扣费为12.50元…".
        val amount = reasonData?.preRefundAmount
        val content = if (amount.isNullOrEmpty() || amount == "0" || amount == "0.00") "您当前的退单扣费为0元，要继续取消订单吗？" else "您当前的退单扣费为${amount}元，要继续取消订单吗？"
        val universalDialog = UniversalDialog(this)
        universalDialog.setTitle("申请退单")
        universalDialog.setDesc(content)
        universalDialog.setCancelButton("放弃") { universalDialog.dismiss() }
        universalDialog.setAffirmButton("继续申请") { submitCancel() }
        universalDialog.show()
    }

    /**
     * Sends the cancellation with the chosen reason.
     */
    fun submitCancel() {
        loadingDialog.show()
        // Relies on cancelOrder having already checked selectedReason; calling this directly with
        // no reason selected throws.
        viewModel.cancelOrder(OrderCancelParams(orderNo, selectedReason!!.reasonCode, selectedReason!!.cancelReason))
    }

    private fun setReasonData(data: CancelReasonEntity.DataEntity) {
        // State is stored before the views are filled, so cancelOrder sees the latest canCancel
        // and fee.
        this.canCancel = data.canCancelled
        this.reasonData = data
        // When the title is null, neither the title nor the policy text is changed.
        data.canCancelTitle?.let {
            binding.tvCancelTitle.text = it
            binding.tvCancelDesc.text = data.cancelPolicy?:""
        }
        binding.tvPriceTitle.text = data.totalAmountTitle
        binding.tvPriceDesc.visibility = if (orderStatus == 0) View.VISIBLE else View.GONE
        binding.tvOrderPrice.text = "￥${data.totalAmount}"
        binding.tvPriceDesc.text = data.totalAmountDesc?:""
        // The price detail, the arrow and the refund row are all shown only when preRefundAmount
        // is non-empty.
        if (data.preRefundAmount.isNullOrEmpty()){
            binding.tvPriceDetail.visibility = View.GONE
            binding.ivArrow.visibility = View.GONE
        }else{
            binding.tvPriceDetail.visibility = View.VISIBLE
            binding.ivArrow.visibility = View.VISIBLE
        }
        if (data.preRefundAmount.isNullOrEmpty()){
            binding.llRefund.visibility = View.GONE
        }else{
            binding.llRefund.visibility = View.VISIBLE
            binding.tvRefundPrice.text = "￥${data.preRefundAmount}"
        }
        // A null or empty list leaves the adapter's current items in place.
        if (!data.cancelReasonConfigs.isNullOrEmpty()) {
            reasonAdapter.submitList(data.cancelReasonConfigs)
        }
    }

    private fun cancelSuccess() {
        // Only flag the order state change when a listener service is registered
        if (ServiceLoader.load(OrderStateListener::class.java).firstOrNull() != null) {
            ObjectRegistry.registry.put("order_state_change", true)
        }
        // Returns RESULT_OK with an empty Intent so the caller can tell success apart from the
        // toolbar's RESULT_CANCELED.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

}

/*
 * Shows the invoice status of one order. onCreate reads the order number and business type from
 * the intent and closes the screen when there is no order number. It then asks OrderViewModel for
 * the invoice state, both at start and on each pull-to-refresh. Each result from
 * invoiceStateLiveData goes to handelInvoiceInfo, which picks which views to show from invoiceStep
 * and fills them. Errors from failLiveData are shown as a toast.
 */
package com.obsato.order.activity

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obsato.base.BaseActivity
import com.obsato.imgloader.load
import com.obsato.order.R
import com.obsato.order.databinding.ActivityInvoiceStateBinding
import com.obsato.order.entity.InvoiceStateEntity
import com.obsato.order.vm.OrderViewModel
import com.obsato.design.R as DesignR
import com.obsato.widget.R as WidgetR

/**
 * 发票信息
 */
class InvoiceStateActivity : BaseActivity() {
    var orderNo: String? = null
    var businessType: String? = null

    val binding: ActivityInvoiceStateBinding by lazy {
        ActivityInvoiceStateBinding.inflate(layoutInflater)
    }

    val viewModel: OrderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Edge-to-edge drawing lets content run under the status and navigation bars, so the root
        // view with id main is padded by the system bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        orderNo = intent.getStringExtra("orderNo")
        businessType = intent.getStringExtra("businessType")
        // A null or empty order number closes the screen before the toolbar is set up or any
        // request is made.
        if (orderNo.isNullOrEmpty()) {
            finish()
            return
        }
        binding.toolbar.run {
            title = ""
            setSupportActionBar(this)
            elevation = 0f
            setNavigationIcon(WidgetR.drawable.icon_back_black)
            setNavigationOnClickListener {
                finish()
            }
        }
        binding.refreshLay.run {
            setProgressBackgroundColorSchemeResource(DesignR.color.design_white)
            setColorSchemeResources(DesignR.color.design_theme)
            setProgressViewOffset(true, -20, 60)
            setOnRefreshListener {
                // The spinner is hidden straight away instead of when the response arrives. The
                // request below only starts the reload.
                isRefreshing = false
                // orEmpty passes "" for a missing businessType. orderNo cannot be empty here
                // because of the check above.
                viewModel.getInvoiceState(orderNo.orEmpty(), businessType.orEmpty())
            }
        }
        viewModel.getInvoiceState(orderNo.orEmpty(), businessType.orEmpty())
        viewModel.invoiceStateLiveData.observe(this) {
            handelInvoiceInfo(it)
        }

        viewModel.failLiveData.observe(this) {
            showToast(it.message)
        }
    }

    /**
     * Step 1 shows the loading view. Steps 2, 3 and 4 show ivSuccess with a success, fail or
     * warning icon. Only steps 1 to 3 keep contentLayout visible. Any other step hides
     * contentLayout and leaves stateLoading and ivSuccess as the previous render set them.
     */
    private fun handelInvoiceInfo(dataEntity: InvoiceStateEntity.DataEntity) {
        //发票状态：1-开票中，2-已开票，3-开票失败，4-警告
        when (dataEntity.invoiceStep) {
            1 -> {
                binding.stateLoading.visibility = View.VISIBLE
                binding.ivSuccess.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
            }

            2 -> {
                binding.stateLoading.visibility = View.GONE
                binding.ivSuccess.visibility = View.VISIBLE
                binding.ivSuccess.setImageResource(R.drawable.icon_order_state_success)
                binding.contentLayout.visibility = View.VISIBLE
            }

            3 -> {
                binding.stateLoading.visibility = View.GONE
                binding.ivSuccess.visibility = View.VISIBLE
                binding.ivSuccess.setImageResource(WidgetR.drawable.icon_fail_orange)
                binding.contentLayout.visibility = View.VISIBLE
            }

            4 -> {
                binding.stateLoading.visibility = View.GONE
                binding.ivSuccess.visibility = View.VISIBLE
                binding.ivSuccess.setImageResource(WidgetR.drawable.icon_warning_orange)
                binding.contentLayout.visibility = View.GONE
            }

            else -> {
                binding.contentLayout.visibility = View.GONE
            }
        }
        //状态信息
        binding.tvStateTitle.text = dataEntity.invoiceStatus
        binding.tvStateDesc.text = dataEntity.invoiceDetailDesc
        //发票信息
        if (dataEntity.invoiceStep == 1 || dataEntity.invoiceStep == 2 || dataEntity.invoiceStep == 3) {
            binding.tvAmount.text = "￥" + dataEntity.getFormattedPrice()
            binding.tvType.text = dataEntity.customerType
            binding.tvTitle.text = dataEntity.title
            // The tax number row is hidden when itin is null or empty, so no blank line shows.
            if (dataEntity.itin.isNullOrEmpty()) {
                binding.numberLayout.visibility = View.GONE
            } else {
                binding.numberLayout.visibility = View.VISIBLE
                binding.tvNumber.text = dataEntity.itin
            }
            binding.tvDate.text = dataEntity.invoiceApplyDate
            binding.tvEmail.text = dataEntity.email
        }
        //客服二维码
        binding.ivQrCode.load(dataEntity.appCustomerServiceQR.orEmpty()) {
            hardwareEnabled = true
            placeholderResId = WidgetR.drawable.icon_common_placeholder_img
            errorResId = WidgetR.drawable.icon_common_placeholder_img
            // The builder block must return its receiver, so the options set above are the ones
            // applied.
            this
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}

/*
 * Shows the invoice details for one order. The order number is read from the intent, and a missing
 * one ends the screen with a toast. Otherwise the toolbar is set up, the invoice is requested from
 * OrderViewModel, and each invoiceData value is rendered into the views. Failures from failData
 * appear as toasts. The last rendered entity is kept in invoice.
 */
package com.obsato.order.activity

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.obsato.base.BaseActivity
import com.obsato.imgloader.load
import com.obsato.order.R
import com.obsato.order.databinding.ActivityHotelInvoiceBinding
import com.obsato.order.entity.InvoiceEntity
import com.obsato.order.vm.OrderViewModel
import com.obsato.design.R as DesignResources
import com.obsato.widget.R as WidgetResourceIds

class HotelInvoiceActivity : BaseActivity() {

    val binding: ActivityHotelInvoiceBinding by lazy {
        ActivityHotelInvoiceBinding.inflate(layoutInflater)
    }
    private val viewModel: OrderViewModel by viewModels()
    /**
     * Stays null until the first invoiceData value is rendered, so any reader that runs earlier
     * sees null.
     */
    var invoice: InvoiceEntity.DataEntity? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main),
            InvoiceInsetsListener(0, this)
        )
        // Despite the name, this holds the order number passed under "orderNo".
        val title: String? = intent.getStringExtra("orderNo")

        // A null or empty order number shows a toast, finishes, and returns early, so no toolbar,
        // request or observers are set up.
        if (title.isNullOrEmpty()) {
            showToast("参数错误，请稍后重试！")
            finish()
            return
        }

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 0f
        binding.toolbar.setNavigationIcon(WidgetResourceIds.drawable.icon_back_black)
        // The navigation icon uses action 1 of HotelInvoiceClickListener, and the other-needs text
        // further down uses action 0.
        binding.toolbar.setNavigationOnClickListener(
            HotelInvoiceClickListener(1, this)
        )

        viewModel.getInvoiceInfo(title)
        viewModel.invoiceData.observe(this) { value ->
            handelInvoiceInfo(value!!)
        }

        viewModel.failData.observe(this) { value ->
            showToast(value.message)
        }

        binding.tvOtherDesc.setOnClickListener(HotelInvoiceClickListener(0, this))

    }

    private fun handelInvoiceInfo(invoiceInfo: InvoiceEntity.DataEntity) {
        invoice = invoiceInfo
        binding.tvInvoicePrice.text = "￥" + invoiceInfo.invoiceAmount
        binding.tvPriceDesc.text = invoiceInfo.invoiceAmountDesc ?: ""
        binding.tvHintDesc.text = invoiceInfo.userShowDesc ?: ""
        // The text is cleared first because the three styled parts are appended to what is already
        // there. Without this, rendering a second invoice value would repeat the sentence.
        binding.tvOtherDesc.text = ""
        binding.tvOtherDesc.append(
            "如有其他发票需求，请",
            ContextCompat.getColor(this, DesignResources.color.design_gray_secondary),
            12,
            false
        ).append(
            "联系酒店",
            ContextCompat.getColor(this, DesignResources.color.design_theme),
            12,
            true
        ).append(
            "开具",
            ContextCompat.getColor(this, DesignResources.color.design_gray_secondary),
            12,
            false
        )
        binding.tvImageTitle.text = invoiceInfo.pictureTitle ?: ""

        // A null contactUrl loads an empty string. The placeholder and the error image are the
        // same drawable, so a failed load looks like one still in progress.
        binding.ivQrCode.load(invoiceInfo.contactUrl ?: "") {
            hardwareEnabled = true
            placeholderResId = WidgetResourceIds.drawable.icon_common_placeholder_img
            errorResId = WidgetResourceIds.drawable.icon_common_placeholder_img
            this
        }
    }

}

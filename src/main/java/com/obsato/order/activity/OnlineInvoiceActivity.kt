/*
 * The screen lets a user request an invoice for one order. It reads the order number and business
 * type from the launching intent, asks OrderViewModel for the order's invoice data, and fills the
 * amount field with the order amount; that field stays disabled until the edit icon is tapped.
 * Amount edits are checked against orderAmount after a 500 ms pause. Losing focus or pressing Done
 * puts an empty or over-limit amount back to the order amount. Submit checks the fields for the
 * chosen buyer type and calls applyInvoice, and the observed success result dismisses the loading
 * dialog and opens the invoice state page.
 */
package com.obsato.order.activity

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope

import com.obsato.base.BaseActivity
import com.obsato.design.R as DesignR
import com.obsato.hotel.WindowInsetsListener
import com.obsato.mine.dialog.WhitespaceInputFilter
import com.obsato.order.R
import com.obsato.order.databinding.ActivityOnlineInvoiceBinding
import com.obsato.order.entity.OnlineInvoiceEntity
import com.obsato.order.vm.OrderViewModel
import com.obsato.widget.R as WidgetR
import com.obsato.widget.dialog.LoadingDialog
import com.therouter.TheRouter

import app.listener.CallbackDispatcher
import com.obsato.order.utils.CallPhoneAction
import com.obsato.permission.PermissionDialogHandler
import R.PermissionRequest
import proxy.DecimalInputFilter

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 在线开票
 */
class OnlineInvoiceActivity : BaseActivity() {
    /**
     * Passed as invoiceType by both the company and the personal submit paths.
     */
    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Read from the intent in onCreate, which finishes at once when it is null or empty, so every
     * listener is registered only with a non-empty order number.
     */
    private var orderNo: String? = null
    private var businessType: String? = null
    /**
     * Null until handleOrderInfo runs. While it is null, every amount comparison uses 0.0, so any
     * positive amount counts as over the limit.
     */
    private var orderInfo: OnlineInvoiceEntity.DataEntity? = null//订单信息
    /**
     * Assigned only in the branch where orderNo is non-empty, which is also the only place that
     * registers the listeners using it.
     */
    private lateinit var loadingDialog: LoadingDialog
    private var pendingFlag = false
    /**
     * Holds the pending debounce coroutine. Each text change cancels the previous one, so only the
     * last edit within the delay is checked.
     */
    private var job: Job? = null

    private val binding by lazy { ActivityOnlineInvoiceBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<OrderViewModel>()

    /**
     * 校验金额
     */
    private fun amountVerification(inputText: String) {
        if (inputText.isEmpty()) {
            binding.hintLayout.visibility = View.GONE
            return
        }
        // Example: with orderAmount "100.00", input "120" shows the hint, while "100" hides it
        // because an equal amount is not over the limit.
        val inputPrice = inputText.toDouble()
        val orderAmount = orderInfo?.orderAmount?.toDouble() ?: 0.0
        if (inputPrice > orderAmount) {
            binding.hintLayout.visibility = View.VISIBLE
        } else {
            binding.hintLayout.visibility = View.GONE
        }
    }

    /**
     * 防抖校验金额
     */
    private var ready: Boolean = true
    /**
     * Wait used by afterTextChanged before amountVerification runs. Typing "1", "2", "0" quickly
     * starts three jobs and cancels the first two, so only "120" is checked.
     */
    private val debounceDelayMs = 500L

    //申请发票成功
    private fun applySucceed() {
        // Opens the state page with the same orderNo and businessType. finish then removes this
        // form from the back stack.
        TheRouter.build("lingyou://invoice/state")
            .withString("orderNo", orderNo)
            .withString("businessType", businessType)
            .navigation(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), WindowInsetsListener(8))
        orderNo = intent.getStringExtra("orderNo")
        businessType = intent.getStringExtra("businessType")
        // Without an order number nothing is loaded, and the screen closes before any view is
        // wired.
        if (orderNo.isNullOrEmpty()) {
            finish()
            return
        } else {
            // This dialog is dismissed only by the applyInvoiceResult and failure observers below.
            loadingDialog = LoadingDialog(this).apply { setNotCancelable() }
            binding.toolbar.title = ""
            setSupportActionBar(binding.toolbar)
            binding.toolbar.elevation = 0f
            binding.toolbar.setNavigationIcon(WidgetR.drawable.icon_back_black)
            binding.toolbar.setNavigationOnClickListener {
                finish()
            }
            //输入框格式
            val inputTypeFilter = WhitespaceInputFilter(1)
            //设置金额输入框格式，只允许数字和小数点
            binding.editInvoicePrice.apply {
                // Brings up a numeric keyboard that also allows a decimal point.
                inputType = android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL
                // Assigning filters replaces any filters the view already had.
                filters = arrayOf<InputFilter>(
                    WhitespaceInputFilter(2),
                    DecimalInputFilter()
                )
            }
            //名称、编号、邮箱输入框
            binding.editInvoiceName.filters = arrayOf<InputFilter>(inputTypeFilter)
            // The same filter instance is shared by the name, number and email fields.
            binding.editInvoiceNumber.filters = arrayOf<InputFilter>(inputTypeFilter)
            binding.editEmail.filters = arrayOf<InputFilter>(inputTypeFilter)
            //金额编辑框内容改变监听
            binding.editInvoicePrice.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Marks that the text changed since the last reset, which the focus listener
                    // reads. setText calls made in code also pass through here.
                    ready = true

                    // 启动防抖任务
                    job?.cancel()
                    // Launched in lifecycleScope, so the pending check is cancelled when the
                    // activity is destroyed.
                    job = lifecycleScope.launch {
                        delay(debounceDelayMs)
                        amountVerification(s?.toString() ?: "")
                    }
                }
            })

            //金额编辑框失去焦点重置金额
            binding.editInvoicePrice.setOnFocusChangeListener { _, hasFocus ->
                job?.cancel()
                // ready is set to false only after resetAmountToOrder, because the setText inside
                // it fires afterTextChanged, which sets ready back to true.
                if (!hasFocus) {
                    resetAmountToOrder()
                    ready = false
                } else {
                    // Gaining focus while ready is false means nothing changed since focus was
                    // lost, so the amount is reset again.
                    if(!ready ){
                        resetAmountToOrder()
                        ready = false
                    }
                }
            }

            //发票金额输入 “完成” 时重置金额
            binding.editInvoicePrice.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Returning true marks the action as handled, so the editor's default Done
                    // behaviour is skipped.
                    resetAmountToOrder()
                    return@OnEditorActionListener true
                }
                return@OnEditorActionListener false
            })
            binding.tvOtherDesc.setOnClickListener {
                Log.d("OnlineInvoiceActivity", "其他说明")
                // Calls the hotel; custom trips, or a preview not yet loaded, do nothing.
                val callNumber = orderInfo?.hotelPhone
                if ("customTrip" != businessType && orderInfo != null) {
                    // A missing or empty hotel phone shows a toast instead of requesting the call
                    // permission.
                    if (callNumber.isNullOrEmpty()) {
                        showToast("暂无联系方式")
                    } else {
                        PermissionRequest(this).apply {
                            permission("android.permission.CALL_PHONE")
                            interceptor = PermissionDialogHandler()
                            request(CallPhoneAction(this@OnlineInvoiceActivity, callNumber))
                        }
                    }
                }
            }
            // Choosing company shows the ERP number field and makes the name editable. Choosing
            // personal hides the field and blocks focus on the name, since submit then uses the
            // fixed title "个人".
            binding.rgBuyer.setOnCheckedChangeListener { _, checkedId ->
                val isCompany = checkedId == R.id.rb_company
                binding.numberLayout.visibility = if (isCompany) View.VISIBLE else View.GONE

                if (isCompany) {
                    binding.editInvoiceName.apply {
                        isFocusable = true
                        isFocusableInTouchMode = true
                        isCursorVisible = true
                    }
                } else {
                    binding.editInvoiceName.apply {
                        isFocusable = false
                        isFocusableInTouchMode = false
                        isCursorVisible = false
                    }
                }
            }
            //开启金额编辑
            binding.ivPriceEdit.setOnClickListener {
                // handleOrderInfo disables the field. Enabling it and focusing it here starts an
                // edit, and the focus listener takes over from that point.
                binding.editInvoicePrice.isEnabled = true
                binding.editInvoicePrice.requestFocus()
            }
            binding.btnSubmit.setOnClickListener {
                // When no button is checked the id is -1, which takes the personal branch.
                val isCompany = binding.rgBuyer.checkedRadioButtonId == R.id.rb_company
                if (isCompany) {
                    val title = binding.editInvoiceName.text?.trim().toString()
                    val erpCustomer = binding.editInvoiceNumber.text?.trim().toString()
                    val invoiceAmount = binding.editInvoicePrice.text?.trim().toString()
                    val consigneeEmail = binding.editEmail.text?.trim().toString()
                    if (title.isEmpty()) {
                        showToast("请填写抬头名称")
                        return@setOnClickListener
                    } else if(erpCustomer.isEmpty()){
                        showToast("请填写ERP编码")
                        return@setOnClickListener
                    } else if (invoiceAmount.isEmpty()) {
                        showToast("请填写开票金额")
                        return@setOnClickListener
                    } else if (invoiceAmount.toDouble() > (orderInfo?.orderAmount?.toDouble() ?: 0.0)) {
                        showToast("开票金额不能大于订单可开票金额")
                        return@setOnClickListener
                    } else if (consigneeEmail.isEmpty()) {
                        showToast("请填写收票人邮箱")
                        return@setOnClickListener
                    } else if (consigneeEmail.contains("@").not() || !consigneeEmail.contains(".")) {
                        showToast("请填写正确的收票人邮箱")
                        return@setOnClickListener
                    } else {
                        // The dialog stays up until the applyInvoiceResult or failure observer
                        // dismisses it.
                        loadingDialog.show()
                        viewModel.applyInvoice(
                            orderNo = orderNo ?: return@setOnClickListener,
                            businessType = businessType ?: return@setOnClickListener,
                            invoiceType = DEFAULT_MODE,
                            ifEnterprise = true,
                            title = title,
                            customer = erpCustomer,
                            invoiceAmount = invoiceAmount,
                            consigneeEmail = consigneeEmail
                        )
                    }
                } else {
                    // The personal path checks the email before the amount, while the company path
                    // checks the amount first.
                    val title = "个人"
                    val consigneeEmail = binding.editEmail.text?.trim().toString()
                    if (consigneeEmail.isEmpty()) {
                        showToast("请填写收票人邮箱")
                        return@setOnClickListener
                    } else if (consigneeEmail.contains("@").not() || !consigneeEmail.contains(".")) {
                        showToast("请填写正确的收票人邮箱")
                        return@setOnClickListener
                    } else {
                        //申请发票
                        val invoiceAmount = binding.editInvoicePrice.text?.trim().toString()
                        if (invoiceAmount.isEmpty()) {
                            showToast("请填写开票金额")
                            return@setOnClickListener
                        } else if (invoiceAmount.toDouble() > (orderInfo?.orderAmount?.toDouble() ?: 0.0)) {
                            showToast("开票金额不能大于订单可开票金额")
                            return@setOnClickListener
                        }
                        loadingDialog.show()
                        viewModel.applyInvoice(
                            orderNo = orderNo ?: return@setOnClickListener,
                            businessType = businessType ?: return@setOnClickListener,
                            invoiceType = DEFAULT_MODE,
                            ifEnterprise = false,
                            title = title,
                            invoiceAmount = invoiceAmount,
                            consigneeEmail = consigneeEmail
                        )
                    }
                }
            }

            //获取开票信息
            viewModel.orderInfoResult.observe(this, { orderInfo ->
                handleOrderInfo(orderInfo)
            })
            // A failed load only shows a toast. orderInfo stays null, so the amount limit stays
            // 0.0.
            viewModel.orderInfoFailure.observe(this, { fail ->
                showToast(fail.message)
            })
            //申请发票
            viewModel.applyInvoiceResult.observe(this, {
                // The dialog is dismissed before navigating away, since applySucceed finishes the
                // activity.
                loadingDialog.dismiss()
                applySucceed()
            })
            // Dismisses the dialog shown on submit and shows the failure message.
            viewModel.failure.observe(this, {
                loadingDialog.dismiss()
                showToast(it.message)
            })
            // The request starts after the observers are registered, so its result reaches
            // handleOrderInfo.
            viewModel.getInvoiceOrderInfo(orderNo = orderNo ?: "",
                businessType = businessType ?: "")

            // The first callback hides the bottom layout and the second shows it again.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher(0, { _: Int ->
                binding.bottomLayout.visibility = View.GONE
            }, {
                binding.bottomLayout.visibility = View.VISIBLE
            }))
        }
    }

    /**
     * The setText below fires the amount watcher, so a debounced check runs 500 ms later against
     * this orderInfo. The field is then disabled until the edit icon is tapped.
     */
    private fun handleOrderInfo(orderInfo: OnlineInvoiceEntity.DataEntity) {
        this.orderInfo = orderInfo
        binding.editInvoicePrice.setText(orderInfo.orderAmount ?: "")
        binding.editInvoicePrice.isEnabled = false
        binding.tvPriceDesc.text = orderInfo.invoiceAmountDesc ?: ""
        //其他说明
        binding.tvOtherDesc.text = ""
        // The middle, theme-coloured segment reads "联系客服" for customTrip, whose tap does nothing,
        // and "联系酒店" otherwise, whose tap calls the hotel.
        binding.tvOtherDesc.append("如有其他发票需求，请", ContextCompat.getColor(this,
            DesignR.color.design_gray_secondary),
            12,
            false)
            .append(if (businessType == "customTrip") "联系客服" else "联系酒店", ContextCompat.getColor(this,
                DesignR.color.design_theme),
                12,
                true)
            .append("开具", ContextCompat.getColor(this,
                DesignR.color.design_gray_secondary),
                12,
                false)
        // Falls back to the bundled hint when the response has no footer text.
        binding.tvSubmitHint.text =
            orderInfo.footerDesc ?: getString(R.string.order_invoice_submit_hint)
    }

    /**
     * Only an empty or over-limit amount is replaced. With orderAmount "100.00", "80" is kept, and
     * "150" becomes "100.00" with the hint hidden. An empty field with no orderInfo becomes
     * "0.00".
     */
    private fun resetAmountToOrder() {
        val inputText = binding.editInvoicePrice.text.toString()
        if (inputText.isEmpty()) {
            binding.editInvoicePrice.setText(orderInfo?.orderAmount ?: "0.00")
            return
        } else {
            val inputPrice = inputText.toDouble()
            val orderAmount = orderInfo?.orderAmount?.toDouble() ?: 0.0
            if (inputPrice > orderAmount) {
                binding.editInvoicePrice.setText(orderInfo?.orderAmount ?: "0.00")
                binding.hintLayout.visibility = View.GONE
            }
        }
    }
}

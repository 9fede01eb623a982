/*
 * Shows a bottom sheet that fetches payment types from the server on an IO coroutine, lists them
 * as a single choice and hands the chosen type to the listener. All setup runs in the constructor,
 * and WeChat and Alipay install states are read only once there. List updates are posted to the
 * main looper. A failed or empty fetch shows an empty list. Dismissing the dialog also cancels the
 * optional countdown.
 */
package com.obsato.pay.dialog

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obsato.network.Post
import com.obsato.network.utils.CoroutineLauncher
import com.obsato.pay.R
import com.obsato.pay.adapter.PayWayAdapter
import com.obsato.pay.databinding.DialogPayPaymentSelectionBinding
import com.obsato.pay.entity.PayWayEntity
import com.obsato.utils.CommonUtils
import com.obsato.widget.ToastHelper
import kotlinx.coroutines.Dispatchers

/**
 * 支付方式
 */
class PaymentSelectionDialog(
    context: Context,
    var remainingMillis: Long,
    amount: String?,
    showCountdown: Boolean,
    private val listener: PaymentSelectionListener
) : BottomSheetDialog(context, R.style.PayBottomSheetDialog) {

    /**
     * Lazy, so inflation happens when init first reads it through setContentView.
     */
    val binding by lazy { DialogPayPaymentSelectionBinding.inflate(layoutInflater) }
    val payWayAdapter: PayWayAdapter
    private var countDownTimer: CountDownTimer? = null

    init {
        setContentView(binding.root)
        behavior.isHideable = false
        //查看微信、支付宝是否安装
        val isWechatInstalled = CommonUtils.isAppInstalled(context, "com.tencent.mm")
        val isAlipayInstalled = CommonUtils.isAppInstalled(context, "com.eg.android.AlipayGphone")

        // 设置列表
        val linearLayoutManager = LinearLayoutManager(this.context)
        binding.rvWay.layoutManager = linearLayoutManager
        payWayAdapter = PayWayAdapter()
        binding.rvWay.adapter = payWayAdapter
        // 点击切换选中的支付方式
        payWayAdapter.setOnItemClickListener { _, _, position ->
            payWayAdapter.items.forEachIndexed { index, dataEntity ->
                dataEntity.isChoose = index == position
            }
            // Redraws every row because any item's isChoose may flip, e.g. tapping position 2
            // clears a selection at 0.
            payWayAdapter.notifyDataSetChanged()
        }

        // Only a code of 200 with a non-empty list fills the adapter. Any other code, null or
        // empty data, or a thrown exception ends in showLoadFailed.
        CoroutineLauncher.launch(Dispatchers.IO) {
            runCatching {
                val result =
                    Post<PayWayEntity>("api/hotel/payment/lianLianQuery/v1/queryPaymentTypeList").await()
                val data: List<PayWayEntity.DataEntity>? = result.data
                if (result.code == 200 && null != data && data.isNotEmpty()) {

                    // 选中第一个
                    // The first entry is preselected before submitting, so paying works without a
                    // tap. The check above guarantees index 0 exists.
                    data[INITIAL_INDEX].isChoose = true

                    // The fetch runs on Dispatchers.IO, so the adapter update is posted to the
                    // main thread.
                    Handler(Looper.getMainLooper()).post {
                        payWayAdapter.submitList(data)
                    }
                } else {
                    showLoadFailed()
                }
            }.onFailure {
                showLoadFailed()
            }
        }

        binding.btnPay.text = context.getString(
            R.string.pay_btn_immediate_payment,
            "   ${amount ?: ""}"
        )
        //确认支付
        binding.btnPay.setOnClickListener {
            // With no chosen item, for example after a failed load, payType is null and the click
            // does nothing.
            val chosen = payWayAdapter.items.firstOrNull { dataEntity -> dataEntity.isChoose }
            val payType = chosen?.payType
            if (payType == "WECHAT") {
                if (!isWechatInstalled) {
                    ToastHelper.showToast(context, "请先安装微信！")
                    return@setOnClickListener
                }
            } else if (payType == "ALIPAY") {
                if (!isAlipayInstalled) {
                    ToastHelper.showToast(context, "请先安装支付宝！")
                    return@setOnClickListener
                }
            }
            if (null != payType) {
                // The listener runs before the dialog closes.
                listener.onPayTypeSelected(payType)
                dismiss()
            }
        }

        binding.closeView.setOnClickListener {
           dismiss()
        }

        if (showCountdown) {
            // Receives this dialog along with remainingMillis, and the started timer is kept so
            // dismiss can cancel it.
            countDownTimer = PaymentCountDownTimer(remainingMillis, this).start()
            binding.tvDownTimer.visibility = View.VISIBLE
        } else {
            binding.tvDownTimer.visibility = View.GONE
        }
    }

    // 支付方式加载失败
    private fun showLoadFailed() {
        Handler(Looper.getMainLooper()).post {
            // An empty list leaves nothing chosen, which leaves the pay button inert.
            payWayAdapter.submitList(emptyList())
        }
    }

    override fun dismiss() {
        // Cancelling here stops the countdown on every close path, the close view and a successful
        // pay included.
        super.dismiss()
        // 取消倒计时器
        countDownTimer?.cancel()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}

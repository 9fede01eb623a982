package com.obsato.pay.dialog

/**
 * Told which pay type the user picked in PaymentSelectionDialog ("WECHAT", "ALIPAY", "UNIONPAY").
 */
fun interface PaymentSelectionListener {
    fun onPayTypeSelected(payType: String)
}

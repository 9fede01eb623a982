package com.obsato.pay.dialog

import android.os.CountDownTimer

/**
 * 支付倒计时: counts the time left to pay down in the sheet's tv_down_timer, once a second, and
 * keeps the dialog's remainingMillis current. When the time is up the sheet closes.
 */
class PaymentCountDownTimer(
    totalTimeInMillis: Long,
    val dialog: PaymentSelectionDialog
) : CountDownTimer(totalTimeInMillis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        dialog.remainingMillis = millisUntilFinished
        // Whole days fold into the hour field; under one hour only mm:ss shows.
        val hours = millisUntilFinished / 3600000
        val minutes = (millisUntilFinished / 60000) % 60
        val seconds = (millisUntilFinished / 1000) % 60
        val time = if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
        dialog.binding.tvDownTimer.text = "请在${time}内完成支付"
    }

    override fun onFinish() {
        dialog.remainingMillis = 0L
        dialog.dismiss()
    }
}

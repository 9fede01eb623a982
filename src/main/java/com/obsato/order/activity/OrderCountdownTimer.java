/*
 * Counts down an unpaid hotel order's payment window once a second and writes the time left into
 * the detail screen's status line as a three-colour sentence. Each tick also passes the remaining
 * milliseconds back to the activity. At zero, the activity reloads the order detail.
 */
package com.obsato.order.activity;

import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import com.obsato.design.R;

import java.util.Arrays;

/**
 * 付款倒计时
 */
public final class OrderCountdownTimer extends CountDownTimer {

    public final HotelOrderDetailActivity activity;

    public OrderCountdownTimer(HotelOrderDetailActivity activity, long totalTimeInMillis) {
        // Ticks every 1000 ms, so the seconds digit changes on each tick.
        super(totalTimeInMillis, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.setRemainingMillis(millisUntilFinished);
        String obj;
        long days = millisUntilFinished / 86400000;
        long hours = (millisUntilFinished / 3600000) % 24;
        long minutes = (millisUntilFinished / 60000) % 60;
        long seconds = (millisUntilFinished / 1000) % 60;
        if (days > 0) {
            // Days fold into hours, so no day count is ever shown. For example, 90061000 ms gives
            // days 1, hours 1, minutes 1 and seconds 1, which displays as "25:01:01".
            hours += days * 24;
        }
        if (hours > 0) {
            obj = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{(hours), (minutes), (seconds)}, 3));
        } else {
            // Under one hour the hours part is dropped, so 125000 ms shows "02:05".
            obj = String.format("%02d:%02d", Arrays.copyOf(new Object[]{(minutes), (seconds)}, 2));
        }
        // The countdown takes the place of the status text while the order is unpaid. Cleared
        // first because append adds to the existing text; without this, each tick
        // would pile up another sentence.
        activity.getBinding().tvStatusGoodDesc.setText("");
        activity.getBinding().tvStatusGoodDesc.append("请在", ContextCompat.getColor(activity, R.color.design_primary), 12, false);
        activity.getBinding().tvStatusGoodDesc.append(obj, ContextCompat.getColor(activity, R.color.design_warning), 12, false);
        activity.getBinding().tvStatusGoodDesc.append("内完成支付", ContextCompat.getColor(activity, R.color.design_primary), 12, false);
    }

    @Override
    public final void onFinish() {
        // Reloads the order so the screen shows its status once the window has run out.
        activity.fetchOrderDetail();
    }
}

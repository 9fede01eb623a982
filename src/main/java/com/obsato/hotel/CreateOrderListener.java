/*
 * Passes two callbacks on to the create-order activity: a result string becomes its phone field,
 * and a chosen pay type starts payment.
 */
package com.obsato.hotel;

import com.obsato.pay.dialog.PaymentSelectionListener;
import com.obsato.widget.ResultCallback;

public final class CreateOrderListener implements ResultCallback, PaymentSelectionListener {

    public final HotelCreateOrderActivity activity;

    public CreateOrderListener(HotelCreateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // Overwrites any earlier phone value; a null result is stored as it is.
        this.activity.phone = result;
    }

    @Override
    public void onPayTypeSelected(String payType) {
        // payType is passed through unchanged.
        this.activity.startPayments(payType);
    }
}

/*
 * Runs the resend-code countdown on LoginRegisterActivity's send-code view, showing the seconds
 * left on each tick and re-enabling the view at the end.
 */
package com.obsato.login;

import android.os.CountDownTimer;

public final class VerifyCodeTimer extends CountDownTimer {
    public final LoginRegisterActivity activity;

    public VerifyCodeTimer(LoginRegisterActivity activity) {
        // Sets 59000 ms in total with a 1000 ms tick; onTick divides the remaining millis by 1000
        // and truncates, so 58400 ms left shows as 58.
        super(59 * 1_000L, 1_000L);

        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.runOnUiThread(() -> {
            activity.getBinding()
                    .tvSendCode
                    .setText(activity.getString(LoginResources.string.account_regain_verify_code, millisUntilFinished / 1_000));
        });
    }

    @Override
    public void onFinish() {
        activity.getBinding().tvSendCode.setText(activity.getString(LoginResources.string.account_regain_verify_code_send));
        activity.getBinding().tvSendCode.setEnabled(true);
    }
}

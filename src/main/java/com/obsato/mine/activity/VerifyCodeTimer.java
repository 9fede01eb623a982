/*
 * Runs a 59-second countdown in one-second ticks for an AccountRemoveActivity. Each tick writes
 * the seconds left into the activity's countdown label; on finish the label gets the resend text
 * and is enabled.
 */
package com.obsato.mine.activity;

import android.os.CountDownTimer;

import com.obsato.mine.MineResources;

public final class VerifyCodeTimer extends CountDownTimer {

   public final AccountRemoveActivity activity;

   public VerifyCodeTimer(AccountRemoveActivity activity) {
      // 59 000 ms total with a 1 000 ms interval; a tick at 58 400 ms left shows 58, since the
      // division truncates.
      super(59_000L, 1_000L);
      this.activity = activity;
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      AccountRemoveActivity activity = this.activity;
      // Each tick shows the seconds left on the countdown label.
      activity.runOnUiThread(() -> activity.getBinding().tvCountdown.setText(
            activity.getString(MineResources.string.mine_regain_verify_code, (int) (millisUntilFinished / 1000))));
   }

   @Override
   public final void onFinish() {
      AccountRemoveActivity activity = this.activity;
      // Restores the resend text and enables the label so it can be tapped again.
      activity.getBinding().tvCountdown.setText(activity.getString(MineResources.string.mine_regain_verify_code_send));
      activity.getBinding().tvCountdown.setEnabled(true);
   }
}

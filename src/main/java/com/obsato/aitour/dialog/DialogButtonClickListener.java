/*
 * Click listener for a ComplianceDialog button that runs the given action and then dismisses the
 * dialog that ComplianceDialog holds.
 */
package com.obsato.aitour.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogButtonClickListener implements View.OnClickListener {
  public final Function0<Unit> action;
  public final ComplianceDialog dialog;
  public final int kind;
  public DialogButtonClickListener(Function0<Unit> action, ComplianceDialog dialog, int kind) {
    this.kind = kind;
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View it) {
    // Both branches run the action before dismissing, so kind does not change what a click does.
    switch (kind) {
      case 0:
        ComplianceDialog owner = this.dialog;
        action.invoke();
        owner.dialog.dismiss();
        return;
      default:
        owner = this.dialog;
        action.invoke();
        owner.dialog.dismiss();
    }
  }
}

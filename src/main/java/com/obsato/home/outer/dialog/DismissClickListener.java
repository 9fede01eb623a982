/*
 * Handles a click on a FlightServiceDialog: the click runs the supplied confirm callback and then
 * dismisses the dialog of the holder passed in. The kind value selects a branch, but both branches
 * do the same thing, so any kind acts alike.
 */
package com.obsato.home.outer.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0<Unit> onConfirm;
    /**
     * Supplies the dialog that the click closes.
     */
    public final FlightServiceDialog holder;

    public DismissClickListener(Function0<Unit> onConfirm, FlightServiceDialog holder, int i) {
        this.kind = i;
        this.onConfirm = onConfirm;
        this.holder = holder;
    }

    // Both variants run the callback and then close the dialog.
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                FlightServiceDialog dialogHolder = this.holder;
                // The callback runs before dismiss, so if it throws, the dialog stays open.
                this.onConfirm.invoke();
                dialogHolder.dialog.dismiss();
                return;
            }
            default: {
                FlightServiceDialog dialogHolder = this.holder;
                this.onConfirm.invoke();
                dialogHolder.dialog.dismiss();
                return;
            }
        }
    }
}

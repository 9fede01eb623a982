/*
 * Handles touches on a view, with the kind fixed at construction choosing the behaviour for each
 * event. Whatever the kind, the view never runs its own touch handling after this listener.
 */
package com.obsato.hotel;

import android.view.MotionEvent;
import android.view.View;

import com.obsato.login.LoginRegisterActivity;
import com.obsato.order.OrderSearchActivity;
import com.obsato.order.activity.HotelOrderDetailActivity;

public final class HotelTouchListener implements View.OnTouchListener {
    public final int kind;

    public HotelTouchListener(int i) {
        this.kind = i;
    }

    // Every variant consumes the touch; variants 2-5 turn a release (action 1, ACTION_UP) into a click.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Kinds 0, 1, 6, 7 and 8 only read a static field of a related activity and discard it,
        // and any kind outside 0 to 8 just returns true.
        switch (kind) {
            case 0: {
                int marker = HotelDetailActivity.initMarker;
                return true;
            }
            case 1: {
                int marker = HotelSearchListActivity.initMarker;
                return true;
            }
            case 2:
                // Returning true keeps the view's own handling from raising a click, so
                // performClick is called here on release; presses, moves and cancels are swallowed
                // without a click.
                if (event.getAction() == 1) {
                    v.performClick();
                }
                return true;
            case 3:
                if (event.getAction() == 1) {
                    v.performClick();
                }
                return true;
            case 4:
                if (event.getAction() == 1) {
                    v.performClick();
                }
                return true;
            case 5:
                if (event.getAction() == 1) {
                    v.performClick();
                }
                return true;
            case 6: {
                int marker = LoginRegisterActivity.initMarker;
                return true;
            }
            case 7: {
                int marker = OrderSearchActivity.initMarker;
                return true;
            }
            case 8: {
                int marker = HotelOrderDetailActivity.initMarker;
                return true;
            }
            default:
                return true;
        }
    }
}

/*
 * Permission callback for a phone call from the hotel detail screen. When the request reports all
 * permissions granted, it opens a cancelable confirm dialog that shows the number. Cancel runs
 * PhoneCallDismissAction, and confirm runs PhoneCallDialAction with the number, the activity and
 * the dialog.
 */
package com.obsato.hotel.utils;

import com.obsato.hotel.HotelDetailActivity;
import com.obsato.widget.dialog.UniversalDialog;

import java.util.List;

import R.PermissionCallback;

public final class PhoneCallPermissionCallback implements PermissionCallback {

    public final HotelDetailActivity activity;

    public final String phoneNumber;

    public PhoneCallPermissionCallback(HotelDetailActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onGranted(
            List<String> grantedPermissions,
            boolean all
    ) {
        // A partial grant, where all is false, shows nothing, so the user gets no dialog.
        if (all) {
            UniversalDialog dialog =
                    new UniversalDialog(activity);
            dialog.setTitle("温馨提示");
            dialog.setDesc("是否确认拨打：".concat(phoneNumber));
            dialog.setCancelButton("取消",
                    new PhoneCallDismissAction(dialog));
            dialog.setAffirmButton("确认",
                    new PhoneCallDialAction(phoneNumber, activity, dialog));
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Denial is ignored and no message is shown.
     */
    @Override
    public void onDenied(List<String> deniedPermissions, boolean flag) {
    }
}

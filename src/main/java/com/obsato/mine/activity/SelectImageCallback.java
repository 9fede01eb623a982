package com.obsato.mine.activity;

import java.util.List;

import R.PermissionCallback;

/**
 * Result of the media permission request: once granted, the image picker opens.
 */
public final class SelectImageCallback implements PermissionCallback {

   public final FeedbackActivity activity;

   public SelectImageCallback(FeedbackActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onGranted(List<String> images, boolean isTakePhoto) {
      Integer maxCount = 9;
      this.activity.selectImage(false, true, maxCount, false, true);
   }

   @Override
   public final void onDenied(List<String> permissions, boolean never) {
      // Denied: the picker stays closed; the request's handler already explained why.
   }
}

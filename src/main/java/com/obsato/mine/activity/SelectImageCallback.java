package com.obsato.mine.activity;

import java.util.ArrayList;

import listener.OnImagesSelectedListener;

public final class SelectImageCallback implements OnImagesSelectedListener {

   public final FeedbackActivity activity;

   public SelectImageCallback(FeedbackActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onImagesSelected(ArrayList images, boolean isTakePhoto) {
      Integer maxCount = 9;
      FeedbackActivity._access$selectImage(this.activity, false, true, maxCount, false, true);
   }
}

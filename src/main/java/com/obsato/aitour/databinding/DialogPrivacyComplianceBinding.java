/*
 * Fulfils the view-binding interface, but getRoot returns null, so no view is bound.
 */
package com.obsato.aitour.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogPrivacyComplianceBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}

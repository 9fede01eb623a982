/*
 * Implements ViewBinding with no view fields; getRoot returns null rather than a root view.
 */
package com.obsato.login.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LoginDialogPrivacyAgreementBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}

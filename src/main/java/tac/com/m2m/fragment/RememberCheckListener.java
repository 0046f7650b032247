/*
 * Checking this control turns remember-me on, but only while the application flag is off, so
 * repeated checks do not call setRemember again; unchecking does nothing.
 */
package tac.com.m2m.fragment;

import android.widget.CompoundButton;

import tac.com.m2m.AccountApplication;

class RememberCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LoginFragment fragment;

    RememberCheckListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && !AccountApplication.rememberMe)
            fragment.setRemember(true);
    }
}

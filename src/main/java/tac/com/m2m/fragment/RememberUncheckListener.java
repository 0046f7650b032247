/*
 * Counterpart of the remember-me check listener: when this control becomes checked while the
 * application flag is on, it turns remember-me off; other changes are ignored.
 */
package tac.com.m2m.fragment;

import android.widget.CompoundButton;

import tac.com.m2m.AccountApplication;

class RememberUncheckListener implements CompoundButton.OnCheckedChangeListener {
    final LoginFragment fragment;

    RememberUncheckListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && AccountApplication.rememberMe)
            fragment.setRemember(false);
    }
}

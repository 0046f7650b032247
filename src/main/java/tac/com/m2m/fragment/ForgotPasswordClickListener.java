/*
 * When the bound view is clicked, opens the forgot-password dialog over the login fragment under
 * the tag "forgot_pwd_tag".
 */
package tac.com.m2m.fragment;

import android.view.View;

import tac.com.m2m.dialog.ForgotPasswordDialog;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    ForgotPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ForgotPasswordDialog.newInstance().show(fragment.getFragmentManager(), "forgot_pwd_tag");
    }
}

/*
 * Mirrors the login lifecycle onto the login fragment: progress is shown when a login starts and
 * hidden when it finishes.
 */
package tac.com.m2m.fragment;

import tac.com.m2m.listener.LoginListener;

class LoginCallbacks implements LoginListener {
    final LoginFragment fragment;

    LoginCallbacks(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginStarted() {
        fragment.showProgress();
    }

    @Override
    public void onLoginFinished() {
        fragment.hideProgress();
    }
}

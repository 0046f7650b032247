/*
 * Runs the login screen. If an account is already held and the arguments do not flag a
 * disconnection, it goes straight to the main activity. Otherwise it wires the login,
 * forgot-password, remember-me and register controls and listens for the authentication and
 * device-limit broadcasts. The remember-me choice lives in AccountApplication.rememberMe until
 * onAuthorized stores the account, persists that choice and replaces this activity with the main
 * one.
 */
package tac.com.m2m.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.tac.m2m.R;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.callback.click.login.AccountLoginClickListener;
import tac.com.m2m.controller.DialogHost;
import tac.com.m2m.util.AppSettings;

/**
 * The login screen. A successful login opens the main screen; with "remember me" the next start
 * goes straight to the main screen unless the session was lost.
 */
public class LoginFragment extends BaseFragment implements PurchaseStreamFragment.Callback {

    public static final String TAG = LoginFragment.class.getName();

    private EditText mEmail;
    private EditText mPassword;
    /**
     * Taken from AccountApplication in initComponents; onFinish uses it to close the device-limit
     * dialog.
     */
    DialogHost mDeviceLimitHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments count as not disconnected.
        boolean disconnected = args != null && args.getBoolean("disconnected");
        if (AccountApplication.account != null && !disconnected) {
            openMainScreen();
            // Returns before any view is wired, so the fields and mDeviceLimitHelper stay null on
            // this path.
            return;
        }
        mDeviceLimitHelper = AccountApplication.getDialogHost();
        mEmail = (EditText) view.findViewById(R.id.et_email);
        mPassword = (EditText) view.findViewById(R.id.et_password);
        view.findViewById(R.id.btn_login).setOnClickListener(
                new AccountLoginClickListener(getActivity(), mEmail, mPassword, new LoginCallbacks(this)));
        view.findViewById(R.id.tv_forgot_password).setOnClickListener(new ForgotPasswordClickListener(this));
        RadioButton rememberYes = (RadioButton) view.findViewById(R.id.rb_remember_yes);
        RadioButton rememberNo = (RadioButton) view.findViewById(R.id.rb_remember_no);
        rememberYes.setOnCheckedChangeListener(new RememberCheckListener(this));
        rememberNo.setOnCheckedChangeListener(new RememberUncheckListener(this));
        (AccountApplication.rememberMe ? rememberYes : rememberNo).setChecked(true);
        view.findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the login screen in R.id.container and adds it to the back stack under
                // RegistrationFragment.TAG, so Back returns to the login.
                getFragmentManager().beginTransaction().replace(R.id.container, new RegistrationFragment())
                        .addToBackStack(RegistrationFragment.TAG).commit();
            }
        });
        registerReceiver("authentication", new AuthorizationListener(this));
        registerReceiver("devices connection limit exceeded", new DeviceLimitListener(this));
    }

    /**
     * Changes only the in-memory flag; onAuthorized is what persists it.
     */
    void setRemember(boolean remember) {
        AccountApplication.rememberMe = remember;
    }

    /**
     * The session is open: the account and its password serve this session's syncs and
     * reconnects, "remember me" decides whether the next start keeps them, and the main screen opens.
     */
    void onAuthorized() {
        // The e-mail and password are read from the fields at the moment of authorization, not
        // when the login was clicked.
        Account account = new Account(mEmail.getText().toString(), getString(R.string.account_type));
        // The password is stored with the account, with no extra user data.
        AccountManager.get(getActivity()).addAccountExplicitly(account, mPassword.getText().toString(), null);
        AccountApplication.setAccount(account);
        AppSettings.getInstance().setRememberMe(AccountApplication.rememberMe);
        openMainScreen();
    }

    private void openMainScreen() {
        // The main activity class comes from the activity provider. Finishing this activity keeps
        // the login off the back stack.
        startActivity(new Intent(getActivity(), AccountApplication.getActivityProvider().getActivityClass()));
        getActivity().finish();
    }

    public void handleNewIntent() {
        // Only hides the waiting dialog.
        hideProgress();
    }

    @Override
    public void onFinish(boolean cancelled) {
        // Both outcomes close the device-limit dialog through the host, on this fragment's
        // manager.
        mDeviceLimitHelper.dismiss(getFragmentManager());
    }
}

/*
 * Wires the register button to a form listener. The listener gets the e-mail and password fields
 * and reports back through a RegistrationCallback bound to this fragment.
 */
package tac.com.m2m.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.tac.m2m.R;

import tac.com.m2m.callback.click.LoginFormClickListener;

/**
 * Creates an account with an e-mail and a password; the user then logs in with them.
 */
public class RegistrationFragment extends BaseFragment {

    public static final String TAG = RegistrationFragment.class.getName();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_registration;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        // The EditText views themselves are passed, not their current text.
        view.findViewById(R.id.btn_register).setOnClickListener(new LoginFormClickListener(
                (EditText) view.findViewById(R.id.et_email), (EditText) view.findViewById(R.id.et_password),
                new RegistrationCallback(this)));
    }
}

/*
 * Holds the credentials as final fields without getters, and is sent as the body of the login
 * calls.
 */
package tac.com.m2m.model.retrofit;

/**
 * The body of a login.
 */
public class LoginRequest {

    final String email;
    final String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}

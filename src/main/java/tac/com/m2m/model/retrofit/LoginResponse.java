/*
 * Has no setter, so token is filled only from the login response and stays null if that holds
 * none.
 */
package tac.com.m2m.model.retrofit;

/**
 * The answer to a login: the session token that opens the socket.
 */
public class LoginResponse {

    String token;

    public String getToken() {
        return token;
    }
}

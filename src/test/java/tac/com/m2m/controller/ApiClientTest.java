/*
 * Checks against the test backend that loginSync returns a non-empty token for the right password.
 * For a wrong password it must throw a RetrofitError whose HTTP status is 401.
 */
package tac.com.m2m.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

import retrofit.RetrofitError;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.AppTest;

public class ApiClientTest extends AppTest {

    @Test
    public void logsInWithTheRightPasswordOnly() {
        ApiClient client = AccountApplication.getApiClient();
        assertFalse(client.loginSync("anna@example.com", "secret").getToken().isEmpty());
        try {
            client.loginSync("anna@example.com", "wrong");
            // Reached only if the wrong password was accepted.
            fail("logged in with a wrong password");
        } catch (RetrofitError e) {
            assertEquals(401, e.getResponse().getStatus());
        }
    }
}

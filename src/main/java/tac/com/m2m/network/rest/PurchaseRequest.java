/*
 * Holds only the session token, in a final field without a getter.
 */
package tac.com.m2m.network.rest;

/**
 * The body of a stream purchase.
 */
public class PurchaseRequest {

    final String token;

    public PurchaseRequest(String token) {
        this.token = token;
    }
}

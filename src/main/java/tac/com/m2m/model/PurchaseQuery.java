/*
 * Holds the session token and a stream count in final package-level fields that have no getters.
 */
package tac.com.m2m.model;

/**
 * The body of a stream purchase: the session token and the number of streams to buy.
 */
public class PurchaseQuery {

    final String token;
    final int streams;

    public PurchaseQuery(String token, int streams) {
        this.token = token;
        this.streams = streams;
    }
}

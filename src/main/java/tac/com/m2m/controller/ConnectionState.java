/*
 * Tracks token renewal: NONE when idle, WAIT_TOKEN once a token request has gone out.
 */
package tac.com.m2m.controller;

enum ConnectionState {
    NONE, WAIT_TOKEN
}

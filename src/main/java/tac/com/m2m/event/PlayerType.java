/*
 * Four player kinds: three engines and a CANT_PLAY value.
 */
package tac.com.m2m.event;

public enum PlayerType {
    VLC, EXO,IJK_PLAYER, CANT_PLAY
}

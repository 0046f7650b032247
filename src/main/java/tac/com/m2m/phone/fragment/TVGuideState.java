/*
 * The panel positions of the TV guide: hidden, title strip only, or fully shown.
 */
package tac.com.m2m.phone.fragment;

enum TVGuideState {
    HIDE,
    SHOW_TITLE,
    SHOW_ALL
}

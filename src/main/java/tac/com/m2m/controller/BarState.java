package tac.com.m2m.controller;

/**
 * Scheme:
 * HIDE - bottom bar is out
 * SHOW_TOP - only the top part of the bottom bar is shown
 * SHOW_ALL - bottom bar is fully presented
 * NONE - bottom bar is pinned and does not react to toggle
 */
enum BarState {
     /**
      * The controller compares these constants only by identity, so their order carries no
      * meaning.
      */
     NONE, SHOW_TOP, SHOW_ALL, HIDE
}

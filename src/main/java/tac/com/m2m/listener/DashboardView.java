/*
 * Read-only layout metrics of a main screen, which the rows of its dashboard query to size their
 * tiles, titles and padding.
 */
package tac.com.m2m.listener;

/**
 * The sizes, in pixels, that a main screen gives the rows of its dashboard.
 */
public interface DashboardView {

    int getScreenWidth();

    int getScreenHeight();

    /** The side of a live tile; the live row is 4/5 of it high. */
    int getFullHeight();

    int getLeftPanelWidth();

    /** The height of the recommended and most watched rows. */
    int getRowHeight();

    /** The height of a row title. */
    int getTextHeight();

    int getTextSize();

    int getTopPadding();
}

/*
 * Derives every size from the pixel width and height stored by setDisplayMetrics; all are 0 until
 * that call and are truncated by integer division. Example at 1000 px height: textHeight 50,
 * textSize 30, topPadding 10, rowHeight (900 - 150) / 3 = 250, fullHeight 312.
 */
package tac.com.m2m.controller;

import android.util.DisplayMetrics;

/**
 * Divides the screen among the rows of the dashboard: three titled rows fill the height under the
 * toolbar, and the left panel takes two thirds of the width.
 */
public class DashboardDimensions {

    private int width;
    private int height;

    public void setDisplayMetrics(DisplayMetrics metrics) {
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int textHeight() {
        return height / 20;
    }

    public int textSize() {
        return textHeight() * 3 / 5;
    }

    public int topPadding() {
        return textHeight() / 5;
    }

    public int rowHeight() {
        // Nine tenths of the height, less the three title rows, shared among three rows.
        return (height * 9 / 10 - 3 * textHeight()) / 3;
    }

    public int fullHeight() {
        return rowHeight() * 5 / 4;
    }

    public int leftPanelWidth() {
        return width * 2 / 3;
    }
}

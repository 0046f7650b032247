/*
 * One method, called with the new position each time it changes.
 */
package tac.com.m2m.callback;

/**
 * Told which item of a row is the first one in view.
 */
public interface FirstItemListener {

    void onFirstItemChanged(int position);
}

/*
 * Stand-in for MaterialShowcaseView (first-run hints), in the form of a fork that no registry
 * serves, with the members the app calls. The settings of a hint sequence.
 */
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    long delay;

    /** The pause before each hint, in milliseconds. */
    public void setDelay(long delay) {
        this.delay = delay;
    }
}

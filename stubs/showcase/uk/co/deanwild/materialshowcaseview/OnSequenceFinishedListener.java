/*
 * Stand-in for MaterialShowcaseView (first-run hints), in the form of a fork that no registry
 * serves, with the members the app calls. The listener of a hint sequence: told when the sequence ends.
 */
package uk.co.deanwild.materialshowcaseview;

public interface OnSequenceFinishedListener {

    void onSequenceFinished();
}

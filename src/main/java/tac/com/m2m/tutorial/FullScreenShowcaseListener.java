/*
 * Receives the end of a full-screen sequence but takes no action; the owner keeps its sequence
 * reference.
 */
package tac.com.m2m.tutorial;

import uk.co.deanwild.materialshowcaseview.OnSequenceFinishedListener;

class FullScreenShowcaseListener implements OnSequenceFinishedListener {
    final FullScreenShowcase owner;

    FullScreenShowcaseListener(FullScreenShowcase owner) {
        this.owner = owner;
    }

    @Override
    public void onSequenceFinished() {
    }
}

/*
 * Clears the owner's sequence field when a sequence started by show(View) finishes, so the next
 * show call finds nothing held.
 */
package tac.com.m2m.tutorial;

import uk.co.deanwild.materialshowcaseview.OnSequenceFinishedListener;

class EpgSwipeDismissListener implements OnSequenceFinishedListener {
    final EpgShowcase owner;

    EpgSwipeDismissListener(EpgShowcase owner) {
        this.owner = owner;
    }

    @Override
    public void onSequenceFinished() {
        owner.showcase = null;
    }
}

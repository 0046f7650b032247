/*
 * When the EPG sequence finishes, drops the owner's reference so its next show() starts from a
 * null field.
 */
package tac.com.m2m.tutorial;

import uk.co.deanwild.materialshowcaseview.OnSequenceFinishedListener;

class EpgDismissListener implements OnSequenceFinishedListener {
    final EpgShowcase owner;

    EpgDismissListener(EpgShowcase owner) {
        this.owner = owner;
    }

    @Override
    public void onSequenceFinished() {
        owner.showcase = null;
    }
}

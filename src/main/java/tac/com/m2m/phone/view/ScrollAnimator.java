/*
 * Moves a PhoneAdapterView by a set distance in steps of a fifth of its width, reposting itself 1
 * ms later until nothing remains, with a last step cut to the remainder. Example: width 1000,
 * distance -450: steps -200, -200, -50.
 */
package tac.com.m2m.phone.view;

class ScrollAnimator implements Runnable {

    final PhoneAdapterView owner;

    int remaining = 0;
    int	step = 1;
    int maxStep = 1;

    public ScrollAnimator(PhoneAdapterView owner, int remaining) {
        this.owner =  owner;
        this.remaining = remaining;
        this.step = owner.getWidth() / (remaining > 0 ? 5 : -5);
        this.maxStep = Math.abs(step);
        // A zero distance means no steps, so the listener is told now.
        if(0 == remaining && null != owner.firstItemListener) {
            owner.firstItemListener.onFirstItemChanged(owner.firstDataIndex);
        }
    }

    @Override
    public void run() {

        if (remaining != 0) {

            if ( Math.abs(remaining) < maxStep) {
                step = remaining;
            }

            remaining -= step;

            if(0 == remaining) {
                owner.lastChangeTime = System.currentTimeMillis();
                owner.needsCallback = true;
            }
            owner.applyScroll(step);
            owner.baseOffset += step;
            owner.postDelayed(this, 1);
        }

    }
}

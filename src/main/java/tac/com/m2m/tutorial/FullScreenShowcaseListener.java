package tac.com.m2m.tutorial;

import e.a.a.a.j;

class FullScreenShowcaseListener implements j {
    final FullScreenShowcase owner;

    FullScreenShowcaseListener(FullScreenShowcase owner) {
        this.owner = owner;
    }

    /**
     * Leaves the owner's showcase field unchanged, unlike the EPG listeners.
     */
    @Override
    public void a() {
    }
}

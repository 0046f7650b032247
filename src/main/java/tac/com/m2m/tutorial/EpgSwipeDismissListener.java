package tac.com.m2m.tutorial;

import e.a.a.a.j;

class EpgSwipeDismissListener implements j {
    final EpgShowcase owner;

    EpgSwipeDismissListener(EpgShowcase owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Drops the owner's reference, so the next show() sees no current showcase.
        owner.showcase = null;
    }
}

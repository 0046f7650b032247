package tac.com.m2m.tutorial;

import e.a.a.a.j;

class EpgDismissListener implements j {
    final EpgShowcase owner;

    EpgDismissListener(EpgShowcase owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Drops the owner's reference, so the next show() finds no current showcase.
        owner.showcase = null;
    }
}

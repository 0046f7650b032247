/*
 * Stand-in for a showcase (first-run hints) library that the app names by obfuscated names and
 * that no registry serves. The settings of a hint sequence.
 */
package e.a.a.a;

public class w {

    long delay;

    /** The pause before each hint, in milliseconds. */
    public void a(long delay) {
        this.delay = delay;
    }
}

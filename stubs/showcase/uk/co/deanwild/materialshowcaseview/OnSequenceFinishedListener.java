/*
 * Stand-in for a showcase (first-run hints) library that the app names by obfuscated names and
 * that no registry serves. The listener of a hint sequence: told when the sequence ends.
 */
package e.a.a.a;

public interface j {

    void a();
}

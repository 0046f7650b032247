/*
 * Returns a raw Class, so callers get no compile-time check of what it names.
 */
package tac.com.m2m.provider;

/**
 * Names the main activity that opens after login.
 */
public interface ActivityProvider {

    Class getActivityClass();
}

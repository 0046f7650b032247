/*
 * Connection state that BaseDashboardActivity assigns in onCreate: NONE when not connected at
 * creation, READY otherwise.
 */
package tac.com.m2m.tablet.activity;

enum DeviceState {
    NONE,
    READY
}

/*
 * Axis a touch gesture has settled on; NONE until decided.
 */
package tac.com.m2m.phone.view;

enum ScrollDirection
{
    NONE,
    HORIZONTAL,
    VERTICAL
}

/*
 * Concrete SectionedAdapter that adds no behavior of its own.
 */
package tac.com.m2m.phone.adapter;

public class DefaultSectionedAdapter extends SectionedAdapter {
}

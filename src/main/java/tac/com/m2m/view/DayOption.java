/*
 * Four consecutive days, counted from today, offered for day selection.
 */
package tac.com.m2m.view;

public enum DayOption 	
{
	TODAY,
	TOMORROW,
	AFTER_TOMORROW,
	AFTER_AFTER_TOMORROW
}

/*
 * Callback invoked with the day the user picked from the DayOption values.
 */
package tac.com.m2m.view;

public interface DaySelectionListener 
{
	public void onDaySelected(DayOption day);
}

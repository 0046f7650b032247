/*
 * Callbacks fired when a tutorial view is shown and when it is dismissed.
 */
package tac.com.m2m.view;

public interface TutorialListener
{
	void onShow(TutorialView tutorialView);
	
	void onDismiss(TutorialView tutorialView);
}

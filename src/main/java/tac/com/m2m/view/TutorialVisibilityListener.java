/*
 * Callback reporting that a tutorial view became visible or hidden.
 */
package tac.com.m2m.view;

public interface TutorialVisibilityListener
{	
	void onVisibilityChanged(TutorialView view, boolean isVisible);
}

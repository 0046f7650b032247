/*
 * Fluent builder for PhoneTutorialView. Setters forward to the tutorial view or record a shape
 * code. build installs a shape chosen from that code, but only when the view has none yet.
 */
package tac.com.m2m.view;

import android.app.Activity;

import app.shape.CircleShape;
import app.shape.EmptyShape;
import app.shape.RectShape;

public class PhoneTutorialBuilder
	
{
	final PhoneTutorialView tutorial;
	private boolean dismissOnTouch = false;
	private final Activity activity;


	public PhoneTutorialBuilder(Activity activity)
    {
    	this.activity = activity;
    	tutorial = new PhoneTutorialView(activity);
	}

	public PhoneTutorialBuilder setDismissOnTouch(boolean dismissOnTouch)
	{
		tutorial.setDismissOnTouch(dismissOnTouch);
		return this;
	}

	public PhoneTutorialBuilder setText(String text)
	{
		tutorial.setText(text);
		return this;
	}
	
	/**
	 * Shape code read by build: 0 (the default) is a circle on the target, 1 a rectangle on the
	 * target bounds and 2 an EmptyShape. Any other value throws.
	 */
	private int shapeType = 0;

	public PhoneTutorialBuilder setRectangleShape()
	{
		this.shapeType = 2;
		return this;
	}

	public PhoneTutorialView build()
	{
		// A shape already set on the view is kept, and the shape code is then ignored.
		if (tutorial.shape == null) {
			switch (shapeType) {
				case 0:
					tutorial.setShape(new CircleShape(tutorial.target));
					break;
				case 1:
					tutorial.setShape(
						new RectShape(tutorial.target.getBounds(), dismissOnTouch));
					break;
				case 2:
					tutorial.setShape(new EmptyShape());
					break;
				default:
					throw new IllegalArgumentException("Unsupported shape type: " + shapeType);
			}
		}
		return tutorial;
	}	
}

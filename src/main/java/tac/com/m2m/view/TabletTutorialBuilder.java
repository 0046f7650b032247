/*
 * Fluent builder for TabletTutorialView. Setters pass dismissal, listener and text straight to the
 * view, and setRectangleShape records a shape code. build picks the shape from that code unless
 * the view already has one.
 */
package tac.com.m2m.view;

import android.app.Activity;

import app.shape.CircleShape;
import app.shape.EmptyShape;
import app.shape.RectShape;

public class TabletTutorialBuilder
	
{
	final TabletTutorialView tutorial;
	private boolean dismissOnTouch = false;
	private final Activity activity;
	/**
	 * Shape code: 0 (the default) is a circle on the target, 1 a rectangle on the target bounds
	 * and 2 an EmptyShape. Any other value makes build throw IllegalArgumentException.
	 */
	private int shapeType = 0;

    public TabletTutorialBuilder(Activity activity)
    {
    	this.activity = activity;
    	tutorial = new TabletTutorialView(activity);
	}

	public TabletTutorialBuilder setDismissOnTouch(boolean dismissOnTouch)
	{
		tutorial.setDismissOnTouch(dismissOnTouch);
		return this;
	}

	public TabletTutorialBuilder  setListener(TutorialListener listener)
	{
		tutorial.setListener(listener);
		return this;
	}
	
	public TabletTutorialBuilder  setText(String text)
	{
		tutorial.setText(text);
		return this;
	}
	
	public TabletTutorialBuilder setRectangleShape()
	{
		this.shapeType = 2;
		return this;
	}

	public TabletTutorialView build()
	{
		// build returns the same view instance on every call.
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

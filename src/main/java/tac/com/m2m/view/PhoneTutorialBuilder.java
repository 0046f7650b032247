package tac.com.m2m.view;

import android.app.Activity;

import app.shape.a_2;
import app.shape.b_2;
import app.shape.c_2;

/**
 * Wraps one PhoneTutorialView; every build call returns that same instance.
 */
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
	
	private int shapeType = 0;

	public PhoneTutorialBuilder setRectangleShape()
	{
		this.shapeType = 2;
		return this;
	}

	public PhoneTutorialView build()
	{
		// A shape already set on the tutorial is kept; unknown shapeType values throw.
		if (tutorial.shape == null) {
			switch (shapeType) {
				case 0:
					tutorial.setShape(new a_2(tutorial.target));
					break;
				case 1:
					tutorial.setShape(
						new c_2(tutorial.target.b(), dismissOnTouch));
					break;
				case 2:
					tutorial.setShape(new b_2());
					break;
				default:
					throw new IllegalArgumentException("Unsupported shape type: " + shapeType);
			}
		}
		return tutorial;
	}	
}

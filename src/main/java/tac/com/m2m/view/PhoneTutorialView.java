/*
 * Phone variant of TutorialView that inflates the phone tutorial layout and needs no extra view
 * binding or layout adjustment.
 */
package tac.com.m2m.view;

import android.content.Context;
import android.view.View;

import com.tac.m2m.R;

public class PhoneTutorialView extends TutorialView
	
{
	
    public PhoneTutorialView(Context context) 
    {
    	super(context);
    
	}

	@Override
	public int getLayoutId() 
	{
		return R.layout.phone_main_screen_tutorial;
	}

	@Override
	protected void bindViews(View view) 
	{
	}	
	
	@Override
	protected void layoutViews() 
	{
	}
}

/*
 * Tablet variant of TutorialView that inflates the tablet tutorial layout. It looks up four
 * gesture icons, a swipe caption and a finger row, then sizes and places them from the screen
 * dimensions. setDimensions stores the size and lays out at once, so bindViews must have run
 * before it is called.
 */
package tac.com.m2m.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tac.m2m.R;

public class TabletTutorialView extends TutorialView
	
{
	private ImageView doubleTapIcon;
	private ImageView tapDescriptionIcon;
	private ImageView swipeIcon;
	private ImageView pressHoldIcon;
	private TextView swipeText;
	private int topMargin;
	private int screenHeight;
	private int screenWidth;	
	private LinearLayout fingersLayout;
	private int iconSize;

    public TabletTutorialView(Context context)
    {
    	super(context);
    }

	@Override
	public int getLayoutId() 
	{
		return R.layout.tablet_main_tutorial;
	}

	@Override
	protected void bindViews(View view) 
	{
		doubleTapIcon = (ImageView)view.findViewById(R.id.double_tap);
		tapDescriptionIcon = (ImageView)view.findViewById(R.id.tap_on_description);
		swipeIcon = (ImageView)view.findViewById(R.id.swipe_view);
		pressHoldIcon = (ImageView)view.findViewById(R.id.press_and_hold);	
		swipeText = (TextView)view.findViewById(R.id.tv_swipe);
		fingersLayout = (LinearLayout)view.findViewById(R.id.fingers_layout);
	}	
	
	@Override
	protected void layoutViews()
	{
		// Icons are three quarters of the screen height, e.g. 800 gives 800/4*3 = 600. Integer
		// division happens first, so 802 also gives 600.
		iconSize = screenHeight/4*3;
		
		// Sizes are written into the existing layout params objects in place.
		setImageViewSize(doubleTapIcon.getLayoutParams());
		setImageViewSize(tapDescriptionIcon.getLayoutParams());
		setImageViewSize(swipeIcon.getLayoutParams());
		setImageViewSize(pressHoldIcon.getLayoutParams());
		
		// New RelativeLayout params copy the icon's size, then place it half a screen down and
		// centre it horizontally.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tapDescriptionIcon.getLayoutParams());
		params.setMargins(0, screenHeight/2, 0, 0);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tapDescriptionIcon.setLayoutParams(params);

		// The swipe caption sits one action-bar height below the top, truncated to whole pixels.
		float toolbarHeight = getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
		params = new RelativeLayout.LayoutParams(swipeText.getLayoutParams());
		params.setMargins(0, (int)toolbarHeight, 0, 0);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		swipeText.setLayoutParams(params);
		
		params = new RelativeLayout.LayoutParams(fingersLayout.getLayoutParams());
		// The finger row spans the full screen width, centred horizontally and placed below the
		// swipe caption.
		params.width = screenWidth;
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.BELOW, R.id.tv_swipe);
		fingersLayout.setLayoutParams(params);
	}
	
	private void setImageViewSize(ViewGroup.LayoutParams params)
	{
		params.width = iconSize;
		params.height = iconSize;		
	}
	
	public void setDimensions(int width, int height, int toolbarHeight)
	{
		screenHeight = height;
		screenWidth = width;
		topMargin = toolbarHeight;
		layoutViews();
	}
}

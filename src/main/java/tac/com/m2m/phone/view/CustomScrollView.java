/*
 * A vertical ScrollView that settles once per gesture whether the finger moves mostly sideways or
 * up and down, then keeps the gesture for its own scrolling or leaves it to its children. Both
 * handlers record the start point on down, the first move with a clear axis sets the shared
 * direction field, and up or cancel resets it to NONE so the next gesture is judged afresh.
 */
package tac.com.m2m.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView
{

    private float downX;
    private float downY;
    private ScrollDirection direction = ScrollDirection.NONE;

    public CustomScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setFadingEdgeLength(0);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            /* *
			 * No scroll interceptions 
			 * */

            Log.d("Touch","onInterceptTouchEvent = down");

            // Stored in both handlers, since the down event may reach either one.
            downX = event.getX();
            downY = event.getY();

        }

        else if(ScrollDirection.NONE == direction && MotionEvent.ACTION_MOVE == event.getAction())
        {
            /* *
			 * Lets make it's direction perfectly horizontal and vertical
			 * */
            Log.d("Touch","onInterceptTouchEvent = move");
            float dx = event.getX() - downX;
            float dy = Math.abs(event.getY() - downY);
            float dxAbs = Math.abs(dx);

            // Example: dx -30 and dy 12 give HORIZONTAL and the event goes on to the child; dx 5
            // and dy 20 give VERTICAL and the scroll view takes over. A tie decides nothing and
            // the next move is checked again.
            if(dxAbs < dy)
            {
                direction = ScrollDirection.VERTICAL;
                return true;
            }
            else if (dxAbs > dy)
            {
                direction = ScrollDirection.HORIZONTAL;
                return false;
            }
        }

        else if(MotionEvent.ACTION_CANCEL == event.getAction() || MotionEvent.ACTION_UP == event.getAction())
        {
            /* *
			 * Lets give the container chance to scroll this vertically again
			 * */

            Log.d("Touch","onInterceptTouchEvent = cancel up");
            boolean result = ScrollDirection.HORIZONTAL == direction;
            direction = ScrollDirection.NONE;
            // A gesture that ended horizontal never has its up or cancel intercepted.
            return !result && super.onInterceptTouchEvent(event);
        }


        // While HORIZONTAL, events pass to children without consulting the ScrollView.
        return ScrollDirection.HORIZONTAL != direction && super.onInterceptTouchEvent(event);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        Log.d("Touch","onTouchEvent ");
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            /* *
			 * No scroll interceptions 
			 * */

            Log.d("Touch","onInterceptTouchEvent = down");

            downX = event.getX();
            downY = event.getY();

        }

        else if(ScrollDirection.NONE == direction && MotionEvent.ACTION_MOVE == event.getAction())
        {
            /* *
			 * Lets make it's direction perfectly horizontal and vertical
			 * */
            Log.d("Touch","onInterceptTouchEvent = move");
            float dx = event.getX() - downX;
            float dy = Math.abs(event.getY() - downY);
            float dxAbs = Math.abs(dx);

            // Unlike the intercept path, a tie here counts as horizontal.
            if(dy > dxAbs)
            {
                direction = ScrollDirection.VERTICAL;

            }
            else
            {
                direction = ScrollDirection.HORIZONTAL;

            }
        }

        else if(MotionEvent.ACTION_CANCEL == event.getAction() || MotionEvent.ACTION_UP == event.getAction())
        {
            /* *
			 * Lets give the container chance to scroll this vertically again
			 * */

            Log.d("Touch","onInterceptTouchEvent = cancel up");
            boolean result =  ScrollDirection.HORIZONTAL == direction;
            direction = ScrollDirection.NONE;
            return  result || super.onTouchEvent(event);
        }

        // Horizontal gestures are reported as consumed without the ScrollView scrolling.
        return ScrollDirection.HORIZONTAL == direction || super.onTouchEvent(event);
    }



}

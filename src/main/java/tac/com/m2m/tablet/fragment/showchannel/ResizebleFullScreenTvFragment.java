/*
 * Extends the shareable full-screen TV fragment with a resize button, a touch layer that turns
 * gestures into actions, and a bottom bar that hosts a one-channel TV guide. onAttach casts the
 * host to an AnimationController. initComponents then builds the gesture detector, the touch and
 * click listeners, the guide fragment and the BottomBarController in that order. A tap toggles the
 * bottom bar, a long press starts a share drag, and a horizontal fling drives the controller. The
 * fitScreen flag gates flings and sets the first icon, and onComplete expands the bar when an
 * animation reports completion.
 */
package tac.com.m2m.tablet.fragment.showchannel;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;

import com.tac.m2m.R;

import tac.com.m2m.controller.BottomBarController;
import tac.com.m2m.fragment.showchannel.ShareFullScreenTvFragment;
import tac.com.m2m.tablet.animation.AnimationCallback;
import tac.com.m2m.tablet.animation.AnimationController;
import tac.com.m2m.tablet.fragment.OneChannelTvGuideFragment;

public class ResizebleFullScreenTvFragment extends ShareFullScreenTvFragment implements GestureDetector.OnGestureListener, AnimationCallback {
	/**
	 * Reused from the fragment manager after recreation so that only one guide sits in the
	 * bottom-bar container.
	 */
	private OneChannelTvGuideFragment tvGuideFragment;


	/**
	 * Set in onAttach and cleared in onDetach; flings and resize clicks call it, so they only work
	 * while attached.
	 */
	AnimationController channelSwipeListener;
	/**
	 * Created in initTvGuide, so changeChannel, taps and onComplete need initComponents to have
	 * run first.
	 */
	BottomBarController bottomBarController;
	GestureDetectorCompat gestureDetector;

    @InjectView(R.id.btn_resize)
	protected ImageView mResize;
    @InjectView(R.id.fl_gesture_layout)
	protected FrameLayout mGestureLayout;
    @InjectView(R.id.fl_bottom_bar)
	protected FrameLayout mBottomBar;
    /**
     * Starts true, so the first icon is ic_full_screen via setResizeIcon(false), and flings are
     * handled until markFullScreen clears it.
     */
    private boolean fitScreen = true;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException if the host context does not implement AnimationController.
		channelSwipeListener = (AnimationController) context;
	}

	@Override
	public void onDetach() {
		channelSwipeListener = null;
		super.onDetach();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_full_screen_tv;
	}

	@Override
	protected void initComponents(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
		super.initComponents(inflater, rootView, savedInstanceState);
		mResize.setVisibility(View.VISIBLE);
		gestureDetector = new GestureDetectorCompat(getContext(), this);
		mGestureLayout.setOnTouchListener(new FullScreenTouchListener(this));
		mResize.setOnClickListener(new ResizeClickListener(this));
		// initTvGuide puts the inherited channelInfo into the guide's arguments and creates
		// bottomBarController, which the gesture handlers depend on.
		initTvGuide(savedInstanceState);
		setResizeIcon(!fitScreen);
	}

	@Override
	public void changeChannel(Bundle arguments) {
		super.changeChannel(arguments);

		// Called after super.changeChannel, so the guide loads whatever channelInfo the superclass
		// leaves behind.
		tvGuideFragment.setChannel(channelInfo);
		tvGuideFragment.loadChannel();
		bottomBarController.toggle();
	}

	private void initTvGuide(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// After recreation the fragment manager has already restored the guide into
			// fl_bottom_bar, and looking it up here stops a second copy being added.
			tvGuideFragment = (OneChannelTvGuideFragment) getFragmentManager().findFragmentById(R.id.fl_bottom_bar);
		}

		// Covers both first creation and a restore in which no guide was found.
		if (tvGuideFragment == null) {
			tvGuideFragment = new OneChannelTvGuideFragment();
			tvGuideFragment.setTargetFragment(this, 0);
			Bundle args = new Bundle();
			args.putParcelable("channel", channelInfo);

			tvGuideFragment.setArguments(args);
			getFragmentManager().beginTransaction().add(R.id.fl_bottom_bar, tvGuideFragment).commit();
		}

		mBottomBar.setVisibility(View.VISIBLE);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Receives the display height in pixels and !fitScreen, which is false on first creation
		// because fitScreen starts true.
		bottomBarController = new BottomBarController(mBottomBar, dm.heightPixels, getResources(), !fitScreen);
	}

	final Animator.AnimatorListener createResizeAnimatorListener() {
		return new ResizeAnimatorListener(this);
	}

	/**
	 * Passing true shows ic_fit_screen and passing false shows ic_full_screen.
	 */
	public void setResizeIcon(boolean fit) {
		mResize.setImageResource(fit ? R.drawable.ic_fit_screen : R.drawable.ic_full_screen);
	}

	/**
	 * Only the flag changes; the icon and bottom bar keep their state until set separately.
	 */
	public void markFitScreen() {
		fitScreen = true;
	}

	public void markFullScreen() {
		fitScreen = false;
	}

	public void dismissFullScreen() {
		super.resumePlayer();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true from onDown keeps the detector tracking the gesture; without it no tap,
		// long press or fling callbacks arrive.
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		bottomBarController.toggle();
		// Returns false, so the tap is reported as not consumed even though it toggles the bar.
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// A long press starts the superclass's share drag.
		startShareDrag();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// a horizontal swipe of at least 100 px switches the channel
		if(fitScreen) {
			// Positive means the finger moved left. Start x 500 and end x 350 give 150, so start()
			// runs. End x 620 gives -120, so cancel() runs. End x 480 gives 20, which is below the
			// threshold, so nothing happens.
			int distance = (int) (e1.getX() - e2.getX());
			if (Math.abs(distance) >= 100) {
                if (distance > 0)
                    channelSwipeListener.start();
                else
                    channelSwipeListener.cancel();
			}
		}
		return false;
	}

	@Override
	public void onComplete() {
		// The AnimationCallback completion always expands the bottom bar.
		bottomBarController.expand();
	}
}

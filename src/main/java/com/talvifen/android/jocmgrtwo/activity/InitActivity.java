/*
 * Runs the first-launch guide: a ViewFlipper holding three full-screen images, a page with a start
 * control, and an agreement page loaded from a local HTML asset. Horizontal flings, caught by the
 * gesture field, move between pages, and the start control advances one page. On the agreement
 * page, one button records completion in shared preferences and opens the login screen; the other
 * closes the guide. JocActivity reads the same preference file and key to decide whether to show
 * this guide at all.
 */
package com.talvifen.android.jocmgrtwo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.talvifen.android.carwing.activity.R;
import com.talvifen.android.frameworks.util.PhoneDisplayAdapter;

/**
 * 
 * @ClassName InitActivity
 * @Descrip <b>启动加载引导页面</b>
 */
public class InitActivity extends Activity
{

	public static final String TAG = InitActivity.class.getSimpleName();

	/**
	 * Preference file and key shared with JocActivity.checkInited; changing either value loses the
	 * flag already stored on devices, so the guide would show again once.
	 */
	public static final String SP_NAME_INIT = "sp_name_init";
	public static final String SP_KEY_IS_INIT = "sp_key_is_init";

	private ViewFlipper mViewFlipper;
	private View view_forth;
	private LinearLayout view_six;
	private ImageView view_fir, view_sec, view_thr;
	private Button noCheckBox, okCheckBox;
	private WebView mXieyiWeb;
	private RelativeLayout startUseRelative;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(PhoneDisplayAdapter.computeLayout(this, R.layout.init));
		// The three image pages are plain ImageViews built in code rather than inflated from
		// layouts.
		view_fir = (ImageView) addImageById(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_get_return_horizontal);
		view_sec = (ImageView) addImageById(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_get_return_night);
		view_thr = (ImageView) addImageById(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_its_horizontal);
		view_forth = LayoutInflater.from(this).inflate(R.layout.init_forth_layout, null);
		startUseRelative = (RelativeLayout) view_forth.findViewById(R.id.start_use_relative);
		startUseRelative.setOnClickListener(new Listener());
		View xieyiView = PhoneDisplayAdapter.computeLayout(this, R.layout.init_xieyi);
		view_six = (LinearLayout) xieyiView.findViewById(R.id.init_xieyi_layout);
		noCheckBox = (Button) xieyiView.findViewById(R.id.init_no_cb);
		okCheckBox = (Button) xieyiView.findViewById(R.id.init_ok_cb);
		mXieyiWeb = (WebView) xieyiView.findViewById(R.id.init_xieyi_webview);
		// Loads the agreement text from the app's assets folder into the page's WebView.
		mXieyiWeb.loadUrl("file:///android_asset/xieyi.html");
		mViewFlipper = (ViewFlipper) findViewById(R.id.init_flipper);
		// Being long-clickable makes the flipper's own onTouchEvent claim the down event after the
		// listener returns false, so the move and up events still reach the gesture detector.
		mViewFlipper.setLongClickable(true);

		// The first four pages are sized to the screen's full pixel width and height; the
		// agreement page is added with the flipper's default layout params.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int MyView_width = dm.widthPixels;
		int MyView_height = dm.heightPixels;
		mViewFlipper.addView(view_fir, new LayoutParams(MyView_width, MyView_height));
		mViewFlipper.addView(view_sec, new LayoutParams(MyView_width, MyView_height));
		mViewFlipper.addView(view_thr, new LayoutParams(MyView_width, MyView_height));
		mViewFlipper.addView(view_forth, new LayoutParams(MyView_width, MyView_height));
		mViewFlipper.addView(xieyiView);

		mViewFlipper.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return gesture.onTouchEvent(event);
			}
		});
		noCheckBox.setOnClickListener(new Listener());
		okCheckBox.setOnClickListener(new Listener());
	}

	/**
	 * One handler shared by the start control and the two agreement buttons, dispatching on view
	 * id.
	 */
	protected class Listener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.start_use_relative:
				mViewFlipper.setInAnimation(inFromRightAnimation());
				mViewFlipper.setOutAnimation(outToLeftAnimation());
				mViewFlipper.showNext();
				break;
			case R.id.init_ok_cb:
				// The flag is saved before leaving, so the next launch through JocActivity skips
				// this guide.
				saveInited();
				Intent intent = new Intent();
				intent.setClass(InitActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.init_no_cb:
				// Declining closes the guide without saving, so it appears again on the next
				// launch.
				finish();
				break;
			}
		}
	}

	/**
	 * 标记为已经圆满配置
	 * 
	 * @return
	 */
	private boolean saveInited()
	{
		// The flag is read first so the write happens only once; the method returns the state
		// before this call, which is false on a first run.
		SharedPreferences sp = getApplicationContext().getSharedPreferences(SP_NAME_INIT, Context.MODE_WORLD_READABLE);
		boolean isinit = sp.getBoolean(SP_KEY_IS_INIT, false);
		if (isinit == false)
		{
			Editor editor = sp.edit();
			editor.putBoolean(SP_KEY_IS_INIT, true);
			// commit writes synchronously, so the flag is stored before LoginActivity starts.
			editor.commit();
		}
		return isinit;
	}

	/**
	 * Built as a field initializer, so it exists before onCreate installs the touch listener that
	 * feeds it.
	 */
	private GestureDetector gesture = new GestureDetector(new GestureDetector.OnGestureListener()
	{
		// A fling must exceed both thresholds: a distance in pixels and a speed in pixels per
		// second.
		private static final int MIN_DISTANCE = 100;
		private static final int MIN_SPEED = 200;

		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e)
		{
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e)
		{

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			View curView = mViewFlipper.getCurrentView();
			// For a leftward fling, the down point must lie more than 100 px right of the up
			// point, at a speed above 200. Example: down at x=500, up at x=350 and velocityX=-800
			// give 150 > 100 and 800 > 200, so the next page shows.
			if ((e1.getX() - e2.getX()) > MIN_DISTANCE && Math.abs(velocityX) > MIN_SPEED)
			{
				// On the agreement page, a leftward fling only calls toMainActivity, which sets
				// the animations without flipping.
				if (curView == view_six)
				{
					toMainActivity();
				}
				else
				{
					mViewFlipper.setInAnimation(inFromRightAnimation());
					mViewFlipper.setOutAnimation(outToLeftAnimation());
					mViewFlipper.showNext();
				}
				return true;
			}
			else if ((e2.getX() - e1.getX()) > MIN_DISTANCE && Math.abs(velocityX) > MIN_SPEED)
			{
				// On the first page a rightward fling returns false, leaving the event unconsumed.
				if (curView == view_fir)
				{
					return false;
				}
				else
				{
					mViewFlipper.setInAnimation(inFromLeftAnimation());
					mViewFlipper.setOutAnimation(outToRightAnimation());
					mViewFlipper.showPrevious();
				}
				return true;
			}
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e)
		{
			return false;
		}
	});

	public View addImageById(int resid)
	{
		ImageView iv = new ImageView(this);
		iv.setImageResource(resid);
		return iv;
	}

	public void toMainActivity()
	{
		mViewFlipper.setInAnimation(inFromRightAnimation());
		mViewFlipper.setOutAnimation(outToLeftAnimation());
	}

	/**
	 * Slides a view in from one parent width to the right over 300 ms; the other three builders
	 * mirror this pattern, and the flipper uses them in in/out pairs.
	 */
	protected Animation inFromRightAnimation()
	{
		Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(300);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	protected Animation outToLeftAnimation()
	{
		Animation outtoLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(300);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	protected Animation inFromLeftAnimation()
	{
		Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(300);
		return inFromLeft;
	}

	protected Animation outToRightAnimation()
	{
		Animation outtoRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(300);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}

}

/*
 * Hosts three child activities as tabs and keeps each tab's icon and label colour in step with the
 * selected tab. onCreate does the setup in order. It starts the navigation engine with the
 * external storage path, builds one custom indicator view per entry of mActivitys, and registers
 * each tab under its activity class name. It then selects the second tab and configures the shared
 * ImageLoader. On each tab change, the listener maps the tag back to an index, swaps icons and
 * colours, and calls cursorMove, which slides the cursor and selected background from the last
 * stored offset to the new tab.
 */
package com.talvifen.android.jocmgrtwo.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.R;
import com.talvifen.android.frameworks.util.Log;
import com.talvifen.android.frameworks.util.PhoneDisplayAdapter;
import com.talvifen.android.jocmgrtwo.entity.ResultLoginEntity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity
{
	/**
	 * Child activities in tab order. An index here is the same index used in the icon, label and
	 * indicator arrays, and each class name becomes its tab's tag.
	 */
	private static final Class<?>[]			mActivitys		          = {CarExaminationIndexActivity.class, MyCarIndexActivity.class,
	        CarServiceIndexActivity.class};
	
	/**
	 * Tab icons by index. Only entries 1 and 2 are read at startup, because tab 0's icon is chosen
	 * from the physical state instead.
	 */
	private static final int[]				mTabspecsImageRes	      = {R.drawable.nsdk_drawable_rg_bg_ar,
	        R.drawable.nsdk_drawable_rg_ic_turn_branch_right, R.drawable.nsdk_drawable_common_btn_blue_normal};
	
	/**
	 * Label string resources by index, read for every tab, so this must have at least as many
	 * entries as mActivitys.
	 */
	private static final int[]				mTabspecsTextRes	      = {com.talvifen.android.carwing.activity.R.string.car_examination,
	        com.talvifen.android.carwing.activity.R.string.my_car, com.talvifen.android.carwing.activity.R.string.car_service};
	
	private static boolean					isExit			          = false;
	private View					         	mCursor;
	/**
	 * Where the last animation left the cursor, measured from the selected background's left edge.
	 * It starts at 0 and becomes the start point of the next move.
	 */
	private int						        	mCursorLeft		          = 0;
	/**
	 * Destination offset computed in cursorMove, on the same scale as mCursorLeft.
	 */
	private int						        	mTargetLeft;
	private Animation				       		mCursorAnimation;
	private View					         	mSelectedBg;
	private Animation				       		mSelectedBgAnimation;
	private String					        	mCurrentTab;
	private View[]					       		mTabspecs;
	private ImageView[]				      		mImageTabspecs;
	private TextView[]               		mTextTabspecs;
	
	/**
	 * Becomes true only through engineInitSuccess. A start or failure callback leaves it as it
	 * was.
	 */
	private boolean                     mIsEngineInitSuccess    = false;

	// 导航引擎初始化回调，记录引擎是否初始化成功
	private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener()
	                                                            {

	                                                            	public void engineInitSuccess()
	                                                            	{
	                                                            		mIsEngineInitSuccess = true;
	                                                            	}

	                                                            	// Start and failure callbacks do nothing, so after a
	                                                            	// failed init the flag stays false.
	                                                            	public void engineInitStart()
	                                                            	{
	                                                            	}

	                                                            	public void engineInitFail()
	                                                            	{
	                                                            	}
	                                                            };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// 隐去标题栏（应用程序的名字）
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature has to come before the content view is set, which is why it runs
		// first.
		super.onCreate(savedInstanceState);

		// The content layout must hold the cursor and selected-background views looked up below,
		// as well as the tab host that getTabHost returns.
		setContentView(PhoneDisplayAdapter.computeLayout(this, org.zhang.app.R.layout.activity_main));

		// 初始化导航引擎
		BaiduNaviManager.getInstance().initEngine(this, getSdcardDir(), mNaviEngineInitListener, new LBSAuthManagerListener()
		{
			@Override
			public void onAuthResult(int status, String msg)
			{
				String str = null;
				// A status of 0 is logged as a successful key check. Any other status is logged
				// together with the message passed in.
				if(status == 0)
				{
					str = "key校验成功!";
				}
				else
				{
					str = "key校验失败, " + msg;
				}
				Log.i("初始化百度地图", str);
			}
		});

		// Reused on every loop pass to build the next tab.
		String tag;
		TabHost.TabSpec spec;
		Intent intent;

		TabHost tabHost = getTabHost();

		// "设置游标"
		mCursor = findViewById(com.talvifen.android.carwing.activity.R.id.tabspec_cursor);
		mSelectedBg = findViewById(com.talvifen.android.carwing.activity.R.id.tabspec_selected_bg);
		// All three view arrays are sized from mActivitys, so their indexes line up with the tab
		// order.
		mTabspecs = new View[mActivitys.length];
		mImageTabspecs = new ImageView[mActivitys.length];
		mTextTabspecs = new TextView[mActivitys.length];
		for(int i = 0; i < mActivitys.length; i++)
		{
			// Each tab gets its own inflated indicator, so no indicator view is shared between
			// tabs.
			mTabspecs[i] = PhoneDisplayAdapter.computeLayout(this, com.talvifen.android.carwing.activity.R.layout.item_tabspec);
			mImageTabspecs[i] = (ImageView) mTabspecs[i].findViewById(com.talvifen.android.carwing.activity.R.id.tabspec_content);
			mTextTabspecs[i] = (TextView) mTabspecs[i].findViewById(com.talvifen.android.carwing.activity.R.id.tabspec_text);
			
			// Tab 0's icon depends on the physical state string in the login singleton. The values
			// "1" to "4" each pick a drawable, and anything else, including null or an empty
			// string, falls back to the same drawable as mTabspecsImageRes[0].
			if(i == 0)
			{
			  // The null check must come before length and equals, or a missing state would throw
			  // here.
			  if(ResultLoginEntity.getInstance().getPhysical_state()!= null && ResultLoginEntity.getInstance().getPhysical_state().length() != 0)
			    {
			      if(ResultLoginEntity.getInstance().getPhysical_state().equals("1")) 
			        {
			          mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_assist_progress);
			        }
			        else if (ResultLoginEntity.getInstance().getPhysical_state().equals("2")) 
			        {
			          mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_enlargeroadmap_distance);
			        }
			        else if(ResultLoginEntity.getInstance().getPhysical_state().equals("3")) 
			        {
			          mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_enlargeroadmap_road_name);
			        }
			        else if(ResultLoginEntity.getInstance().getPhysical_state().equals("4")) 
			        {
			          mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_normal);
			        }
			        else
			        {
			          mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_ar);
			        }
			    }
			  else
          {
            mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_ar);
          }
			}
			else
			{
			  mImageTabspecs[i].setImageResource(mTabspecsImageRes[i]);
			}
			mTextTabspecs[i].setText(mTabspecsTextRes[i]);
			// The tag is the fully qualified class name. onTabChanged finds the tab again by
			// matching the end of the tag against these names.
			tag = mActivitys[i].getName();
			// 设置Intent
			intent = new Intent(this, mActivitys[i]);
			// The tab's content is its child activity, started from this intent when the tab is
			// shown.
			spec = tabHost.newTabSpec(tag).setIndicator(mTabspecs[i]).setContent(intent);

			tabHost.addTab(spec);

		}

		// The second tab, MyCarIndexActivity, is the one shown first.
		mCurrentTab = mActivitys[1].getName();
		
		// Label colours for that first state: tab 1 gets one colour and tabs 0 and 2 get the
		// other, the same pattern the listener sets for index 1.
		mTextTabspecs[0].setTextColor(getResources().getColor(R.string.nsdk_string_rg_navi_status_gps_waiting));
    mTextTabspecs[1].setTextColor(getResources().getColor(R.string.nsdk_string_rg_no_name_road));
    mTextTabspecs[2].setTextColor(getResources().getColor(R.string.nsdk_string_rg_navi_status_gps_waiting));
    
		// This selection happens before the listener is registered, so no callback runs for it and
		// the cursor is not animated; mCursorLeft stays 0.
		tabHost.setCurrentTabByTag(mCurrentTab);

		// 添加标签切换监听事件
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
		{

			// tabId is a tag set in onCreate. The loop stops at the first class whose name ends
			// the tag, and a tag that matches nothing changes no views.
			public void onTabChanged(String tabId)
			{
				for(int i = 0; i < mActivitys.length; i++)
				{

					if(tabId.endsWith(mActivitys[i].getName()))
					{
						// When tab 0 is selected, its state-based icon comes from a different set
						// of drawables than the set used by the other two branches and by
						// onCreate.
						if(i == 0)
						{
							if(ResultLoginEntity.getInstance().getPhysical_state() != null && ResultLoginEntity.getInstance().getPhysical_state().length() != 0)
                {
                  if(ResultLoginEntity.getInstance().getPhysical_state().equals("1")) 
                  {
                mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_normal_night);
                }
                  else if(ResultLoginEntity.getInstance().getPhysical_state().equals("2")) 
                {
                        mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_pressed);
                }
                  else if(ResultLoginEntity.getInstance().getPhysical_state().equals("3")) 
                {
                        mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_pressed_night);
                }
                  else if(ResultLoginEntity.getInstance().getPhysical_state().equals("4")) 
                {
                        mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_assist_viliage);
                }
                  else 
                {
                        mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_assist_uneven);
                }
                }
							else
							{
								mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_assist_uneven);
							}
							
							// With tab 0 selected, these are the icons for tabs 1 and 2.
							mImageTabspecs[1].setImageResource(R.drawable.nsdk_drawable_rg_ic_turn_branch_right_s);
							mImageTabspecs[2].setImageResource(R.drawable.nsdk_drawable_common_btn_blue_normal);
							
							// The selected label takes the colour that onCreate gave tab 1, and
							// the others take the shared unselected colour.
							mTextTabspecs[0].setTextColor(getResources().getColor(R.string.nsdk_string_rg_no_name_road));
	            mTextTabspecs[1].setTextColor(getResources().getColor(R.string.nsdk_string_rg_navi_status_gps_waiting));
	            mTextTabspecs[2].setTextColor(getResources().getColor(R.string.nsdk_string_rg_navi_status_gps_waiting));
						}
						else if(i == 1)
						{
							// Same state-to-icon mapping as in onCreate, since tab 0 is not
							// selected here.
							if(ResultLoginEntity.getInstance().getPhysical_state() != null && ResultLoginEntity.getInstance().getPhysical_state().length() != 0)
                {
  							if(ResultLoginEntity.getInstance().getPhysical_state().equals("1"))
  							{
  								mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_assist_progress);
  							}
  							else if(ResultLoginEntity.getInstance().getPhysical_state().equals("2"))
  							{
  								mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_enlargeroadmap_distance);
  							}
  							else if(ResultLoginEntity.getInstance().getPhysical_state().equals("3"))
  							{
  								mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_enlargeroadmap_road_name);
  							}
  							else if(ResultLoginEntity.getInstance().getPhysical_state().equals("4"))
  							{
  								mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_normal);
  							}
  							else 
  							{
  								mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_ar);
  							}
                }
							else
							{
								mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_ar);
							}
							
							// Tab 1's own icon is reset to its startup drawable from
							// mTabspecsImageRes.
							mImageTabspecs[1].setImageResource(R.drawable.nsdk_drawable_rg_ic_turn_branch_right);
							mImageTabspecs[2].setImageResource(R.drawable.nsdk_drawable_common_btn_blue_normal);
							
							mTextTabspecs[0].setTextColor(getResources().getColor(R.string.nsdk_string_rg_navi_status_gps_waiting));
	            mTextTabspecs[1].setTextColor(getResources().getColor(R.string.nsdk_string_rg_no_name_road));
	            mTextTabspecs[2].setTextColor(getResources().getColor(R.string.nsdk_string_rg_navi_status_gps_waiting));
						}
						else if(i == 2)
						{
							// Same mapping again, since tab 0 is not selected here either.
							if(ResultLoginEntity.getInstance().getPhysical_state() != null && ResultLoginEntity.getInstance().getPhysical_state().length() != 0)
							{
								if(ResultLoginEntity.getInstance().getPhysical_state().equals("1")) 
              {
                mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_assist_progress);
              }
              else if(ResultLoginEntity.getInstance().getPhysical_state().equals("2")) 
              {
                mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_enlargeroadmap_distance);
              }
              else if(ResultLoginEntity.getInstance().getPhysical_state().equals("3")) 
              {
                mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_enlargeroadmap_road_name);
              }
              else if(ResultLoginEntity.getInstance().getPhysical_state().equals("4")) 
              {
                mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_fullview_prj_right_normal);
              }
              else 
              {
                mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_ar);
              }
							}
							else
							{
								mImageTabspecs[0].setImageResource(R.drawable.nsdk_drawable_rg_bg_ar);
							}
							
							mImageTabspecs[1].setImageResource(R.drawable.nsdk_drawable_rg_ic_turn_branch_right_s);
							// With tab 2 selected, its icon switches from the mTabspecsImageRes
							// drawable to this one.
							mImageTabspecs[2].setImageResource(R.drawable.nsdk_drawable_common_btn_back_pressed);
							
							mTextTabspecs[0].setTextColor(getResources().getColor(R.string.nsdk_string_rg_navi_status_gps_waiting));
	            mTextTabspecs[1].setTextColor(getResources().getColor(R.string.nsdk_string_rg_navi_status_gps_waiting));
	            mTextTabspecs[2].setTextColor(getResources().getColor(R.string.nsdk_string_rg_no_name_road));
						}
						
						// Moves the cursor under the matched indicator, using that indicator's
						// left position within its parent.
						cursorMove(mTabspecs[i]);
						break;
					}
				}
			}
		});
		
		// Loader threads run at NORM_PRIORITY - 2, which is 3. Disk cache files are named by MD5,
		// only one size of each image is kept in memory, and the newest requests are processed
		// first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).threadPriority(
		        Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
		        .tasksProcessingOrder(QueueProcessingType.LIFO).enableLogging()
		        .build();
		ImageLoader.getInstance().init(config);

	}

	/**
	 * Returns the external storage path only when its state equals MEDIA_MOUNTED, compared
	 * ignoring case. Otherwise it returns null, and that null is what gets passed to initEngine.
	 */
	private String getSdcardDir()
	{
		if(Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
		{
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	/**
	 * Returning true without adding any items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}

	/**
	 * Both animations run from the previous offset to the new one. For example, with mCursorLeft
	 * at 0, a tab left of 240 and a background left of 0, they translate from 0 to 240, and
	 * mCursorLeft becomes 240. A later move back to a tab at 0 then runs from 240 to 0.
	 */
	private void cursorMove(View v)
	{
		mCursorAnimation = null;
		mSelectedBgAnimation = null;

		// The target is taken relative to mSelectedBg because translations are applied on top of
		// each view's laid-out position.
		mTargetLeft = v.getLeft() - mSelectedBg.getLeft();
		mCursorAnimation = new TranslateAnimation(mCursorLeft, mTargetLeft, 0, 0);
		mSelectedBgAnimation = new TranslateAnimation(mCursorLeft, mTargetLeft, 0, 0);
		mCursorLeft = mTargetLeft;
		mCursorAnimation.setDuration(50);
		mSelectedBgAnimation.setDuration(300);
		// setFillAfter keeps each view drawn at its end offset. Without it, both would snap back
		// to their laid-out positions when the animation ends.
		mCursorAnimation.setFillAfter(true);
		mSelectedBgAnimation.setFillAfter(true);
		mCursorAnimation.setInterpolator(new LinearInterpolator());
		// The cursor speeds up over its 50 ms, while the background moves at a steady rate over
		// its 300 ms.
		mCursorAnimation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.accelerate_interpolator));

		mCursor.startAnimation(mCursorAnimation);
		mSelectedBgAnimation.setInterpolator(new LinearInterpolator());

		mSelectedBg.startAnimation(mSelectedBgAnimation);
	}
	
	/**
	 * Nothing is released here beyond what super.onDestroy handles.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();

	}
}

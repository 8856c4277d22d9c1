/*
 * Hosts the game in an Android activity, stacking the game view and a banner ad view in one
 * RelativeLayout with the banner pinned to the bottom. The game receives this activity as an
 * IActivityRequestHandler, and its showAds calls only post a message to the Handler, which then
 * changes the banner's visibility on the thread that owns the Handler. onDestroy releases the
 * banner before the parent teardown.
 */
package com.jalnetor.clockspuzzle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.mopub.mobileads.MoPubView;
import com.jalnetor.clockspuzzle.Utils.IActivityRequestHandler;

public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler {

	protected MoPubView moPubView;

	private final String AD_UNIT_ID = "YOUR_MOPUB_AD_UNIT_ID";

	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;

	/**
	 * Created in a field initializer, so it binds to the looper of the thread constructing the
	 * activity; message codes other than SHOW_ADS and HIDE_ADS are ignored.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case SHOW_ADS:
				{
					moPubView.setVisibility(View.VISIBLE);
					break;
				}
				case HIDE_ADS:
				{
					// GONE also drops the banner from layout, rather than only hiding it.
					moPubView.setVisibility(View.GONE);
					break;
				}
			}
		}
	};
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		RelativeLayout layout = new RelativeLayout(this);
	
		// Android requires this before setContentView, which runs at the end of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	     WindowManager.LayoutParams.FLAG_FULLSCREEN);  getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// initializeForView returns the game view instead of making it the content, so it can
		// share the layout with the banner.
		View gameView = initializeForView(new GameMain(this), config);

		moPubView = new MoPubView(this);
		moPubView.setAdUnitId(AD_UNIT_ID);
		moPubView.loadAd();

		layout.addView(gameView);

		RelativeLayout.LayoutParams adParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// Added after the game view, so the banner draws over it.
		layout.addView(moPubView, adParams);

		setContentView(layout);

	}

	@Override
	protected void onResume() {
		super.onResume();

	}
	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		moPubView.destroy();
		super.onDestroy();
	}

	@Override
	public void showAds(boolean show) {
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}
}

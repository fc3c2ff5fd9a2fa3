/*
 * Hosts a Cocos2d-x game in an Android activity, loads its native library, and adds AdMob ads and
 * an exit prompt around it. onCreate stores the instance and a Handler in static fields, so the
 * static entry points showAd, showMoreApps and onKeyBackClicked only work after onCreate has run.
 * Back presses from the system or from native code become a HANDLER_KEY_BACK message, and the
 * handler turns that message into a confirmation dialog. An interstitial is requested at startup
 * and replaced after each close, while a banner sits in a full-screen overlay above the game view.
 */
package com.garvavel.zombiesshoot;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class zombie_return extends Cocos2dxActivity{
	
	private final static String kADMOB_UNITID = "ca-app-pub-0000000000000000/0000000000";
	private final static String kADMOB_INTERSTITIAL_UNITID = "ca-app-pub-0000000000000000/1111111111";
	/**
	 * Null until onCreate runs, so the static methods throw NullPointerException if they are
	 * called before that.
	 */
	private static zombie_return selfRef = null;
	/**
	 * Built in onCreate on the UI thread, so messages sent from any thread are handled there,
	 * where dialogs may be shown.
	 */
	private static Handler _handler = null;
	private static final int HANDLER_KEY_BACK = 1;
	private static final String TAG = zombie_return.class.getSimpleName();
	private InterstitialAd interstitial;
	private RelativeLayout _topAdLayout = null;
	private AdListener _topAdListener = new AdListener() {
	    @Override
	    public void onAdLoaded() {
	        // Lays out the overlay again once the banner has content, so its new size is applied.
	        _topAdLayout.requestLayout();
	    }

	    @Override
	    public void onAdFailedToLoad(int errorCode) {
	    }
	};
	  
	  private AdListener interstitialAdListener = new AdListener() {
		    @Override
		    public void onAdClosed() {
		     // Load a fresh interstitial for the next time
		     interstitial = createAndLoadInterstitial();
		    }
		   };

	 /**
	  * Returns an ad whose load has only started, so callers must check isLoaded before showing
	  * it.
	  */
	 private InterstitialAd createAndLoadInterstitial() {
		   // Create the interstitial
		   InterstitialAd localInterstitial = new InterstitialAd(this);
		   localInterstitial.setAdUnitId(kADMOB_INTERSTITIAL_UNITID);
		   // Make the activity handle it's events
		   localInterstitial.setAdListener(interstitialAdListener);
		   AdRequest adRequest = new AdRequest.Builder().build();
		   localInterstitial.loadAd(adRequest);
		   return localInterstitial;
	  }
	
	static {
		// Runs when the class is first loaded, before onCreate, so the native game code is
		// available to the framework.
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		selfRef = this;
		
		_handler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
			
				// Only HANDLER_KEY_BACK is acted on and other codes are ignored.
				switch(msg.what) {
				
				case HANDLER_KEY_BACK: {
					showExitGameConfirmDialog();
				}	break;
				
				default:
					break;
				}
			}
		};
		
		interstitial = createAndLoadInterstitial();
		// The interstitial request has only just started, and loading is asynchronous. If it is
		// not loaded when the posted runnable runs, showAdmobInterstitial sends another load
		// request instead of showing.
		showAd();
		_showAdBanner();
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Asks for a 16-bit RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
	/**
	 * Entry point for native code. It posts to _handler so that the dialog is built on the UI
	 * thread whatever thread calls it.
	 */
	public static void onKeyBackClicked() {
		
		Message msg = new Message();
		msg.what = HANDLER_KEY_BACK;
		_handler.sendMessage(msg);
	}
	
	private void showExitGameConfirmDialog() {
		// "No" does nothing, so the dialog just closes. "Yes" kills this process outright.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle("Exit the Game").setMessage("Are you sure?").setNegativeButton("No", new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int whichButton) {
				
			}
		}).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	android.os.Process.killProcess(android.os.Process.myPid());
            	System.exit(1);
            	
            }
        });
        dialog.create().show();
	}
	
	/**
	 * Replaces the default finish-on-back with the same confirmation path the native side uses.
	 */
	@Override
	public void onBackPressed() {
		Message msg = new Message();
		msg.what = HANDLER_KEY_BACK;
		_handler.sendMessage(msg);
	}
	
	public static void showAd() {
		Log.e("===","showAd");
		selfRef.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				selfRef.showAdmobInterstitial();
			}
		});
	}
	
	public static void showMoreApps() {
		selfRef.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				selfRef.showMore();
			}
		});
	}
	
	
	private void _showAdBanner() {
		// On the first call this creates the overlay and its banner. Later calls find _topAdLayout
		// set and only make it visible again.
		RelativeLayout adlayout = _topAdLayout;

	    if (adlayout == null) {
	        adlayout = new RelativeLayout(this);
	        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
	        addContentView(adlayout, params);

	        _topAdLayout = adlayout;
	        // The overlay fills the screen, and its gravity places the wrap-content banner at the
	        // bottom centre. bringToFront keeps it above the GL view.
	        adlayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
	        	adlayout.bringToFront();
	        AdView topAdBanner = new AdView(this);
	        topAdBanner.setAdUnitId(kADMOB_UNITID);
	        topAdBanner.setAdSize(AdSize.SMART_BANNER);
	        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        topAdBanner.setLayoutParams(params2);
	        _topAdLayout.addView(topAdBanner);
	        topAdBanner.setAdListener(_topAdListener);
	        AdRequest req = new AdRequest.Builder().build();
	        topAdBanner.loadAd(req);
	    }
	    else {
	        adlayout.setVisibility(View.VISIBLE);
	    }
	}
	
	public void showAdmobInterstitial() { 
		// If the ad is not loaded, this call shows nothing and only starts a new load, so a later
		// call may show it.
		if (interstitial.isLoaded()) {
			Log.e(TAG, "interstitial Loaded");
	        interstitial.show();
	    } else {
	    	Log.e(TAG, "interstitial UnLoaded");
	    	AdRequest interstitialAdRequest = new AdRequest.Builder().build();
	   		interstitial.loadAd(interstitialAdRequest);
	    }
	}
	
	
	public void showMore(){
		String strDeveloper = "GarvaVel";
		
		// Opens the developer's store listing through whatever app handles ACTION_VIEW for that
		// URI.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
				 	  Uri.parse("https://play.google.com/store/apps/developer?id="+
				 			  	strDeveloper));
		startActivity(browserIntent);
	}
	
}

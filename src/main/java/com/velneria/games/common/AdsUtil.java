/*
 * Wraps Baidu Mobads banner and interstitial ads for a Corona activity as a lazily created
 * singleton. init must run first: it stores the activity, registers the app ID, adds a full-screen
 * overlay holding a bottom-centred banner slot and a centred interstitial host, and starts loading
 * an interstitial. showInterstitial shows a loaded interstitial or requests one, and the dismiss
 * listener preloads the next. The banner is built on the first ShowStandardBanner and toggled by
 * visibility. destory drops it so a later show rebuilds it. All ad IDs come from
 * BaseCoronaApplication.getInstance().
 */
package com.velneria.games.common;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.ansca.corona.CoronaEnvironment;
import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

import org.json.JSONObject;

public class AdsUtil {

	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static AdsUtil instance;
	
	/**
	 * Created in init, so it is null until init has run.
	 */
	private InterstitialAd iad;
	
	private boolean isLoaded = false;
	
	private int loadedType = 0;
	
    /**
     * Null until init runs; several public methods return early on null, treating it as the sign
     * that init has not happened.
     */
    private Activity activity;
    /**
     * Bottom-centred slot in the overlay; showBannerAD clears it before adding a banner, so it
     * holds at most one.
     */
    private RelativeLayout bannerContainer;
    private AdView bannerAD;
    /**
     * Centred host that showInterstitial passes as the parent for the interstitial.
     */
    RelativeLayout relativeLayout;
    private final String TAG = "BaiDuUnion";
    
	public static AdsUtil getInstance() {
		if (instance == null) {
			instance = new AdsUtil();
		}
		return instance;
	}
    
	/**
	 * Builds the views and interstitial that the other methods depend on, so call it before them.
	 */
	public void init(String appKey, Activity activity){
		this.activity = activity;
        Log.i(TAG, "Baidu ID:::" + BaseCoronaApplication.getInstance().getAppId());
    
        // The same app ID is passed as both the SID and the secret, here and again for
        // InterstitialAd.
        AdView.setAppSid(activity, BaseCoronaApplication.getInstance().getAppId());
        AdView.setAppSec(activity, BaseCoronaApplication.getInstance().getAppId());        
        Log.i(TAG, "Baidu ID:::" + BaseCoronaApplication.getInstance().getAppId());
      
        // The overlay is added on top of the activity's content, and both ad slots are placed
        // inside it.
        RelativeLayout pBannerContainer = new RelativeLayout(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);        
        activity.addContentView(pBannerContainer, params);     
        
        bannerContainer = new RelativeLayout(activity);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerContainer.setLayoutParams(params2);
        pBannerContainer.addView(bannerContainer);
        
        // Uses the video-before-play size with the interstitial position ID from the base
        // application.
        iad = new InterstitialAd(activity, 
    		   AdSize.InterstitialForVideoBeforePlay,
    		   BaseCoronaApplication.getInstance().getInterstitialPosId());
        InterstitialAd.setAppSid(activity, BaseCoronaApplication.instance.getAppId());
        InterstitialAd.setAppSec(activity, BaseCoronaApplication.instance.getAppId());
        relativeLayout = new RelativeLayout(activity.getApplicationContext());
        RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams( 
        		RelativeLayout.LayoutParams.WRAP_CONTENT, 
        		RelativeLayout.LayoutParams.WRAP_CONTENT);        
        reLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT); 
        pBannerContainer.addView(relativeLayout, reLayoutParams);
        
        iad.setListener(new InterstitialAdListener() {
 
            @Override
            public void onAdReady() {
            	Log.i(TAG, "Intertistial AD onAdReady:::");
            }
			@Override
			public void onAdPresent() {
				Log.i(TAG, "Intertistial AD onAdPresent:::");
			}
			@Override
			public void onAdClick(InterstitialAd ad) {
				
			}
			@Override
			public void onAdDismissed() {
				// Preload the next interstitial once the current one is closed
				iad.loadAdForVideoApp(500, 500);
			}
			@Override
			public void onAdFailed(String reason) {
				Log.i(TAG, "Intertistial AD onAdFailed:::" + reason);
			}
        });
        // Starts loading the first interstitial at once, with the same arguments as the reload
        // calls.
        iad.loadAdForVideoApp(500, 500);  
	} 
	
	/**
	 * Shows the loaded ad inside the centred host on the Corona activity. If none is ready, it
	 * only requests a load and nothing appears on this call, so the caller must ask again later.
	 */
	public void showInterstitial() {
		if (this.activity == null) return;
		Log.d(TAG, "showInterstitial isReady=" + iad.isAdReady());  
		if(iad.isAdReady()){
			iad.showAdInParentForVideoApp(CoronaEnvironment.getCoronaActivity(), relativeLayout);
		}else{
			iad.loadAdForVideoApp(500, 500);
		}
	}

	public void hideInterstitial() {
		if (this.activity == null) return;
	}

	public void showVideo() {
		if (this.activity == null) return;
	}
	
    /**
     * Builds the banner on first use or after destory, then makes it visible. Needs init first,
     * because showBannerAD uses activity and bannerContainer.
     */
    public void ShowStandardBanner() {
        if (bannerAD == null) {
            showBannerAD();
        }
        bannerAD.setVisibility(View.VISIBLE);
    }
    
    /**
     * Banner only; a later ShowStandardBanner builds a new one.
     */
    public void destory() {
        if (bannerAD != null) {
            bannerAD.destroy();
            bannerAD = null;
        }
        Log.d(TAG, "Destory banner ad.");
    }    
   
    /**
     * Creates the AdView with the base application's banner position ID and attaches a listener
     * that only logs. It then places the AdView as the sole child of bannerContainer.
     */
    private void showBannerAD() {
        Log.d(TAG, "Create Standard Banner");
       
    	bannerAD = new AdView(activity, BaseCoronaApplication.getInstance().getBannerPosId());
    	bannerAD.setListener(new AdViewListener() {
            @Override
            public void onAdSwitch() {
            }
  
            @Override
            public void onAdShow(JSONObject info) {
            	Log.i(TAG, "Banner AD ready :::" + info.toString());
            }
  
            @Override
            public void onAdReady(AdView adView) {
            	Log.i(TAG, "Banner AD ready :::" + adView.toString());
            }
  
            @Override
            public void onAdFailed(String reason) {
            	Log.i(TAG, "Banner AD onFail:::" + reason);
            }
  
            @Override
            public void onAdClick(JSONObject info) {
            }
        });
        bannerContainer.removeAllViews();
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerAD.setLayoutParams(params2);
   
        // Padding is read in dp and converted with the screen density. For example, 10 dp at
        // density 2.0 gives 20 px on the left and right. Zero or a negative value leaves the
        // padding unchanged.
        int paddingDp = BaseCoronaApplication.getInstance().getBannerPadding();
        Log.d(TAG, "Banner AD paddingPixel is " + paddingDp);
        if (paddingDp > 0) {
            float density = activity.getApplicationContext().getResources().getDisplayMetrics().density;
            int paddingPixel = (int) (paddingDp * density);
            bannerAD.setPadding(paddingPixel, 0, paddingPixel, 0);
        }
        bannerContainer.addView(bannerAD);
    }

   
    /**
     * Only hides the banner. It stays in the layout and the next ShowStandardBanner reuses it
     * without reloading.
     */
    public void HideStandardBanner() {
        if (bannerAD != null) {
            bannerAD.setVisibility(View.INVISIBLE);
        }
    }

   
    public void showMoreApp() {
        if(this.activity == null) return;
    }
}

/*
 * Lazily created singleton that owns the banner and interstitial ads for one activity. init must
 * run first. It adds an overlay holding a bottom-centred banner container, then creates and loads
 * the interstitial, whose listener reloads after a failed load or a close and tracks readiness in
 * isLoaded. The banner calls build the banner view on demand inside that container, and hide or
 * destroy tears it down again. The Ads Lua function drives these calls on the UI thread.
 */
package com.velneria.games.common;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.comm.util.AdError;

public class QQUtil {
	
	private final String TAG="QQ";
	private static QQUtil instance;
	private Activity activity;
	
	private BannerView bannerAD; 
	private InterstitialAD iad;
	// 容器
	private RelativeLayout bannerContainer;
	
	/**
	 * Becomes true in onADReceive and false on a close or a no-ad callback; showInterstitial reads
	 * it to choose between showing and loading.
	 */
	private boolean isLoaded = false;
	
	private int loadedType = 0;

	public static QQUtil getInstance() {
		if (instance == null) {
			instance = new QQUtil();
		}
		return instance;
	}
	
	public void init(String appid, Activity activity) {
		this.activity = activity;
		// A full-size layout added over the activity's existing content, so the banner draws on
		// top of the game view.
		RelativeLayout viewGroup = new RelativeLayout(this.activity);
		RelativeLayout.LayoutParams bannerContentParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		activity.addContentView(viewGroup, bannerContentParams);
		// 创建布局
		bannerContainer = new RelativeLayout(this.activity);
        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        containerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerContainer.setLayoutParams(containerLayoutParams);
        viewGroup.addView(bannerContainer);
        
         iad = new InterstitialAD(this.activity, BaseCoronaApplication.getInstance().getAppId(), BaseCoronaApplication.getInstance().getInterstitialPosId());
          
         iad.setADListener(new InterstitialADListener() {
        	        
        	      @Override
        	      public void onNoAD(AdError error) {
        	        if (error != null) {
        	            Log.i(TAG, "Interstitial onNoAD errorCode:::" + error.getErrorCode());
        	            Log.i(TAG, "Interstitial onNoAD errorMsg:::" + error.getErrorMsg());
        	        }
        	        isLoaded = false;
        	        // Requests a new ad immediately after each failed load, so it keeps asking
        	        // until one arrives.
        	        iad.loadAD();
        	      }

        	      @Override
        	      public void onADReceive() {
        	        Log.i(TAG, "Interstitial onADReceive:::");
        	        isLoaded = true;
        	      }

        	      @Override
        	      public void onADOpened() {
        	      }

        	      @Override
        	      public void onADExposure() {
        	    	  Log.i(TAG, "Interstitial onExposure");
        	      }
        	      
        	      @Override
        	      public void onADClicked() {
        	        
        	      }
        	      
        	      @Override
        	      public void onADLeftApplication() {
        	      }
        	        
        	      @Override
        	      public void onADClosed() {
        	    	  Log.i(TAG, "Interstitial onADClosed, load again:::");
        	    	  isLoaded = false;
        	    	  // Loading the next ad on close keeps one ready for the following
        	    	  // showInterstitial.
        	    	  iad.loadAD();
        	      }
        	    });
          iad.loadAD();
	}
	
	public void showInterstitial() {
		// Only init sets activity, so this guard skips calls made before adsInit has run.
		if (this.activity == null) {
			return;
		}
		Log.i(TAG, "showInterstitial isLoaded:::" + isLoaded);
		if (isLoaded) {
			iad.show();	
		} else {
			// When no ad is ready, this call shows nothing and only requests a load; a later call
			// can show once onADReceive sets isLoaded.
			iad.loadAD();
	  }
	}
	
	public void hideInterstitial() {
		if (this.activity == null) {
			return;
		}
		iad.closePopupWindow();
	}
	
	public void showVideo() {
		if (this.activity == null) {
			return;
		}
		
	}
	
	public void ShowStandardBanner() {
		// The view is built only on the first show or after a hide or destroy has cleared it;
		// every call then requests a fresh ad.
		if (bannerAD == null) {
			showBannerAD();
		}
		bannerAD.loadAD();
	}
	
	/**
	 * Releases only the banner; the interstitial and the containers stay in place.
	 */
	public void destory() {
		if (bannerAD != null) {
			bannerAD.destroy();
			bannerAD = null;
		}
		Log.d(TAG, "Destory banner ad.");
	}

	private void showBannerAD() {
		 Log.d(TAG, "Create Standard Banner");
	     bannerAD = new BannerView(this.activity, ADSize.BANNER, BaseCoronaApplication.getInstance().getAppId(), BaseCoronaApplication.getInstance().getBannerPosId());
	     bannerAD.setRefresh(30);
         bannerAD.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
            	if (error != null) {
                    Log.i(TAG, "Banner AD onNoAD errorCode:::" + error.getErrorCode());
                    Log.i(TAG, "Banner AD onNoAD errorMsg:::" + error.getErrorMsg());
                }
            }

            @Override
            public void onADReceiv() {
                Log.d(TAG, "Banner AD Receiv");
            }
         });

        // 移除banner广告容器内所有view
        bannerContainer.removeAllViews(); 
        // 定位banner广告位至屏幕下方居中
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerAD.setLayoutParams(layoutParams);

        // 设置边距，单位是dp
        int bannerPaddingDp = BaseCoronaApplication.getInstance().getBannerPadding() ;
        // At 70 dp and a density of 2.0, this gives (int)(70 * 2.0) = 140 px on the left and
        // right; zero or a negative value leaves no padding.
        if (bannerPaddingDp > 0) {
		    float scale = this.activity.getApplicationContext().getResources().getDisplayMetrics().density; 
            int bannerPadding = (int) ( bannerPaddingDp * scale);
            bannerAD.setPadding(bannerPadding, 0, bannerPadding, 0);
        }

        // 将banner广告加入父容器内
        bannerContainer.addView(bannerAD); 
    }

    public void HideStandardBanner() {
            if (this.bannerAD != null) {
                // The view is detached before being destroyed, and setting bannerAD to null makes
                // the next ShowStandardBanner build a new one.
                this.bannerContainer.removeAllViews();
                this.bannerAD.destroy();
                this.bannerAD = null;
            }
    }
    
    public void showMoreApp() {
    	showInterstitial();
    }
}

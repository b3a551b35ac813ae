/*
 * Glue between a host Activity and several ad networks. The constructor loads config and operation
 * data through AdConfig, InstallTracker and AdUtils, attaches a hidden banner frame and an
 * optional more-apps view, and schedules the operation push alarm. The public show, hide, share
 * and rate calls post Runnables to the UI thread, and each Runnable receives this plugin. An
 * interstitial must pass a switch, a timing rule, a weighted draw between operation content and
 * ads, and a readiness check. The host must forward its lifecycle callbacks so the network SDKs in
 * AdUtils.adapterList receive them.
 */
package com.gardetec.ad;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.gardetec.ad.adapter.BannerAdapter;
import com.gardetec.ad.adapter.ChartboostAdapter;
import com.gardetec.ad.adapter.InterstitialAdapter;
import com.gardetec.ad.adapter.VungleAdapter;
import com.gardetec.ad.adapter.admob.AdMobBannerAdapter;
import com.gardetec.ad.adapter.admob.AdMobInterstitialAdapter;
import com.gardetec.ad.adapter.admob.AdMobMediumRectAdapter;
import com.gardetec.ad.adapter.mobfox.MobFoxBannerAdapter;
import com.gardetec.ad.adapter.op.OpInterstitialAdapter;
import com.gardetec.ad.adapter.op.OpInterstitialStore;
import com.gardetec.ad.json.AdInfo;
import com.gardetec.ad.json.Weight;
import com.gardetec.ad.json.op.Interstitial;
import com.gardetec.ad.json.op.OpPush;
import com.gardetec.ad.logic.OpShowLogic;
import com.gardetec.ad.push.PushItem;
import com.gardetec.ad.push.PushScheduler;
import com.gardetec.ad.util.AdConfig;
import com.gardetec.ad.util.AdLogger;
import com.gardetec.ad.util.AdUtils;
import com.gardetec.ad.util.DateUtils;
import com.gardetec.ad.util.InstallTracker;
import com.gardetec.ad.view.BannerFrame;
import com.gardetec.ad.view.MoreAppsFactory;
import com.umeng.analytics.MobclickAgent;
import com.vungle.sdk.VunglePub;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AdPlugin {

	private static final String TAG = "AdPlugin";

	/**
	 * Static, so it is shared by every instance; cancelInterstitial sets it and nothing in this
	 * class clears it.
	 */
	public static boolean sCancelInterstitial = false;
	public Activity mActivity;
	
	/**
	 * Default shared preferences of the Activity; the constructor stamps the launch time here
	 * under latest.open, and AdPluginReceiver reads it to decide whether a push is due.
	 */
	SharedPreferences preferences;
	
	/**
	 * Both start hidden; moreAppsView stays null when no operation data was loaded, and
	 * showMoreApps then only logs the analytics event.
	 */
	View moreAppsView, bannerView;
	/**
	 * Set by createAdView only when a matching network entry is found, so it may stay null;
	 * setBannerPos and onDestroy check for that.
	 */
	BannerAdapter bannerAdapter;
	/**
	 * Medium-rectangle AdMob adapter whose view is placed inside the banner frame; it is created
	 * only on the admob path.
	 */
	AdMobMediumRectAdapter admobBanner;
	
	Map<String, String> properties = new HashMap<String, String>();
    
	/**
	 * Passed to the banner adapters; the one-argument constructor turns it on.
	 */
	boolean testMode;
	/**
	 * Only the AdMob banner adapter receives this flag; the shorter constructors default it to
	 * true.
	 */
	boolean smartBanner;
	
	 /**
     * 插屏展示的时机判断
     */
    protected InterstitialShowLogic interstitialShowLogic;
    
	public AdPlugin(Activity activity) {
		this(activity, true);
	}
	
	public AdPlugin(Activity activity, boolean testMode) {
	    this(activity, testMode, true);
	}

	/**
	 * Order matters: AdConfig, InstallTracker and AdUtils are initialised before AdUtils.config
	 * and opData are read. With no config, an empty hidden banner frame is still attached, so a
	 * banner view exists either way.
	 */
	public AdPlugin(Activity activity, boolean testMode, boolean smartBanner) {
		// The assignment sets the logger switch to the debug flag, and only in debug builds is the
		// manifest checked, which may show an error dialog.
		if (AdLogger.enabled = AdConfig.isDebug()) {
			verifyPluginManifest(activity);
		}
		mActivity = activity;
		this.testMode = testMode;
		this.smartBanner = smartBanner;
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		//记录应用启动时间
		preferences.edit().putLong("latest.open", System.currentTimeMillis()).commit();
		AdConfig.init(mActivity);
		InstallTracker.init(mActivity);
		AdUtils.init(mActivity);
		if (AdUtils.config == null) {
			/**
			 * 没有获取到配置信息，只添加空的广告条
			 */
			bannerView = createBanner(null, false);
			mActivity.addContentView(bannerView, 
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		} else {
			View view = createAdView(AdUtils.config.ads);
			/**
			//广告条后查看是否有运营数据返回
			 **/
			if (AdUtils.opData != null) {
				AdConfig.onOpReady(AdUtils.opData);
				// The push alarm is set only when operation data is present and the remote push
				// switch is non-zero.
				if (AdUtils.switches != null && AdUtils.switches.push_on != 0) {
					// 定时触发运营push
					OpPush push = AdUtils.opData.push;
					AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
					SharedPreferences opPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
					AdLogger.debug("OpPusher", "push starttime:" + push.start);
					AdLogger.debug("OpPusher", "push endtime:" + push.end);
					AdLogger.debug("OpPusher", "push interval:" + push.interval + "(s)");
					Intent intent = new Intent(mActivity, AdPluginReceiver.class);
					intent.setAction("com.cosplay.OP_PUSH_ACTION");
					// The alarm fires once right away and then every push.interval seconds,
					// multiplied by 1000 for milliseconds; for example an interval of 3600 repeats
					// hourly. Each firing reaches AdPluginReceiver with the OP_PUSH action.
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), push.interval * 1000,
							PendingIntent.getBroadcast(mActivity, 0, intent, 0));
					String json = new Gson().toJson(push);
					// The push is stored as JSON under the same key as the action, so the receiver
					// can rebuild it when the alarm fires even if this object no longer exists.
					opPreferences.edit().putString("com.cosplay.OP_PUSH_ACTION", json).commit();
				}
				View opV = MoreAppsFactory.create(AdUtils.opData.more, mActivity);
				opV.setVisibility(View.GONE);
				moreAppsView = opV;
			}
			// The frame gets the medium-rectangle view, which is null when no AdMob entry was
			// chosen, plus a flag for whether a more-apps view exists.
			bannerView = createBanner(view, moreAppsView != null);
			mActivity.addContentView(bannerView, 
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			// Added after the banner frame, so within the Activity's content it is stacked above
			// the banner.
			if (moreAppsView != null) {
				mActivity.addContentView(moreAppsView, 
						new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			}
		}
	}
	
	/**
	 * Picks the portrait or landscape frame from the current configuration, so the layout is fixed
	 * when the plugin is built; the frame is returned hidden.
	 */
	private View createBanner(View view, boolean moreApps) {
		//根据当前横竖屏显示横竖屏的广告条
		View v = null;
		if(mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			//竖屏
			v = BannerFrame.createPortrait(view, this, moreApps);
		}
		else {
			//横屏
			v = BannerFrame.createLandscape(view, this, moreApps);
		}
		v.setVisibility(View.GONE);
		return v;
	}
	
	/**
	 * Scans the configured ads in order and stops at the first usable entry: on devices older than
	 * Gingerbread only mobfox qualifies, otherwise only admob. Only the admob path returns a view,
	 * the medium-rectangle AdView. The mobfox path returns null, and so does no match, which also
	 * leaves bannerAdapter null.
	 */
	private View createAdView(AdInfo[] ads) {
		AdView res = null;
		for (AdInfo info : ads) {
			if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
				if ("mobfox".equals(info.ad)) {
					if (info != null) {
						bannerAdapter = new MobFoxBannerAdapter(mActivity, testMode, info.id1);
						AdLogger.debug(TAG, "Using mobfox for android version:" +  android.os.Build.VERSION.SDK_INT);
					}
					break;
				}
			} else {
				if ("admob".equals(info.ad)) {
					if (info != null) {
						bannerAdapter = new AdMobBannerAdapter(mActivity, testMode, smartBanner, info.id1);
						// Both adapters use the same id1 from the config entry.
						admobBanner = new AdMobMediumRectAdapter(mActivity, info.id1);
						res = admobBanner.adView;
						AdLogger.debug(TAG, "Using admob for android version:" +  android.os.Build.VERSION.SDK_INT);
					}
					break;
				}
			}
		}
		return res;
	}
	
	/**
	 * 隐藏banner
	 */
	public void hideBanner() {
	    // Visibility changes must run on the UI thread, so the work is posted through
	    // runOnUiThread; the other posting methods below follow the same pattern.
	    mActivity.runOnUiThread(new HideBannerRunnable(this));
	}

	/**
	 * 显示banner
	 */
	public void showBanner(){
	    mActivity.runOnUiThread(new ShowBannerRunnable(this));
	}
	

	/**
	 * Delegates to the banner adapter and is ignored when no banner network was configured.
	 */
	public void setBannerPos(int horizontal, int vertical) {
	    if (bannerAdapter != null) {
	        bannerAdapter.setLayoutRules(horizontal, vertical);
	    }
	}

	/**
	 * 显示推荐更多的应用
	 */
	public void showMoreApps(){
	    if (moreAppsView != null) {
	        mActivity.runOnUiThread(new ShowMoreAppsRunnable(this));
	    }
		// The analytics event is sent on every call, even when there is no more-apps view to show.
		MobclickAgent.onEvent(mActivity, "onMoreShow");
	}
	
	/**
	 * 切换退出界面
	 */
	public void switchQuitViewInUIThread(){
	    mActivity.runOnUiThread(new SwitchQuitViewRunnable(this));
	}
	
	/**
	 * 在应用市场中查看应用
	 */
	public void viewAppInMarket(String appPackageName){
	    mActivity.runOnUiThread(new ViewAppRunnable(this, appPackageName));
	}
	
	public void rate(){
	    mActivity.runOnUiThread(new RateRunnable(this));
	}
	
	/**
	 * 分享功能
	 * @param txtString 分享的文字内容
	 */
	public void share(final String txtString) {
	    mActivity.runOnUiThread(new ShareRunnable(this, txtString));
	}
	
	public void onResume() {
		//umeng
		MobclickAgent.onResume(mActivity);
		/**
		 * 取消通知栏消息
		 */
		NotificationManager notificationManager = (NotificationManager) mActivity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels the notification with id 0 each time the Activity resumes.
		notificationManager.cancel(0);
		
		// VunglePub is notified only when a Vungle adapter is registered, once for each such
		// adapter; onPause does the same.
		for (InterstitialAdapter adapter : AdUtils.adapterList) {
			if (adapter instanceof VungleAdapter) {
				VunglePub.onResume();
			}
		}
		
	}
	public void onPause() {
		//umeng
		MobclickAgent.onPause(mActivity);
		for (InterstitialAdapter adapter : AdUtils.adapterList) {
			if (adapter instanceof VungleAdapter) {
				VunglePub.onPause();
			}
		}
	}
	
	public void onStop() {
		// Only Chartboost adapters receive the start and stop callbacks.
		for (InterstitialAdapter adapter : AdUtils.adapterList) {
			if (adapter instanceof ChartboostAdapter) {
				((ChartboostAdapter) adapter).onStop();
			}
		}
	}
	
	public void onStart() {
		for (InterstitialAdapter adapter : AdUtils.adapterList) {
			if (adapter instanceof ChartboostAdapter) {
				((ChartboostAdapter) adapter).onStart();
			}
		}
	}
	
	/**
	 * Tears down the Chartboost adapters and any medium-rectangle AdViews in the adapter list,
	 * then the banner adapter if one was created.
	 */
	public void onDestroy() {
		for (InterstitialAdapter adapter : AdUtils.adapterList) {
			if (adapter instanceof ChartboostAdapter) {
				((ChartboostAdapter) adapter).onDestroy();
			}
			if (adapter instanceof AdMobMediumRectAdapter) {
				AdMobMediumRectAdapter rectAdapter 
					= (AdMobMediumRectAdapter) adapter;
				if (rectAdapter.adView != null) {
					rectAdapter.adView.destroy();
				}
			}
		}
		if (bannerAdapter != null) {
			bannerAdapter.destroy();
		}
	}
	
	/**
	 * Always returns true, so the back key always counts as handled. Chartboost gets the first
	 * chance only when a chartboost adapter is registered; if it does not consume the key, the
	 * quit view is toggled.
	 */
	public boolean onBackPressed() {
		boolean done = false;
		if (AdUtils.adapters.get("chartboost") != null) {
			done = ChartboostAdapter.onBackPressed();
		}
		//chartboost没有处理返回键时，展示退出框
		if (!done) {
			switchQuitViewInUIThread();
		}
		return true;
	}
	
	public void schedulePush(final PushItem push) {
		// Repeats the push every day; the two-argument form lets the caller pick the interval in
		// days.
		PushScheduler.schedule(mActivity, push, 1);
	}
	
	public void schedulePush(final PushItem push, final int everyDays) {
	    PushScheduler.schedule(mActivity, push, everyDays);
	}
	
	public void doPush(PushItem pushItem) {
	    PushScheduler.show(mActivity, pushItem);
	}
	
	/**
	 * 展示插屏
	 * @see #showInterstitial(String)
	 */
	public int showInterstitial() {
		return showInterstitial(null);
	}
	
	/**
	 * Asks the singleton OpInterstitialStore for the next operation content, using nextApp when
	 * AdUtils reports content type 1 and next otherwise. Adapters are cached in AdUtils.adapters
	 * under the content id, so repeated content reuses its adapter. Returns null when the store is
	 * empty or yields nothing, and never checks readiness.
	 */
	public InterstitialAdapter selectOpInterstial() {
	    InterstitialAdapter interstitialAdapter = null;
	    OpInterstitialStore store = OpInterstitialStore.getInstance();
	    int curContentType = AdUtils.getContentType();
        Interstitial.Content opInterstitial = null;
        if (!store.contents.isEmpty()) {
            switch (curContentType) {
            case 1:
                opInterstitial = store.nextApp();
                break;
            default:
                opInterstitial = store.next();
            }
        }
        if (opInterstitial != null) {
            interstitialAdapter = AdUtils.adapters.get(opInterstitial.id);
            if (interstitialAdapter == null) {
                interstitialAdapter = new OpInterstitialAdapter(mActivity, opInterstitial);
                AdUtils.adapters.put(opInterstitial.id, interstitialAdapter);
            }
        } else {
            AdLogger.debug(TAG, "No op available");
        }
        return interstitialAdapter;
    }
	
	 /**
     * 展示插屏
     * @param request 传给插屏展示时机判断
     */
	public int showInterstitial(final String request) {
		// Always returns 0 at once; the decision is made later inside the posted Runnable, so the
		// caller cannot learn whether an ad appeared.
		mActivity.runOnUiThread(new ShowInterstitialRunnable(this, request));
		return 0;
	}
	
	/**
     * 展示插屏
     * @param request 传给插屏展示时机判断
     * @return -1未展示，0 AdMob插屏，1其他插屏
     */
	public int showInterstitialInCurrentThread(final String request) {
	    int ret = -1;
	    if (!AdUtils.isInterstitialOn()) {
            AdLogger.debug(TAG, "interstitail switch is off!");
            return ret;
        }
        // 时机判断
        if (interstitialShowLogic != null) {
            AdLogger.debug(TAG, "showLogic defined by client!");
            if (!interstitialShowLogic.isShowTime(request)) {
                return ret;
            }
        } else {
            // 运营控制展示---------------
            AdLogger.debug(TAG, "showLogic defined by operation!");
            if (!OpShowLogic.of(AdUtils.getShowRule()).isShowTime(request)) {
                AdLogger.debug(TAG, "it is not show time, wait next call");
                return ret;
            }
        }
        // 展示运营or广告
        InterstitialAdapter adapter = selectInterstitial();
        // 能否展示，不能返回
        if (adapter == null) {
            return ret;
        }
        // Readiness is checked again here because selectInterstitial can return an operation
        // adapter that was never checked.
        if (!adapter.isReady()) {
            return ret;
        }
	    mActivity.runOnUiThread(new ShowAdapterRunnable(this, adapter));
	    // The value is computed right after posting, so 0 or 1 means the adapter was handed to the
	    // UI thread, not that it finished showing.
	    return (adapter instanceof AdMobInterstitialAdapter ? 0 : 1);
	}
	
    /**
     * Returns null when weight data is missing. Without operation data it uses the weighted ad
     * choice. With operation data, a time window that excludes now also forces the ad choice;
     * inside the window, a random draw between the op and ad weights decides. If the op side
     * yields no content, it falls back to ads.
     */
    private InterstitialAdapter selectInterstitial() {
        InterstitialAdapter ret = null;
        if (AdUtils.weights == null) {
            AdLogger.debug(TAG, "online weight data is wrong, no show");
        } else {
            // 运营数据没有准备好，展示广告
            if (AdUtils.opData == null) {
                AdLogger.debug(TAG, "OP not ready, AD selected");
                ret = selectWeighted(AdUtils.getInterstitialWeights());
            } else {
                // OP时间段判断
                try {
                    Calendar start = DateUtils.parse(AdUtils.opData.interstitial.start, "MM/dd/yyyy HH:mm");
                    Calendar end = DateUtils.parse(AdUtils.opData.interstitial.end, "MM/dd/yyyy HH:mm");
                    Calendar now = Calendar.getInstance();
                    // Both bounds are exclusive, so at exactly the start or end instant the window
                    // counts as closed.
                    boolean isInTime = now.after(start) && now.before(end);
                    if (!isInTime) {
                        AdLogger.debug(TAG, "interstial time is over, ad instead!");
                        return selectWeighted(AdUtils.getInterstitialWeights());
                    }
                } catch (ParseException e) {
                    // An unparsable start or end date is only logged, and selection goes on as if
                    // the window were open.
                    AdLogger.error(TAG, e.getMessage());
                }
                
                // AD OR OP
                Random rand = new Random();
                // Example: op=3 and ad=1 give a sum of 4, and nextInt(4) returns 0 to 3; 0, 1 and
                // 2 (75%) pick operation content and 3 picks an ad. A sum of 0 leaves the result
                // null, so nothing shows.
                int intervalWeightSum = 0 //
                + AdUtils.weights.interstitial.op//运营
                + AdUtils.weights.interstitial.ad;//广告
                if (intervalWeightSum != 0) {
                    int sel = rand.nextInt(intervalWeightSum);
                    if (sel < AdUtils.weights.interstitial.op) {
                        AdLogger.debug(TAG, "OP selected");
                        ret = selectOpInterstial();
                        if (ret == null) {
                            ret = selectWeighted(AdUtils.getInterstitialWeights());
                        }
                    } else {
                        AdLogger.debug(TAG, "AD selected");
                        ret = selectWeighted(AdUtils.getInterstitialWeights());
                    }
                }
            }
        }
        return ret;
    }
	
	/**
	 * Draws one entry with probability proportional to its weight and returns its adapter once it
	 * is ready. A not-ready entry is reported on the UI thread and dropped from a copy of the
	 * array, and the draw is repeated. The loop ends with null when all weights are 0, when an id
	 * has no adapter, or when the last remaining entry is not ready.
	 */
	private InterstitialAdapter selectWeighted(Weight.AdsWeight[] ads) {
        InterstitialAdapter adapter = null;
        
        while(true) {
	        // 根据权重进行随机选择广告
            int itemCount = 0;
            int sum = 0;
            List<Weight.AdsWeight> items = new ArrayList<Weight.AdsWeight>();
            // Each entry is added weight times; for weights a=2 and b=1 the list is [a, a, b], and
            // nextInt(3) picks a for 0 and 1 and b for 2.
            for (Weight.AdsWeight w : ads) {
                itemCount = w.weight;
                sum += itemCount;
                for (int i = 0; i < itemCount; i++) {
                    items.add(w);
                }
            }
            Weight.AdsWeight adw = sum == 0 ? null : items.get(new Random().nextInt(sum));
            if (adw == null) {
                adapter = null;
                break; 
            }
            // 根据广告名获取广告
            adapter = AdUtils.adapters.get(adw.id);
            if (adapter == null) {
                AdLogger.error(TAG, adw.id + " not found!");
                break;
            }
            // 展示前，判断广告是否已经准备就绪
            if (!adapter.isReady()) {
                AdLogger.debug(TAG, adw.id + " not ready, switch to another vender");
                mActivity.runOnUiThread(new NotReadyRunnable(this, adapter));
                // 只剩一个广告了，就是没有准备就绪的，就不展示了
                int _len = ads.length - 1;
                if (_len > 0) {
                    // 拿掉没有准备就绪的广告，再次进行筛选。
                    Weight.AdsWeight[] _ads = new Weight.AdsWeight[_len];
                    int _idx = 0;
                    for (Weight.AdsWeight vw : ads) {
                        // Entries are removed by identity, not by id, so only the exact drawn
                        // object is left out.
                        if (vw == adw) {
                            continue;
                        }
                        _ads[_idx] = vw;
                        _idx++;
                    }
                    // Only the local reference changes; the caller's array stays as it was.
                    ads = _ads;
                } else {
                    adapter = null;
                    break;
                }
            } else {
                // 准备就绪可以播放
                break;
            }
        }
        return adapter;
    }
	
	/**
	 * Callback that showVideoAd attaches to the Vungle adapter to report video progress.
	 */
	public interface VideoPlayListener {
	    /**
	     * 
	     * @param allSeconds 播放会的总时长
	     * @param playSeconds 在播放到的位置
	     */
	    void onPlay(double allSeconds, double playSeconds);
	}
	
	/**
     * 打开视频广告
     * @param listener 监听视频进度等信息
     */
	public boolean showVideoAd(VideoPlayListener listener) {
	    // Runs on the calling thread rather than being posted. Returns true only when a vungle
	    // adapter is registered and its showVideo reports success; the listener is attached before
	    // the attempt.
	    boolean isReady = true;
	    InterstitialAdapter adapter = AdUtils.adapters.get("vungle");
        if (adapter == null) {
            isReady = false;
        } else {
            ((VungleAdapter) adapter).setVideoPlayListener(listener);
            if (!((VungleAdapter) adapter).showVideo()) {
                isReady = false;
            }
        }
        
        return isReady;
	}
    
    /**
     * Shows operation content only, never a network ad. Returns -1 when the splash switch is off,
     * operation data is missing, or no ready content exists, and 0 once showing has been posted to
     * the UI thread.
     */
    public int showSplashInterstitial() {
        int ret = -1;
        if (!AdUtils.isSplashOn()) {
            AdLogger.debug(TAG, "splash switch is off!");
        } else {
            if (AdUtils.opData == null) {
                AdLogger.debug(TAG, "OP not ready");
                return ret;
            }
            OpInterstitialAdapter inter = (OpInterstitialAdapter) selectOpInterstial();
            if (inter == null) {
                return ret;
            }
            if (!inter.isReady()) {
                return ret;
            }
            ret = 0;
            mActivity.runOnUiThread(new ShowSplashRunnable(this, inter));
        }
        return ret;
    }
    
    /**
     * 设置插屏显示的时机判断
     * @param interstitialShowLogic
     */
    public void setInterstitialShowLogic(InterstitialShowLogic interstitialShowLogic) {
        // Passing null restores the operation-defined timing rule in
        // showInterstitialInCurrentThread.
        this.interstitialShowLogic = interstitialShowLogic;
    }
    
    /**
     * 取消展示广告
     */
    public void cancelInterstitial() {
    	sCancelInterstitial = true;
    }
    
    /**
     * 获取主Activity
     * @return
     */
    public Activity getMainActivity(){
    	return this.mActivity;
    }
    
    /**
     * Logs the app's identity and the ids read from manifest meta-data, then checks that
     * PluginActivity and AdPluginReceiver are declared. If either is missing, an error dialog is
     * shown; a missing package only logs an error.
     */
    private void verifyPluginManifest(Context context) {
		StringBuffer bu = new StringBuffer();
		bu.append("AdPlugin version:").append("3.0.4");//
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			bu.append("\r\n    App Name:").append(ai.loadLabel(context.getPackageManager()));
			bu.append("\r\n    Package Name:").append(ai.packageName);
			bu.append("\r\n    android:targetSdkVersion:").append(ai.targetSdkVersion);
			bu.append("\r\n    Umeng ID:").append(ai.metaData.getString("UMENG_APPKEY"));
			bu.append("\r\n    Play Games App ID:").append(ai.metaData.getString("com.google.android.gms.games.APP_ID"));
			int appID = ai.metaData.getInt("com.rhtjvfk.dotasih167751.APPID");
			String APIKEY = ai.metaData.getString("com.rhtjvfk.dotasih167751.APIKEY");
			bu.append("\r\n    Airpush APPID:").append(appID);
			bu.append("\r\n    Airpush APIKEY:").append(APIKEY);
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 
					PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS);
			boolean activity = false;
			// Declared activities and receivers are matched by fully qualified class name.
			for (ActivityInfo info : pi.activities) {
				if ("com.gardetec.ad.view.PluginActivity".equals(info.name)) {
					activity = true;
					break;
				}
			}
			boolean receiver = false;
			for (ActivityInfo info : pi.receivers) {
				if ("com.gardetec.ad.AdPluginReceiver".equals(info.name)) {
					receiver = true;
					break;
				}
			}
			bu.append("\r\n    PLUGIN_ACTIVITY:").append(activity);
			bu.append("\r\n    PLUGIN_RECEIVER:").append(receiver);
			AdLogger.info(bu.toString());
			// 校验
			if (!activity || !receiver) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("Error")
					.setMessage("Wrong APK Parse[" + activity + ":" + receiver + "], check please!")
					.setNeutralButton(android.R.string.ok, new ManifestErrorClickListener(this, context)).create().show();
			}
		} catch (PackageManager.NameNotFoundException e) {
			AdLogger.error(TAG, e.getMessage());
			return;
		}
	}

    /**
     * Implemented by the host to decide, per request string, whether an interstitial may show now;
     * returning false makes showInterstitialInCurrentThread return -1.
     */
    public interface InterstitialShowLogic {
        boolean isShowTime(String request);
    }
}

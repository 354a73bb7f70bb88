/*
 * Plays one video, chosen by the "appid" launch extra, and in onCreate starts three loads: the
 * video detail, a list of related videos and the header/pause ads. Most playback runs through the
 * ijk VideoView. playYoukuVideo instead shows a Youku player view, hides the normal player layout
 * and shows a download button. Touch gestures drive the seek, volume and brightness helpers, which
 * all report through showGestureOverlay and are hidden by HIDE_OVERLAY_MSG on the shared
 * messageHandler. Each lifecycle callback forwards to playerManager when one exists. onStop and
 * related-video clicks save watch progress to the play history, and onPrepared reads it back to
 * seek.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.GameConfig;
import com.selvatix.video.minecraft.beans.DaEventId;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.beans.KyxItem;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.a.AdRequester;
import com.selvatix.video.minecraft.bussiness.b.ActionParser;
import com.selvatix.video.minecraft.bussiness.b.DownloadManager2;
import com.selvatix.video.minecraft.bussiness.dir.DownloadDirManager;
import com.selvatix.video.minecraft.bussiness.download.DownloadTracker;
import com.selvatix.video.minecraft.bussiness.loader.RelateVideoLoader;
import com.selvatix.video.minecraft.bussiness.prefs.PrefsManager;
import com.selvatix.video.minecraft.bussiness.video.PlayHistoryManager;
import com.selvatix.video.minecraft.bussiness.video.RequestManager;
import com.selvatix.video.minecraft.ui.adapter.RelateVideoAdapter;
import com.selvatix.video.minecraft.ui.player.OrientationDetector;
import com.selvatix.video.minecraft.ui.player.PlayerSettings;
import com.selvatix.video.minecraft.ui.widget.StateView;
import com.selvatix.video.minecraft.ui.widget.dialog.ConfirmDialog;
import com.selvatix.video.minecraft.utils.BrightnessHelper;
import com.selvatix.video.minecraft.utils.ChannelUtils;
import com.selvatix.video.minecraft.utils.CrashLogger;
import com.selvatix.video.minecraft.utils.ReportType;
import com.selvatix.video.minecraft.utils.StatReporter;
import com.selvatix.video.minecraft.utils.ToastUtils;
import com.selvatix.video.minecraft.utils.ViewScaler;
import com.selvatix.video.minecraft.utils.common.DeviceInfo;
import com.selvatix.video.minecraft.utils.common.FileNameHelper;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.ResponseCallback;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.vainglory.R;
import com.umeng.analytics.MobclickAgent;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;
import com.youku.player.goplay.Profile;
import com.youku.service.download.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.widget.VideoView;
import tv.danmaku.ijk.media.widget.f;
import tv.danmaku.ijk.media.widget.h;

/**
 * 视频播放界面
 * 
 */
public class VideoPlayActivity extends BaseActivity implements View.OnClickListener, IMediaPlayer.OnPreparedListener, f {

	/**
	 * Current ad for both the header and pause images; while it is null, loadAdImage clears both
	 * images and all three ad click handlers ignore taps.
	 */
	KyxDaData mADInfo;

	private GifImageView adHeaderImage;

	private GifImageView adPauseImage;

	private FrameLayout contentFrame;

	// 图标/提示/进度
	private ProgressBar bufferLoading;

	private TextView bufferLoadingText;

	private RelativeLayout videoCenterView;

	private LinearLayout percentLayout;

	RelativeLayout xiaomiAdLayout;

	RelativeLayout infoLayout;

	private RelativeLayout nativeAdLayout, videoInfoLayout;

	private ProgressBar centerProgress;

	private ImageView centerIcon;

	private TextView centerTimeText;

	// 视频播放相关定义信息
	private AudioManager audioManager;

	private boolean backPressed;

	private OrientationDetector orientationDetector;

	float touchStartX;

	float touchStartY;

	int seekStartPosition;

	int volumeStart;

	int gestureThreshold;

	RelativeLayout errorTipLayout;

	// 下载
	private RelativeLayout playerLayout;

	private LinearLayout downloadLayout;

	/**
	 * Set only by playYoukuVideo and later passed to both DownloadTracker and the Youku
	 * DownloadManager in startDownload.
	 */
	private String downloadVideoId;

	/**
	 * Recorded together with downloadVideoId by DownloadTracker before a download is created.
	 */
	String downloadTag;

	// 优酷相关定义
	YoukuPlayer youkuPlayer;

	private YoukuPlayerView playerView;

	private YoukuBasePlayerManager playerManager;

	// 播放控件相关定义

	VideoView videoView;

	h mediaController;

	TextView playCountText;

	// 常变状态定义

	/**
	 * 是否禁止横竖屏切换
	 */
	public boolean orientationLocked;

	/**
	 * 视频数据
	 */
	KyxItem data;

	/**
	 * Read once in initScreenAndAudio and not refreshed on rotation; calcSeekOffset divides by
	 * screenWidth in portrait and by screenHeight in landscape, and getGestureBaseWidth uses
	 * screenWidth in landscape.
	 */
	int screenWidth;

	private int screenHeight;

	String title;

	/* 相关应用 */
	private RecyclerView relateRecycler;

	LinearLayoutManager relateLayoutManager;

	RelateVideoAdapter relateAdapter;

	RelateVideoLoader<VideoData> relateLoader;

	private ArrayList<VideoData> relateList;

	StateView stateView;

	String appId;

	private LinearLayout seekProgressLayout;

	private ImageView adBackButton;

	private LinearLayout adHeaderCancelLayout;

	// 广告

	public final int AD_HEADER_CANCEL_MSG = 10201;

	/**
	 * Each sender removes any queued copy first, so at most one hide request is pending and a
	 * newer gesture update pushes the hide back.
	 */
	public final int HIDE_OVERLAY_MSG = 10202;

	/**
	 * loadAdConfig posts the first tick 500 ms after it reads the online parameters.
	 */
	final int AD_TIMER_MSG = 1008;

	/**
	 * Value of the "AdHeadVisable" online parameter; any value other than "1", including null,
	 * sets the countdown to zero.
	 */
	private String adHeadVisible = "0";

	/**
	 * Defaults to 5, then replaced by the parsed "AdTime" parameter (5 again when it cannot be
	 * parsed), or by 0 when the header is hidden.
	 */
	int adTimeSeconds = 5;

	boolean isPending = false;

	/**
	 * One handler carries the header-ad countdown, the overlay hide messages and the delayed
	 * replay after a related-video switch; every message it dispatches goes to
	 * MessageHandlerCallback.
	 */
	public Handler messageHandler = new Handler(new MessageHandlerCallback(this));

	TextView adHeaderTime;

	boolean firstLoad = true;

	private ResponseCallback<ResponseResult<VideoData>> relateLoadCallback = new VideoInfoCallback(this);

	/**
	 * 播放缓冲次数
	 */
	int bufferingCount;

	/**
	 * 准备完毕
	 */
	private boolean isPrepared;

	/**
	 * 网络监听器
	 */
	private ConnectivityReceiver connectivityReceiver;

	RelativeLayout videoLoadingLayout;

	/**
	 * 进入播放界面的时间
	 */
	long startTime;

	/**
	 * Created lazily in showNetworkError and reused on later network errors; onActivityResult may
	 * dismiss it.
	 */
	ConfirmDialog confirmDialog;

	private RecyclerView.OnScrollListener scrollListener = new RelateScrollListener(this);

	private ResponseCallback<ResponseResult<KyxDaData>> adInfoCallback = new AdInfoCallback(this);

	private BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);

	/**
	 * 是否启用广告
	 */
	boolean adHeaderEnabled = true;

	boolean adShowing = false;

	int adSecondsLeft = 0;

	boolean autoPlay = true;

	/**
	 * 是否正在加载视频详情
	 */
	boolean loadingVideoInfo = false;

	ResponseCallback<ResponseResult<KyxItem>> detailCallback = new DetailInfoCallback(this);

	private View.OnTouchListener touchListener = new TouchListener(this);

	private TextView centerPercentText;

	/**
	 * 是否 sourcetype 为 "1" 的视频（由优酷播放器播放）
	 * 
	 * @param video
	 *            视频
	 * @return true - 是
	 */
	boolean isSourceTypeOne(KyxItem video) {
		return video.getSourcetype().equals("1");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player);

		PlayerSettings.reset();
		PlayerSettings.inPlayer = true;
		startTime = System.currentTimeMillis();
		// Order matters: readIntentArgs fills appId and title before updateTitle and the loaders
		// use them, initScreenAndAudio creates orientationDetector before loadVideoInfo enables
		// it, and initViews must find relateRecycler and stateView before initRelateList uses
		// them.
		readIntentArgs(savedInstanceState);
		setWindowTransparent();
		initScreenAndAudio();

		initViews();
		updateTitle();
		registerPackageReceiver();
		registerConnectivityReceiver();

		// 更新相关应用
		initRelateList();
		loadRelateVideos();

		// 请求广告
		AdRequester.getInstance().fetchAppAds(this, appId, adInfoCallback);
		loadVideoInfo();
	}

	/**
	 * 设置窗口像素格式为半透明
	 */
	private void setWindowTransparent() {
		Window window = getWindow();
		window.setFormat(PixelFormat.TRANSLUCENT);
	}

	void playYoukuVideo(String videoId) {
		// An empty id returns before any view is changed, so the normal player stays as it was.
		if (TextUtils.isEmpty(videoId)) {
			return;
		}
		this.downloadVideoId = videoId;
		// downloadLayout is looked up here and not in initViews, so it stays null until the first
		// Youku playback; the related-video click path touches it only when playerManager is
		// non-null, which is set below.
		this.downloadLayout = (LinearLayout) findViewById(R.id.llDownloadlayout);
		this.downloadLayout.setOnClickListener(this);
		downloadLayout.setVisibility(View.VISIBLE);
		setControlsVisible(false);

		playerView.setVisibility(View.VISIBLE);
		// A new manager is created on every call; onClick destroys the old one before a related
		// video replays.
		playerManager = new VideoPlayerManagerImpl(this, this, videoId);
		playerManager.onCreate();
		playerView.setSmallScreenLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		playerView.setFullScreenLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The manager gets onCreate and both layout params before initialize receives it.
		playerView.initialize(playerManager);

		playerManager.setOnVidePlayCallback(new VideoPlayCallback(this));
	}

	/** 设置优酷视频质量 */
	final void applyVideoQuality() {
		Profile.setVideoQuality(1);
	}

	// ///////////////视频展示界面辅助方法///////////////////////

	/**
	 * 屏幕，音频管理者，以及手势初始化
	 */
	private void initScreenAndAudio() {
		orientationLocked = false;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		orientationDetector = new OrientationDetector(this);
		// The detector is enabled here only when it can detect orientation; loadVideoInfo enables
		// it again on each load.
		if (orientationDetector.canDetectOrientation()) {
			orientationDetector.enable();
		}
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Gesture threshold is 18 units passed through ViewScaler.scale.
		gestureThreshold = ViewScaler.scale(18);
	}

	/** 初始化界面中的控件 */
	private void initViews() {
		adBackButton = (ImageView) findViewById(R.id.adBackBtn);
		adBackButton.setOnClickListener(this);
		bufferLoading = (ProgressBar) findViewById(R.id.bufferLoading);
		bufferLoadingText = (TextView) findViewById(R.id.bufferLoadingTxt);
		videoLoadingLayout = (RelativeLayout) findViewById(R.id.video_loading_rl);
		contentFrame = (FrameLayout) findViewById(R.id.content_frame);
		videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setFocusable(true);
		videoView.setFocusableInTouchMode(true);
		mediaController = new h(this);
		mediaController.setInstantSeeking(false);
		mediaController.a(videoView);
		mediaController.a(this);
		videoView.a(mediaController);
		videoView.setAspectRatio(1);
		videoView.requestFocus();// 获取焦点

		// One TouchListener instance handles touches on both the video view and the controller.
		videoView.setOnTouchListener(touchListener);
		mediaController.setOnTouchListener(touchListener);

		videoView.a(this);
		videoView.a(new CompletionListener(this));

		// 状态提示组件
		RelativeLayout stateParent = (RelativeLayout) findViewById(R.id.kyx_state);
		// If the layout has no kyx_state container, stateView stays null and initRelateList passes
		// null to the loader.
		if (stateParent != null) {
			stateView = new StateView(stateParent, this);
			stateView.getStateLayout().setOnClickListener(new AdStateClickListener(this));
		}

		// 相关应用
		relateRecycler = (RecyclerView) findViewById(R.id.relateRv);
		if (relateRecycler != null) {
			relateLayoutManager = new LinearLayoutManager(this);
			relateLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			relateRecycler.setOnScrollListener(scrollListener);
			relateRecycler.setLayoutManager(relateLayoutManager);
			// Without an item animator, the notifyItemChanged(0) calls in setAdListFiltered rebind
			// the ad row without the default change cross-fade.
			relateRecycler.setItemAnimator(null);
			relateRecycler.setHasFixedSize(true);
		}
		adHeaderLayout = (RelativeLayout) findViewById(R.id.adHeader);
		adPauseLayout = (RelativeLayout) findViewById(R.id.adPause);
		adHeaderImage = (GifImageView) findViewById(R.id.adHeaderImg);
		adPauseImage = (GifImageView) findViewById(R.id.adPauseImg);
		adHeaderTime = (TextView) findViewById(R.id.adHeaderTime);
		adHeaderCancelLayout = (LinearLayout) findViewById(R.id.adHeaderCancelRl);
		adHeaderCancelLayout.setOnClickListener(this);
		adHeaderImage.setOnClickListener(this);
		adPauseImage.setOnClickListener(this);
		videoCenterView = (RelativeLayout) findViewById(R.id.videoCenterView);
		percentLayout = (LinearLayout) findViewById(R.id.videoCenterView1);
		seekProgressLayout = (LinearLayout) findViewById(R.id.videoCenterView2);
		centerProgress = (ProgressBar) findViewById(R.id.videoCenterProgress);
		centerIcon = (ImageView) findViewById(R.id.videoCenterIcon);
		centerTimeText = (TextView) findViewById(R.id.videoCenterTime);
		centerPercentText = (TextView) findViewById(R.id.videoCenterPercent);
		errorTipLayout = (RelativeLayout) findViewById(R.id.errorTipRl);
		errorTipLayout.setOnClickListener(this);
		playerLayout = (RelativeLayout) findViewById(R.id.videoRl);
		playerView = (YoukuPlayerView) findViewById(R.id.youkuPlayer);
		// Hidden until playYoukuVideo shows it.
		playerView.setVisibility(View.GONE);
		playCountText = (TextView) findViewById(R.id.playCount);
		infoLayout = (RelativeLayout) findViewById(R.id.infoLayout);
		xiaomiAdLayout = (RelativeLayout) findViewById(R.id.rlXiaomiAd);
		initAdViews();
	}

	private void initAdViews() {
		nativeAdLayout = null;
		if (nativeAdLayout == null) {
			nativeAdLayout = (RelativeLayout) findViewById(R.id.rl_native_ad);
		}

		if (videoInfoLayout == null) {
			videoInfoLayout = (RelativeLayout) findViewById(R.id.rl_video_info);
		}
		if (nativeAdImage == null) {
			nativeAdImage = (ImageView) findViewById(R.id.iv_native_ad_image);
		}
	}

	/**
	 * 读取启动键的相关参数
	 * 
	 * @param savedInstanceState
	 *            保存的实例状态
	 */
	private void readIntentArgs(Bundle savedInstanceState) {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// A saved state replaces the intent extras completely; onSaveInstanceState stores "appid",
		// "title" and "comeform".
		if (savedInstanceState != null) {
			bundle = savedInstanceState;
		}
		if (bundle != null) {
			appId = bundle.getString("appid");
			title = bundle.getString("title");
			// The key is spelled "comeform" here and in onSaveInstanceState; onBackPressed
			// compares the value read from it.
			comeFrom = bundle.getString("comeform");
		}
	}

	/**
	 * 从友盟参数，读取相关数值
	 */
	final void loadAdConfig() {
		try {
			// Both parameters are read from the Umeng online configuration each time this runs.
			adHeadVisible = MobclickAgent.getConfigParams(this, "AdHeadVisable");
			adTimeSeconds = parseIntOrDefault(MobclickAgent.getConfigParams(this, "AdTime"), 5);
			if (!"1".equals(adHeadVisible)) {
				// Hidden by the online parameter (or without it): the first tick hides the header
				// and starts the held video.
				adTimeSeconds = 0;
				ActionParser.reportAction(getApplicationContext(), 0, "友盟控制不显示", DaEventId.EVENT_NOVISABLE_DA, DaEventId.EVENT_NOVISABLE_DA_YOUMENG);
			}
			// If either getConfigParams call throws before this line, the exception is only logged
			// and no countdown tick is posted.
			messageHandler.sendEmptyMessageDelayed(AD_TIMER_MSG, 500);
		} catch (Exception e) {
			CrashLogger.logThrowable(e);
		}
	}

	/** 解析整数，无法解析时返回默认值 */
	private static int parseIntOrDefault(String value, int defaultValue) {
		try {
			// A null value throws inside the try and falls back like bad text: " 7 " gives 7,
			// while "abc" or null gives defaultValue.
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * 注册包监听
	 */
	private void registerPackageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package added and removed broadcasts carry a package: data URI, so without this scheme
		// the filter would match none of them; onDestroy unregisters the receiver.
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);
	}

	// 更新标题
	private void updateTitle() {
		mediaController.a(title);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedBundle) {
		super.onSaveInstanceState(savedBundle);
		// These keys mirror the ones readIntentArgs reads back, so a recreated activity reopens
		// the same video.
		savedBundle.putString("appid", this.appId);
		savedBundle.putString("title", this.title);
		savedBundle.putString("comeform", this.comeFrom);
	}

	/**
	 * 加载广告图片
	 */
	void loadAdImage() {
		if (mADInfo == null) {
			adHeaderImage.setImageBitmap(null);
			adPauseImage.setImageBitmap(null);
			return;
		}
		String dir = DownloadDirManager.getInstance().resolveDir("/downloads");
		// The cache path joins the "/downloads" directory and the file name derived from the ad
		// image URL with a slash.
		String filePath = dir + "/" + FileNameHelper.getFileName(mADInfo.getImg());
		File file = new File(filePath);
		// Both ad images are set from the cached file, and only when the file already exists in the
		// download folder.
		if (file.exists()) {
			adHeaderImage.setImageURI(Uri.fromFile(file));
			adPauseImage.setImageURI(Uri.fromFile(file));
		} else {
			adHeaderImage.setImageBitmap(null);
			adPauseImage.setImageBitmap(null);
		}
	}

	/** 切换全屏（横屏）或退出全屏 */
	@Override
	public void a(boolean fullScreen) {
		// true forces landscape. false acts as a back press in portrait, which may close the
		// activity, and forces portrait otherwise; the ad back button calls a(false).
		if (fullScreen) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			if (isPortrait()) {
				onBackPressed();
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}

	final boolean isPortrait() {
		// Any orientation other than ORIENTATION_PORTRAIT, including undefined, counts as not
		// portrait here.
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	// ////////////////////相关应用控制信息/////////////////////////////
	/**
	 * 初始化相关视频列表
	 */
	private void initRelateList() {
		relateList = new ArrayList<VideoData>();
		// The adapter and the loader receive the same relateList instance.
		relateAdapter = new RelateVideoAdapter(relateList, this, this);
		relateRecycler.setAdapter(relateAdapter);
		// The loader is built once with the related-video URL, relateLoadCallback and stateView;
		// later reloads go through load with fresh params.
		if (relateLoader == null) {
			relateLoader = new RelateVideoLoader<VideoData>(this, relateList, ApiUrls.getMoreVideoListUrl(), relateLoadCallback, this.stateView);
		}
	}

	/**
	 * 加载并显示相关视频
	 */
	private void loadRelateVideos() {
		relateLoader.load(buildRelateParams());
	}

	/**
	 * 生成加载相关视频列表的参数
	 * 
	 * @return 相关视频所需的参数
	 */
	final HashMap<String, Object> buildRelateParams() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("gameid", GameConfig.gameId);
		params.put("tid", "-3");
		// appId is read at call time, so after a related-video switch updates appId, the next load
		// asks for the new video's related list.
		params.put("appid", appId);
		return params;
	}

	// //////////////////视频播放流程控制信息//////////////////////////////
	/**
	 * 加载视频相关信息
	 */
	final void loadVideoInfo() {
		// The error tip is hidden first and shown again only when there is no network; tapping it
		// calls this method again as a retry.
		errorTipLayout.setVisibility(View.GONE);
		orientationDetector.enable();
		if (!DeviceInfo.isNetworkAvailable(context)) {
			errorTipLayout.setVisibility(View.VISIBLE);
			return;
		}
		// On a non-Wi-Fi connection the mobile-network toast always appears, and loading stops
		// with the error dialog unless the "2G/3G/4G" preference is true.
		if (!DeviceInfo.isWifi(context)) {
			ToastUtils.showToast(R.string.network_mobile);
			if (!PrefsManager.getInstance().getBoolean("2G/3G/4G", false)) {
				showNetworkError();
				return;
			}
		}
		if (videoLoadingLayout != null) {
			videoLoadingLayout.setVisibility(View.VISIBLE);
		}
		// Flags are reset only after every network check has passed, just before the request is
		// sent.
		isPending = false;
		loadingVideoInfo = true;
		xiaomiAdLayout.setVisibility(View.GONE);
		RequestManager.getInstance().requestVideoDetail(context, appId, detailCallback);
	}

	/** 保存之前的播放进度 */
	final void saveWatchProgress() {
		if (data == null) {
			return;
		}
		// Progress from the Youku player is preferred whenever its video info exists; the ijk
		// VideoView is used only otherwise.
		if (playerManager != null && playerManager.getMediaPlayerDelegate() != null && playerManager.getMediaPlayerDelegate().videoInfo != null) {
			int duration = playerManager.getMediaPlayerDelegate().videoInfo.getDurationMills();
			int position = playerManager.getMediaPlayerDelegate().videoInfo.getProgress();
			data.setPosition(position);
			data.setDuration(duration);
			data.setSaveTime(System.currentTimeMillis());
			PlayHistoryManager.getInstance().save(data);
			return;
		}
		if (videoView == null) {
			return;
		}
		int position = videoView.getCurrentPosition();
		// A position of 0 saves nothing, so a video that has not started leaves its stored
		// progress in place.
		if (position == 0) {
			return;
		}
		data.setPosition(position);
		data.setDuration(videoView.getDuration());
		data.setSaveTime(System.currentTimeMillis());
		PlayHistoryManager.getInstance().save(data);
	}

	// ///////////////界面事件响应///////////////////////////////

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.adHeaderImg:
			if (mADInfo != null) {
				// Type 1 marks a header-ad click and type 2 a pause-ad click; event code 2 is
				// reported for clicks and 3 for a cancel.
				mADInfo.setType(1);
				ActionParser.reportAction(this, mADInfo.getId(), mADInfo.getTitle(), DaEventId.EVENT_HEAD_DA, 2);
				ActionParser.openAd(context, mADInfo);
			}

			break;
		case R.id.adHeaderCancelRl:
			if (mADInfo != null) {
				adHeaderLayout.setVisibility(View.GONE);
				messageHandler.removeMessages(AD_HEADER_CANCEL_MSG);
				ActionParser.reportAction(this, mADInfo.getId(), mADInfo.getTitle(), DaEventId.EVENT_HEAD_DA, 3);
				// Cancelling the header ad resumes the main player straight away instead of
				// waiting for the countdown.
				videoView.start();
			}

			break;
		case R.id.videoImgLeft:
		case R.id.videoImgRight:
			VideoData videoData = (VideoData) v.getTag();
			// Tiles with no tag, no app id, or the app id already playing are ignored, so the
			// current video is never reloaded.
			if (videoData == null || TextUtils.isEmpty(videoData.getAppid()) || videoData.getAppid().equals(appId)) {
				return;
			}
			// 记录之前的播放进度
			saveWatchProgress();
			// 统计
			String relateTimes = RequestManager.getInstance().findPosition(relateList, videoData.getAppid()) + "";
			StatReporter.sendAppCount(StatReporter.buildRelatedVideoEvent(context, appId, title, relateTimes, videoData.getAppid(), videoData.getTitle()));

			// appId and title change before loadRelateVideos, so buildRelateParams already uses
			// the new id.
			appId = videoData.getAppid();
			title = videoData.getTitle();
			updateTitle();
			loadRelateVideos();
			adPauseLayout.setVisibility(View.GONE);
			// The Youku player is torn down before the delayed replay so that two players do not
			// run at once; the normal player (with its error tip) shows again and 下载 is hidden.
			if (playerManager != null) {
				playerManager.onPause();
				playerManager.removePlugins();
				playerManager.onDestroy();
				setControlsVisible(true);
				playerView.setVisibility(View.GONE);
				downloadLayout.setVisibility(View.GONE);
			}
			// The replay runs 500 ms later through messageHandler, after the old Youku player has
			// been destroyed above.
			messageHandler.postDelayed(new DelayedReplayRunnable(this), 500);

			break;
		case R.id.adPauseImg:
			if (mADInfo != null) {
				mADInfo.setType(2);
				ActionParser.reportAction(this, mADInfo.getId(), mADInfo.getTitle(), DaEventId.EVENT_PAUSE_DA, 2);
				ActionParser.openAd(context, mADInfo);
			}
			break;
		case R.id.adBackBtn:
			a(false);
			break;
		case R.id.errorTipRl:
			loadVideoInfo();
			break;
		case R.id.llDownloadlayout:
			startDownload();
			break;
		default:
			break;
		}
	}

	private void startDownload() {
		// The download is recorded before it is created, using the id and tag saved by
		// playYoukuVideo.
		DownloadTracker.getInstance().record(downloadVideoId, downloadTag);
		DownloadManager.getInstance().createDownload(downloadVideoId, title, new DownloadCallback(this));
	}

	/** 拖动进度时更新中央进度显示 */
	@Override
	public void a(long newPosition) {
		// The percent is position over duration: 30000 ms of 120000 gives 25, and the time text
		// becomes "00:30".
		showGestureOverlay(3, (int) (newPosition / (float) videoView.getDuration() * 100));
		centerTimeText.setText(formatTime(newPosition));
	}

	/** 手势结束，隐藏中央覆盖框 */
	@Override
	public void a() {
		// Any queued delayed hide is dropped and a hide is sent at once, so the overlay disappears
		// when the gesture ends.
		messageHandler.removeMessages(HIDE_OVERLAY_MSG);
		messageHandler.sendEmptyMessage(HIDE_OVERLAY_MSG);
	}

	// ////////////////////状态屏切/////////////////////////////

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// While orientationLocked is true, the layout is left unchanged, but super and
		// playerManager are still told of the change.
		if (!orientationLocked) {
			if (mediaController != null) {
				mediaController.a();
			}
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				// setFlags with mask FLAG_FULLSCREEN applies only the bits inside that mask, so
				// this value clears FLAG_FULLSCREEN and brings the status bar back.
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

				// contentFrame, the native ad and xiaomiAdLayout share one params object 416
				// scaled units high; the header image and pause layout get a second one of the
				// same size.
				RelativeLayout.LayoutParams autoContentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewScaler.scale(416));
				contentFrame.setLayoutParams(autoContentParams);

				nativeAdLayout.setLayoutParams(autoContentParams);
				xiaomiAdLayout.setLayoutParams(autoContentParams);

				RelativeLayout.LayoutParams autoAdParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewScaler.scale(416));
				adHeaderImage.setLayoutParams(autoAdParams);
				adPauseLayout.setLayoutParams(autoAdParams);

				// In portrait the pause image is 425 by 240 scaled units, centred; landscape uses
				// 853 by 480.
				RelativeLayout.LayoutParams pauseParams = new RelativeLayout.LayoutParams(ViewScaler.scale(425), ViewScaler.scale(240));
				pauseParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				adPauseImage.setLayoutParams(pauseParams);

				mediaController.f();
				RelativeLayout.LayoutParams bufferParams = new RelativeLayout.LayoutParams(ViewScaler.scale(40), ViewScaler.scale(40));
				bufferParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				bufferLoading.setLayoutParams(bufferParams);
				bufferLoadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewScaler.scale(22));
			} else if (newConfig.orientation == Configuration.ORIENTATION_UNDEFINED || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

				RelativeLayout.LayoutParams fullContentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				contentFrame.setLayoutParams(fullContentParams);

				adHeaderImage.setLayoutParams(fullContentParams);
				adPauseLayout.setLayoutParams(fullContentParams);

				xiaomiAdLayout.setLayoutParams(fullContentParams);
				nativeAdLayout.setLayoutParams(fullContentParams);

				RelativeLayout.LayoutParams fullAdParams = new RelativeLayout.LayoutParams(ViewScaler.scale(853), ViewScaler.scale(480));
				fullAdParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				adPauseImage.setLayoutParams(fullAdParams);

				mediaController.e();
				// The buffering spinner grows from 40 to 60 scaled units and its text from 22 to
				// 24 in landscape.
				RelativeLayout.LayoutParams bufferParams = new RelativeLayout.LayoutParams(ViewScaler.scale(60), ViewScaler.scale(60));
				bufferParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				bufferLoading.setLayoutParams(bufferParams);
				bufferLoadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewScaler.scale(24));
			}
		}
		super.onConfigurationChanged(newConfig);
		if (playerManager != null) {
			playerManager.onConfigurationChanged(newConfig);
		}
	}

	/**
	 * 显示暂停广告
	 */
	private void checkPauseAd() {
		String adPauseVisable = MobclickAgent.getConfigParams(context, "AdPauseVisable");
		// The pause ad appears only when the "AdPauseVisable" parameter is exactly "1" and
		// DownloadManager2.pendingTasks is not empty; a missing parameter shows nothing.
		if (adPauseVisable != null && adPauseVisable.equals("1")) {
			if (DownloadManager2.pendingTasks.size() > 0) {
				adPauseLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/** 暂停时检查暂停广告 */
	@Override
	public void b() {
		// Pausing only shows the pause ad when checkPauseAd's conditions hold; c and d always hide
		// it.
		checkPauseAd();
	}

	/** 隐藏暂停广告 */
	@Override
	public void c() {
		adPauseLayout.setVisibility(View.GONE);
	}

	/** 隐藏暂停广告 */
	@Override
	public void d() {
		adPauseLayout.setVisibility(View.GONE);
	}

	// ///////////////生命周期控制///////////////////////
	private void releasePlayer() {
		if (videoView != null) {
			videoView.a();
			videoView.a(true);
		}
	}

	@Override
	protected void onDestroy() {
		if (isPrepared) {
			// 上报缓冲次数
			ChannelUtils.reportValue(ReportType.Play, "video_play_buffering_count", String.valueOf(bufferingCount));
		}
		releasePlayer();
		// Both receivers were registered in onCreate, so each is unregistered exactly once here.
		unregisterReceiver(packageReceiver);
		unregisterReceiver(connectivityReceiver);
		if (playerManager != null) {
			playerManager.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Set before anything else so that onStop releases the player instead of keeping it.
		backPressed = true;
		// In landscape, back only rotates to portrait and the activity stays open.
		if (!isPortrait()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			// 从启动页进入时，返回到MainActivity
			if (!TextUtils.isEmpty(comeFrom) && ("SplashActivity".equals(comeFrom) || "startApp".equals(comeFrom))) {
				Intent intent = new Intent(context, MainActivity.class);
				startActivity(intent);
			}
			if (playerManager != null) {
				playerManager.onBackPressed();
			}
			super.onBackPressed();
		}
	}

	@Override
	protected void onStop() {
		// Progress is saved before the player may be released below, while its position can still
		// be read.
		saveWatchProgress();
		// After a back press the player is always released and the controller reset here;
		// otherwise release happens only when videoView.d() is false.
		if (!backPressed && videoView.d()) {
			videoView.e();
		} else {
			releasePlayer();
			videoView.f();
			mediaController.a();
		}
		if (playerManager != null) {
			playerManager.onStop();
		}
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoView != null) {
			videoView.c();
		}

		if (playerManager != null) {
			playerManager.onResume();
		}
	}

	@Override
	public boolean onSearchRequested() {
		return playerManager != null ? playerManager.onSearchRequested() : false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (playerManager != null) {
			playerManager.onPause();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (playerManager != null) {
			playerManager.onStart();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (playerManager != null) {
			playerManager.onLowMemory();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (playerManager != null) {
			// The Youku manager handles the key first; when it asks for the default handling, the
			// result from super replaces its own.
			handled = playerManager.onKeyDown(keyCode, event);
			if (playerManager.shouldCallSuperKeyDown()) {
				handled = super.onKeyDown(keyCode, event);
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	// ///////////////广告过滤处理///////////////////////////////////////
	void removeMatchedAd(List<KyxDaData> ads, String pkgName) {
		Iterator<KyxDaData> iter = ads.iterator();
		while (iter.hasNext()) {
			// 获取广告的包名
			KyxDaData adInfo = iter.next();
			// The first ad whose package name occurs inside pkgName is removed, and the loop
			// returns after that match.
			String adPackageName = ActionParser.parseDetail(adInfo.getAction()).getPackageName();

			if (pkgName.contains(adPackageName)) {
				iter.remove();
				int size = DownloadManager2.pendingTasks.size();
				int pos = 0;
				if (size > 1) {
					// 随机取一个广告
					pos = new Random().nextInt(size);
				}
				// With no pending tasks the current ad becomes null, so the clicks are ignored,
				// but the shown images are not cleared.
				if (DownloadManager2.pendingTasks.size() == 0) {
					mADInfo = null;
				} else {
					mADInfo = DownloadManager2.pendingTasks.get(pos);
					loadAdImage();
				}
				return;
			}
		}
	}

	/** 设置过滤后的广告列表 */
	void setAdListFiltered(String appId, List<KyxDaData> list) {
		if (list != null && list.size() > 0) {
			Iterator<KyxDaData> iter = list.iterator();
			while (iter.hasNext()) {
				KyxDaData ad = iter.next();
				KyxDaDetail detail = ActionParser.parseDetail(ad.getAction());
				if (detail != null) {
					// Substring match: an appId that contains the ad's package name removes that
					// ad, and ads whose action yields no detail are skipped.
					if (appId.contains(detail.getPackageName())) {
						iter.remove();
						// Example: three ads with one match leave two, so pos is 0 or 1 and a
						// random remaining ad goes to adapter row 0.
						int size = list.size();
						int pos = 0;
						if (size > 1) {
							pos = new Random().nextInt(size);
						}
						if (list.size() == 0) {// 广告列表为空返回
							relateAdapter.setAd(null);
							relateAdapter.notifyItemChanged(0);
							return;
						}
						relateAdapter.setAd(list.get(pos));// 随机设置一个广告
						relateAdapter.notifyItemChanged(0);
						return;
					}
				}
			}
		} else {
			relateAdapter.setAd(null);
			relateAdapter.notifyItemChanged(0);
		}
	}

	// /////////////////////// 视频播放的相关回调接口 ///////////////////////

	@Override
	public void onPrepared(IMediaPlayer mp) {
		// The prepared-time metric is recorded only once per activity, even if later videos
		// prepare again.
		if (!isPrepared) {
			long preparedTime = System.currentTimeMillis() - startTime;
			ChannelUtils.recordMetric(ReportType.Play, "video_play_prepared_time", 0, 10000, 500, (int) preparedTime, TimeUnit.MILLISECONDS);
			isPrepared = true;
		}
		// With no detail loaded, the method returns before the loading layout is hidden.
		if (data == null) {
			return;
		}
		if (videoLoadingLayout != null) {
			videoLoadingLayout.setVisibility(View.GONE);
		}
		int count = PlayHistoryManager.getInstance().getRecordCount(data);
		// Playback resumes only when exactly one history record exists for this item; it seeks to
		// the stored position.
		if (count == 1) {
			KyxItem item = PlayHistoryManager.getInstance().getRecord(data);
			int position = item.getPosition();
			videoView.seekTo(position);
		}

	}

	/**
	 * 注册网络监听器
	 */
	private void registerConnectivityReceiver() {
		IntentFilter filter = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
		// The receiver is created here and unregistered in onDestroy.
		connectivityReceiver = new ConnectivityReceiver(this);
		registerReceiver(connectivityReceiver, filter);
	}

	/**
	 * 显示网络错误提示
	 */
	final void showNetworkError() {
		if (errorTipLayout != null) {
			errorTipLayout.setVisibility(View.VISIBLE);
		}
		// Orientation changes stop and portrait is forced while the dialog is open; a retry
		// through loadVideoInfo enables the detector again.
		orientationDetector.disable();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (confirmDialog == null) {
			confirmDialog = new ConfirmDialog(context, new DialogCallback(this));
		}
		// The second button text is empty, and the dialog views are set up again before each show.
		confirmDialog.setButtonTexts(getString(R.string.dialog_btn_commit), "");
		confirmDialog.setupViews();
		confirmDialog.showDialog();
		if (videoView != null) {
			videoView.pause();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// For this request and result pair, the preference is read again and the dialog is
		// dismissed only when mobile data is now allowed.
		if (requestCode == 10220 && resultCode == 10020) {
			// 获取状态
			boolean mobileDataAllowed = PrefsManager.getInstance().getBoolean("2G/3G/4G", false);
			if (mobileDataAllowed && confirmDialog != null) {
				confirmDialog.dismiss();
			}
		}
	}

	// ///////////////辅助和监听事件处理///////////////
	final void togglePlayPause() {
		if (mediaController.b()) {
			mediaController.a();
		} else {
			mediaController.c();
		}
	}

	/**
	 * 向后拖动，调整播放位置
	 */
	void seekByScroll(float deltaX, int position) {
		int offset = calcSeekOffset(deltaX);
		// The new position only moves back and is clamped at 0. Example: portrait, screenWidth
		// 1080, duration 600000 ms, delta 540 gives an offset of 60000, so the position goes back
		// one minute.
		int newPos = position - offset;
		if (newPos < 0) {
			newPos = 0;
		}
		showGestureOverlay(3, (int) (newPos / (float) videoView.getDuration() * 100));
		mediaController.b(newPos);
		centerTimeText.setText(formatTime(newPos));
	}

	/**
	 * 计算滑动操作的操作值
	 * 
	 * @param delta
	 *            操作的delta值
	 * @return 滑动操作的操作值
	 */
	int calcSeekOffset(float delta) {
		int offset;
		if (isPortrait()) {
			// A swipe across the whole reference side moves one fifth of the duration, and the
			// float result is truncated to int at the end.
			offset = (int) (delta / screenWidth * videoView.getDuration() / 5);
		} else {
			offset = (int) (delta / screenHeight * videoView.getDuration() / 5);
		}
		return offset;
	}

	/**
	 * 根据坐标差，调整播放位置
	 * 
	 * @param delta
	 *            坐标差
	 * @param position
	 *            当前播放的位置
	 */
	final void seekByDelta(float delta, int position) {
		int offset = calcSeekOffset(delta);
		int newPos = position + offset;
		// Clamped to the range 0 to duration: position 100000 plus an offset of 60000 gives 160000
		// unless the duration is shorter.
		if (newPos > videoView.getDuration()) {
			newPos = videoView.getDuration();
		}
		if (newPos < 0) {
			newPos = 0;
		}
		showGestureOverlay(3, (int) (newPos / (float) videoView.getDuration() * 100));
		mediaController.b(newPos);
		centerTimeText.setText(formatTime(newPos));
	}

	/**
	 * 执行向指定的播放时间跳转
	 * 
	 * @param position
	 *            指定的播放时间
	 */
	void seekToPosition(int position) {
		if (position < 0) {
			position = 0;
		}
		if (position > videoView.getDuration()) {
			position = videoView.getDuration();
		}
		// Seeking and restarting happen only when the target differs from the current position,
		// but the overlay is hidden either way.
		if (position != videoView.getCurrentPosition()) {
			mediaController.setDragging(false);
			videoView.seekTo(position);
			videoView.start();
		}
		messageHandler.removeMessages(HIDE_OVERLAY_MSG);
		messageHandler.sendEmptyMessage(HIDE_OVERLAY_MSG);
	}

	/**
	 * 降低音量
	 * 
	 * @param delta
	 *            坐标差
	 */
	void decreaseVolume(float delta) {
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// One base width of swipe equals three times the maximum volume. With max 15 and a base of
		// 416 px, delta 104 gives 104/416*15*3 = 11.25, so 11 steps.
		int displacement = (int) (delta / getGestureBaseWidth() * maxVolume * 3);
		int volume = Math.max(curVolume - displacement, 0);
		// Flags 0 change the music stream without showing the system volume panel; the overlay
		// shows the percent instead.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		// Integer percent: volume 7 of 15 shows 46%.
		showGestureOverlay(1, volume * 100 / maxVolume);
	}

	/**
	 * 增加音量
	 * 
	 * @param delta
	 *            坐标差值
	 */
	final void increaseVolume(float delta) {
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int displacement = (int) (delta / getGestureBaseWidth() * maxVolume * 3);
		int volume = Math.min(curVolume + displacement, maxVolume);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		showGestureOverlay(1, volume * 100 / maxVolume);
	}

	/**
	 * 手势降低亮度
	 * 
	 * @param delta
	 *            坐标差值
	 */
	final void decreaseBrightness(float delta) {
		// Brightness works on a 0 to 255 scale, and one base width of swipe moves 765. In
		// landscape with width 1080, delta 360 gives 255, the full range.
		int displacement = (int) (delta / getGestureBaseWidth() * 255 * 3);
		int brightness = BrightnessHelper.getBrightness(this) - displacement;
		if (brightness <= 0) {
			brightness = 0;
		}
		BrightnessHelper.setBrightness(this, brightness);
		// The percent comes from float division: 128 gives 50%.
		showGestureOverlay(2, (int) (brightness / 255F * 100));
	}

	/**
	 * 手势增加亮度
	 * 
	 * @param delta
	 *            坐标差值
	 */
	final void increaseBrightness(float delta) {
		int displacement = (int) (delta / getGestureBaseWidth() * 255 * 3);
		int brightness = BrightnessHelper.getBrightness(this) + displacement;
		// Only the upper bound of 255 is enforced here; decreaseBrightness enforces the lower
		// bound of 0.
		if (brightness >= 255) {
			brightness = 255;
		}
		BrightnessHelper.setBrightness(this, brightness);
		showGestureOverlay(2, (int) (brightness / 255F * 100));
	}

	/**
	 * 获取手势控制的基础宽度值
	 * 
	 * @return 操作的基础宽度值
	 */
	private int getGestureBaseWidth() {
		// Portrait uses the same scaled 416 that onConfigurationChanged gives the video area
		// height; landscape uses the width captured at start.
		return isPortrait() ? ViewScaler.scale(416) : screenWidth;
	}

	/**
	 * 显示手势覆盖
	 * 
	 * @param type
	 *            手势类型
	 * @param progress
	 *            手势带来的改变百分比
	 */
	private void showGestureOverlay(int type, int progress) {
		// Both sub-layouts are hidden first so that only the one for this type shows; any other
		// type leaves the empty centre view visible.
		videoCenterView.setVisibility(View.VISIBLE);
		percentLayout.setVisibility(View.GONE);
		seekProgressLayout.setVisibility(View.GONE);
		if (type == 1) {
			percentLayout.setVisibility(View.VISIBLE);
			centerPercentText.setText(progress + "%");
			centerIcon.setImageResource(R.drawable.volume_icon);
			// Volume and brightness updates reschedule the 500 ms auto-hide, so the overlay stays
			// up while the finger keeps moving.
			messageHandler.removeMessages(HIDE_OVERLAY_MSG);
			messageHandler.sendEmptyMessageDelayed(HIDE_OVERLAY_MSG, 500);
		} else if (type == 2) {
			centerPercentText.setText(progress + "%");
			percentLayout.setVisibility(View.VISIBLE);
			centerIcon.setImageResource(R.drawable.brightness_icon);
			messageHandler.removeMessages(HIDE_OVERLAY_MSG);
			messageHandler.sendEmptyMessageDelayed(HIDE_OVERLAY_MSG, 500);
		} else if (type == 3) {
			// The seek overlay sets no timer and stays until a() or seekToPosition sends the hide
			// message.
			centerProgress.setProgress(progress);
			seekProgressLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏中央的覆盖框
	 */
	final void hideOverlay() {
		videoCenterView.setVisibility(View.GONE);
	}

	/**
	 * 将指定的时间戳格式化为正常的可显示格式
	 * 
	 * @param timestamp
	 *            指定的时间戳
	 * @return 格式化后可直接显示的时间表示
	 */
	private String formatTime(long timestamp) {
		// Milliseconds are truncated to whole seconds: 3725000 gives "01:02:05" and 59999 gives
		// "00:59"; hours appear only when non-zero.
		int totalSeconds = (int) (timestamp / 1000);
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		if (hours > 0) {
			// Locale.US keeps ASCII digits whatever the device locale.
			return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
		} else {
			return String.format(Locale.US, "%02d:%02d", minutes, seconds);
		}
	}

	/**
	 * 设置中央控制组件的可见性
	 * 
	 * @param visible
	 *            true - 可见， false - 不可见
	 */
	private void setControlsVisible(boolean visible) {
		if (playerLayout != null) {
			// Hides the whole videoRl player layout, which playYoukuVideo does while the Youku
			// view is shown.
			playerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 暂停广告view
	 */
	private RelativeLayout adPauseLayout;

	/**
	 * 广告头view
	 */
	RelativeLayout adHeaderLayout;

	/** nativeAdImage */
	private ImageView nativeAdImage;
}

/*
 * Application subclass that sets up the app's libraries and shared services when a process starts,
 * then hands out shared objects that are built on first use. onCreate stores the singleton for
 * getInstance, and runs initComponents only in the process whose name equals the package name, so
 * other processes of the app skip databases, push, image loading and service start-up.
 * initComponents must begin with PrefManager, because later steps read preferences through it.
 * After start-up, callers use the two Volley queues, the image loader, the cached Device, the Gson
 * instance, the DAO session and the network, channel and version queries.
 */
package com.garbera.mq.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.Stetho;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garbera.mq.data.dao.DaoSession;
import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.data.model.DateDeserializer;
import com.garbera.mq.data.model.Device;
import com.garbera.mq.data.model.Diary;
import com.garbera.mq.data.model.DiaryDeserializer;
import com.garbera.mq.data.net.AppNet;
import com.garbera.mq.database.DBOpenHelper;
import com.garbera.mq.database.FoodSportDBHelper;
import com.garbera.mq.manager.AndFixManager;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.manager.qiniu.QiniuUploadTool;
import com.garbera.mq.manager.share.ShareManager;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.receiver.MessageReceiver;
import com.garbera.mq.service.BackgroundService;
import com.garbera.mq.service.MqBackgroundService;
import com.garbera.mq.util.BitmapLruCache;
import com.garbera.mq.util.CertificateUtil;
import com.garbera.mq.util.InfoUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.pemometer.PedometerManage;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.umeng.fb.push.FeedbackPush;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.AppConfigCallback;

public class MqApplication extends Application {

    public static final String TAG = MqApplication.class.getSimpleName();

    /**
     * Values of the "image_quality" preference that updateImageQuality turns into a concrete
     * "image_quality_value".
     */
    public static final int SHOWINTELLIGENCE = 1;
    public static final int SHOWHD = 2;
    public static final int SHOWSAVEFLOW = 3;

    /**
     * Set in onCreate and returned by getInstance.
     */
    private static MqApplication instance;
    public static Boolean FIRSTRUN = true;
    public static Boolean ONLINE;

    /**
     * Created once in initGson with the Date and Diary deserializers registered.
     */
    public Gson gson;
    /**
     * Both queues are created on first request, by getRequestQueue and getImageQueue.
     */
    private RequestQueue requestQueue;
    private RequestQueue imageRequestQueue;
    /**
     * Static, so one handler is shared by the whole process; initPush creates it once and
     * getHandler returns it, which is null before initPush has run.
     */
    private static MessageReceiver.PushHandler pushHandler = null;

    private ImageLoader imageLoader;

    public static IWXAPI iwxapi;
    public static Tencent tencentInstance;
    /**
     * Filled during initComponents by collectDeviceInfo; getDevice rebuilds it only if it is still
     * null.
     */
    private Device device;
    /**
     * Holds whatever setAppMaxMomery last stored, and stays 0 until that is called.
     */
    private long appMaxMemory;


    /*小米 push id*/
    public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    /**
     * Installs MultiDex while the base context is attached, before onCreate runs, so classes
     * outside the primary dex file can be loaded during initialization.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Finds the name of the calling process by matching its pid against the running-process list;
     * returns null when no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Normally returns the object stored by onCreate; if it is called before onCreate has run, a
     * new object is constructed and kept instead.
     */
    public static synchronized MqApplication getInstance() {
        if (instance == null) {
            Log.i("lkx", "MqApplication getInstance = null");
            instance = new MqApplication();
        }
        return instance;
    }

    public static MessageReceiver.PushHandler getHandler() {
        return pushHandler;
    }

    @Override

    public void onCreate() {
        super.onCreate();
        // The instance is stored before the process check, so getInstance returns this object in
        // every process, including the ones that skip initComponents.
        instance = this;
        String processName = getCurProcessName(this);
        // Secondary processes carry names that differ from the package name, so they fail this
        // comparison and skip the whole initialization.
        if (processName != null && processName.equalsIgnoreCase(getPackageName())) {
            initComponents();
        }
    }

    /**
     * Order matters: PrefManager comes first because resetStartupPrefs, updateImageQuality and
     * startSyncIfLoggedIn (through MqHelper.hasToken) all read preferences, and the databases are
     * opened before the services and managers that follow.
     */
    private void initComponents() {

        PrefManager.initializeInstance(this);

        initAndFix();

        initDatabases();
        initGson();

        initPush();

        // 收集设备信息
        collectDeviceInfo();
        initShare();

        initImageLoader();

        initPedometer();
        initStetho();

        initSslScheme();
        startBackgroundService();
        initFeedbackPush();
        getAppConfig();
        updateImageQuality();

        resetStartupPrefs();
        startMqBackgroundService();

        UserManager.getInstance().init(getApplicationContext());

        /*开启内存泄漏检测*/
        LeakCanary.install(this);

        startSyncIfLoggedIn();

        initQiniuUpload();
    }

    private void initQiniuUpload() {
        QiniuUploadTool.init();
    }

    private void initAndFix() {

        AndFixManager.getInstance().init(getApplicationContext());

    }

    /**
     * Clears per-session state on every start: empties TopicMemoryLocationDB, sets "isreadytoback"
     * to true, drops "dynamic_recommend_user", and removes every key whose name merely contains
     * "all_topic_fragment_show_banner", so any key with a prefix or suffix around that text is
     * removed too.
     */
    private void resetStartupPrefs() {
        TopicMemoryLocationDB.clear();
        // reset prefs
        PrefManager.getInstance().setBoolean("isreadytoback", true);
        PrefManager.getInstance().remove("dynamic_recommend_user");

        // remove banner prefs
        SharedPreferences pref = PrefManager.getInstance().get();
        Set<String> keys = pref.getAll().keySet();
        for (String key : keys) {
            if (key.contains("all_topic_fragment_show_banner")) {
                PrefManager.getInstance().remove(key);
            }
        }
    }

    private void initFeedbackPush() {
        FeedbackPush.getInstance(this).init(true);
    }

    private void startBackgroundService() {
        //启动后台处理
        Intent intent = new Intent(getApplicationContext(),
                BackgroundService.class);
        intent.putExtra("command", 3);
        startService(intent);
    }

    /**
     * The sync timer is started only when the stored token passes MqHelper.hasToken; a user who is
     * not logged in gets no timer at start-up.
     */
    private void startSyncIfLoggedIn() {

        if (MqHelper.hasToken()) {
            SyncManager.initTimerToPost();
        }
    }

    /**
     * Wraps the key store from CertificateUtil in an SSLSocketFactory and registers it for "https"
     * on port 443 in the scheme registry of a new DefaultHttpClient. Key-store exceptions are only
     * printed, and execution continues past them.
     */
    private void initSslScheme() {
        SSLSocketFactory sf = null;
        try {
            sf = new SSLSocketFactory(CertificateUtil.getKeyStore(getApplicationContext()));


        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        }
        Scheme httpsScheme = new Scheme("https", sf, 443);
        HttpClient client = new DefaultHttpClient();
        client.getConnectionManager().getSchemeRegistry().register(httpsScheme);
    }

    /**
     * Starts Stetho twice, first with the defaults and then with a builder that enables both the
     * dumpapp plugins and the WebKit inspector modules.
     */
    private void initStetho() {
        Stetho.initializeWithDefaults(this);
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(
                                Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(
                                Stetho.defaultInspectorModulesProvider(this))
                        .build());
    }

    /**
     * Registers the adapters so that JSON for Date and Diary values goes through DateDeserializer
     * and DiaryDeserializer. The instance is built only when gson is null, so a repeated call
     * keeps the existing instance.
     */
    private void initGson() {
        GsonBuilder gb = new GsonBuilder();
        gb.registerTypeAdapter(Date.class, new DateDeserializer());
        gb.registerTypeAdapter(Diary.class, new DiaryDeserializer());
        if (gson == null)
            gson = gb.create();


    }


    private void startMqBackgroundService() {
        Intent intent = new Intent(getApplicationContext(),
                MqBackgroundService.class);
        startService(intent);
    }

    /**
     * Must run before getDaoSession, which reads the DBOpenHelper instance created here.
     */
    private void initDatabases() {

        // Initialize database
        DBOpenHelper.initializeInstance(this, null);
        FoodSportDBHelper.initializeInstance(this);
    }

    public DaoSession getDaoSession() {
        return DBOpenHelper.getInstance().getDaoSession();
    }

    /**
     * Registration with MiPush happens only when isMainProcess confirms this is the main process.
     * The push handler is built once with the application context and reused on later calls.
     */
    private void initPush() {
        // 初始化push推送服务
        if (isMainProcess()) {
            MiPushClient.registerPush(getInstance(), APP_ID, APP_KEY);
        }

        if (pushHandler == null)
            pushHandler = new MessageReceiver.PushHandler(
                    getApplicationContext());

    }

    /**
     * Returns true only when a running-process entry has both this pid and exactly the package
     * name. This comparison is case-sensitive, unlike the check in onCreate.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    private void initShare() {
        ShareManager.getInstance().init(getApplicationContext());
    }

    private void initPedometer() {
        PedometerManage.getInstance().init(getApplicationContext());
    }

    /**
     * Maps the saved setting onto "image_quality_value". With the default setting 1 (intelligent),
     * the value is 2 on Wi-Fi and 1 otherwise; setting 3 (save data) gives 1; setting 2 (HD) gives
     * 2. Any other setting leaves the stored value unchanged. The Wi-Fi check runs only here at
     * start-up, so a later network change is not reflected until this is called again.
     */
    private void updateImageQuality() {
        int set_showpic = PrefManager.getInstance().get().getInt("image_quality", 1);
        if (set_showpic == SHOWINTELLIGENCE) {// 智能选择
            if (InfoUtils.isWifi(MqApplication.this)) {
                PrefManager
                        .getInstance()
                        .setInt("image_quality_value",
                                2);
            } else {
                PrefManager
                        .getInstance()
                        .setInt("image_quality_value",
                                1);
            }
        } else if (set_showpic == SHOWSAVEFLOW) {// 省流量模式
            PrefManager.getInstance().setInt(
                    "image_quality_value",
                    1);
        } else if (set_showpic == SHOWHD) {// 高清图片
            PrefManager.getInstance().setInt(
                    "image_quality_value",
                    2);
        }
    }

    /**
     * Configures the global Universal Image Loader with five loader threads. Bitmaps are decoded
     * as RGB_565, at 2 bytes per pixel instead of 4 for ARGB_8888, and LIFO queue order means the
     * most recently requested images load first.
     */
    private void initImageLoader() {

        File cacheDirectory = StorageUtils.getCacheDirectory(this);

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                // 设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        ImageLoaderConfiguration config = null;
        try {
            // The LruDiscCache constructor, with its 280 MB cap, is the call here that declares
            // IOException.
            config = new ImageLoaderConfiguration.Builder(this)
                    // 线程池内加载的数量
                    .threadPoolSize(5)
                    .defaultDisplayImageOptions(options)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new WeakMemoryCache())
                    // 内存缓存的最大值
                    .memoryCacheSize(2 * 1024 * 1024)
                    // 内存缓存占总内存的13%
                    .memoryCacheSizePercentage(13)

                    .diskCache(
                            new LruDiscCache(cacheDirectory,
                                    new Md5FileNameGenerator(), 280 * 1024 * 1024))
                    .diskCacheSize(50 * 1024 * 1024)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .imageDownloader(new BaseImageDownloader(this))
                    .imageDecoder(new BaseImageDecoder(true))
                    .writeDebugLogs().build();
        } catch (IOException e) {
            // Fallback with the same settings but no explicit disk cache, used when the disk cache
            // cannot be created.
            config = new ImageLoaderConfiguration.Builder(this)
                    .defaultDisplayImageOptions(options)
                    // 线程池内加载的数量
                    .threadPoolSize(5)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new WeakMemoryCache())
                    // 内存缓存的最大值
                    .memoryCacheSize(2 * 1024 * 1024)
                    // 内存缓存占总内存的13%
                    .memoryCacheSizePercentage(13)

                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .imageDownloader(new BaseImageDownloader(this))
                    .imageDecoder(new BaseImageDecoder(true))
                    .writeDebugLogs().build();
            e.printStackTrace();
        } finally {
            // Initializes the library's singleton with whichever of the two configurations was
            // built.
            if (config != null) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
            }
        }
    }

    /**
     * 收集设备参数信息
     */
    public Device getDevice() {
        if (null == device) {
            device = collectDeviceInfo();
        }
        return device;
    }

    @SuppressWarnings("deprecation")
    private Device collectDeviceInfo() {
        device = new Device();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay(); // 为获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        int displayWidth = 0;
        int displayHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            displayWidth = Math.min(size.x, size.y);
            displayHeight = Math.max(size.x, size.y);
        } else {
            displayWidth = Math.min(display.getWidth(), display.getHeight());
            displayHeight = Math.max(display.getWidth(), display.getHeight());
        }

        device.setdisplayHeight(displayHeight);
        device.setDisplayWidth(displayWidth);
        device.setWidthPixels(Math.min(dm.widthPixels, dm.heightPixels));
        device.setHeightPixels(Math.max(dm.widthPixels, dm.heightPixels));
        device.setDensity(dm.density);

        TelephonyManager tm = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId on TelephonyManager requires the READ_PHONE_STATE permission.
        String IMEI = tm.getDeviceId();
        String PhoneNum = tm.getLine1Number();
        device.setImei(IMEI);

        return device;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * A second queue, separate from getRequestQueue, so image requests are dispatched apart from
     * other network requests.
     */
    public RequestQueue getImageQueue() {
        if (imageRequestQueue == null) {
            imageRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return imageRequestQueue;
    }

    /**
     * Memory cache size is one eighth of the per-app memory class, converted to bytes. A 64 MB
     * memory class gives 1024 × 1024 × 64 / 8 = 8,388,608 bytes. The loader runs on the image
     * queue, which getImageQueue has just ensured is created.
     */
    public ImageLoader getImageLoader() {
        if (null == imageLoader) {
            RequestQueue queue = getImageQueue();
            int memCacheSize = 1024 * 1024
                    * ((ActivityManager) getSystemService(ACTIVITY_SERVICE))
                    .getMemoryClass() / 8;
            imageLoader = new ImageLoader(imageRequestQueue, new BitmapLruCache(
                    memCacheSize));
        }
        return imageLoader;
    }

    /**
     * Reports a connection only when there is an active network and background data is allowed. On
     * Wi-Fi it returns the connected state; on mobile, or on a UMTS subtype, it does so only when
     * not roaming. Every other case returns false, for example mobile data while roaming.
     */
    public boolean isNetWork() {
        ConnectivityManager connectivity = (ConnectivityManager) getInstance()
                .getBaseContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        TelephonyManager mTelephonyManager = (TelephonyManager) getInstance().getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && connectivity.getBackgroundDataSetting()) {
            int netType = info.getType();
            int netSubtype = info.getSubtype();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                return info.isConnected();
            } else if ((netType == ConnectivityManager.TYPE_MOBILE
                    || netSubtype == TelephonyManager.NETWORK_TYPE_UMTS)
                    && !mTelephonyManager.isNetworkRoaming()) {
                return info.isConnected();
            }
        }
        return false;
    }

    /**
     * Uses the same checks as isNetWork but returns a code: 1 for connected Wi-Fi, 2 for connected
     * non-roaming mobile, and 0 otherwise.
     */
    public int isWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) getInstance()
                .getBaseContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        TelephonyManager mTelephonyManager = (TelephonyManager) getInstance().getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && connectivity.getBackgroundDataSetting()) {
            int netType = info.getType();
            int netSubtype = info.getSubtype();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                return info.isConnected() ? 1 : 0;
            } else if ((netType == ConnectivityManager.TYPE_MOBILE
                    || netSubtype == TelephonyManager.NETWORK_TYPE_UMTS)
                    && !mTelephonyManager.isNetworkRoaming()) {
                return info.isConnected() ? 2 : 0;
            }
        }
        return 0;
    }

    /**
     * 获取渠道信息
     *
     * @return 渠道信息
     */
    public String getChannel() {
        ApplicationInfo appInfo = null;
        try {
            /* 获取程序 */
            appInfo = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null) {
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } else {
            return "common_channel";
        }
    }

    /**
     * 获取Application版本号
     *
     * @return app版本号
     */
    public int getVersionCode() {
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionCode;
    }

    /**
     * 获取Application版本名称
     *
     * @return app版本名称
     */
    public String getVersionName() {
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionName;
    }

    /**
     * Passes AppNet a new AppConfigCallback bound to this application; the fetched configuration
     * is handled in that callback.
     */
    public void getAppConfig() {
        AppNet.getInstance().getAppConfig(new AppConfigCallback(this));
    }


    public long getAppMaxMomery() {
        return appMaxMemory;
    }

    /**
     * Returns Runtime.totalMemory, which is the heap currently reserved by the VM, not the amount
     * in use (used memory would be totalMemory minus freeMemory).
     */
    public long getCurrentMemory() {
        Runtime rt = Runtime.getRuntime();
        long total = rt.totalMemory();
        return total;
    }

    public void setAppMaxMomery(long m) {
        appMaxMemory = m;
    }
}

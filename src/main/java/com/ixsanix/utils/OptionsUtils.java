/*
 * Collects unrelated Android helpers as static methods with no shared state: SharedPreferences
 * access by file name and key, map sorting, byte-size formatting, package and process queries,
 * activity, settings and store launches, DownloadManager downloads, notifications, vibration and
 * reflection-based resource lookup. Preference writers commit synchronously and return whether the
 * write reached disk, and readers return the supplied default when a key is absent. Launch helpers
 * resolve an Intent through PackageManager and fall back to a toast or a less specific settings
 * screen when nothing handles it. downApk asks StoregeUtils whether external storage is mounted to
 * choose where the file goes, and reports progress through TipsUtils toasts.
 */
package com.ixsanix.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.ixsanix.MyApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class OptionsUtils {

    /**
     * 保存字符串数据
     *
     * @param application
     * @param fileName
     * @param key
     * @param value
     */
    public static boolean setLocalInfo(MyApplication application, String fileName, String key, String value) {
        // MODE_PRIVATE is 0, so the sum passes MODE_MULTI_PROCESS; every method here opens files
        // with the same mode, so a file written through one overload is read back by the others.
        // commit() writes synchronously on the calling thread and returns false if the write
        // failed.
        SharedPreferences preferences = application.getSharedPreferences(fileName, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * 读取整型数据
     *
     * @param context
     * @param fileName
     * @param key
     * @param value
     */
    public static int getLocalInfo(Context context, String fileName, String key, int value) {
        // Returns the supplied default when the key is absent; a key stored under another type,
        // such as a String, makes getInt throw ClassCastException.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS).getInt(key, value);

    }

    /**
     * 读取布尔数据
     *
     * @param context
     * @param fileName
     * @param key
     * @param value
     */
    public static boolean getLocalInfo(Context context, String fileName, String key, boolean value) {
        // Same default rule as the int reader; a key holding a non-boolean value throws
        // ClassCastException.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS).getBoolean(key, value);

    }

    /**
     * 保存字符串数据
     *
     * @param context
     * @param fileName
     * @param key
     * @param value
     */
    public static boolean setLocalInfo(Context context, String fileName, String key, String value) {
        // Same as the MyApplication overload but accepts any Context, such as an Activity or
        // Service.
        SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * 保存布尔数据
     *
     * @param context
     * @param fileName
     * @param key
     * @param value
     */
    public static boolean setLocalInfo(Context context, String fileName, String key, boolean value) {
        // Keep each key to one type: reading this key later with the int or String reader would
        // throw ClassCastException.
        SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * 读取字符串数据
     *
     * @param context
     * @param fileName
     * @param key
     * @param value
     */
    public static String getLocalInfo(Context context, String fileName, String key, String value) {
        // The default may be null, in which case an absent key returns null.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS).getString(key, value);
    }

    /**
     * 删除指定数据
     *
     * @param application
     * @param fileName
     * @param key
     */
    public static boolean removeLocalInfo(MyApplication application, String fileName, String key) {
        // Only the given key is dropped; the other keys in the same file are kept.
        SharedPreferences preferences = application.getSharedPreferences(fileName, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * 清空全部数据
     *
     * @param context
     * @param fileName
     */
    public static boolean cleanLocalInfo(Context context, String fileName) {
        // clear() wipes every key in the file in a single commit.
        SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        return editor.commit();
    }

    /**
     * 读取全部数据
     *
     * @param context
     * @param fileName
     */
    public static Map<String, ?> getLocalAllInfo(Context context, String fileName) {
        // The returned map holds values of mixed types (String, Integer, Boolean) as they were
        // stored, and SharedPreferences requires that it not be modified.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS).getAll();
    }

    /**
     * 排序函数
     * <p/>
     * 升序
     *
     * @param map
     * @return
     */
    public static Map<String, String> sortMap(Map<String, String> map, final int which) {
        // Returns null rather than an empty map for null or empty input, so callers must
        // null-check.
        if (map == null || map.isEmpty()) {
            return null;
        }
        /** 这个地方是为了保证排序后的顺序性, 如果不想保证顺序性, 可以直接return一个TreeMap **/
        Map<String, String> sortMap = new LinkedHashMap<String, String>();
        /*** 把map的健值对装入到一个List中 **/
        List<Map.Entry<String, String>> entryList = new ArrayList<Map.Entry<String, String>>(
                map.entrySet());
        // which == 1 sorts by key, any other value sorts by value, both ascending in String
        // natural order, so "10" comes before "9". A null key or value reaching compareTo throws
        // NullPointerException. Collections.sort is stable, so entries with equal values keep the
        // input map's iteration order.
        Collections.sort(entryList, new Comparator<Map.Entry<String, String>>() {
            /** 排序 **/
            public int compare(Map.Entry<String, String> m1,
                               Map.Entry<String, String> m2) {
                if (which == 1)
                    return m1.getKey().compareTo(m2.getKey());
                else
                    return m1.getValue().compareTo(m2.getValue());
            }
        });

        /** 由于之前是keil-value的形式, 现在把所有的健-值对装入到一个叫LinkedHashMap中 **/
        Iterator<Map.Entry<String, String>> iter = entryList.iterator();
        Map.Entry<String, String> tmpEntry = null;
        // Copying into the LinkedHashMap keeps the sorted order on later iteration; keys are
        // already unique, so no entry is lost.
        while (iter.hasNext()) {
            tmpEntry = iter.next();
            sortMap.put(tmpEntry.getKey(), tmpEntry.getValue());
        }
        return sortMap;
    }

    /**
     * 将B转换为KB,MB
     *
     * @param unit
     * @return
     */
    public static String unitConvert(String unit) {
        String result = unit;
        try {
            // Non-numeric input throws NumberFormatException, caught below, and the original
            // string is returned unchanged.
            float value = Float.parseFloat(unit);
            // Anything up to 1, including zero and negative values, is reported as "1 Byte".
            if (value <= 1) {
                result = "1 Byte";
            } else if (value < 1024 && value > 1) {
                // For example "500" gives "500.0 Byte"; String.format uses the default locale, so
                // the decimal separator may be a comma.
                result = String.format("%.1f", value) + " Byte";
            } else if (value >= 1024 && value < (1024 * 1024)) {
                // For example "2048" gives 2048 / 1024 = "2.0 KB", and "1536" gives "1.5 KB".
                result = String.format("%.1f", value / (1024)) + " KB";
            } else if (value >= (1024 * 1024)) {
                // For example "3145728" gives 3145728 / 1024 / 1024 = "3.0 MB"; there is no larger
                // unit, so bigger sizes stay in MB.
                result = String.format("%.1f", value / (1024) / (1024)) + " MB";
            } else {
                // Reached only for NaN, where every comparison above is false.
                result = unit;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断权限
     *
     * @param context
     * @param permission
     * @return
     */

    public static boolean checkPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        // Checks the permission against this app's own package name through PackageManager.
        return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 获取应用程序信息
     *
     * @param context
     * @param pkg
     * @return
     */
    public static PackageInfo getPackageInfo(Context context, String pkg) {
        // Returns null when the package is not installed; flags 0 means no activities, permissions
        // or signatures are filled in.
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }


    /**
     * 检查APP是否在后台运行
     *
     * @param context
     * @return
     */
    @SuppressWarnings("deprecation")
    public static boolean isApplicationBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is fetched; the app counts as background when that task's top activity
        // belongs to another package, and an empty list returns false.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从包名启动APP
     *
     * @param context
     * @param packageName
     */

    public static void startAPPFromPackageName(Context context,
                                               String packageName) {
        // Null when the package is not installed or has no launcher activity, which leads to the
        // toast below.
        Intent intent = getLaunchIntent(context, packageName);
        try {
            if (intent != null) { /** 正常启动 **/
                // NEW_TASK lets a non-Activity context start the app; CLEAR_TOP removes activities
                // above an existing instance of the launch activity in its task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "APP not found!,pkname:" + packageName, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // 抛出异常
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the package is not installed or has no launchable activity.
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getLaunchIntentForPackage(packageName);
    }

    /**
     * 获取application标签内的相关数据
     *
     * @param context
     * @param key
     * @return
     */
    public static String getMetaValue(Context context, String key) {
        Bundle metaData;
        String value = null;
        // A null context or key returns null before PackageManager is touched.
        if (context == null || key == null) {
            return null;
        }
        try {
            // GET_META_DATA is required; without it metaData is left null.
            ApplicationInfo ai = context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            } else {
                metaData = null;
            }
            if (null != metaData) {
                // Bundle.getString returns null when the meta-data value is not a String, such as
                // a numeric manifest value stored as an Integer.
                value = metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return value;
    }

    /**
     * 延时点击事件，防止多次点击
     *
     * @param v
     * @param delayTimes
     */
    public static void delayedClick(final View v, final long delayTimes) {
        // Disables the view at once; postDelayed re-enables it on the UI thread after delayTimes
        // milliseconds, and clicks in between are ignored.
        v.setClickable(false);
        v.postDelayed(new Runnable() {

            @Override
            public void run() {
                v.setClickable(true);
            }
        }, delayTimes);
    }

    /**
     * 界面跳转
     *
     * @param context
     * @param activity
     * @param bundle
     */
    public static void skipActivity(Context context,
                                    Class<?> activity, Bundle bundle) {
        // Passes the target class to AppActivityManager.finishActivity before the new instance is
        // started.
        AppActivityManager.getInstance().finishActivity(activity);
        Intent intent = new Intent(context, activity);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // throws AndroidRuntimeException.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到系统设置查看当前软件详情
     *
     * @param context
     */
    public static void skipSettingApp(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tries the most specific screen first: this app's details page, then the list of all
        // apps, then general application settings; if none resolves, the intent is started with no
        // action set.
        if (isIntentAvailable(context,
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS)) { // 应用信息界面
            // The "package:" data is what selects this app's own details page.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        } else if (isIntentAvailable(context,
                Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)) { // 管理所有应用程序
            intent.setAction(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        } else if (isIntentAvailable(context,
                Settings.ACTION_APPLICATION_SETTINGS)) { // 系统设置
            intent.setAction(Settings.ACTION_APPLICATION_SETTINGS);
        }
        context.startActivity(intent);
    }

    /**
     * 判断当前系统是否有这个action
     *
     * @param context
     * @param action
     * @return
     */
    public static boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        // MATCH_DEFAULT_ONLY keeps only activities with CATEGORY_DEFAULT, which are the ones
        // startActivity would resolve to.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    /**
     * 应用分享之评分界面
     *
     * @param context
     */
    public static void ratingStarApp(Context context) {
        // The market scheme opens whichever installed store app handles it; when none does,
        // startActivity throws ActivityNotFoundException, handled below with a toast.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(it);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有找到应用商店入口q_q", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 通过下载管理器进行下载apk
     *
     * @param activity
     * @param args
     * @throws Exception
     */
    public static void downApk(Activity activity, String... args) throws Exception {
        // args[0] is the download URL and is required; calling with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        if (StringUtils.isEmpty(args[0])) {
            TipsUtils.show(activity, "下载地址无效");
            return;
        }
        String fileName = "";
        // Without a second argument the name is the URL's last path segment, lowercased, so
        // "files/App.APK" becomes "app.apk"; args[1] is used exactly as given.
        if (args.length <= 1) {
            fileName = args[0];
            int index = fileName.lastIndexOf("/");
            fileName = fileName.substring(index + 1).toLowerCase();
        } else {
            fileName = args[1];
        }
        Uri url = Uri.parse(args[0]);
        Request request = new Request(url);
        // The two network flags are distinct bits, so the sum equals their bitwise OR and allows
        // both mobile and Wi-Fi.
        request.setAllowedNetworkTypes(Request.NETWORK_MOBILE + Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        request.setTitle(fileName);
        // The MIME type is looked up from the URL's file extension; an unknown extension yields
        // null.
        request.setMimeType(MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(args[0])));
        request.setShowRunningNotification(true);
        request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Only when external storage is mounted is the file placed at the root of the app's
        // external files directory (type null); otherwise DownloadManager picks the location.
        if (StoregeUtils.isSDCardEnable()) {
            request.setDestinationInExternalFilesDir(activity, null, fileName);
        }
        request.setVisibleInDownloadsUi(true);

        // Shown before enqueue, so this tip appears even when enqueue fails and the failure tip
        // follows it.
        TipsUtils.show(activity, "开始下载...");
        try {
            final DownloadManager downloadManager = (DownloadManager) activity
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue returns a download id, which is not kept, so this method gives callers no
            // handle to track or cancel the download.
            downloadManager.enqueue(request);
        } catch (Exception e) {
            TipsUtils.show(
                    activity, "手机下载器管理器未打开,请打开后再试");
        }
    }

    /**
     * 判断用随机数随机，参数表示为生成几率，比如20%
     */
    public static boolean isRandomed(int odd) {
        boolean flag = false;
        Random random = new Random();
        // nextInt(100) yields 0 to 99, so odd 20 returns true for 20 of the 100 values; odd of 0
        // or less is always false and 100 or more always true.
        int randomTime = random.nextInt(100);
        if (randomTime < odd) {/** 传入50则百分之50几率生成true, 生成之后视实际情况做相应调整 **/
            flag = true;
        }

        return flag;
    }

    /**
     * 获取Views
     *
     * @param activity
     * @param resId
     * @return
     */
    public static <T extends View> T $(Activity activity, int resId) {
        // Unchecked cast: T is inferred from the assignment, so a wrong view type fails with
        // ClassCastException at the caller, and an unknown id returns null.
        return (T) activity.findViewById(resId);
    }

    /**
     * Same as the Activity version, but searches only the parent's subtree.
     */
    public static <T extends View> T $(View parent, int resId) {
        return (T) parent.findViewById(resId);
    }

    /**
     * 创建通知
     *
     * @param context
     * @param icon
     * @param type
     * @param title
     * @param statusText
     * @param intent
     */
    public static void notice(Context context, int icon, boolean type,
                              String title, String statusText, Intent intent) {
        PendingIntent pi = null;
        // With no intent, FLAG_NO_CREATE returns only an existing PendingIntent for request code 1
        // and an empty Intent, else null, so the notification may have no tap action.
        if (intent == null) {
            pi = PendingIntent.getActivity(context,
                    1, new Intent(),
                    PendingIntent.FLAG_NO_CREATE);
        } else {
            // Request code 10000 with FLAG_UPDATE_CURRENT: when a new intent matches an earlier
            // one by action, data, component and categories, its extras replace the earlier ones,
            // which changes the tap target of notifications already shown.
            pi = PendingIntent.getActivity(context,
                    10000,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context);
        // type true plays the default sound and vibrates; false only vibrates.
        mBuilder.setDefaults(type ? NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE
                : NotificationCompat.DEFAULT_VIBRATE);
        // setAutoCancel removes the notification when the user taps it.
        mBuilder.setContentTitle(title).setContentText(statusText)
                .setContentIntent(pi)
                .setTicker(statusText)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setSmallIcon(icon);
        // The fixed id 0 makes each call replace the previous notification instead of adding
        // another.
        manager.notify(0, mBuilder.build());
    }

    /**
     * 震动300毫秒
     *
     * @param context
     */
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The duration is in milliseconds; the Vibrator service needs the VIBRATE permission.
        vibrator.vibrate(300);
    }

    /**
     * 获取View宽高
     *
     * @param view
     * @param listener
     */

    public static void getViewWH(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        // Only registers the listener: it fires on every layout pass until it removes itself, and
        // the view's width and height are valid inside it once layout has run.
        vto.addOnGlobalLayoutListener(listener);
    }

    /**
     * 任意资源获取
     *
     * @param name
     * @param resType eg:R.drawable.class
     * @return
     */
    public static int getResId(String name, Class<?> resType) {
        int ret = -1;
        try {
            // getDeclaredField finds only fields declared directly on resType; for example
            // "ic_launcher" with R.drawable.class reads that static int.
            Field field = resType.getDeclaredField(name);
            // For a static field the object passed to getInt is ignored, so passing the field
            // itself works; a missing or non-int field is caught and -1 is returned.
            ret = field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 判断是否是主进程
     *
     * @param context
     * @return
     */
    public static boolean isMainProcess(Context context) {
        final String packageName = context.getPackageName();
        // The main process is named after the package; processes declared with android:process get
        // other names, such as the package name followed by ":remote".
        return packageName.equals(getProcessName(context));
    }

    /***
     * 获取当前进程名
     *
     * @param context
     * @return
     */
    public static final String getProcessName(Context context) {

        ActivityManager am = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE));
        // Polls every 100 ms until this pid appears in the running process list; there is no retry
        // limit, so the caller blocks until then, and an interrupt is only logged before polling
        // continues.
        while (true) {
            String processName = null;
            List<ActivityManager.RunningAppProcessInfo> procInfos = am
                    .getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : procInfos) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取UA
     *
     * @param mContext
     * @return
     */
    public static String getUserAgent(Context mContext) {
        StringBuilder ua = new StringBuilder();
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            // Builds "/versionName-versionCode/Android/<release>/<model>", for example
            // "/1.2-12/Android/13/" followed by the model; when the package lookup fails the
            // version segment is left out.
            ua.append("/" + pi.versionName + "-" + pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ua.append("/" + "Android");
        ua.append("/" + android.os.Build.VERSION.RELEASE);
        ua.append("/" + android.os.Build.MODEL);
        return ua.toString();
    }

    /**
     * 检查应用是否安装
     *
     * @param nameApp
     * @return
     */
    public static boolean checkAppInstalled(Context context, String nameApp) {
        // A null or empty name returns false without querying PackageManager.
        if (TextUtils.isEmpty(nameApp)) return false;
        // Scans the installed packages linearly, so the result covers only packages this app is
        // able to see.
        List<PackageInfo> packInfos = context.getPackageManager().getInstalledPackages(0);
        if (packInfos != null) {
            for (int i = 0; i < packInfos.size(); i++) {
                PackageInfo packInfo = packInfos.get(i);
                String packName = packInfo.packageName;
                if (nameApp.equals(packName))
                    return true;
            }
        }
        return false;
    }


}

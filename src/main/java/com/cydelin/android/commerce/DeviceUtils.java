/*
 * Groups static helpers for device, view and file work around the application singleton. Loading
 * the class runs a static block that reads telephony, Android ID and network values into private
 * static fields and fixes threadCount, so the application instance must be ready before any member
 * is first touched. The other methods stand alone: unit conversion, version lookup, keyboard and
 * view cleanup, crash-log writing, copying a raw resource into a database file, and a cached
 * screen size.
 */
package com.cydelin.android.commerce;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.utils.Validator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DeviceUtils {

    public static String model = Build.MODEL;
    
    /**
     * Runs once at class load, initDeviceInfo first and then threadCount, which as a final field
     * is set only here; any exception escaping initDeviceInfo surfaces as an
     * ExceptionInInitializerError on first use of the class.
     */
    public static final int threadCount; static {
        initDeviceInfo();
        threadCount = defaultThreadCount();    // 初始化默认线程数
    }

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dpToPx(float dpValue) {
		final float scale = GeApplication.getInstance().getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to nearest: 10 dp at density 1.5
		// gives 15.5, which becomes 15; 3 dp gives 4.5 + 0.5 = 5.0, which becomes 5.
		return (int) (dpValue * scale + 0.5f);
	}

    public static int threadPoolSize(int max) {
        // Twice the processor count plus one, capped at max: 4 cores give 9, so a max of 8 returns
        // 8.
        int results = Runtime.getRuntime().availableProcessors() * 2 + 1;
        return results <= max ? results : max;
    }
    
    public static String getVersionCode() {
    	return getVersionCode(null);
    }
    /**
     * Null for a null field, otherwise the text with surrounding whitespace trimmed.
     */
    public static String getText(EditText edit) {
    	return edit == null ? null : edit.getText().toString().trim();
    }
    public static String getVersionCode(String packageName) {
		String result = "";
		// A null package name means this app's own package; any lookup failure is logged and
		// leaves the result as "", so callers get an empty string rather than an exception.
		packageName = packageName == null ? GeApplication.getInstance().getPackageName() : packageName;
		try {
			PackageInfo manager = GeApplication
					.getInstance()
					.getPackageManager()
					.getPackageInfo(packageName, 0);
			result = Integer.toString(manager.versionCode);
		} catch (Exception e) {
			GeApplication.logger.logException(e);
		}
		return result;
	}
    
    public static String firstNonEmpty(String first, String second, String other) {
    	// The literal string "null" is rejected only for second; first is checked with
    	// Validator.isEmpty alone, and other is returned without any check.
    	if(Validator.isEmpty(first)) {
			if(Validator.isEmpty(second) || "null".equals(second))
				return other;
			else 
				return second;
		}else return first;
    }
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    
	@SuppressWarnings("deprecation")
	public static void recycleViews(ViewGroup item, boolean recycleBitmap) {
		// Walks children depth first; nested ViewGroups always recurse with recycleBitmap true, so
		// the caller's flag only governs images that are direct children of item.
		for (int i = 0; i < item.getChildCount(); i ++) {
			View view = item.getChildAt(i);
			// The WebView test must stay ahead of the ViewGroup test because WebView is itself a
			// ViewGroup; a WebView gets a blank page and a stop instead of recursion.
			if(view instanceof WebView) {
				WebView wv = (WebView) view;
				wv.loadUrl("about:blank");
				wv.stopLoading();
			}
			else if(view instanceof ViewGroup) {
				recycleViews((ViewGroup) view, true);
			}
			else if(view instanceof ImageView) {
				ImageView iv = (ImageView) view;
				Drawable drawable = iv.getDrawable();
				if(drawable instanceof BitmapDrawable) {
					Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
					// Recycles only a live bitmap, while the ImageView's image and background are
					// cleared either way.
					if(recycleBitmap && bm != null && !bm.isRecycled()) {
						bm.recycle();
					}				
				}
				iv.setImageBitmap(null);
				iv.setBackgroundDrawable(null);
			} else 
				view.setBackgroundDrawable(null);
		}
		// The container's own background is cleared last, after all of its children.
		item.setBackgroundDrawable(null);
	}
	
	public static void setTextAndCursor(EditText editText, String newText) {
		// Null or empty text leaves the field untouched; otherwise the cursor goes after the last
		// character.
		if(!TextUtils.isEmpty(newText)) {
			editText.setText(newText);
			editText.setSelection(newText.length());
		}
	}

	/**
	 * 
	* <p>保存报错日志文件</p>
	* @param error
	* @param e
	 */
	public static void writeErrorLog(String error, Throwable e) {
		Date date = new Date();
		StringWriter result = new StringWriter();
		PrintWriter printWriter = new PrintWriter(result);
		// With a null throwable the trace section of the log is simply empty.
		if(e!=null)
			e.printStackTrace(printWriter);
		try {
			printWriter.flush();
			File logDir = GeApplication.getInstance().getLogDir();
			// Writes only when the log directory already exists and never creates it; the catch
			// below swallows every failure, so this method never throws to its caller.
			if((logDir).exists()) {
				String filename = GeApplication.getInstance().getPackageName()
			                + "_" + FileUtils.getTimeStamp();
				// The path takes the form logDir/package_timestamp.stacktrace, holding version,
				// date and error lines, a blank line, then the trace.
				String stacktrace = logDir + File.separator + filename + ".stacktrace";
				BufferedWriter bos = new BufferedWriter(new FileWriter(stacktrace));
				bos.write("Version: " + DeviceUtils.getVersionCode() + "\n");
				bos.write("Date: " + date + "\n");
				bos.write("error: " + error + "\n");
				bos.write("\n");
				bos.write(result.toString());
				bos.flush();
				bos.close();
			}
		} catch (Exception ioe) {

		} finally {

		}
	}

	/**
	 * These fields are filled by initDeviceInfo during class loading.
	 */
	private static String deviceId;

	private static String softwareVersion;
	private static String countryIso;
	private static String simSerialNumber;
	private static String androidId;
    private static String networkType;

	/**
	 * Built on the first getScreenSize call and reused afterwards.
	 */
	private static HashMap<String, Integer> screenSizeCache;

	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager conman = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = conman.getActiveNetworkInfo();
			// True only with an active network that both reports isConnected and is in state
			// CONNECTED; any exception, such as a missing service, yields false.
			if (info != null && info.isConnected()
					&& info.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
			return false;
		} catch (Exception e) {
		}
		return false;
	}



    static TelephonyManager telephonyManager = null;



    /**
     * 将 raw 资源复制为应用 databases 目录下的数据库文件
     *
     * @param context
     * @param dbName
     *            the database name
     * @param rawId
     *            raw resource id
     * @return
     */
    public static boolean copyRawDatabase(Context context, String dbName,
                                          int rawId) {
        final int BUFFER_SIZE = 1024;
        boolean success = true;
        // The app's databases dir. The copy happens only when the file is absent, so an existing
        // database is never overwritten.
        String fileName = context.getDatabasePath(dbName).getPath();
        File file = new File(fileName);
        FileOutputStream fOut = null;
        InputStream iStream = null;
        // When the file already exists nothing is copied and success stays true.
        if (!file.exists()) {
            try {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
                iStream = context.getResources().openRawResource(rawId);
                fOut = new FileOutputStream(file);
                byte buffer[] = new byte[BUFFER_SIZE];
                int count = 0;
                // Copies in chunks of up to 1024 bytes until read stops returning a positive
                // count.
                while ((count = iStream.read(buffer)) > 0) {
                    fOut.write(buffer, 0, count);
                }
                fOut.flush();
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            } finally {
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (Exception e) {
                    }
                }
                if (iStream != null) {
                    try {
                        iStream.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

        return success;
    }

	/**
	 * 返回缓存的屏幕宽高
	 * 
	 * @return HashMap<String,Integer>
	 */
	@SuppressWarnings("deprecation")
	public static HashMap<String, Integer> getScreenSize() {
		// Width and height are read once; every later call returns the same map object, so the
		// first values remain for as long as the class stays loaded.
		if (screenSizeCache == null) {
			screenSizeCache = new HashMap<String, Integer>();
			WindowManager wm = (WindowManager) GeApplication.getInstance()
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			screenSizeCache.put("width", width);
			screenSizeCache.put("height", height);
		}
		return screenSizeCache;
	}

    public static int defaultThreadCount() {
        final int max = 8;
        // Same formula as threadPoolSize with the cap fixed at 8: 2 cores give 5, 8 cores give 17
        // and are capped to 8.
        int results = Runtime.getRuntime().availableProcessors() * 2 + 1;
        return results <= max ? results : max;
    }

    public static void initDeviceInfo() {
		// The telephony reads are not inside the try below, so only the network lookup is guarded.
		telephonyManager = (TelephonyManager) GeApplication.getInstance()
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = telephonyManager.getDeviceId();
		softwareVersion = telephonyManager.getDeviceSoftwareVersion();
		countryIso = telephonyManager.getNetworkCountryIso();
		simSerialNumber = telephonyManager.getSimSerialNumber();
		androidId = getAndroidId();

        try {
            ConnectivityManager cm = (ConnectivityManager) GeApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = cm.getActiveNetworkInfo();

            // With no active network, networkType keeps its earlier value, which is null at first
            // load.
            if (active != null) {
                networkType = active.getTypeName();
            }
        } catch (Exception e) {}
	}

	private static String getAndroidId() {
		return Settings.Secure.getString(GeApplication.getInstance()
				.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
	}

	public static String generateUuid() {
		// The random UUID with its dashes removed, giving 32 uppercase hex characters.
		return UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
	}

	public static boolean isAppInForeground() {
		ActivityManager am = (ActivityManager)GeApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Checks only the top activity of the most recent task against this package; the debug
        // line is logged only when no task is returned.
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (runningTasks.size() > 0) {
            ComponentName wg = runningTasks.get(0).topActivity;
            if (GeApplication.getInstance().getPackageName().equals(wg.getPackageName())) {
            	return true;
            }
        } else {
        	GeApplication.logger.logDebug("wg is not top");
        }
		return false;
	}

	public static final boolean isScreenOn() {
		PowerManager pm = (PowerManager) GeApplication.getInstance().getSystemService(Context.POWER_SERVICE);
	    // 如果为true，则表示屏幕“亮”了，否则屏幕“暗”了。
	    return pm.isScreenOn();
	}


}

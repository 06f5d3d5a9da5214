/*
 * Installs a CrashHandler as the default handler for uncaught exceptions, then prunes old
 * stacktrace logs on a background thread five seconds later. Pruning lists the .stacktrace files
 * in the log directory given by GeApplication, sorts them newest first and deletes every file
 * after the tenth; a missing directory yields an empty list, so nothing is deleted.
 */
package com.cydelin.android.crash;

import com.cydelin.android.base.GeApplication;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CrashLogCleaner {
  
  public static void install() {
    Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
    // Skips wrapping when a CrashHandler is already the default, so calling install twice does not
    // nest handlers; the previous handler is passed to the new one.
    if (!(currentHandler instanceof CrashHandler)) {
    	Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(currentHandler));
    }
    ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
    executorService.schedule(new CleanupTask(), 5, TimeUnit.SECONDS);
    // shutdown still lets the already scheduled delayed task run, then releases the thread.
    executorService.shutdown();
  }
  
  
  // Keeps the ten newest stacktrace files and deletes the rest
  static void deleteOldFiles() {
    String[] stacktraceFiles = listStacktraceFiles();
    if (stacktraceFiles != null) {
    	int length = stacktraceFiles.length;
    	if (length > 10) {
    		// The sort puts the newest file first, so indices 10 and above hold the oldest; with
    		// 13 files, indices 10 to 12 are deleted.
    		for(int i = 10; i < length; i++) {
    			new File(stacktraceFiles[i]).delete();
    		}
    	}
    	
    }
  }
  
  private static String[] listStacktraceFiles() {
    File dir = GeApplication.getInstance().getLogDir();
    if(!dir.exists()) { return new String[0]; }
    
    String[] result = dir.list(new StacktraceFilter());
    for (int i = 0; i < result.length; i++) {
      result[i] = dir.getAbsolutePath() + File.separator + result[i];
    }
    Arrays.sort(result, new FileTimeComparator());
    
    return result;
  }

}

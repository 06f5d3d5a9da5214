/*
 * An instance logger that writes to Android's log under a tag the caller can set. Each message is
 * prefixed with the thread id and the file and line of the first stack frame that is not native
 * and not in Thread or this class. A static level threshold, shared by every instance, decides
 * which methods print. The debug variants print only while the static debugEnabled flag is also
 * on.
 */
package com.cydelin.android.utils;

import android.util.Log;

public class LogHelper {
	/**
	 * Compared with Android log priorities: debug output needs a level of 3 or less, info 4, warn
	 * 5, and errors and exceptions 6. The default of 2 lets everything through.
	 */
	public static int level = 2;

	public static boolean debugEnabled = false;// 为调试信息设置开关，true为打开，false为关闭
	
	private String tag = "CommonLog";

	private String getCallerInfo() {
		StackTraceElement[] infos = Thread.currentThread().getStackTrace();
		if (infos != null) {
			for (StackTraceElement info : infos) {
				// Skipping native frames, Thread frames and frames of the runtime class leaves the
				// first remaining frame as the code that called the logger.
				if (info.isNativeMethod()) {
					continue;
				}
				if (info.getClassName().equals(Thread.class.getName())) {
					continue;
				}
				if (info.getClassName().equals(this.getClass().getName())) {
					continue;
				}
				return "[" + Thread.currentThread().getId() + ": "
						+ info.getFileName() + ":" + info.getLineNumber() + "]";
			}
		}
		// Returned only when every frame was skipped. Callers then log the message without a
		// prefix.
		return null;
	}

	public void logException(Exception e) {
		if (level <= 6) {
			StringBuffer errInfo = new StringBuffer();
			String caller = getCallerInfo();
			StackTraceElement[] infos = e.getStackTrace();
			if (caller != null) {
				// The first line is the caller prefix and the exception's toString. Each frame of
				// the exception then adds one [ file:line ] line, and all lines end in CRLF.
				errInfo.append(caller + " - " + e + "\r\n");
			} else {
				errInfo.append(e + "\r\n");
			}
			if (infos != null && infos.length > 0) {
				for (StackTraceElement info : infos) {
					if (info == null) {
						continue;
					}
					errInfo.append("[ " + info.getFileName() + ":"
							+ info.getLineNumber() + " ]" + "\r\n");
				}
			}

			Log.e(tag, errInfo.toString());
		}
	}

	public void logInfo(Object msg) {
		if (level <= 4) {
			String caller = getCallerInfo();
			String printMsg;
			if (caller == null) {
				// With no caller prefix, a null msg throws here, while the prefixed branch prints
				// "null".
				printMsg = msg.toString();
			} else {
				printMsg = caller + " - " + msg;
			}
			Log.i(tag, printMsg);
		}
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void debugLogException(Exception e) {
		// Each debug variant needs this flag and also passes through the level check of the method
		// it calls.
		if (debugEnabled) {
			logException(e);
		}
	}

	public void debugLogInfo(Object msg) {
		if (debugEnabled) {
			logInfo(msg);
		}
	}

	public void logWarn(Object msg) {
		if (level <= 5) {
			String caller = getCallerInfo();
			String printMsg;
			if (caller == null) {
				printMsg = msg.toString();
			} else {
				printMsg = caller + " - " + msg;
			}
			Log.w(tag, printMsg);
		}
	}

	public void debugLogWarn(Object msg) {
		if (debugEnabled) {
			logWarn(msg);
		}
	}

	public void logError(Object msg) {
		if (level <= 6) {
			String caller = getCallerInfo();
			String printMsg;
			if (caller == null) {
				printMsg = msg.toString();
			} else {
				printMsg = caller + " - " + msg;
			}
			Log.e(tag, printMsg);
		}
	}

	public void debugLogError(Object msg) {
		if (debugEnabled) {
			logError(msg);
		}
	}

	public void logDebug(Object msg) {
		if (level <= 3) {
			String caller = getCallerInfo();
			String printMsg;
			if (caller == null) {
				printMsg = msg.toString();
			} else {
				printMsg = caller + " - " + msg;
			}
			Log.d(tag, printMsg);
		}
	}

	public void debugLogDebug(Object msg) {
		if (debugEnabled) {
			logDebug(msg);
		}
	}
}

/*
 * Accepts only file names ending in .stacktrace when the log directory is listed.
 */
package com.cydelin.android.crash;

import java.io.File;
import java.io.FilenameFilter;

final class StacktraceFilter implements FilenameFilter {

  @Override
  public boolean accept(File dir, String filename) {
    return filename.endsWith(".stacktrace");
  }

}

/*
 * Orders file paths by modification time, newest first, reading each file's lastModified on every
 * comparison; equal times compare as 0.
 */
package com.cydelin.android.crash;

import java.io.File;
import java.util.Comparator;

final class FileTimeComparator implements Comparator {
  
  public int compareLastModified(String filePath1, String filePath2) {
    long time1 = new File(filePath1).lastModified();
    long time2 = new File(filePath2).lastModified();
    return time1 > time2 ? -1 : (time1 < time2 ? 1 : 0);
  }

  @Override
  public int compare(Object object1, Object object2) {
    return compareLastModified((String)object1, (String)object2);
  }

}

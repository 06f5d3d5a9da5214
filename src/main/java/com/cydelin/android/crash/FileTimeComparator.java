package com.cydelin.android.crash;

import java.io.File;
import java.util.Comparator;

final class FileTimeComparator implements Comparator {
  
  public int compareLastModified(String filePath1, String filePath2) {
    // A newer file compares as smaller, so sorting gives newest first.
    return new File(filePath1).lastModified() > new File(filePath2).lastModified() ? -1 : 1;
  }

  @Override
  public int compare(Object object1, Object object2) {
    return compareLastModified((String)object1, (String)object2);
  }

}

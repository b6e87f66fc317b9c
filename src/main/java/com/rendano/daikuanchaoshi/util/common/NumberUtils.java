package com.rendano.daikuanchaoshi.util.common;

import java.util.Comparator;
import java.util.jar.JarEntry;
import java.util.regex.Pattern;

public class NumberUtils {
  /**
   * Also true for the empty string, since * matches zero digits; null input throws.
   */
  public static boolean isDigits(String str) {
    Pattern p = Pattern.compile("[0-9]*");
    return p.matcher(str).matches();
  }

  //根据包内资源文件名称排序 eg 1.txt/2.txt
  public static final class EntryComparator implements Comparator<JarEntry> {
    /**
     * Compares the text before the first dot numerically, e.g. "2.txt" before "10.txt"; numeric
     * names come before the others, which follow in name order.
     */
    public int compareEntries(JarEntry before, JarEntry after) {
      String[] beforeName = before.getName().split("\\.");
      String[] afterName = after.getName().split("\\.");

      boolean beforeNumber = isDigits(beforeName[0]), afterNumber = isDigits(afterName[0]);
      if (beforeNumber && afterNumber)
        return Integer.compare(Integer.parseInt(beforeName[0]), Integer.parseInt(afterName[0]));
      return beforeNumber != afterNumber ? (beforeNumber ? -1 : 1) : before.getName().compareTo(after.getName());
    }

    @Override
    public int compare(JarEntry before, JarEntry after) {
      return compareEntries(before, after);
    }
  }
}

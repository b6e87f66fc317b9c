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
     * Compares the text before the first dot numerically, e.g. "2.txt" before "10.txt". Never
     * returns 0, and a non-numeric name always returns 1.
     */
    public int compareEntries(JarEntry before, JarEntry after) {
      String[] beforeName = before.getName().split("\\.");
      String[] afterName = after.getName().split("\\.");

      return isDigits(beforeName[0]) && isDigits(afterName[0])
          && Integer.parseInt(beforeName[0]) <= Integer.parseInt(afterName[0])
          ? -1 : 1;
    }

    @Override
    public int compare(JarEntry before, JarEntry after) {
      return compareEntries(before, after);
    }
  }
}

/*
 * Blank test: null, empty and whitespace-only text all count as blank.
 */
package com.rendano.daikuanchaoshi.util.common;

public class StringUtils {
  public static boolean isBlank(final String text) {
    return text == null || text.trim().length() == 0;
  }

}

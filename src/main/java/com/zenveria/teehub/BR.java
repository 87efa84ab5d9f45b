/*
 * Declares a class holding one public static constant, _all, equal to zero.
 */
package com.zenveria.teehub;

public class BR {
  public static final int _all = 0;
}

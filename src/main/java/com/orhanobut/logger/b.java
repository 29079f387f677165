/*
 * Two modes, FULL and NONE; g uses FULL by default.
 */
package com.orhanobut.logger;

public enum b {
  FULL,

  NONE
}

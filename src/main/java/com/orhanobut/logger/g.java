/*
 * Holds settings with a chainable setter and plain getters. The method count defaults to 2 and is
 * clamped at 0, and the mode defaults to b.FULL.
 */
package com.orhanobut.logger;

public final class g {
  private c d;
  private int a = 2;
  private boolean b_3 = true;
  private int c = 0;
  private b e = b.FULL;

  public int a() {
    return a;
  }

  @Deprecated
  public g a(int methodCount) {
    return b(methodCount);
  }

  // 负数按 0 处理
  public g b(int methodCount) {
    this.a = methodCount < 0 ? 0 : methodCount;
    return this;
  }

  public boolean b() {
    return b_3;
  }

  public b c() {
    return e;
  }

  public int d() {
    return c;
  }

  public c e() {
    // Created on the first request and reused after that.
    if (d == null) {
      d = new a();
    }
    return d;
  }
}

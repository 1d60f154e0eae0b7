package com.fennoria.xjsy.lhh;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}

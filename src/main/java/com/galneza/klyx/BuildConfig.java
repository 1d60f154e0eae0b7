package com.galneza.klyx;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}

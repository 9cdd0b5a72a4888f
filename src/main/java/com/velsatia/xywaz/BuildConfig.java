package com.velsatia.xywaz;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}

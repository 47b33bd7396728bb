package com.quaderia.stub;

/**
 * Stand-in for the native engine's side of XplodeNativeListener, Java half: reads what the C
 * stand-in (stubs/quaderia-native/xplode_native.c, loaded with System.load from the path in the
 * system property quaderia.native.lib) recorded of the calls it received.
 */
public final class NativeEngine {

  private NativeEngine() { }

  /** @return the calls recorded since the last drain, one "name(arguments)" a line */
  public static native String drain();
}

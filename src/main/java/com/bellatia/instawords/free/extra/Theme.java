package com.bellatia.instawords.free.extra;

/**
 * The theme to be used in the Dialog: light or dark.
 */
public enum Theme {
  /**
   * Declaration order fixes ordinals; LIGHT is 0, DARK 1.
   */
  LIGHT,
  DARK
}

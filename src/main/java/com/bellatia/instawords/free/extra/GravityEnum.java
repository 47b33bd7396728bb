package com.bellatia.instawords.free.extra;

/**
 * An enum representing three possible gravities.
 */
public enum GravityEnum {
  /**
   * Declaration order fixes ordinals; START is 0, CENTER 1, END 2.
   */
  START,
  CENTER,
  END,
}

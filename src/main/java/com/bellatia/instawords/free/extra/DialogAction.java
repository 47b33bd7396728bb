package com.bellatia.instawords.free.extra;

/**
 * Actions on the buttons of a dialog.
 */
public enum DialogAction {
  /**
   * Declaration order fixes each constant's ordinal, so reordering changes ordinal() values.
   */
  POSITIVE,
  NEUTRAL,
  NEGATIVE,
}

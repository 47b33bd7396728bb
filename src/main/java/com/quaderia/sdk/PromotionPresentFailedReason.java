package com.quaderia.sdk;

/**
 * Why a promotion could not be presented.
 */
public enum PromotionPresentFailedReason {
  /** The promotion cache holds nothing for the trigger. */
  NOT_CACHED,
  /** The cached promotion could not be read. */
  LOAD_FAILED,
  /** Another promotion is open. */
  ALREADY_OPEN,
}

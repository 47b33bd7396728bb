/*
 * Event classes for the steps of a promotion's life, each holding only the trigger. SdkCore posts
 * the load, open and close events as present, promotionShown and dismissAll run. PromotionActivity
 * posts Clicked. Dock show and hide post a started event before the fly and a finished event after
 * it.
 */
package com.quaderia.sdk.internal.events;

/**
 * The promotion events posted on the {@link com.quaderia.sdk.internal.EventRegistry}; each
 * carries the trigger of its promotion as {@code promotionId}.
 */
public final class PromotionEvents {

  /**
   * Never instantiated; the class only groups the event types.
   */
  private PromotionEvents() { }

  public abstract static class PromotionEvent {
    public final String promotionId;

    /**
     * Package-private, so only the nested classes here can extend PromotionEvent.
     */
    PromotionEvent(final String promotionId) {
      this.promotionId = promotionId;
    }
  }

  public static final class LoadStarted extends PromotionEvent {
    public LoadStarted(final String promotionId) { super(promotionId); }
  }

  /**
   * Posted only when the cached JSON was read and parsed; a failed load stops after LoadStarted.
   */
  public static final class LoadFinished extends PromotionEvent {
    public LoadFinished(final String promotionId) { super(promotionId); }
  }

  public static final class OpenStarted extends PromotionEvent {
    public OpenStarted(final String promotionId) { super(promotionId); }
  }

  /**
   * Posted when the promotion screen has built its views, after OpenStarted.
   */
  public static final class OpenFinished extends PromotionEvent {
    public OpenFinished(final String promotionId) { super(promotionId); }
  }

  /**
   * Posted by dismissAll just before the listeners' onPromotionClosed callbacks.
   */
  public static final class CloseEvent extends PromotionEvent {
    public CloseEvent(final String promotionId) { super(promotionId); }
  }

  public static final class Clicked extends PromotionEvent {
    public Clicked(final String promotionId) { super(promotionId); }
  }

  public static final class DockShowStarted extends PromotionEvent {
    public DockShowStarted(final String promotionId) { super(promotionId); }
  }

  public static final class DockShowFinished extends PromotionEvent {
    public DockShowFinished(final String promotionId) { super(promotionId); }
  }

  public static final class DockHideStarted extends PromotionEvent {
    public DockHideStarted(final String promotionId) { super(promotionId); }
  }

  public static final class DockHideFinished extends PromotionEvent {
    public DockHideFinished(final String promotionId) { super(promotionId); }
  }

  public static final class VideoStarted extends PromotionEvent {
    public VideoStarted(final String promotionId) { super(promotionId); }
  }

  public static final class VideoFinished extends PromotionEvent {
    public VideoFinished(final String promotionId) { super(promotionId); }
  }

  public static final class VideoAborted extends PromotionEvent {
    public VideoAborted(final String promotionId) { super(promotionId); }
  }
}

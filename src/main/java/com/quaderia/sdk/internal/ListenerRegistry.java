package com.quaderia.sdk.internal;

import com.quaderia.sdk.XplodeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The status listeners; every access locks {@link #listeners}.
 */
public final class ListenerRegistry {

  public final List<XplodeListener> listeners = new ArrayList<>();

  /** A copy to call outside the lock, so a listener may remove itself. */
  public List<XplodeListener> snapshot() {
    synchronized (listeners) {
      return new ArrayList<>(listeners);
    }
  }
}

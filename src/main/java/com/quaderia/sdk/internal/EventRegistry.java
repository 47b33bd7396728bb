/*
 * A process-wide event bus. register files each public, one-parameter Subscribe method under its
 * parameter class. post calls the methods filed under the event's exact class, synchronously on
 * the poster's thread.
 */
package com.quaderia.sdk.internal;

import com.quaderia.sdk.internal.events.Subscribe;
import com.quaderia.sdk.internal.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's event bus: {@link #register(Object)} picks up the {@link Subscribe} methods of an
 * object by their one parameter type, {@link #post(Object)} hands an event to the methods of its
 * type, in the calling thread.
 */
public final class EventRegistry {

  private static EventRegistry instance;

  private final Map<Class<?>, List<Handler>> handlers = new HashMap<>();

  private EventRegistry() { }

  /**
   * Created lazily under the class lock, so every caller shares one instance.
   */
  public static synchronized EventRegistry getInstance() {
    if (instance == null) {
      instance = new EventRegistry();
    }
    return instance;
  }

  public void register(final Object subscriber) {
    // getMethods sees only public methods, inherited ones included; registering the same object
    // twice files its methods twice, so each event reaches it twice.
    for (final Method method : subscriber.getClass().getMethods()) {
      if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
        synchronized (handlers) {
          List<Handler> list = handlers.get(method.getParameterTypes()[0]);
          if (list == null) {
            list = new ArrayList<>();
            handlers.put(method.getParameterTypes()[0], list);
          }
          list.add(new Handler(subscriber, method));
        }
      }
    }
  }

  public void post(final Object event) {
    final List<Handler> list;
    synchronized (handlers) {
      // The lookup uses the exact runtime class, so handlers of a supertype or interface never see
      // the event.
      final List<Handler> registered = handlers.get(event.getClass());
      if (registered == null) {
        return;
      }
      // Delivery works on a copy outside the lock, so a handler may register without breaking the
      // loop.
      list = new ArrayList<>(registered);
    }
    for (final Handler handler : list) {
      try {
        handler.method.invoke(handler.subscriber, event);
      } catch (IllegalAccessException | InvocationTargetException e) {
        // A failing handler is logged and the remaining handlers still run.
        Logger.log("Subscriber failed on " + event.getClass().getSimpleName() + ": " + e.getCause());
      }
    }
  }

  private static final class Handler {
    final Object subscriber;
    final Method method;

    Handler(final Object subscriber, final Method method) {
      this.subscriber = subscriber;
      this.method = method;
    }
  }
}

/*
 * Forwards lifecycle events from a LifecycleOwner to a KeyboardEventListener. Only ON_RESUME and
 * ON_PAUSE are passed on, to onLifecycleResume and onLifecyclePause, and every other event is
 * ignored.
 */
package com.zenveria.okmarcolib.component;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class KeyboardEventListener_LifecycleAdapter implements GeneratedAdapter {
  /**
   * The listener that receives the forwarded calls; it is set once by the constructor.
   */
  final KeyboardEventListener mReceiver;

  KeyboardEventListener_LifecycleAdapter(KeyboardEventListener receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    // With a logger, each call runs only if logger.approveCall agrees; with no logger, the call
    // always runs.
    boolean hasLogger = logger != null;
    // The listener has no handler for ON_ANY, so the pass made with onAny true does nothing.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onLifecycleResume", 1)) {
        this.mReceiver.onLifecycleResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onLifecyclePause", 1)) {
        this.mReceiver.onLifecyclePause();
      }
      return;
    }
  }
}

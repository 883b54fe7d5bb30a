/*
 * Routes lifecycle events from a LifecycleOwner to one CameraView. Resume calls open, pause calls
 * close and destroy calls destroy. Every other event, and any pass with onAny set, does nothing.
 */
package com.otaliastudios.cameraview;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CameraView_LifecycleAdapter implements GeneratedAdapter {
   final CameraView mReceiver;

   CameraView_LifecycleAdapter(CameraView receiver) {
      this.mReceiver = receiver;
   }

   @Override
   public void callMethods(LifecycleOwner owner, Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger = logger != null;
      if (!onAny) {
         if (event == Event.ON_RESUME) {
            // With a logger, the call runs only if approveCall accepts this name and call type 1.
            // Without a logger it always runs.
            if (!hasLogger || logger.approveCall("open", 1)) {
               this.mReceiver.open();
            }
         } else if (event == Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("close", 1)) {
               this.mReceiver.close();
            }
         } else if (event == Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("destroy", 1)) {
               this.mReceiver.destroy();
            }
         }
      }
   }
}

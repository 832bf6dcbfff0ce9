package com.sollero.local;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * loopj 1.4.4's handler of a response on the main looper reaches the app's response handler only
 * through a weak reference, so an answer still queued on Robolectric's paused main looper is lost
 * when the garbage collector runs first. While its messages are queued, this keeps the app's
 * response handler as strongly reachable as a device's running looper keeps it in practice.
 */
@Implements(className = "com.loopj.android.http.AsyncHttpResponseHandler$ResponderHandler", isInAndroidSdk = false)
public class ResponderShadow {
    @RealObject
    Object handler;
    /**
     * This shadow lives as long as the real handler, which the queued messages hold, so the
     * responder stays reachable through it.
     */
    AsyncHttpResponseHandler responder;

    @Implementation
    protected void __constructor__(AsyncHttpResponseHandler responder) {
        this.responder = responder;
        // The real constructor still runs, so the handler keeps its weak reference as usual.
        Shadow.invokeConstructor(handler.getClass(), handler, ClassParameter.from(AsyncHttpResponseHandler.class, responder));
    }
}

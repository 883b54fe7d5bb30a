// Test host part, not a stand-in: Android makes one Application per process, Robolectric makes one per
// test. The app keeps its instance in write-once properties (App.instance, and its subclass's), so
// before each new Application attaches, this clears those left by the previous test, then runs
// App.attachBaseContext unchanged. Registered in src/test/resources/robolectric.properties.
package com.pelnono.base;

import android.app.Application;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@Implements(App.class)
public class ShadowApp extends ShadowApplication {
    @RealObject
    private App realApp;

    @Implementation
    protected void attachBaseContext(Context base) throws ReflectiveOperationException {
        for (Class<?> c = realApp.getClass(); c != Application.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getName().equals("instance$delegate")) {
                    field.setAccessible(true);
                    Object delegate = field.get(null);
                    Field value = delegate.getClass().getDeclaredField("value");
                    value.setAccessible(true);
                    value.set(delegate, null);
                }
            }
        }
        Shadow.directlyOn(realApp, App.class, "attachBaseContext", ClassParameter.from(Context.class, base));
    }
}

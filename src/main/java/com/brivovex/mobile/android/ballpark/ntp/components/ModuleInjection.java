package com.brivovex.mobile.android.ballpark.ntp.components;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.inject.Inject;

/**
 * What the ticket purchase screens' components do on inject(screen): each @Inject field whose type
 * one of the screen module's objects has gets that object (the module's presenter); the other
 * @Inject fields get the application's objects (di.injection.Injector).
 */
public final class ModuleInjection {

    private ModuleInjection() {
    }

    public static void inject(Object target, BallparkApplication application, Object... provided) {
        if (application == null) {
            throw new IllegalStateException("the application component must be set");
        }
        new ComponentBuilder().appComponent(application).build().inject(target);
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                for (Object value : provided) {
                    if (value != null && field.getType().isInstance(value)) {
                        try {
                            field.setAccessible(true);
                            field.set(target, value);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException("cannot inject " + field, e);
                        }
                        break;
                    }
                }
            }
        }
    }
}

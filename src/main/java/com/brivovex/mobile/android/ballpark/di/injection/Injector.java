package com.brivovex.mobile.android.ballpark.di.injection;

import android.app.Application;
import android.content.Context;

import com.brivovex.mobile.android.ballpark.BallparkApplication;

import org.koin.core.Koin;
import org.koin.java.KoinJavaComponent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.JvmClassMappingKt;

/**
 * What a built component does: inject(target) sets each @Inject field of the target (and of its superclasses).
 * A field gets the application (Context / Application), the object of its type that the app's Koin graph
 * holds, or else a new object made with the type's @Inject constructor, its parameters resolved the same way
 * (a @Singleton type is made once for the application), or, for a type that is made from the application
 * context alone (a public constructor taking a Context), the application's one object of that type (what the
 * app component's module provided). A field that none of these can provide keeps its value.
 */
public final class Injector {

    private static final Map<Class<?>, Object> singletons = new HashMap<>();

    private final BallparkApplication application;

    Injector(BallparkApplication application) {
        this.application = application;
    }

    public void inject(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object value = provide(field.getType());
                if (value != null) {
                    try {
                        field.setAccessible(true);
                        field.set(target, value);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException("cannot inject " + field, e);
                    }
                }
            }
        }
    }

    private Object provide(Class<?> type) {
        if (type.isInstance(application) && (type == Context.class || type == Application.class
                || type == BallparkApplication.class)) {
            return application;
        }
        Koin koin = KoinJavaComponent.getKoin();
        Object fromKoin = koin.getOrNull(JvmClassMappingKt.getKotlinClass(type), null, null);
        if (fromKoin != null) {
            return fromKoin;
        }
        boolean singleton = type.isAnnotationPresent(Singleton.class);
        if (singleton) {
            synchronized (singletons) {
                Object made = singletons.get(type);
                if (made == null) {
                    made = construct(type);
                    if (made != null) {
                        singletons.put(type, made);
                    }
                }
                if (made != null) {
                    return made;
                }
            }
            return fromContext(type);
        }
        Object made = construct(type);
        return made != null ? made : fromContext(type);
    }

    private Object fromContext(Class<?> type) {
        Constructor<?> constructor;
        try {
            constructor = type.getConstructor(Context.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
        synchronized (singletons) {
            Object made = singletons.get(type);
            if (made == null) {
                try {
                    made = constructor.newInstance(application);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot make " + type.getName(), e);
                }
                singletons.put(type, made);
            }
            return made;
        }
    }

    private Object construct(Class<?> type) {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (!constructor.isAnnotationPresent(Inject.class)) {
                continue;
            }
            Class<?>[] parameterTypes = constructor.getParameterTypes();
            Object[] arguments = new Object[parameterTypes.length];
            for (int i = 0; i < parameterTypes.length; i++) {
                arguments[i] = provide(parameterTypes[i]);
            }
            try {
                constructor.setAccessible(true);
                Object made = constructor.newInstance(arguments);
                inject(made);
                return made;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + type.getName(), e);
            }
        }
        return null;
    }
}

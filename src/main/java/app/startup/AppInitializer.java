/*
 * Runs app-startup initializers. It finds Initializer classes listed as meta-data on
 * InitializationProvider in the manifest, creates each one after its declared dependencies, and
 * caches every created component by its class. discoverAndInitialize reads the provider's
 * meta-data and passes it to discoverComponents, which collects the matching classes and calls
 * doInitialize on each. get and initializeComponent reach the same doInitialize on demand. A set
 * of the classes currently being built, passed down each chain of calls, lets doInitialize detect
 * dependency cycles.
 */
package app.startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;
import androidx.startup.R;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.tracing.Trace;

public final class AppInitializer {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile AppInitializer instance;

    public static final Object lock = new Object();

    public final Context context;

    public final Set<Class<? extends Initializer<?>>> discoveredInitializers;

    /**
     * Maps each initializer class to the value its create returned; a class already present here
     * is not created again.
     */
    public final Map<Class<?>, Object> initializedComponents;

    public AppInitializer(@NonNull Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity or
        // service that was passed in.
        this.context = context.getApplicationContext();
        discoveredInitializers = new HashSet<>();
        initializedComponents = new HashMap<>();
    }

    @NonNull
    public static AppInitializer getInstance(@NonNull Context context) {
        // The first check avoids locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from building two instances. Only the first
        // caller's context is used.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public void discoverAndInitialize() {
        try {
            Trace.beginSection("Startup");
            ComponentName provider = new ComponentName(
                context.getPackageName(),
                InitializationProvider.class.getName()
            );
            // GET_META_DATA is needed to fill metaData. If the provider is not declared in the
            // manifest, the NameNotFoundException becomes a StartupException.
            ProviderInfo providerInfo = context.getPackageManager()
                .getProviderInfo(provider, PackageManager.GET_META_DATA);
            Bundle metadata = providerInfo.metaData;
            discoverComponents(metadata);
        } catch (PackageManager.NameNotFoundException exception) {
            throw new StartupException(exception);
        } finally {
            Trace.endSection();
        }
    }

    @SuppressWarnings("unchecked")
    public void discoverComponents(@Nullable Bundle metadata) {
        // A meta-data entry counts only when its value equals this string resource, and its key is
        // then loaded as a fully qualified class name.
        String startup = context.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                Set<Class<?>> initializing = new HashSet<>();
                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    String value = metadata.getString(key, null);
                    if (startup.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        // Classes that exist but do not implement Initializer are ignored; a key
                        // naming a class that does not exist ends discovery with a
                        // StartupException.
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            Class<? extends Initializer<?>> component =
                                (Class<? extends Initializer<?>>) clazz;
                            discoveredInitializers.add(component);
                        }
                    }
                }
                // All candidates are gathered before any is created. Components already built as
                // dependencies of earlier ones come back from the cache.
                for (Class<? extends Initializer<?>> component : discoveredInitializers) {
                    doInitialize(component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public @NonNull <T> T get(@NonNull Class<? extends Initializer<?>> component) {
        synchronized (lock) {
            // A cached component is returned directly; otherwise it is built, together with its
            // dependencies, using a fresh cycle-detection set.
            Object instance = initializedComponents.get(component);
            if (instance == null) {
                instance = doInitialize(component, new HashSet<Class<?>>());
            }
            return (T) instance;
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> T doInitialize(
        @NonNull Class<? extends Initializer<?>> component,
        @NonNull Set<Class<?>> initializing
    ) {
        Object instance;
        boolean traceCompat = Trace.isEnabled();
        try {
            if (traceCompat) {
                Trace.beginSection(component.getSimpleName());
            }
            // A class still in the set is being built further up the same call chain. For A
            // depending on B and B on A: A is added, B is created and asks for A again, which is
            // found here and fails. The error reaches callers wrapped in StartupException.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.",
                    component.getName()
                );
                throw new IllegalStateException(message);
            }
            if (!initializedComponents.containsKey(component)) {
                initializing.add(component);
                try {
                    Class<? extends Initializer<T>> clazz =
                        (Class<? extends Initializer<T>>) component;
                    // Requires a no-argument constructor; any failure here, in the dependencies or
                    // in create becomes a StartupException.
                    Initializer<T> initializer =  clazz.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> dependency : dependencies) {
                            if (!initializedComponents.containsKey(dependency)) {
                                // Dependencies are created depth-first, before this component's
                                // create runs, so create can rely on them already existing.
                                doInitialize(dependency, initializing);
                            }
                        }
                    }
                    instance = initializer.create(context);
                    // Removed from the in-progress set once built, so a later component depending
                    // on the same class gets the cached value instead of a false cycle.
                    initializing.remove(component);
                    initializedComponents.put(component, instance);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                instance = initializedComponents.get(component);
            }
        } finally {
            Trace.endSection();
        }
        return (T) instance;
    }

    @NonNull
    public <T> T initializeComponent(@NonNull Class<? extends Initializer<T>> component) {
        return get(component);
    }

    public boolean isInitialized(@NonNull Class<? extends Initializer<?>> component) {
        return discoveredInitializers.contains(component);
    }
}

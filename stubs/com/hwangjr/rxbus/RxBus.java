// Stand-in for com.hwangjr.rxbus.RxBus (hwangjr RxBus, a JCenter-only release the registry does
// not serve). Same model as the library: register() finds the @Subscribe methods of an object,
// post(tag, event) calls every registered method whose tag matches and whose parameter type
// accepts the event, on the thread the annotation names (the main thread here).
package com.hwangjr.rxbus;

import android.os.Handler;
import android.os.Looper;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Subscriber> subscribers = new ArrayList<>();

    private RxBus() {
    }

    public static RxBus get() {
        return INSTANCE;
    }

    /** Subscribes every @Subscribe method of the object (and of its superclasses). */
    public void register(Object object) {
        if (object == null) {
            throw new NullPointerException("Object to register must not be null.");
        }
        synchronized (subscribers) {
            for (Subscriber s : subscribers) {
                if (s.target == object) {
                    return; // already registered
                }
            }
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Subscribe subscribe = method.getAnnotation(Subscribe.class);
                    if (subscribe == null) {
                        continue;
                    }
                    Class<?>[] params = method.getParameterTypes();
                    if (params.length != 1) {
                        throw new IllegalArgumentException("Method " + method
                                + " has @Subscribe annotation but requires " + params.length
                                + " arguments.  Methods must require a single argument.");
                    }
                    method.setAccessible(true);
                    Tag[] tags = subscribe.tags();
                    if (tags.length == 0) {
                        subscribers.add(new Subscriber(object, method, Tag.DEFAULT, params[0]));
                    }
                    for (Tag tag : tags) {
                        subscribers.add(new Subscriber(object, method, tag.value(), params[0]));
                    }
                }
            }
        }
    }

    /** Removes every subscription of the object; unknown objects are ignored. */
    public void unregister(Object object) {
        synchronized (subscribers) {
            for (int i = subscribers.size() - 1; i >= 0; i--) {
                if (subscribers.get(i).target == object) {
                    subscribers.get(i).active = false;
                    subscribers.remove(i);
                }
            }
        }
    }

    public void post(Object event) {
        post(Tag.DEFAULT, event);
    }

    public void post(String tag, Object event) {
        if (event == null) {
            throw new NullPointerException("Event to post must not be null.");
        }
        List<Subscriber> targets = new ArrayList<>();
        synchronized (subscribers) {
            for (Subscriber s : subscribers) {
                if (s.tag.equals(tag) && wrap(s.type).isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        for (final Subscriber s : targets) {
            // Each delivery is queued on the main looper, and the thread() set in @Subscribe is
            // never read. This matches EventThread's one value here, whereas the library schedules
            // each subscriber on the thread its annotation names.
            mainHandler.post(() -> s.deliver(event));
        }
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    private static final class Subscriber {
        final Object target;
        final Method method;
        final String tag;
        final Class<?> type;
        volatile boolean active = true;

        Subscriber(Object target, Method method, String tag, Class<?> type) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.type = type;
        }

        void deliver(Object event) {
            if (!active) {
                return; // unregistered after the post was queued
            }
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException("Could not dispatch event: " + event.getClass()
                        + " to subscriber " + method, cause);
            }
        }
    }
}

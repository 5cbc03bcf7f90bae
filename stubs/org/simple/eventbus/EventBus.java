// A small stand-in for the AndroidEventBus library (org.simple.eventbus), which no registry serves.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers posted events to the @Subscriber methods of registered objects whose tag matches and
 * whose parameter type accepts the event (a primitive parameter accepts its boxed type).
 */
public final class EventBus {

    private static volatile EventBus defaultBus;

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<Subscription>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        if (defaultBus == null) {
            synchronized (EventBus.class) {
                if (defaultBus == null) {
                    defaultBus = new EventBus();
                }
            }
        }
        return defaultBus;
    }

    /**
     * Collects the @Subscriber methods of the object's class and its superclasses. Registering
     * an object twice has no further effect.
     */
    public synchronized void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) {
            return;
        }
        Class<?> clazz = subscriber.getClass();
        // Framework and JDK superclasses declare no subscribers, so the scan stops there.
        while (clazz != null && !isPlatformClass(clazz.getName())) {
            for (Method method : clazz.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.getParameterTypes().length != 1) {
                    continue;
                }
                method.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, method,
                        boxed(method.getParameterTypes()[0]), annotation.tag(), annotation.mode()));
            }
            clazz = clazz.getSuperclass();
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (Subscription subscription : subscriptions) {
            if (subscription.target == subscriber) {
                subscriptions.remove(subscription);
            }
        }
    }

    /**
     * Only the tagged form exists in this stub; AndroidEventBus also offers post(event), which
     * delivers under a default tag.
     */
    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        for (Subscription subscription : subscriptions) {
            if (subscription.tag.equals(tag) && subscription.eventType.isInstance(event)) {
                deliver(subscription, event);
            }
        }
    }

    private static boolean isPlatformClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private boolean isRegistered(Object subscriber) {
        for (Subscription subscription : subscriptions) {
            if (subscription.target == subscriber) {
                return true;
            }
        }
        return false;
    }

    private void deliver(final Subscription subscription, final Object event) {
        // MAIN is the only mode handled here: from another thread the call is queued on the main
        // looper, otherwise it runs at once. AndroidEventBus also has POST and ASYNC modes, which
        // this stub lacks.
        if (subscription.mode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    subscription.invoke(event);
                }
            });
        } else {
            subscription.invoke(event);
        }
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    private final class Subscription {
        final Object target;
        final Method method;
        final Class<?> eventType;
        final String tag;
        final ThreadMode mode;

        Subscription(Object target, Method method, Class<?> eventType, String tag, ThreadMode mode) {
            this.target = target;
            this.method = method;
            this.eventType = eventType;
            this.tag = tag;
            this.mode = mode;
        }

        void invoke(Object event) {
            // A subscriber unregistered while a main-thread delivery was queued is skipped.
            if (!subscriptions.contains(this)) {
                return;
            }
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }
}

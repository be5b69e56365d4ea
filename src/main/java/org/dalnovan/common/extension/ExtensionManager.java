/*
 * Fans each call on the handler interface out to the registered, enabled handlers in priority
 * order, through a JDK proxy whose invocation handler is the manager itself. Callers use getProxy
 * and get HANDLED if any handler answered HANDLED, else NOT_HANDLED.
 */
package org.dalnovan.common.extension;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the handlers of one extension point and calls them, by priority, through a proxy of the handler interface.
 */
public class ExtensionManager<T> implements InvocationHandler {

    protected final Class<T> handlerClass;
    /**
     * Copy-on-write lets invoke iterate without locking while the synchronized registerHandler
     * adds and re-sorts.
     */
    protected final List<T> handlers = new CopyOnWriteArrayList<>();
    protected final T proxy;

    @SuppressWarnings("unchecked")
    public ExtensionManager(Class<T> handlerClass) {
        this.handlerClass = handlerClass;
        this.proxy = (T) Proxy.newProxyInstance(handlerClass.getClassLoader(), new Class<?>[] {handlerClass}, this);
    }

    public T getProxy() {
        return proxy;
    }

    public synchronized void registerHandler(T handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
            // Lower priority values run first: priorities 10, 0, 5 run as 0, 5, 10.
            handlers.sort(Comparator.comparingInt(h -> ((ExtensionHandler) h).getPriority()));
        }
    }

    public List<T> getHandlers() {
        return handlers;
    }

    /** Whether handlers after one that answered HANDLED are still called. */
    public boolean continueOnHandled() {
        return false;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            // Object methods are answered by the manager: equals is identity with the proxy, while
            // hashCode and toString come from this manager.
            return method.getName().equals("equals") ? proxy == args[0] : method.invoke(this, args);
        }
        if (method.isDefault() && method.getDeclaringClass() == ExtensionHandler.class) {
            // Default methods of ExtensionHandler, such as getPriority, run their own body on the
            // proxy instead of going to the handlers.
            return InvocationHandler.invokeDefault(proxy, method, args);
        }
        boolean handled = false;
        for (T handler : handlers) {
            if (!((ExtensionHandler) handler).isEnabled()) {
                continue;
            }
            Object result;
            try {
                result = method.invoke(handler, args);
            } catch (InvocationTargetException e) {
                // Rethrows the handler's own exception instead of the reflection wrapper; later
                // handlers are not called.
                throw e.getCause();
            }
            if (ExtensionResultStatusType.HANDLED.equals(result)) {
                handled = true;
                if (!continueOnHandled()) {
                    break;
                }
            }
        }
        // Handler return values other than HANDLED are dropped.
        return handled ? ExtensionResultStatusType.HANDLED : ExtensionResultStatusType.NOT_HANDLED;
    }
}

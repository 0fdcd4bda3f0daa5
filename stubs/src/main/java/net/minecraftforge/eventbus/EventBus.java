// Stand-in for Forge's event bus implementation (host stand-in, not the real class).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Plain synchronous bus: listeners by event type (subclasses included), EventPriority order then
 * registration order, cancelled events skip listeners that do not receive cancelled ones, generic
 * events are filtered by their generic type.
 */
public class EventBus implements IEventBus {
	private final String name;
	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	public EventBus(String name) {
		this.name = name;
	}

	private static final class Listener {
		final EventPriority priority;
		final boolean receiveCanceled;
		/** null: a lambda whose event type is unknown; tried per event class (see accepts). */
		final Class<?> eventType;
		final Class<?> genericFilter;
		final Consumer<Event> invoker;
		final Map<Class<?>, Boolean> untypedAccepts = new ConcurrentHashMap<>();

		Listener(Object owner, EventPriority priority, boolean receiveCanceled, Class<?> eventType, Class<?> genericFilter, Consumer<Event> invoker) {
			this.priority = priority;
			this.receiveCanceled = receiveCanceled;
			this.eventType = eventType;
			this.genericFilter = genericFilter;
			this.invoker = invoker;
		}
	}

	@Override
	public void register(Object target) {
		boolean isStatic = target instanceof Class<?>;
		Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
		List<Method> methods = new ArrayList<>();
		if (isStatic) {
			for (Method m : cls.getDeclaredMethods())
				if (Modifier.isStatic(m.getModifiers()))
					methods.add(m);
		} else {
			for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass())
				for (Method m : c.getDeclaredMethods())
					if (!Modifier.isStatic(m.getModifiers()))
						methods.add(m);
		}
		for (Method m : methods) {
			SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
			if (sub == null)
				continue;
			if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take exactly one Event");
			m.setAccessible(true);
			Class<?> eventType = m.getParameterTypes()[0];
			Class<?> filter = null;
			if (GenericEvent.class.isAssignableFrom(eventType)) {
				Type t = m.getGenericParameterTypes()[0];
				if (t instanceof ParameterizedType pt) {
					Type arg = pt.getActualTypeArguments()[0];
					if (arg instanceof ParameterizedType apt)
						arg = apt.getRawType();
					if (arg instanceof Class<?> c)
						filter = c;
					else if (!(arg instanceof WildcardType))
						filter = null;
				}
			}
			Object receiver = isStatic ? null : target;
			listeners.add(new Listener(target, sub.priority(), sub.receiveCanceled(), eventType, filter, e -> invoke(m, receiver, e)));
		}
	}

	private static void invoke(Method m, Object receiver, Event e) {
		try {
			m.invoke(receiver, e);
		} catch (InvocationTargetException ex) {
			Throwable cause = ex.getCause();
			if (cause instanceof RuntimeException re)
				throw re;
			if (cause instanceof Error er)
				throw er;
			throw new RuntimeException(cause);
		} catch (IllegalAccessException ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
		listeners.add(new Listener(consumer, priority, receiveCanceled, eventType, null, e -> consumer.accept((T) e)));
	}

	@Override
	public boolean post(Event event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Listener l : listeners) {
				if (l.priority != priority)
					continue;
				if (event.isCanceled() && !l.receiveCanceled)
					continue;
				if (l.eventType != null && !l.eventType.isInstance(event))
					continue;
				if (l.genericFilter != null && !(event instanceof GenericEvent<?> ge && ge.getGenericType() == l.genericFilter))
					continue;
				// Forge has no trial dispatch like this: it resolves a lambda listener's event
				// type when the listener is added.
				if (l.eventType == null)
					dispatchUntyped(l, event);
				else
					l.invoker.accept(event);
			}
		}
		return event.isCanceled();
	}

	/**
	 * A listener added as a bare lambda has no readable event type, so the first event of each
	 * class is tried: a ClassCastException raised by the lambda's own cast (top frame here, not
	 * inside the handler) means the listener takes another event type.
	 */
	private void dispatchUntyped(Listener l, Event event) {
		Boolean known = l.untypedAccepts.get(event.getClass());
		if (Boolean.FALSE.equals(known))
			return;
		if (Boolean.TRUE.equals(known)) {
			l.invoker.accept(event);
			return;
		}
		try {
			l.invoker.accept(event);
			l.untypedAccepts.put(event.getClass(), true);
		} catch (ClassCastException ex) {
			StackTraceElement[] st = ex.getStackTrace();
			boolean ownCast = st.length == 0 || st[0].getClassName().equals(EventBus.class.getName())
					|| st[0].getClassName().contains("$$Lambda");
			if (!ownCast)
				throw ex;
			l.untypedAccepts.put(event.getClass(), false);
		}
	}

	@Override
	public String toString() {
		return "EventBus[" + name + "]";
	}
}

// Stand-in for Forge's event bus
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge
{
	public static final EventBus EVENT_BUS = new EventBus();

	public static class EventBus
	{
		private final List<Map.Entry<Object, Method>> listeners = new ArrayList<>();

		public void register(Object listener)
		{
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(SubscribeEvent.class))
					listeners.add(Map.entry(listener, method));
		}

		public void post(Event event)
		{
			// Keeps calling listeners after cancellation; Forge by default skips them for
			// cancelled events.
			for (var listener : listeners)
				if (listener.getValue().getParameterTypes()[0].isInstance(event))
					try
					{
						listener.getValue().invoke(listener.getKey(), event);
					}
					catch (ReflectiveOperationException e)
					{
						throw new IllegalStateException(e);
					}
		}
	}
}

// Stand-in for Forge's EntityTravelToDimensionEvent
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class EntityTravelToDimensionEvent extends Event
{
	private final Entity entity;
	private final String dimension;

	public EntityTravelToDimensionEvent(Entity entity, String dimension)
	{
		this.entity = entity;
		this.dimension = dimension;
	}

	public Entity getEntity()
	{
		return entity;
	}

	/**
	 * Returns a string here, not Forge's ResourceKey.
	 */
	public String getDimension()
	{
		return dimension;
	}
}

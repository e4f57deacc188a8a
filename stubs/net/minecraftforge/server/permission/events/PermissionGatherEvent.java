// Stand-in for Forge's PermissionGatherEvent
package net.minecraftforge.server.permission.events;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public class PermissionGatherEvent extends Event
{
	public static class Nodes extends PermissionGatherEvent
	{
		public final List<PermissionNode<?>> nodes = new ArrayList<>();

		/**
		 * Keeps duplicates; Forge throws on a repeated node.
		 */
		public void addNodes(PermissionNode<?>... toAdd)
		{
			nodes.addAll(List.of(toAdd));
		}
	}
}

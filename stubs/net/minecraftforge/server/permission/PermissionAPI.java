// Stand-in for Forge's PermissionAPI and a permissions mod
package net.minecraftforge.server.permission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public class PermissionAPI
{
	private static final Map<String, PermissionNode<?>> NODES = new TreeMap<>();
	private static final Map<List<Object>, Object> VALUES = new HashMap<>();

	public static Set<String> initialize()
	{
		PermissionGatherEvent.Nodes event = new PermissionGatherEvent.Nodes();
		MinecraftForge.EVENT_BUS.post(event);
		NODES.clear();
		for (PermissionNode<?> node : event.nodes)
			NODES.put(node.nodeName, node);
		return NODES.keySet();
	}

	public static void set(ServerPlayer player, String node, Object value)
	{
		VALUES.put(List.of(player, node), value);
	}

	public static <T> T getPermission(ServerPlayer player, PermissionNode<T> node)
	{
		if (NODES.get(node.nodeName) != node)
			throw new IllegalStateException(node.nodeName);
		Object value = VALUES.get(List.of(player, node.nodeName));
		if (value != null)
			return node.type.cast(value);
		// Makes the UUID from the name and passes no context, where Forge passes the player's own
		// UUID.
		return node.defaultResolver.resolve(player, UUID.nameUUIDFromBytes(player.m_7755_().getString().getBytes()));
	}
}

// Stand-in for Forge's PermissionNode
package net.minecraftforge.server.permission.nodes;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PermissionNode<T>
{
	public interface Resolver<T>
	{
		T resolve(ServerPlayer player, UUID playerUUID, Object... context);
	}

	public final String nodeName;
	public final Class<T> type;
	public final Resolver<T> defaultResolver;

	/**
	 * Takes a plain Class as type, unlike Forge's PermissionType.
	 */
	public PermissionNode(String modId, String nodeName, Class<T> type, Resolver<T> defaultResolver)
	{
		this.nodeName = modId + "." + nodeName;
		this.type = type;
		this.defaultResolver = defaultResolver;
	}
}

// Stand-in for Minecraft's ServerPlayer
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Entity
{
	private final String name;
	private final Level level;
	public final List<String> messages = new ArrayList<>();

	public ServerPlayer(String name, Level level)
	{
		this.name = name;
		this.level = level;
	}

	public Component m_7755_()
	{
		return Component.m_237113_(name);
	}

	public Level m_9236_()
	{
		return level;
	}

	/**
	 * Only stores the text, ignoring actionBar; a real player receives it.
	 */
	public void m_240418_(Component message, boolean actionBar)
	{
		messages.add(message.getString());
	}
}

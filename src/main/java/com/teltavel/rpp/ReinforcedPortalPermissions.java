/*
 * Gates dimension travel for server players behind boolean permission nodes. The nodes are added
 * to the permission system when Forge gathers nodes, and each travel event is then checked against
 * them: first the general change-dimensions node, then a leave node for the player's current
 * level, then an enter node for the destination. A failed check passes a refusal text to m_240418_
 * on the player and cancels the event, and each refusal is logged.
 */
package com.teltavel.rpp;

import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;
import net.minecraftforge.server.permission.nodes.PermissionNode;
import net.minecraftforge.server.permission.nodes.PermissionTypes;

import org.slf4j.Logger;

@Mod(ReinforcedPortalPermissions.MODID)
public class ReinforcedPortalPermissions
{
	// This one handles the change dimensions permission check and if it is true then it checks if you are allowed to enter/leave certain dimension
	public static final PermissionNode<Boolean> CHANGE_DIMENSIONS = new PermissionNode<>("rpp", "dimension_change", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> true);

	/**
	 * Leave nodes are checked against the player's current level key. Like every node here, the
	 * default resolver returns true, so travel is allowed unless a permission handler returns
	 * false.
	 */
	public static final PermissionNode<Boolean> LEAVE_NETHER = new PermissionNode<>("rpp", "leave_nether", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> true);
	public static final PermissionNode<Boolean> LEAVE_END = new PermissionNode<>("rpp", "leave_end", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> true);
	public static final PermissionNode<Boolean> LEAVE_OVERWORLD = new PermissionNode<>("rpp", "leave_overworld", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> true);

	/**
	 * Enter nodes are read only after the matching leave node returned true.
	 */
	public static final PermissionNode<Boolean> ENTER_NETHER = new PermissionNode<>("rpp", "enter_nether", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> true);
	public static final PermissionNode<Boolean> ENTER_END = new PermissionNode<>("rpp", "enter_end", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> true);
	public static final PermissionNode<Boolean> ENTER_OVERWORLD = new PermissionNode<>("rpp", "enter_overworld", PermissionTypes.BOOLEAN, (player, playerUUID, context) -> true);
	

	// Define mod id in a common place for everything to reference
	public static final String MODID = "rpp";
	// Directly reference a slf4j logger
	private static final Logger LOGGER = LogUtils.getLogger();

	public ReinforcedPortalPermissions(FMLJavaModLoadingContext context) {
		// Register ourselves for server and other game events we are interested in
		MinecraftForge.EVENT_BUS.register(this);
	}

	// Register custom permission nodes
	@SubscribeEvent
	public void onGatherPermissionNodes(PermissionGatherEvent.Nodes event)
	{
		// All seven nodes are added here so the permission handler knows each one before the
		// travel handler queries it.
		event.addNodes(CHANGE_DIMENSIONS);
		event.addNodes(LEAVE_OVERWORLD);
		event.addNodes(LEAVE_END);
		event.addNodes(LEAVE_NETHER);

		event.addNodes(ENTER_END);
		event.addNodes(ENTER_OVERWORLD);
		event.addNodes(ENTER_NETHER);
	}

	// Cancels dimension travel the player lacks permission for
	@SubscribeEvent
	public void onEntityTravel(EntityTravelToDimensionEvent event) {
		// Only ServerPlayer entities are checked, so any other entity's travel is never canceled
		// by this handler.
		if (!(event.getEntity() instanceof ServerPlayer player))
			return ;
			
		// A false here blocks every destination before any per-level node is read.
		if (!PermissionAPI.getPermission(player, CHANGE_DIMENSIONS))
		{
			player.m_240418_(Component.m_237113_("You are not allowed to travel between dimensions."), true);
			// This refusal is logged here because the early return skips the shared log at the
			// end.
			LOGGER.info("{} tried to teleport, but found out he is unable to, lmao.", player.m_7755_().getString());
			event.setCanceled(true);
			return ;
		}

		// NETHER
		if (player.m_9236_().m_46472_().equals(Level.f_46429_))
		{
			// The destination is compared with Level.f_46428_ and then Level.f_46430_. Any other
			// destination matches neither branch, so the event is left uncanceled.
			if (event.getDimension().equals(Level.f_46428_))
			{
				// Every destination branch follows one pattern. If leave is false, the leave
				// refusal goes to m_240418_ and the event is canceled. If leave and enter are both
				// true, the method returns and travel goes ahead. If leave is true and enter is
				// false, the enter refusal is sent and the event is canceled.
				if (!PermissionAPI.getPermission(player, LEAVE_NETHER)) // leaving nether OVERWORLD
					player.m_240418_(Component.m_237113_("You are not allowed to leave nether."), true);
				else if (PermissionAPI.getPermission(player, ENTER_OVERWORLD)) // entering OVERWORLD
					return ;
				else
					player.m_240418_(Component.m_237113_("You are not allowed to enter overworld."), true);
				// This line is reached only after a refusal, since the allowed case has already
				// returned.
				event.setCanceled(true);
			}
			else if (event.getDimension().equals(Level.f_46430_))
			{
				if (!PermissionAPI.getPermission(player, LEAVE_NETHER)) // leaving nether END
					player.m_240418_(Component.m_237113_("You are not allowed to leave nether."), true);
				else if (PermissionAPI.getPermission(player, ENTER_END)) // entering end
					return ;
				else
					player.m_240418_(Component.m_237113_("You are not allowed to enter end."), true);

				event.setCanceled(true);
			}
		}

		// OVERWORLD
		else if (player.m_9236_().m_46472_().equals(Level.f_46428_))
		{
			// This branch uses the same leave-then-enter order, with LEAVE_OVERWORLD as the leave
			// node for both destinations.
			if (event.getDimension().equals(Level.f_46429_))
			{
				if (!PermissionAPI.getPermission(player, LEAVE_OVERWORLD))
					player.m_240418_(Component.m_237113_("You are not allowed to leave overworld."), true);
				else if (PermissionAPI.getPermission(player, ENTER_NETHER))
					return ;
				else
					player.m_240418_(Component.m_237113_("You are not allowed to enter nether."), true);
				event.setCanceled(true);
			}
			else if (event.getDimension().equals(Level.f_46430_))
			{
				if (!PermissionAPI.getPermission(player, LEAVE_OVERWORLD))
					player.m_240418_(Component.m_237113_("You are not allowed to leave overworld."), true);
				else if (PermissionAPI.getPermission(player, ENTER_END))
					return ;
				else
					player.m_240418_(Component.m_237113_("You are not allowed to enter end."), true);
				event.setCanceled(true);
			}
		}
		// END
		else if (player.m_9236_().m_46472_().equals(Level.f_46430_))
		{
			// This branch uses the same leave-then-enter order, with LEAVE_END as the leave node
			// for both destinations.
			if (event.getDimension().equals(Level.f_46429_))
			{
				if (!PermissionAPI.getPermission(player, LEAVE_END))
					player.m_240418_(Component.m_237113_("You are not allowed to leave end."), true);
				else if (PermissionAPI.getPermission(player, ENTER_NETHER))
					return ;
				else
					player.m_240418_(Component.m_237113_("You are not allowed to enter nether."), true);
				event.setCanceled(true);
			}
			else if (event.getDimension().equals(Level.f_46428_))
			{
				if (!PermissionAPI.getPermission(player, LEAVE_END))
					player.m_240418_(Component.m_237113_("You are not allowed to leave end."), true);
				else if (PermissionAPI.getPermission(player, ENTER_OVERWORLD))
					return ;
				else
					player.m_240418_(Component.m_237113_("You are not allowed to enter overworld."), true);
				event.setCanceled(true);
			}
		}
		// Only canceled outcomes are logged. A source level matching none of the three keys, or a
		// destination not listed under its branch, passes without a log.
		if (event.isCanceled())
			LOGGER.info("{} tried to teleport, but found out he is unable to, lmao.", player.m_7755_().getString());
	}
}

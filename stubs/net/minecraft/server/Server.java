// Stand-in for the server: loads the mod and sends one player through a portal
package net.minecraft.server;

import com.teltavel.rpp.ReinforcedPortalPermissions;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.server.permission.PermissionAPI;

public class Server
{
	/**
	 * Unlike the game's server main, args feed player, Level, travel event, then permission nodes
	 * set false.
	 */
	public static void main(String[] args)
	{
		// Logs at info even under mvn -q
		System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
		new ReinforcedPortalPermissions(new FMLJavaModLoadingContext());
		System.out.println("Nodes: " + PermissionAPI.initialize());
		ServerPlayer player = new ServerPlayer(args[0], new Level(args[1]));
		for (int i = 3; i < args.length; i++)
			PermissionAPI.set(player, args[i], false);
		EntityTravelToDimensionEvent event = new EntityTravelToDimensionEvent(player, args[2]);
		MinecraftForge.EVENT_BUS.post(event);
		System.out.println("Told: " + player.messages);
		System.out.println(event.isCanceled() ? "Trip cancelled" : "Trip goes ahead");
	}
}

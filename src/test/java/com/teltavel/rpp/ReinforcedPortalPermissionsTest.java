/*
 * Checks which dimension trips the mod cancels, using the stub event bus and permission store. The
 * static block loads the mod once and gathers its nodes, with standard error sent into LOG. travel
 * places a new player in the source dimension, denies the given nodes and posts the travel event.
 * It returns the messages the player was sent, whether the event was cancelled and whether an
 * attempt was logged.
 */
package com.teltavel.rpp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.server.permission.PermissionAPI;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ReinforcedPortalPermissionsTest
{
	static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

	// Loads the mod and gathers its nodes, as the server does
	static
	{
		// The mod's log lines then land in LOG, where travel searches for the logged attempt.
		System.setErr(new PrintStream(LOG, true));
		new ReinforcedPortalPermissions(new FMLJavaModLoadingContext());
		PermissionAPI.initialize();
	}

	// The messages Steve got, whether his trip was cancelled and whether that was logged
	static List<Object> travel(String from, String to, String... denied)
	{
		// A new player on each call, since stored denials are keyed by player and would otherwise
		// carry over.
		ServerPlayer player = new ServerPlayer("Steve", new Level(from));
		for (String node : denied)
			PermissionAPI.set(player, node, false);
		EntityTravelToDimensionEvent event = new EntityTravelToDimensionEvent(player, to);
		// Cleared right before posting so only this trip's log output counts.
		LOG.reset();
		MinecraftForge.EVENT_BUS.post(event);
		return List.of(player.messages, event.isCanceled(), LOG.toString().contains("Steve tried to teleport"));
	}

	@Test
	void gathersTheSevenNodes()
	{
		assertEquals(Set.of("rpp.dimension_change", "rpp.leave_overworld", "rpp.leave_nether", "rpp.leave_end",
				"rpp.enter_overworld", "rpp.enter_nether", "rpp.enter_end"), PermissionAPI.initialize());
	}

	@Test
	void dimensionChangeGatesEveryTrip()
	{
		assertEquals(List.of(List.of("You are not allowed to travel between dimensions."), true, true), travel("overworld", "end", "rpp.dimension_change"));
	}

	@ParameterizedTest
	@CsvSource({"overworld, nether", "overworld, end", "nether, overworld", "nether, end", "end, overworld", "end, nether"})
	void tripNeedsLeaveAndEnter(String from, String to)
	{
		List<Object> leave = List.of(List.of("You are not allowed to leave " + from + "."), true, true);
		assertEquals(leave, travel(from, to, "rpp.leave_" + from));
		assertEquals(List.of(List.of("You are not allowed to enter " + to + "."), true, true), travel(from, to, "rpp.enter_" + to));
		// With both nodes denied, only the leave message is expected.
		assertEquals(leave, travel(from, to, "rpp.leave_" + from, "rpp.enter_" + to));
		assertEquals(List.of(List.of(), false, false), travel(from, to));
	}

	@Test
	void unguardedTripsGoAhead()
	{
		// A plain Entity is no player, so its trip must not be cancelled.
		EntityTravelToDimensionEvent event = new EntityTravelToDimensionEvent(new Entity(), Level.f_46429_);
		MinecraftForge.EVENT_BUS.post(event);
		assertFalse(event.isCanceled());
		// twilight is none of the three known dimensions, so a denied leave_overworld must not
		// block the trip.
		assertEquals(List.of(List.of(), false, false), travel("overworld", "twilight", "rpp.leave_overworld"));
	}
}

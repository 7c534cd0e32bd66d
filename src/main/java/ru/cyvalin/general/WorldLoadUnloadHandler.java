/*
 * Fetches or creates LinkedEnergySaveData under the key WirelessIndustry_LinkedEnergy whenever a
 * world loads with field_72995_K false, and calls func_76185_a on it then and on each such save.
 * The constructor registers itself on the Forge event bus, so building one instance is all the
 * wiring needed.
 */
package ru.cyvalin.general;

import java.util.Objects;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import ru.cyvalin.worldsave.LinkedEnergySaveData;

public class WorldLoadUnloadHandler {
	/**
	 * Replaced on every qualifying load, so it holds whatever the most recent one set.
	 */
	private LinkedEnergySaveData data;

	public WorldLoadUnloadHandler() {
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	public void onWorldLoad(WorldEvent.Load event)
	{
		if (!event.getWorld().field_72995_K)
		{
			this.data = (LinkedEnergySaveData)Objects.requireNonNull(event.getWorld().func_175693_T()).func_75742_a(LinkedEnergySaveData.class, "WirelessIndustry_LinkedEnergy");

			if (this.data == null)
			{
				this.data = new LinkedEnergySaveData();
				event.getWorld().func_175693_T().func_75745_a("WirelessIndustry_LinkedEnergy", this.data);
			}

			this.data.func_76185_a();
		}
	}

	@SubscribeEvent
	public void onWorldSave(WorldEvent.Save event)
	{
		if (!event.getWorld().field_72995_K)
		{
			data.func_76185_a();
		}
	}

}

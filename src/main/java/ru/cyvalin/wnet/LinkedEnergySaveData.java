/*
 * Persists TileLinkedMFSU's static energy map, keyed by owner GameProfile, as world saved data:
 * func_76184_a reads each list entry's profile and LinkedMFSUEnergy value into that map, and
 * func_189551_b writes every map entry back as one compound per owner under
 * ListOwnersEnergiesLinkedMFSU.
 */
package ru.cyvalin.wnet;

import com.mojang.authlib.GameProfile;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.world.storage.WorldSavedData;

import ru.cyvalin.tileentities.wireless.TileLinkedMFSU;

public class LinkedEnergySaveData extends WorldSavedData {


	public LinkedEnergySaveData() {
		super("WI_savedata");
	}

	public LinkedEnergySaveData(String name) {
		super(name);
	}

	@Override
	public void func_76184_a(NBTTagCompound nbt) {
		NBTTagList ownerList = nbt.func_150295_c("ListOwnersEnergiesLinkedMFSU", 10);
		int count = ownerList.func_74745_c();
		for (int k = 0; k < count; ++k) {
			NBTTagCompound ownerNbt = ownerList.func_150305_b(k);
			GameProfile ownerProfile = NBTUtil.func_152459_a(ownerNbt);
			double linkedEnergy = ownerNbt.func_74769_h("LinkedMFSUEnergy");

			// Entries are only put, never removed, so owners already in the map but absent from
			// the save keep their values, and a repeated profile keeps the last value read.
			TileLinkedMFSU.getEnergyMap().put(ownerProfile, linkedEnergy);
		}
	}

	@Override
	public NBTTagCompound func_189551_b(NBTTagCompound nbt) {
		NBTTagList tagList = new NBTTagList();

		for (GameProfile ownerProfile : TileLinkedMFSU.getEnergyMap().keySet()) {
			NBTTagCompound ownerNbt = new NBTTagCompound();
			NBTUtil.func_180708_a(ownerNbt, ownerProfile);
			double ownerEnergy = TileLinkedMFSU.getEnergyMap().get(ownerProfile);
			ownerNbt.func_74780_a("LinkedMFSUEnergy", ownerEnergy);
			tagList.func_74742_a(ownerNbt);
		}

		nbt.func_74782_a("ListOwnersEnergiesLinkedMFSU", tagList);
		return nbt;
	}

}

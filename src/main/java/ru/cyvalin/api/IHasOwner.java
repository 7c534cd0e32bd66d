package ru.cyvalin.api;

import com.mojang.authlib.GameProfile;

/**
 * Read-only owner access; IHasOwnerConfigurable adds the setter.
 */
public interface IHasOwner {
	//device have owner
	GameProfile getOwner();

}

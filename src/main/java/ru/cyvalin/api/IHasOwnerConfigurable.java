/*
 * An owner holder whose owning game profile can also be changed.
 */
package ru.cyvalin.api;

import com.mojang.authlib.GameProfile;

public interface IHasOwnerConfigurable extends IHasOwner {

	void setOwner(GameProfile owner);

}

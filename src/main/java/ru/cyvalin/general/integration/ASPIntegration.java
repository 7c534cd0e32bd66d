/*
 * Holds the IC2 block for the ASPTiles tile entities. register passes ASPTiles and its IDENTITY to
 * MainWI.register, and loadTiles later fills aspTiles from TeBlockRegistry. aspTiles stays null
 * until loadTiles runs.
 */
package ru.cyvalin.general.integration;

import ic2.core.block.BlockTileEntity;
import ic2.core.block.TeBlockRegistry;

import ru.cyvalin.MainWI;
import ru.cyvalin.tileentities.asp.ASPTiles;

public class ASPIntegration {
    public static BlockTileEntity aspTiles;

    /**
     * loadTiles reads back the block registered here under ASPTiles.IDENTITY.
     */
    public static void register(){
        MainWI.register(ASPTiles.class, ASPTiles.IDENTITY);
    }
    public static void loadTiles(){
        aspTiles = TeBlockRegistry.get(ASPTiles.IDENTITY);
    }
}

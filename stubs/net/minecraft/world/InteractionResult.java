// Stand-in for Minecraft.
package net.minecraft.world;

/**
 * Only three results here; Minecraft also has SUCCESS, FAIL and PASS.
 */
public enum InteractionResult { SUCCESS_SERVER, CONSUME, TRY_WITH_EMPTY_HAND }

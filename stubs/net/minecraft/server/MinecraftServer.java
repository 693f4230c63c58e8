// Stand-in for Minecraft: an overworld only.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    public ServerLevel overworld() { return overworld; }
    /**
     * Only constructs a server; Minecraft's main also starts it.
     */
    public static void main(String[] args) { new MinecraftServer(); }
}

/*
 * Fabric entry point for the mod: it defines the shared mod id and logger, and initialization only
 * logs a message.
 */
package fun.valtevo.campfirexp;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CampfireXp implements ModInitializer {
    public static final String MOD_ID = "campfirexp";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {

        LOGGER.info("Initializing CampfireXp...");
    }
}

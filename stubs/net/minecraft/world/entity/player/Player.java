// Stand-in for Minecraft: one hand.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    public int experienceLevel, totalExperience;
    public float experienceProgress;
    public boolean crouching;
    public ItemStack mainHandItem = ItemStack.EMPTY;
    public Component overlayMessage;
    public Player(Level level, String name) {
        super(level, 0, 0, 0);
        this.name = name;
    }
    public Component getName() { return Component.literal(name); }
    public boolean isCrouching() { return crouching; }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHandItem : ItemStack.EMPTY; }
    public int getXpNeededForNextLevel() { return experienceLevel >= 30 ? 9 * experienceLevel - 158 : experienceLevel >= 15 ? 5 * experienceLevel - 38 : 2 * experienceLevel + 7; }
    public void giveExperiencePoints(int points) {
        totalExperience = Math.max(0, totalExperience + points);
        // Rounds the current progress to whole points before adding, where Minecraft keeps
        // progress as a float fraction, so level results can differ slightly.
        int held = Math.round(experienceProgress * getXpNeededForNextLevel()) + points;
        for (; held < 0 && experienceLevel > 0; held += getXpNeededForNextLevel()) experienceLevel--;
        for (held = Math.max(0, held); held >= getXpNeededForNextLevel(); experienceLevel++) held -= getXpNeededForNextLevel();
        experienceProgress = (float) held / getXpNeededForNextLevel();
    }
    public void giveExperienceLevels(int levels) {
        experienceLevel += levels;
        if (experienceLevel < 0) experienceProgress = experienceLevel = totalExperience = 0;
    }
    public void sendOverlayMessage(Component message) { overlayMessage = message; }
}

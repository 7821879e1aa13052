// Stand-in for Minecraft's FoodData.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;

    public void m_38705_(int level) { foodLevel = level; }
    /**
     * Saturation is ignored, unlike the game.
     */
    public void m_38707_(int food, float saturation) { foodLevel = Math.min(foodLevel + food, 20); }
}

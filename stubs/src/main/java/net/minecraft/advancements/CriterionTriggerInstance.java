// Stand-in for Minecraft's CriterionTriggerInstance.
package net.minecraft.advancements;

public record CriterionTriggerInstance(String trigger, String item) {
}

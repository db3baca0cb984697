// Stand-in for Minecraft's CriterionTrigger: what advancement criteria listen to.
package net.minecraft.advancements;

public interface CriterionTrigger<T> {
}

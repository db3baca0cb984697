// Stand-in for Minecraft's Villager: a villager with a profession and an inventory.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends AgeableMob {
    private final SimpleContainer inventory = new SimpleContainer(8);
    private VillagerData villagerData;

    public Villager(EntityType<? extends Villager> type, Level level, VillagerData villagerData) {
        super(type, level);
        this.villagerData = villagerData;
    }

    public VillagerData getVillagerData() {
        return villagerData;
    }

    public void setVillagerData(VillagerData villagerData) {
        this.villagerData = villagerData;
    }

    public SimpleContainer getInventory() {
        return inventory;
    }
}

// Stand-in for Minecraft's Villager: a villager with a profession and an inventory, its field work, and the items in reach it wants, which it picks up as it ticks.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.behavior.HarvestFarmland;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Villager extends AgeableMob {
    private final SimpleContainer inventory = new SimpleContainer(8);
    private final HarvestFarmland harvestFarmland = new HarvestFarmland();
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

    /** Items its job asks for, while the inventory has room. */
    public boolean wantsToPickUp(ServerLevel level, ItemStack stack) {
        // Only the profession's items count here, while the game's villagers also pick up a shared
        // set of foods and seeds.
        return villagerData.profession().value().requestedItems().contains(stack.getItem()) && inventory.canAddItem(stack);
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel server) {
            harvestFarmland.run(server, this, server.getGameTime());
            // There is no mob griefing game rule check here, unlike the game.
            for (ItemEntity item : server.getEntitiesOfClass(ItemEntity.class, getBoundingBox().inflate(1.0, 0.0, 1.0))) {
                if (!item.hasPickUpDelay() && wantsToPickUp(server, item.getItem())) {
                    ItemStack rest = inventory.addItem(item.getItem());
                    if (rest.isEmpty()) {
                        item.discard();
                    } else {
                        item.setItem(rest);
                    }
                }
            }
        }
    }

    public SimpleContainer getInventory() {
        return inventory;
    }
}

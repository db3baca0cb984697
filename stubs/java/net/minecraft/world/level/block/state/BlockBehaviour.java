// Stand-in for Minecraft's BlockBehaviour: a block's settings, which need the block's id.
package net.minecraft.world.level.block.state;

import java.util.Objects;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Util;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class BlockBehaviour {
    protected final ResourceKey<LootTable> drops;
    protected final String descriptionId;

    protected BlockBehaviour(Properties properties) {
        this.drops = properties.effectiveDrops();
        this.descriptionId = properties.effectiveDescriptionId();
    }

    public static class Properties {
        private ResourceKey<Block> id;

        public static Properties of() {
            return new Properties();
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        protected ResourceKey<LootTable> effectiveDrops() {
            return ResourceKey.create(Registries.LOOT_TABLE, Objects.requireNonNull(this.id, "Block id not set").identifier().withPrefix("blocks/"));
        }

        protected String effectiveDescriptionId() {
            return Util.makeDescriptionId("block", Objects.requireNonNull(this.id, "Block id not set").identifier());
        }
    }
}

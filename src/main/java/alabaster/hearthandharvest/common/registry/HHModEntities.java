/*
 * The mod's entity types: crows, manure piles and thrown cleavers.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.common.entity.cleaver.ThrownCleaver;
import alabaster.hearthandharvest.common.entity.crow.CrowEntity;
import alabaster.hearthandharvest.common.entity.manure.ManurePile;
import alabaster.hearthandharvest.fabric.registries.DeferredHolder;
import alabaster.hearthandharvest.fabric.registries.DeferredRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/**
 * Registers three entity types under the mod's namespace: crows, manure piles and thrown cleavers.
 * The builders and their sizes are set during static initialisation, but build is called only
 * inside each register supplier. Crows fall in the CREATURE category, while the pile and the
 * cleaver are MISC.
 */
public class HHModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, "hearthandharvest");

    /**
     * sized takes width then height in blocks, so a crow's box is 0.5 wide and 0.6 tall.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CrowEntity>> CROW = register("crow",
            EntityType.Builder.of(CrowEntity::new, MobCategory.CREATURE).sized(0.5F, 0.6F));
    public static final DeferredHolder<EntityType<?>, EntityType<ManurePile>> MANURE_PILE = register("manure_pile",
            EntityType.Builder.of(ManurePile::new, MobCategory.MISC).sized(0.5F, 0.25F));
    public static final DeferredHolder<EntityType<?>, EntityType<ThrownCleaver>> THROWN_CLEAVER = register("thrown_cleaver",
            EntityType.Builder.of(ThrownCleaver::new, MobCategory.MISC).sized(0.25F, 0.25F));

    /**
     * build needs the type's own resource key. It is made here from the same name the holder
     * registers under, so the key always matches the registry entry.
     */
    private static <T extends net.minecraft.world.entity.Entity> DeferredHolder<EntityType<?>, EntityType<T>> register(String name, EntityType.Builder<T> builder) {
        return ENTITY_TYPES.register(name, () -> builder.build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("hearthandharvest", name))));
    }
}

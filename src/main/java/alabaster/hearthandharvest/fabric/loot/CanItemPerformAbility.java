/*
 * The NeoForge loot condition neoforge:can_item_perform_ability on Fabric: it holds when the tool
 * in the loot context can perform the named ItemAbility ({"condition":
 * "neoforge:can_item_perform_ability", "ability": "shears_dig"}). The name is looked up in
 * ItemAbilities, so an unknown ability fails to decode. registerIfAbsent leaves an existing
 * registration of the type (another mod's) in place.
 */
package alabaster.hearthandharvest.fabric.loot;

import alabaster.hearthandharvest.fabric.common.ItemAbilities;
import alabaster.hearthandharvest.fabric.common.ItemAbility;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

/**
 * Passes when the loot context's tool can perform {@code ability}; a context without a tool fails.
 */
public record CanItemPerformAbility(ItemAbility ability) implements LootItemCondition {
    private static final Identifier ID = Identifier.fromNamespaceAndPath("neoforge", "can_item_perform_ability");
    private static final Codec<ItemAbility> ABILITY_CODEC = Codec.STRING.comapFlatMap(name -> Optional.ofNullable(ItemAbilities.byName(name))
            .map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown item ability: " + name)), ItemAbility::name);
    private static final LootItemConditionType TYPE = new LootItemConditionType(
            ABILITY_CODEC.fieldOf("ability").xmap(CanItemPerformAbility::new, CanItemPerformAbility::ability));

    public static void registerIfAbsent() {
        if (!BuiltInRegistries.LOOT_CONDITION_TYPE.containsKey(ID)) {
            Registry.register(BuiltInRegistries.LOOT_CONDITION_TYPE, ID, TYPE);
        }
    }

    @Override
    public LootItemConditionType getType() {
        return TYPE;
    }

    @Override
    public boolean test(LootContext context) {
        ItemStack tool = context.getOptionalParameter(LootContextParams.TOOL);
        return tool != null && ItemAbilities.canPerformAction(tool, ability);
    }
}

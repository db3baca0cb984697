// Stand-in for Serene Seasons' ModFertility: a crop is fertile when its item is in the current season's crop tag; seasons last 24 days, spring first.
package sereneseasons.init;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class ModFertility {
    private static final String[] SEASONS = {"spring", "summer", "autumn", "winter"};

    private ModFertility() {
    }

    public static boolean isCropFertile(String item, Level level, BlockPos pos) {
        String season = SEASONS[(int) (level.getDayTime() / 24000L / 24L % 4L)];
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(item)))
                .is(TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("sereneseasons", season + "_crops")));
    }
}

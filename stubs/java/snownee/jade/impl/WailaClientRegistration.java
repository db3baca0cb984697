// Stand-in for Jade's client registration: keeps providers per block class and builds the tooltip of a looked-at block from those of its class and superclasses.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IComponentProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.config.IPluginConfig;

public final class WailaClientRegistration implements IWailaClientRegistration {
    public static final WailaClientRegistration INSTANCE = new WailaClientRegistration();
    private static final IPluginConfig CONFIG = new IPluginConfig() {
    };
    private final Map<Class<?>, List<IComponentProvider<BlockAccessor>>> components = new HashMap<>();
    private final Map<Class<?>, List<IComponentProvider<BlockAccessor>>> icons = new HashMap<>();

    @Override
    public void registerBlockComponent(IComponentProvider<BlockAccessor> provider, Class<? extends Block> block) {
        components.computeIfAbsent(block, key -> new ArrayList<>()).add(provider);
    }

    @Override
    public void registerBlockIcon(IComponentProvider<BlockAccessor> provider, Class<? extends Block> block) {
        icons.computeIfAbsent(block, key -> new ArrayList<>()).add(provider);
    }

    public Tooltip tooltip(Level level, BlockPos pos) {
        BlockAccessor accessor = new BlockAccessor(level, pos);
        Tooltip tooltip = new Tooltip(Component.translatable(accessor.getBlock().getDescriptionId()));
        // Providers run in registration order, class before superclass, with none of Jade's
        // priority sorting or per-provider toggles.
        for (Class<?> type = accessor.getBlock().getClass(); type != Object.class; type = type.getSuperclass()) {
            for (IComponentProvider<BlockAccessor> provider : icons.getOrDefault(type, List.of())) {
                tooltip.icon = provider.getIcon(accessor, CONFIG, tooltip.icon);
            }
            components.getOrDefault(type, List.of()).forEach(provider -> provider.appendTooltip(tooltip, accessor, CONFIG));
        }
        return tooltip;
    }
}

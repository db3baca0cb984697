/*
 * The registries NeoForge adds. Fluid types live in a registry of their own inside the root
 * registry; attachment and ingredient types are only keys, since their entries register
 * themselves with Fabric by id.
 */
package alabaster.hearthandharvest.fabric.registries;

import alabaster.hearthandharvest.fabric.attachment.AttachmentType;
import alabaster.hearthandharvest.fabric.common.crafting.IngredientType;
import alabaster.hearthandharvest.fabric.fluids.FluidType;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class NeoForgeRegistries {
    private NeoForgeRegistries() {
    }

    public static final Registry<FluidType> FLUID_TYPES = Registry.register(BuiltInRegistries.REGISTRY,
            Keys.FLUID_TYPES.identifier(), new MappedRegistry<>(Keys.FLUID_TYPES));

    public static final ResourceKey<Registry<IngredientType<?>>> INGREDIENT_TYPES = Keys.key("ingredient_serializer");

    public static final class Keys {
        private Keys() {
        }

        public static final ResourceKey<Registry<FluidType>> FLUID_TYPES = key("fluid_type");
        public static final ResourceKey<Registry<AttachmentType<?>>> ATTACHMENT_TYPES = key("attachment_types");

        private static <T> ResourceKey<Registry<T>> key(String name) {
            return ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("neoforge", name));
        }
    }
}

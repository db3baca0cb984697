// Stand-in for Minecraft's StructureTemplatePool: the weighted templates a jigsaw structure starts from (each element read as its template's location).
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryFileCodec;

public record StructureTemplatePool(List<Element> elements) {
    /**
     * Only elements are read; Minecraft's pool codec also requires a fallback pool.
     */
    public static final Codec<StructureTemplatePool> DIRECT_CODEC = Element.CODEC.listOf().fieldOf("elements")
            .xmap(StructureTemplatePool::new, StructureTemplatePool::elements).codec();
    public static final Codec<Holder<StructureTemplatePool>> CODEC = RegistryFileCodec.create(Registries.TEMPLATE_POOL, DIRECT_CODEC);

    public record Element(Identifier location, int weight) {
        static final Codec<Element> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Identifier.CODEC.fieldOf("location").codec().fieldOf("element").forGetter(Element::location),
                Codec.intRange(1, 150).fieldOf("weight").forGetter(Element::weight)
        ).apply(instance, Element::new));
    }
}

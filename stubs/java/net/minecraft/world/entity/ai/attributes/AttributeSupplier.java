// Stand-in for Minecraft's AttributeSupplier: an entity type's base attribute values.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;

/**
 * Keyed by attribute name strings here; Minecraft keys by attribute holders.
 */
public record AttributeSupplier(Map<String, Double> values) {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, Double> values = new java.util.LinkedHashMap<>();

        public Builder add(String attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(Map.copyOf(values));
        }
    }
}

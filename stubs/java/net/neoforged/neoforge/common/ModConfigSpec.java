// Stand-in for NeoForge's ModConfigSpec (as Forge Config API Port ships it): config values with defaults, readable once the config is loaded.
package net.neoforged.neoforge.common;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

public final class ModConfigSpec implements IConfigSpec {
    private boolean loaded;

    @Override
    public void acceptConfig() {
        loaded = true;
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final ModConfigSpec[] spec;
        private final String path;
        private T value;

        ConfigValue(ModConfigSpec[] spec, String path, T defaultValue) {
            this.spec = spec;
            this.path = path;
            this.value = defaultValue;
        }

        @Override
        public T get() {
            if (spec[0] == null || !spec[0].loaded) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        BooleanValue(ModConfigSpec[] spec, String path, boolean defaultValue) {
            super(spec, path, defaultValue);
        }

        @Override
        public boolean getAsBoolean() {
            return get();
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(ModConfigSpec[] spec, String path, int defaultValue) {
            super(spec, path, defaultValue);
        }
    }

    public static final class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(ModConfigSpec[] spec, String path, T defaultValue) {
            super(spec, path, defaultValue);
        }
    }

    public static final class Builder {
        private final ModConfigSpec[] spec = new ModConfigSpec[1];

        /**
         * The comment is dropped; NeoForge keeps it for the config file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return new BooleanValue(spec, path, defaultValue);
        }

        /**
         * min and max are ignored, so no value is range-checked, unlike NeoForge, which corrects
         * out-of-range values on load.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(spec, path, defaultValue);
        }

        /**
         * The element validator is ignored, so list entries are never checked.
         */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return new ConfigValue<>(spec, path, defaultValue);
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return new EnumValue<>(spec, path, defaultValue);
        }

        public ModConfigSpec build() {
            spec[0] = new ModConfigSpec();
            return spec[0];
        }
    }
}

// Stand-in for Minecraft's ContextKeySet: the parameters a context must have and those it may have.
package net.minecraft.util.context;

import java.util.HashSet;
import java.util.Set;

public record ContextKeySet(Set<ContextKey<?>> required, Set<ContextKey<?>> allowed) {
    public static class Builder {
        private final Set<ContextKey<?>> required = new HashSet<>();
        private final Set<ContextKey<?>> allowed = new HashSet<>();

        public Builder required(ContextKey<?> key) {
            required.add(key);
            allowed.add(key);
            return this;
        }

        public Builder optional(ContextKey<?> key) {
            allowed.add(key);
            return this;
        }

        public ContextKeySet build() {
            return new ContextKeySet(Set.copyOf(required), Set.copyOf(allowed));
        }
    }
}

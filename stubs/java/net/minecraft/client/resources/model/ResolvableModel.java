// Stand-in for Minecraft's resolvable model: a model that names the models it needs before baking.
package net.minecraft.client.resources.model;

import net.minecraft.resources.Identifier;

public interface ResolvableModel {
    void resolveDependencies(Resolver resolver);

    @FunctionalInterface
    interface Resolver {
        void markDependency(Identifier model);
    }
}

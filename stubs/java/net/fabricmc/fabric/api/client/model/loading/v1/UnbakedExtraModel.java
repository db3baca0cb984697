// Stand-in for Fabric API's unbaked extra model: names the models it needs, then bakes into its result.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ResolvableModel;

public interface UnbakedExtraModel<T> extends ResolvableModel {
    T bake(ModelBaker baker);
}

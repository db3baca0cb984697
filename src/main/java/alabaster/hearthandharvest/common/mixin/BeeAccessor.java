/*
 * Exposes Bee's private crop-growth counter increment so other mixins can call it on a bee.
 */
package alabaster.hearthandharvest.common.mixin;

import net.minecraft.world.entity.animal.bee.Bee;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Bee.class)
public interface BeeAccessor {
	@Invoker("incrementNumCropsGrownSincePollination")
	void hearthandharvest$incrementNumCropsGrownSincePollination();
}

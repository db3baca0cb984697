/*
 * Turns Fabric's model loading plugin into a listener callback. Each time the plugin runs, the
 * listener gets a RegisterAdditional bound to that plugin context. Every model id it registers is
 * passed to StandaloneModels.addTo with the same context.
 */
package alabaster.hearthandharvest.fabric.client.event;

import alabaster.hearthandharvest.fabric.client.model.StandaloneModels;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public final class ModelEvent
{
	private ModelEvent() {}

	public static final class RegisterAdditional
	{
		private final ModelLoadingPlugin.Context context;

		/**
		 * Package-private, so instances come only from registerAdditionalModels, and each is tied
		 * to one plugin context.
		 */
		RegisterAdditional(ModelLoadingPlugin.Context context)
		{
			this.context = context;
		}

		public void register(Identifier model)
		{
			StandaloneModels.addTo(this.context, model);
		}
	}

	public static void registerAdditionalModels(Consumer<RegisterAdditional> listener)
	{
		ModelLoadingPlugin.register(context -> listener.accept(new RegisterAdditional(context)));
	}
}

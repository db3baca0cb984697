/*
 * Registers the mod's Jade client providers, binding each one to the block class whose looked-at
 * instances it handles. Jade finds this class through the WailaPlugin annotation and calls
 * registerClient, where all the bindings are made. The identifiers below are the providers' unique
 * ids: each provider returns one of them from getUid, and all of them share the hearthandharvest
 * namespace. Adding a provider means adding an id here, returning it from the provider, and
 * registering it against its block class.
 */
package alabaster.hearthandharvest.integration.jade;

import alabaster.hearthandharvest.common.block.CornStalkBlock;
import alabaster.hearthandharvest.common.block.CrateBlock;
import alabaster.hearthandharvest.common.block.JarBlock;
import alabaster.hearthandharvest.common.block.ScarecrowBlock;
import alabaster.hearthandharvest.common.block.SprinklerBlock;
import alabaster.hearthandharvest.common.block.WateringCanBlock;
import alabaster.hearthandharvest.common.block.trellis.TrellisBlock;

import net.minecraft.resources.Identifier;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

@WailaPlugin
public class JadePlugin implements IWailaPlugin {
	/**
	 * Each id belongs to exactly one provider. JARS covers both the icon and the tooltip roles of
	 * JarProvider.
	 */
	public static final Identifier TRELLIS_PLANT = Identifier.fromNamespaceAndPath("hearthandharvest", "trellis_plant");
	public static final Identifier JARS = Identifier.fromNamespaceAndPath("hearthandharvest", "jars");
	public static final Identifier CORN_STALK = Identifier.fromNamespaceAndPath("hearthandharvest", "corn_stalk");
	public static final Identifier CRATE = Identifier.fromNamespaceAndPath("hearthandharvest", "crate");
	public static final Identifier SCARECROW = Identifier.fromNamespaceAndPath("hearthandharvest", "scarecrow");
	public static final Identifier SPRINKLER = Identifier.fromNamespaceAndPath("hearthandharvest", "sprinkler");
	public static final Identifier WATERING_CAN = Identifier.fromNamespaceAndPath("hearthandharvest", "watering_can");

	@Override
	public void registerClient(IWailaClientRegistration r) {
		r.registerBlockComponent(TrellisPlantProvider.INSTANCE, TrellisBlock.class);
		// The same JarProvider instance is registered twice: once as an icon provider, which
		// replaces the displayed icon, and once for its tooltip lines.
		r.registerBlockIcon(JarProvider.INSTANCE, JarBlock.class);
		r.registerBlockComponent(JarProvider.INSTANCE, JarBlock.class);
		r.registerBlockComponent(CornStalkProvider.INSTANCE, CornStalkBlock.class);
		r.registerBlockComponent(CrateProvider.INSTANCE, CrateBlock.class);
		r.registerBlockComponent(ScarecrowProvider.INSTANCE, ScarecrowBlock.class);
		r.registerBlockComponent(SprinklerProvider.INSTANCE, SprinklerBlock.class);
		r.registerBlockComponent(WateringCanProvider.INSTANCE, WateringCanBlock.class);
	}
}

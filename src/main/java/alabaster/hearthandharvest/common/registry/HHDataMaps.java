/*
 * The mod's own data maps. It declares none: the maps it reads are NeoForge's built-in ones
 * (compostables, furnace fuels, oxidizables, waxables), which the loader applies itself.
 */
package alabaster.hearthandharvest.common.registry;

import alabaster.hearthandharvest.fabric.registries.datamaps.DataMapsUpdatedEvent;
import alabaster.hearthandharvest.fabric.registries.datamaps.RegisterDataMapTypesEvent;

public class HHDataMaps {
    public static void registerDataMaps(RegisterDataMapTypesEvent event) {
    }

    public static final class Reload {
        private Reload() {
        }

        public static void onDataMapsUpdated(DataMapsUpdatedEvent event) {
        }
    }
}

/*
 * The mod's main class.
 */
package alabaster.hearthandharvest;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public class HearthAndHarvest {
    public static final Logger LOGGER = LogUtils.getLogger();
}

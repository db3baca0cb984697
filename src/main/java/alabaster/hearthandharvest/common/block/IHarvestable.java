/*
 * A block whose produce is picked without breaking it; the fertilizer bag grows such a block with
 * repeated bone meal.
 */
package alabaster.hearthandharvest.common.block;

public interface IHarvestable {
}

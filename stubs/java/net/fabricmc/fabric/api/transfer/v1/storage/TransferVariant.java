// Stand-in for Fabric API's TransferVariant: an item or fluid with its components, without an amount.
package net.fabricmc.fabric.api.transfer.v1.storage;

public interface TransferVariant<O> {
    boolean isBlank();
}

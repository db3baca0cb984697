// Stand-in for Minecraft's ResourceManager: files of every pack, looked up by id.
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

public interface ResourceManager {
    /** The file from each pack that has it, lowest priority first. */
    List<Resource> getResourceStack(Identifier file);

    /** The top file of every id under a folder whose id matches. */
    Map<Identifier, Resource> listResources(String folder, Predicate<Identifier> filter);
}

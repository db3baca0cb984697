// Stand-in for Minecraft's FileToIdConverter: maps an id to its file under a folder, and back.
package net.minecraft.resources;

public record FileToIdConverter(String prefix, String extension) {
    public static FileToIdConverter json(String prefix) {
        return new FileToIdConverter(prefix, ".json");
    }

    public Identifier idToFile(Identifier id) {
        return Identifier.fromNamespaceAndPath(id.getNamespace(), prefix + "/" + id.getPath() + extension);
    }
}

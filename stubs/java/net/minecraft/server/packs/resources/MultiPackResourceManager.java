// Stand-in for Minecraft's MultiPackResourceManager: packs given as folders (a pack's root holds data/ or assets/), lowest priority first.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;

public final class MultiPackResourceManager implements ResourceManager {
    private final PackType type;
    private final List<Path> packs;

    /**
     * Reads each pack only as a plain folder; Minecraft's manager takes pack objects, which may
     * also be zip files.
     */
    public MultiPackResourceManager(PackType type, List<Path> packs) {
        this.type = type;
        this.packs = List.copyOf(packs);
    }

    private Path file(Path pack, Identifier id) {
        return pack.resolve(type.getDirectory()).resolve(id.getNamespace()).resolve(id.getPath());
    }

    @Override
    public List<Resource> getResourceStack(Identifier file) {
        List<Resource> stack = new ArrayList<>();
        for (Path pack : packs) {
            Path path = file(pack, file);
            if (Files.isRegularFile(path)) {
                stack.add(new Resource(pack.toString(), path));
            }
        }
        return stack;
    }

    @Override
    public Map<Identifier, Resource> listResources(String folder, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new TreeMap<>();
        for (Path pack : packs) {
            Path root = pack.resolve(type.getDirectory());
            if (!Files.isDirectory(root)) {
                continue;
            }
            try (Stream<Path> namespaces = Files.list(root)) {
                for (Path namespace : namespaces.toList()) {
                    Path dir = namespace.resolve(folder);
                    if (!Files.isDirectory(dir)) {
                        continue;
                    }
                    try (Stream<Path> files = Files.walk(dir)) {
                        files.filter(Files::isRegularFile).forEach(path -> {
                            Identifier id = Identifier.fromNamespaceAndPath(namespace.getFileName().toString(),
                                    namespace.relativize(path).toString().replace('\\', '/'));
                            if (filter.test(id)) {
                                found.put(id, new Resource(pack.toString(), path));
                            }
                        });
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}

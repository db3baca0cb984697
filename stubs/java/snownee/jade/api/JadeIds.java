// Stand-in for Jade's JadeIds: the tag of the looked-at object's name line.
package snownee.jade.api;

import net.minecraft.resources.Identifier;

public final class JadeIds {
    public static final Identifier CORE_OBJECT_NAME = Identifier.fromNamespaceAndPath("jade", "object_name");

    private JadeIds() {
    }
}

// Stand-in for Minecraft's Angerable.
package net.minecraft;

import java.util.UUID;

public interface class_5354 {

    UUID method_29508();

    void method_29513(UUID angryAt);

    void method_29509();

    default void method_29922() { method_29513(null); }

    /**
     * Only compares UUIDs here; the game also checks that it can target the entity.
     */
    default boolean method_29515(class_1309 entity, class_3218 world) { return entity.method_5667().equals(method_29508()); }
}

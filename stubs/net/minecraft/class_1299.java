// Stand-in for Minecraft's EntityType.
package net.minecraft;

import java.util.function.Function;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1590> field_6050 = new class_1299<>(class_1590::new);
    public static final class_1299<class_1308> field_23696 = new class_1299<>(class_1308::new);
    public static final class_1299<class_1308> field_25751 = new class_1299<>(class_1308::new);

    private final Function<class_1937, T> factory;

    public class_1299(Function<class_1937, T> factory) { this.factory = factory; }

    /**
     * The spawn reason is ignored, and this never returns null, which the game's create can when
     * the type is not enabled.
     */
    public T method_5883(class_1937 world, class_3730 reason) { return factory.apply(world); }
}

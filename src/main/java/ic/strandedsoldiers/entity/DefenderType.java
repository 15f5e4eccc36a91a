package ic.strandedsoldiers.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1308;

/** The mobs a wave is made of. */
public enum DefenderType {
    ZOMBIFIED_PIGLIN(class_1299.field_6050),
    ZOGLIN(class_1299.field_23696),
    BRUTE(class_1299.field_25751);

    private final class_1299<? extends class_1308> entityType;

    DefenderType(class_1299<? extends class_1308> entityType) {
        this.entityType = entityType;
    }

    public class_1299<? extends class_1308> entityType() { return entityType; }
}

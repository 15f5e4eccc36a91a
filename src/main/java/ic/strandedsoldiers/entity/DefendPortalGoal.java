/*
 * Defines a goal that brings a target-less mob back to its portal: it starts beyond guardRadius,
 * requests a new walk whenever navigation goes idle, and ends inside 2.0 blocks, on gaining a
 * target, or when navigation stops.
 */
package ic.strandedsoldiers.entity;

import java.util.EnumSet;

import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Walks the mob back to the portal center when it strays beyond guardRadius.
 * Stops as soon as the mob is within RETURN_TOLERANCE blocks to prevent bouncing.
 */
public class DefendPortalGoal extends class_1352 {

    private static final double RETURN_TOLERANCE = 2.0;

    private final class_1308 mob;
    private final class_2338 portalCenter;
    private final double guardRadius;

    public DefendPortalGoal(class_1308 mob, class_2338 portalCenter, double guardRadius) {
        this.mob = mob;
        this.portalCenter = portalCenter;
        this.guardRadius = guardRadius;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    private double distanceToPortal() {
        return mob.method_73189().method_1022(class_243.method_24953(portalCenter));
    }

    @Override
    public boolean method_6264() {
        // Example with guardRadius 16: a mob at 20 blocks starts walking and keeps going until it
        // is within 2.0, while a mob at 10 blocks never triggers the goal.
        return mob.method_5968() == null && distanceToPortal() > guardRadius;
    }

    @Override
    public boolean method_6266() {
        return mob.method_5968() == null
            && distanceToPortal() > RETURN_TOLERANCE
            && !mob.method_5942().method_6357();
    }

    @Override
    public void method_6269() {
        moveToPortal();
    }

    @Override
    public void method_6268() {
        if (mob.method_5942().method_6357()) {
            moveToPortal();
        }
    }

    @Override
    public void method_6270() {
        // Navigation is stopped whenever the goal ends, so a mob that gains a target mid-walk is
        // not left on the path to the portal.
        mob.method_5942().method_6340();
    }

    private void moveToPortal() {
        mob.method_5942().method_6337(
            portalCenter.method_10263() + 0.5,
            portalCenter.method_10264(),
            portalCenter.method_10260() + 0.5,
            1.0
        );
    }
}

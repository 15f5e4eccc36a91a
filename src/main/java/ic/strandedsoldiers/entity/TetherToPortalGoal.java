/*
 * Defines a three-radius leash for a mob. The goal starts past tetherRadius and keeps running
 * until the mob is within returnWithin. On start and on every tick, it teleports the mob through
 * VersionedMobPosition when it is past hardLeashRadius, and otherwise walks it toward the portal
 * block.
 */
package ic.strandedsoldiers.entity;

import ic.strandedsoldiers.versioned.VersionedMobPosition;

import java.util.EnumSet;

import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Keeps mobs from wandering too far from a portal, regardless of target state.
 * Acts whatever the mob's target, so it caps chasing too, unlike DefendPortalGoal.
 */
public class TetherToPortalGoal extends class_1352 {

    private final class_1308 mob;
    private final class_2338 portalCenter;
    private final double tetherRadius;
    private final double hardLeashRadius;
    private final double returnWithin;

    public TetherToPortalGoal(
        class_1308 mob,
        class_2338 portalCenter,
        double tetherRadius,
        double hardLeashRadius,
        double returnWithin
    ) {
        this.mob = mob;
        this.portalCenter = portalCenter;
        this.tetherRadius = tetherRadius;
        this.hardLeashRadius = hardLeashRadius;
        this.returnWithin = returnWithin;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    private double distanceToPortal() {
        return mob.method_73189().method_1022(class_243.method_24953(portalCenter));
    }

    @Override
    public boolean method_6264() {
        return distanceToPortal() > tetherRadius;
    }

    @Override
    public boolean method_6266() {
        // Example with tetherRadius 24, returnWithin 8 and hardLeashRadius 40: a mob at 30 walks
        // back until it is within 8, while one at 45 is snapped to the portal and the goal then
        // ends.
        return distanceToPortal() > returnWithin;
    }

    @Override
    public void method_6269() {
        enforce();
    }

    @Override
    public void method_6268() {
        enforce();
    }

    @Override
    public void method_6270() {
        mob.method_5942().method_6340();
    }

    // Beyond the hard leash the mob is teleported back; otherwise it walks back.
    private void enforce() {
        if (distanceToPortal() > hardLeashRadius) {
            // The running path is cleared first, so nothing from the old position keeps steering
            // the mob after it is moved.
            mob.method_5942().method_6340();
            VersionedMobPosition.snapTo(
                mob,
                portalCenter.method_10263() + 0.5,
                portalCenter.method_10264(),
                portalCenter.method_10260() + 0.5
            );
            return;
        }
        // A new path is requested only when navigation is idle, so ticks during a walk don't
        // replace the path each time.
        if (mob.method_5942().method_6357()) {
            mob.method_5942().method_6337(
                portalCenter.method_10263() + 0.5,
                portalCenter.method_10264(),
                portalCenter.method_10260() + 0.5,
                1.1
            );
        }
    }
}

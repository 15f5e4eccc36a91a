package ic.strandedsoldiers.portal;

import ic.strandedsoldiers.StrandedSoldiersMod;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Finds ruined portal frames by their crying obsidian. */
public final class PortalDetector {

    private static final int MAX_FRAME_BLOCKS = 64;
    // Neighbours up to this far apart on each axis belong to one frame, so gaps in a ruined frame don't split it.
    private static final int FRAME_REACH = 2;

    private PortalDetector() {}

    /**
     * Bottom centre of the inside of the frame around the nearest crying obsidian within
     * portalSearchRadius, or null; the same position whichever block of the frame is nearest.
     */
    public static class_2338 findNearestRuinedPortal(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 origin = player.method_24515();
        int r = StrandedSoldiersMod.CONFIG.portalSearchRadius;
        class_2338 nearest = null;
        int best = Integer.MAX_VALUE;
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    class_2338 pos = origin.method_10069(dx, dy, dz);
                    int d = dx * dx + dy * dy + dz * dz;
                    if (d < best && world.method_8320(pos).method_27852(class_2246.field_22423)) {
                        best = d;
                        nearest = pos;
                    }
                }
            }
        }
        return nearest == null ? null : frameCenter(world, nearest);
    }

    private static class_2338 frameCenter(class_3218 world, class_2338 start) {
        Set<class_2338> frame = new HashSet<>(Set.of(start));
        ArrayDeque<class_2338> queue = new ArrayDeque<>(frame);
        int minX = start.method_10263(), maxX = minX, minY = start.method_10264(), minZ = start.method_10260(), maxZ = minZ;
        while (!queue.isEmpty()) {
            class_2338 pos = queue.poll();
            minX = Math.min(minX, pos.method_10263());
            maxX = Math.max(maxX, pos.method_10263());
            minY = Math.min(minY, pos.method_10264());
            minZ = Math.min(minZ, pos.method_10260());
            maxZ = Math.max(maxZ, pos.method_10260());
            for (int dx = -FRAME_REACH; dx <= FRAME_REACH; dx++) {
                for (int dy = -FRAME_REACH; dy <= FRAME_REACH; dy++) {
                    for (int dz = -FRAME_REACH; dz <= FRAME_REACH; dz++) {
                        class_2338 next = pos.method_10069(dx, dy, dz);
                        if (frame.size() < MAX_FRAME_BLOCKS && isFrameBlock(world.method_8320(next)) && frame.add(next)) {
                            queue.add(next);
                        }
                    }
                }
            }
        }
        return new class_2338((minX + maxX) / 2, minY + 1, (minZ + maxZ) / 2);
    }

    private static boolean isFrameBlock(class_2680 state) {
        return state.method_27852(class_2246.field_10540) || state.method_27852(class_2246.field_22423);
    }
}

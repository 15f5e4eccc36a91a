// Stand-in for Minecraft's GoalSelector: goals in priority order, no control arbitration.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_1355 {
    private record Entry(int priority, class_1352 goal) {}

    private final List<Entry> entries = new ArrayList<>();
    private final Set<class_1352> running = new HashSet<>();

    public void method_6277(int priority, class_1352 goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(Entry::priority));
    }

    // As in the game, a goal that starts is ticked in the same tick.
    public void method_6275() {
        for (Entry e : entries) {
            if (running.contains(e.goal)) {
                if (!e.goal.method_6266()) {
                    running.remove(e.goal);
                    e.goal.method_6270();
                    continue;
                }
            } else if (e.goal.method_6264()) {
                running.add(e.goal);
                e.goal.method_6269();
            } else {
                continue;
            }
            e.goal.method_6268();
        }
    }
}

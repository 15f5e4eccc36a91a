// Stand-in for Minecraft's ZombifiedPiglinEntity.
package net.minecraft;

import java.util.UUID;

public class class_1590 extends class_1308 implements class_5354 {
    private UUID angryAt;
    public int angerTime;

    public class_1590(class_1937 world) { super(world); }

    public UUID method_29508() { return angryAt; }

    public void method_29513(UUID angryAt) { this.angryAt = angryAt; }

    public void method_29509() { angerTime = 400 + method_73183().method_8409().method_43048(400); }
}

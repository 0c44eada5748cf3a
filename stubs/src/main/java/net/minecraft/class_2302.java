// Stand-in for Minecraft's CropBlock (net.minecraft.block.CropBlock): ages 0 to 7.
package net.minecraft;

public class class_2302 extends class_2248 {

    private final class_2680[] states = new class_2680[8];

    public class_2302(class_4970.class_2251 settings) {
        super(settings);
        states[0] = method_9564();
        for (int age = 1; age < states.length; age++) states[age] = new class_2680(this, age);
    }

    public class_2680 method_9828(int age) {
        // Ages outside 0 to 7 are clamped here; Minecraft rejects them.
        return states[Math.max(0, Math.min(7, age))];
    }

    public boolean method_9825(class_2680 state) {
        return state.age >= 7;
    }
}

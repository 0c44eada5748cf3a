// Stand-in for Jade's ITooltip (snownee.jade.api.ITooltip).
package snownee.jade.api;

import net.minecraft.class_2561;

@FunctionalInterface
public interface ITooltip {
    void add(class_2561 component);
}

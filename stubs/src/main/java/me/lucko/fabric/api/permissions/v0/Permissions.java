// Stand-in for fabric-permissions-api's Permissions (me.lucko.fabric.api.permissions.v0.Permissions): no provider here.
package me.lucko.fabric.api.permissions.v0;

import net.minecraft.class_2172;

public final class Permissions {

    private Permissions() {}

    /** With no permissions provider, the source's permission level decides. */
    public static boolean check(class_2172 source, String permission, int defaultRequiredLevel) {
        return source.method_9259(defaultRequiredLevel);
    }
}

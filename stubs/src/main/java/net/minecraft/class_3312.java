// Stand-in for Minecraft's UserCache (net.minecraft.util.UserCache): every profile that has logged in.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class class_3312 {

    private final Map<UUID, GameProfile> byId = new LinkedHashMap<>();

    public class_3312(class_2487 saved) {
        for (String id : saved.method_10541()) {
            method_14508(new GameProfile(UUID.fromString(id), saved.method_10558(id)));
        }
    }

    public void method_14508(GameProfile profile) {
        byId.put(profile.getId(), profile);
    }

    public Optional<GameProfile> method_14512(UUID id) {
        return Optional.ofNullable(byId.get(id));
    }

    /**
     * A name not cached gives empty here; the game's cache then asks the profile repository.
     */
    public Optional<GameProfile> method_14515(String name) {
        return byId.values().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst();
    }

    public class_2487 save() {
        class_2487 nbt = new class_2487();
        byId.forEach((id, p) -> nbt.method_10582(id.toString(), p.getName()));
        return nbt;
    }
}

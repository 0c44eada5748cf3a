/*
 * Records which player owns a worktable and decides who may open it: the owner, or a player
 * passing method_5687(2). The first player to open an unowned table becomes its owner. The owner
 * UUID is saved under "owner", and the field is reset to null when that key is absent on load.
 */
package net.drabeza.smallfolks.block.entity;

import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * A worktable's memory: who owns it.
 */
public class WorktableBlockEntity extends class_2586 {

	@Nullable
	private UUID owner;

	public WorktableBlockEntity(class_2338 pos, class_2680 state) {
		super(ModBlockEntities.WORKTABLE, pos, state);
	}

	public void setOwner(UUID id) {
		this.owner = id;
		method_5431();
	}

	/**
	 * Opens for the owner or an operator. First touch on an unowned worktable claims it.
	 */
	public boolean tryOpen(class_3222 player) {
		if (this.owner == null) {
			this.owner = player.method_5667();
			method_5431();
			return true;
		}
		return this.owner.equals(player.method_5667()) || player.method_5687(2);
	}

	/**
	 * Unlike tryOpen, this never claims: an unowned table counts as owned by everyone.
	 */
	public boolean isOwner(class_3222 player) {
		return this.owner == null || this.owner.equals(player.method_5667()) || player.method_5687(2);
	}

	@Override
	protected void method_11007(class_2487 nbt) {
		super.method_11007(nbt);
		if (this.owner != null) nbt.method_25927("owner", this.owner);
	}

	@Override
	public void method_11014(class_2487 nbt) {
		super.method_11014(nbt);
		this.owner = nbt.method_25928("owner") ? nbt.method_25926("owner") : null;
	}
}

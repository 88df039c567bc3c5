/*
 * Bundles the player and the gun stack that a condition is checked against.
 */
package mod.cdv.gdb.resource.conditions;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record ConditionContext(Player player, ItemStack gunStack) {}

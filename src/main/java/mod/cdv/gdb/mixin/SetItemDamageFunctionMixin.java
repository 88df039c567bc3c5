/*
 * Intercepts the loot function that sets item damage so that stacks with modifier data from
 * DataLookup get their damage computed here, using the function's own add flag and number
 * provider; for all other stacks the vanilla code runs unchanged.
 */
package mod.cdv.gdb.mixin;

import mod.cdv.gdb.DataLookup;

import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.SetItemDamageFunction;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SetItemDamageFunction.class)
public abstract class SetItemDamageFunctionMixin {

    @Shadow @Final private boolean add;

    @Shadow @Final private NumberProvider damage;

    // Applies the loot damage to items that have durability data, bypassing the vanilla damageable check
    @Inject(method = "run", at = @At("HEAD"), cancellable = true)
    public void run(ItemStack stack, LootContext context, CallbackInfoReturnable<ItemStack> cir) {
        if (DataLookup.getModifiers(stack) != null) {
            int maxDamage = stack.getMaxDamage();
            // With add set, the stack's remaining durability fraction is added first; for example,
            // damage 30 of max 100 gives 0.7.
            float addedFraction = this.add ? 1f - stack.getDamageValue() / (float) maxDamage : 0f;
            // The provider's value is treated as a durability fraction: 0.7 plus 0.2 clamps to
            // 0.9, which leaves a damage fraction of 0.1.
            float damageFraction = 1f - Mth.clamp(this.damage.getFloat(context) + addedFraction, 0f, 1f);
            // Flooring 0.1 times 100 stores a damage value of 10.
            stack.setDamageValue(Mth.floor(damageFraction * maxDamage));
            // Setting a return value cancels the method, so the vanilla body never runs for these
            // stacks.
            cir.setReturnValue(stack);
        }
    }
}

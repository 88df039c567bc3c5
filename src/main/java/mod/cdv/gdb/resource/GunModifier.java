/*
 * Describes one gun modifier: an enabled flag, stat modifiers, a repair item and costs,
 * durability, a firing block, and a jam chance and threshold, all tied to a Target. The public
 * constructor always marks the modifier enabled, while createDisabled builds an inert placeholder
 * through the private constructor. CODEC sends the record over the network by pairing encode with
 * decode, so the two must read and write the fields in the same order.
 */
package mod.cdv.gdb.resource;

import java.util.Arrays;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.Ingredient;

public record GunModifier(boolean enabled, StatModifier[] modifiers, Ingredient repairItem, Target target, int maxDurability, int repairCost, float xpCost, boolean preventFiring,
                          boolean jam, float jamChance, float jamThreshold) {
    /**
     * ofMember takes the instance method encode as the writer and the static decode as the reader.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GunModifier> CODEC = StreamCodec.ofMember(GunModifier::encode, GunModifier::decode);

    public GunModifier(StatModifier[] modifiers, Ingredient repairItem, Target target, int maxDurability, int repairCost, float xpCost, boolean preventFiring, boolean jam, float jamChance, float jamThreshold) {
        this(true, modifiers, repairItem, target, maxDurability, repairCost, xpCost, preventFiring, jam, jamChance, jamThreshold);
    }

    /**
     * Placeholder values are no stat modifiers, an empty repair ingredient and every number zero,
     * so only the target carries information.
     */
    private GunModifier(Target target) {
        this(false, new StatModifier[]{}, Ingredient.of(), target, 0, 0, 0f, false, false, 0f, 0f);
    }

    public static GunModifier createDisabled(Target target) {
        return new GunModifier(target);
    }

    /**
     * Reads the fields in exactly the order encode writes them; the repair ingredient travels as
     * JSON through its codec rather than as a plain stream type.
     */
    public static GunModifier decode(FriendlyByteBuf buf) {
        boolean enabled = buf.readBoolean();
        StatModifier[] statModifiers = buf.readArray(StatModifier[]::new, StatModifier.STAT_MODIFIER_CODEC);
        Ingredient repairItem = buf.readJsonWithCodec(Ingredient.CODEC);
        Target target = Target.CODEC.decode(buf);
        int maxDurability = buf.readInt();
        int repairCost = buf.readInt();
        float xpCost = buf.readFloat();
        boolean preventFiring = buf.readBoolean();
        boolean jam = buf.readBoolean();
        float jamChance = buf.readFloat();
        float jamThreshold = buf.readFloat();
        return new GunModifier(enabled, statModifiers, repairItem, target, maxDurability, repairCost, xpCost, preventFiring, jam, jamChance, jamThreshold);
    }

    /**
     * Adding or reordering a field here needs the matching change in decode, or the reader will
     * misread every later field.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(enabled());
        buf.writeArray(modifiers(), StatModifier.STAT_MODIFIER_CODEC);
        buf.writeJsonWithCodec(Ingredient.CODEC, repairItem());
        Target.CODEC.encode(buf, target());
        buf.writeInt(maxDurability());
        buf.writeInt(repairCost());
        buf.writeFloat(xpCost());
        buf.writeBoolean(preventFiring());
        buf.writeBoolean(jam());
        buf.writeFloat(jamChance());
        buf.writeFloat(jamThreshold());
    }

    /**
     * Arrays.toString prints the stat modifiers by their contents instead of the array's identity
     * hash.
     */
    @Override
    public String toString() {
        return "GunModifier{" +
                "modifiers=" + Arrays.toString(modifiers) +
                ", repairItem=" + repairItem +
                ", target=" + target +
                ", maxDurability=" + maxDurability +
                ", repairCost=" + repairCost +
                ", xpCost=" + xpCost +
                ", jam=" + jam +
                ", jamChance=" + jamChance +
                ", jamThreshold=" + jamThreshold +
                '}';
    }
}

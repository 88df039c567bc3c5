/*
 * Exposes the animation controller's private map of prototype animations, keyed by name, through a
 * getter that Mixin generates, so other code can read it.
 */
package mod.cdv.gdb.mixin;

import com.tacz.guns.api.client.animation.AnimationController;
import com.tacz.guns.api.client.animation.ObjectAnimation;

import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AnimationController.class)
public interface AnimationControllerAccessor {
    @Accessor(value = "prototypes")
    Map<String, ObjectAnimation> getPrototypes();
}

// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.entity.ReloadState;

/**
 * The real one gains IGunOperator only through TaCZ's mixin.
 */
public class LivingEntity implements IGunOperator {
	private final ShooterDataHolder dataHolder = new ShooterDataHolder();

	public ShooterDataHolder getDataHolder() { return dataHolder; }
	public void cancelReload() { dataHolder.reloadStateType = ReloadState.StateType.NOT_RELOADING; }
}

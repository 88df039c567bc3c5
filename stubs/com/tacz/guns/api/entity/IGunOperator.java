// Stand-in for TaCZ's IGunOperator.
package com.tacz.guns.api.entity;

import net.minecraft.world.entity.LivingEntity;

public interface IGunOperator {
	class ShooterDataHolder {
		public ReloadState.StateType reloadStateType = ReloadState.StateType.NOT_RELOADING;
	}

	static IGunOperator fromLivingEntity(LivingEntity entity) { return entity; }
	ShooterDataHolder getDataHolder();
	void cancelReload();
}

// Stand-in for TaCZ's ReloadState.
package com.tacz.guns.api.entity;

public class ReloadState {
	public enum StateType { NOT_RELOADING, TACTICAL_RELOAD_FEEDING }
}

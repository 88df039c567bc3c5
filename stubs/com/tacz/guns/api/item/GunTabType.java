// Stand-in for TaCZ's GunTabType.
package com.tacz.guns.api.item;

public enum GunTabType { PISTOL, SNIPER, RIFLE, SHOTGUN, SMG, RPG, MG }

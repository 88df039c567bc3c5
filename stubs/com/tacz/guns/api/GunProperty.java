// Stand-in for TaCZ's GunProperty.
package com.tacz.guns.api;

public record GunProperty<T>(String name, Class<T> type) {}

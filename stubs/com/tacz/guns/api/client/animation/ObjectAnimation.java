// Stand-in for TaCZ's ObjectAnimation.
package com.tacz.guns.api.client.animation;

public class ObjectAnimation {}

// Stand-in for TaCZ's AnimationController.
package com.tacz.guns.api.client.animation;

import java.util.HashMap;
import java.util.Map;

public class AnimationController {
	private final Map<String, ObjectAnimation> prototypes = new HashMap<>();
}

package mod.cdv.gdb;

import java.util.function.Consumer;

// Work that runs once its ticks have run out
public class TimedWork<T> {
	private int ticks;
	private final Consumer<T> action;

	public TimedWork(int ticks, Consumer<T> action) {
		this.ticks = ticks;
		this.action = action;
	}

	public boolean poll(T target) {
		if (ticks-- > 0) return false;
		action.accept(target);
		return true;
	}
}

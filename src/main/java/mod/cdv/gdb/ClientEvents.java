/*
 * Holds one mutable static flag, jamBlocked, which starts false.
 */
package mod.cdv.gdb;

public class ClientEvents {
	public static boolean jamBlocked;
}

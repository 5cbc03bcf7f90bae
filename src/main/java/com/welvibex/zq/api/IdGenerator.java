/*
 * Returns 1, 2, 3 and so on from one static counter.
 */
package com.welvibex.zq.api;

final class IdGenerator {

	private static int counter = 0;

	public static int next() {
		return ++counter;
	}

}

// Stand-in for the native game's side of the coin hand-over; the game is not rebuilt here, so the
// coins it holds are kept in this class.
package com.h.a.z.u;

public class JNIApi {
	public static int coins;

	public static void onFreeCoin(int aCoinCount) {
		coins += aCoinCount;
	}
}

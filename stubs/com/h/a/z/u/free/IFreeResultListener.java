// Stand-in for the ad SDK's listener of free-coin awards; the SDK is not rebuilt here.
package com.h.a.z.u.free;

public interface IFreeResultListener {
	void onResult(int aCoinCount);
}

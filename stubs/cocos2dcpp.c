/* Stand-in for the game's native library (the Cocos2d-x engine and game), not rebuilt here: it only
   has to load, so that HillClimb's System.loadLibrary("cocos2dcpp") succeeds. */
int cocos2dcpp_loaded = 1;

// Stand-in: replaces the Hilt wrapper generated for the outside IMA ad player's entry point, which
// is not rebuilt here.
package com.alravik.android.imaPlayer;

/**
 * The entry point interface the singleton component implements.
 */
public interface HiltWrapper_ImaPlayer_ImaPlayerEntryPoint extends ImaPlayer.ImaPlayerEntryPoint {
}

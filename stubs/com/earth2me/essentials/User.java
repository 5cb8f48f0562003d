// Stand-in for an Essentials user: muted and jailed.
package com.earth2me.essentials;

public class User
{
    private boolean muted, jailed;

    public boolean isMuted() { return muted; }
    public void setMuted(boolean value) { muted = value; }
    public boolean isJailed() { return jailed; }
    public void setJailed(boolean value) { jailed = value; }
}

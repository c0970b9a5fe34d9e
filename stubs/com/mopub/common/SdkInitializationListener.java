// Stand-in for MoPub's initialisation listener (see MoPub.java).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}

// Stand-in for Play Services maps' GoogleMap (not served here): the map a MapView shows. The app only holds one (the
// lock-detail location card); it calls none of its members.
package com.google.android.gms.maps;

public final class GoogleMap {
}

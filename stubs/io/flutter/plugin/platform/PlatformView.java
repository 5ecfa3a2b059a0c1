// Stand-in for Flutter's PlatformView (the Flutter engine is not served).
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();

    default void onFlutterViewAttached(View flutterView) {
    }
}

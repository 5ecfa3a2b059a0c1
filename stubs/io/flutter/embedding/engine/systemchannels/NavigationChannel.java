// Stand-in for Flutter's navigation system channel (the Flutter engine is not served). Its calls
// carry JSONObject arguments, as Flutter's JSON codec gives them.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class NavigationChannel {
    public static final String CHANNEL = "flutter/navigation";
    private final MethodChannel channel;

    public NavigationChannel(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, CHANNEL);
    }

    public void setMethodCallHandler(MethodChannel.MethodCallHandler handler) {
        channel.setMethodCallHandler(handler);
    }
}

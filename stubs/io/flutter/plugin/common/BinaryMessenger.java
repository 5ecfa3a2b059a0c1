// Stand-in for Flutter's BinaryMessenger (the Flutter engine is not served): it carries method
// calls between the app's channels and the Dart side, which DartExecutor plays here.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Registers the handler that answers Dart's calls on the channel; null removes it. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends a call from the app towards Dart. */
    void send(String channel, MethodCall call);
}

// Stand-in for Flutter's DartExecutor (the Flutter engine is not served). It plays the Dart side:
// invokeFromDart() delivers a call to the handler the app registered on that channel and records
// the answer; what the app invokes towards Dart is recorded per channel.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    /** Dart's view of one call's answer; an answer may come later, and should come once. */
    public static class Reply implements MethodChannel.Result {
        public int answers;
        public Object value;
        public boolean notImplemented;
        public String errorCode;

        @Override
        public void success(Object result) {
            answers++;
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answers++;
            this.errorCode = errorCode;
        }

        @Override
        public void notImplemented() {
            answers++;
            notImplemented = true;
        }
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> sent = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call) {
        sent.computeIfAbsent(channel, c -> new ArrayList<>()).add(call);
    }

    /**
     * Dart calls a method on a channel; with no handler registered it is not implemented. As in
     * the engine, a handler's runtime exception reaches Dart as an error.
     */
    public Reply invokeFromDart(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return reply;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        } catch (RuntimeException e) {
            reply.error("error", e.getMessage(), null);
        }
        return reply;
    }

    /** The names of the methods the app has invoked towards Dart on the channel, in order. */
    public List<String> sentMethods(String channel) {
        List<String> methods = new ArrayList<>();
        for (MethodCall call : sent.getOrDefault(channel, new ArrayList<>())) {
            methods.add(call.method);
        }
        return methods;
    }
}

// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): a name and a permission
// level; it keeps what it is sent, for the tests to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2168 {
    private final String name;
    private final int permissionLevel;
    private final List<class_2561> feedback = new ArrayList<>();
    private final List<class_2561> errors = new ArrayList<>();

    public class_2168(String name, int permissionLevel) {
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    public List<class_2561> getFeedback() {
        return feedback;
    }

    public List<class_2561> getErrors() {
        return errors;
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }

    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        feedback.add(message.get());
    }

    public void method_9213(class_2561 message) {
        errors.add(message);
    }

    public String method_9214() {
        return name;
    }
}

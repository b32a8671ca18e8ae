// Stand-in for Fabric Loader's mixin host, written for this project (not the real loader):
// a Java agent that starts Mixin, adds the mixin configs named by every fabric.mod.json on
// the class path and weaves the mixins into the application's classes as they load.
package net.fabricmc.loader.standin;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Enumeration;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private static final String[] SKIPPED = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/",
        "org/spongepowered/", "org/objectweb/", "com/google/",
        "net/fabricmc/loader/standin/",
    };

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        // Named outright: when Mixin's jar comes first on the class path, the service lookup
        // would reach its LaunchWrapper service first and fail on the missing LaunchWrapper.
        System.setProperty("mixin.service", MixinService.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        addConfigurations();

        // Configs are only selected in the DEFAULT phase; Mixin keeps the way there package-private.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        MixinService service = (MixinService) org.spongepowered.asm.service.MixinService.getService();
        IMixinTransformer transformer = service.getTransformerFactory().createTransformer();
        instrumentation.addTransformer(new Weaver(transformer));
    }

    private static void addConfigurations() throws Exception {
        Enumeration<URL> mods = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            URL url = mods.nextElement();
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                if (!mod.has("mixins")) {
                    continue;
                }
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(config.getAsString());
                }
            }
        }
    }

    private record Weaver(IMixinTransformer transformer) implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                ProtectionDomain domain, byte[] bytes) {
            if (loader == null || className == null || classBeingRedefined != null || skipped(className)) {
                return null;
            }
            try {
                String name = className.replace('/', '.');
                byte[] woven = transformer.transformClassBytes(name, name, bytes);
                return woven == bytes ? null : woven;
            } catch (Throwable t) {
                // The JVM would ignore the exception and load the class unwoven: make it fail instead.
                // (An empty array means "unchanged" to the JVM, so return bytes that are not a class file.)
                System.err.println("Mixin failed to transform " + className + ":");
                t.printStackTrace();
                return new byte[] {0};
            }
        }

        private static boolean skipped(String className) {
            for (String prefix : SKIPPED) {
                if (className.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }
    }
}

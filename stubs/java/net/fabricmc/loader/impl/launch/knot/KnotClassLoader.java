// Stand-in for Fabric Loader's game class loader: loads game and mod classes child-first, each passed through Mixin's transformer.
package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.List;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class KnotClassLoader extends ClassLoader {
    private static final List<String> PARENT_FIRST = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.asm.", "com.llamalad7.", "org.junit.", "junit.", "org.opentest4j.", "org.apiguardian.", "com.google.common.",
            "com.google.gson.", KnotClassLoader.class.getPackageName() + ".");

    static {
        registerAsParallelCapable();
    }

    private final IMixinTransformer transformer;

    KnotClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("knot", parent);
        this.transformer = transformer;
    }

    private static URL resource(String name) {
        return KnotClassLoader.class.getClassLoader().getResource(name.replace('.', '/') + ".class");
    }

    /** The class file as it is on the class path, or null. */
    static byte[] readClass(String name) throws IOException {
        URL url = resource(name);
        if (url == null) {
            return null;
        }
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                URL url = resource(name);
                if (PARENT_FIRST.stream().anyMatch(name::startsWith) || url != null && url.getProtocol().equals("jrt")) {
                    loaded = getParent().loadClass(name);
                } else {
                    loaded = define(name, url);
                }
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    private Class<?> define(String name, URL url) throws ClassNotFoundException {
        byte[] bytes;
        try {
            bytes = transformer.transformClassBytes(name, name, readClass(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (bytes == null) {
            throw new ClassNotFoundException(name);
        }
        return defineClass(name, bytes, 0, bytes.length, new ProtectionDomain(new CodeSource(codeSource(url, name), (Certificate[]) null), null));
    }

    private static URL codeSource(URL url, String name) {
        if (url == null) {
            return null;
        }
        try {
            if (url.openConnection() instanceof JarURLConnection jar) {
                return jar.getJarFileURL();
            }
            String path = url.toString();
            return new URL(path.substring(0, path.length() - (name.replace('.', '/') + ".class").length()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

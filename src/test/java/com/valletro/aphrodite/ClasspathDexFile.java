/*
 * Robolectric shadow of DexFile that lists class names from the JVM classpath instead of reading a
 * dex file. loadDex builds a DexFile through the shadowed constructor, which does nothing, so no
 * file is opened. entries() then lists every class that sits directly in the routes package,
 * whether that package is a class directory or lives inside a jar. close() has nothing to release.
 */
package com.valletro.aphrodite;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test-only shadow: a DexFile whose entries() are the classes of ARouter's generated-routes package found on the JVM
 * classpath, so that ARouter.init's dex scan (ClassUtils.getFileNameByPackageName) finds the route tables under
 * Robolectric just as on a device.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ClasspathDexFile {
    /**
     * Kept as a resource path with slashes because getResources looks up directory paths; it
     * becomes a dotted package name only when names are built.
     */
    private static final String PKG = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) {
        return ReflectionHelpers.callConstructor(DexFile.class, ClassParameter.from(String.class, sourcePathName));
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        // A TreeSet drops a class found twice on the classpath and returns the names sorted.
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> urls = ClasspathDexFile.class.getClassLoader().getResources(PKG);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(url.getPath()).listFiles();
                if (files == null) continue;
                for (File f : files) {
                    if (f.getName().endsWith(".class")) {
                        // Cuts the six characters of ".class"; listFiles returns only direct
                        // children, so classes in subdirectories are never reached.
                        names.add(PKG.replace('/', '.') + "." + f.getName().substring(0, f.getName().length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    // The indexOf test after the prefix keeps only direct children of the package,
                    // as the directory branch does; for example, routes/a/B.class is skipped.
                    if (n.startsWith(PKG + "/") && n.endsWith(".class") && n.indexOf('/', PKG.length() + 1) < 0) {
                        names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}

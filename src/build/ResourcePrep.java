/*
 * Turns AAR dependencies and Android resource sources into what a plain Java build can use:
 * extracted classes, an R.java and a packaged resource file. main reads two lists of AAR paths and
 * explodes each AAR. For main AARs it also collects the res folder, the assets and the manifest
 * package, and it prepares the app's own res beside them. A single aapt run over all res folders
 * writes the app's R.java and resources.ap_. After that, each library package gets an R class that
 * subclasses the app's, and src/main/java is copied to a staging folder. The static paths are
 * assigned at the top of main, and the helpers read them afterwards.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step of the Maven build (run by maven-antrun in generate-sources, JDK source-file mode).
 * Maven knows nothing of Android, so this step:
 *  1. jetifies the support-library AARs, explodes every AAR and unzips its classes into
 *     target/classes (main) or target/test-classes (test-only AARs);
 *  2. rewrites aapt2-era resource sources into what Debian's aapt (v1) reads;
 *  3. runs aapt: R.java of the app (package com.pritania) and the resource APK for Robolectric;
 *  4. writes an R class per library package whose nested classes extend the app's;
 *  5. stages src/main/java for kotlinc and javac, without the files that the pom excludes.
 * Args: basedir targetdir aapt framework-res.apk
 */
public class ResourcePrep {
    /**
     * These fields are null until main sets them. explode, jetifyIfNeeded and stageSources read
     * them, so they may only run after that.
     */
    static Path base, target, aarDir;
    static final String APP_PACKAGE = "com.pritania";

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        String aapt = args[2];
        String frameworkRes = args[3];
        aarDir = target.resolve("aar");
        // Output left by an earlier run is removed here so stale exploded AARs, ids or jetified
        // copies do not carry over. target/classes itself is not cleared.
        for (String d : new String[]{"exploded", "app-res", "generated-ids", "jetified"}) deleteTree(aarDir.resolve(d));
        deleteTree(target.resolve("generated-sources/r"));
        deleteTree(target.resolve("robolectric"));

        List<Path> mainAars = readList(aarDir.resolve("main-aars.txt"));
        List<Path> testAars = readList(aarDir.resolve("test-aars.txt"));
        // An AAR named in both lists counts as main only, so it is exploded once and its classes
        // go to target/classes.
        testAars.removeAll(mainAars);

        List<Path> resDirs = new ArrayList<>();
        Set<String> libPackages = new LinkedHashSet<>();
        Path assets = target.resolve("robolectric/assets");
        Files.createDirectories(assets);
        // The app's assets are copied first. copyTree overwrites existing files, so an AAR asset
        // with the same path replaces the app's.
        copyTree(base.resolve("src/main/assets"), assets);
        for (Path aar : mainAars) {
            // Jetifying happens before exploding, so where a rewrite was needed, the exploded
            // files and classes are the AndroidX versions.
            Path dir = explode(jetifyIfNeeded(aar), "main", target.resolve("classes"));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) { sanitizeRes(res); resDirs.add(res); }
            copyTree(dir.resolve("assets"), assets);
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // The app package is skipped because aapt writes that R class itself. A missing
            // manifest or package attribute gives null, and then no entry is added.
            if (pkg != null && !pkg.equals(APP_PACKAGE)) libPackages.add(pkg);
        }
        for (Path aar : testAars) explode(aar, "test", target.resolve("test-classes"));

        Path appRes = aarDir.resolve("app-res");
        // The app's res is copied into target so that sanitizeRes never rewrites files under
        // src/main/res.
        copyTree(base.resolve("src/main/res"), appRes);
        // This is needed when src/main/res is missing: copyTree then does nothing, and aapt still
        // needs an existing folder for -S.
        Files.createDirectories(appRes);
        sanitizeRes(appRes);
        // Index 0 puts the app's resources ahead of every AAR's resources in the -S order.
        resDirs.add(0, appRes);

        // every id named anywhere is declared once, so forward @id/x references link
        Set<String> ids = new TreeSet<>();
        // Both @+id/fl_container and @id/fl_container yield fl_container. The TreeSet removes
        // duplicates and sorts the names, so the same inputs always produce the same ids.xml.
        Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        for (Path r : resDirs) for (Path f : xmlFiles(r)) {
            Matcher m = idRef.matcher(Files.readString(f, StandardCharsets.UTF_8));
            while (m.find()) ids.add(m.group(1));
        }
        Path idsXml = aarDir.resolve("generated-ids/values/ids.xml");
        Files.createDirectories(idsXml.getParent());
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsXml, sb.append("</resources>\n").toString());

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // -m together with -J writes R.java into package folders, --custom-package puts that R
        // class in com.pritania, and -I resolves android: references against the framework APK.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "--min-sdk-version", "21", "--target-sdk-version", "34", "--custom-package", APP_PACKAGE));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.addAll(List.of("-S", aarDir.resolve("generated-ids").toString(), "-A", assets.toString(),
                "-J", rDir.toString(), "-F", target.resolve("robolectric/resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The output is read to its end before waitFor so that a full pipe cannot stall aapt. It
        // is printed only on failure, and the process then exits with status 1.
        if (p.waitFor() != 0) { System.out.println(out); System.exit(1); }

        Path appR = rDir.resolve(APP_PACKAGE.replace('.', '/') + "/R.java");
        // aapt declares the nested classes final. Dropping final lets the library R classes
        // written below extend them.
        String r = Files.readString(appR).replace("public static final class", "public static class");
        Files.writeString(appR, r);
        // This collects the nested class names in file order, such as id, layout or string. Only
        // the types aapt actually emitted appear.
        Matcher nested = Pattern.compile("public static class (\\w+)").matcher(r);
        List<String> kinds = new ArrayList<>();
        while (nested.find()) kinds.add(nested.group(1));
        for (String pkg : libPackages) {
            StringBuilder lr = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            // For a package such as androidx.appcompat this writes public static class id extends
            // com.pritania.R.id {}. Library code reading androidx.appcompat.R.id.x then gets the
            // app's inherited static field, so the library and the app agree on every value.
            for (String k : kinds) lr.append("  public static class ").append(k).append(" extends ").append(APP_PACKAGE).append(".R.").append(k).append(" {}\n");
            Path f = rDir.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, lr.append("}\n").toString());
        }
        stageSources();
    }

    /** Support-library AARs are rewritten to AndroidX, as the Android build's jetifier does; AndroidX ones never. */
    static Path jetifyIfNeeded(Path aar) throws IOException {
        // Backslashes are turned into slashes so the directory checks below also match Windows
        // paths.
        String p = aar.toString().replace('\\', '/');
        // AARs under androidx or material paths are returned without being opened. Any other AAR
        // is jetified only if usesSupportLibrary finds a reference.
        if (p.contains("/androidx/") || p.contains("/com/google/android/material/") || !usesSupportLibrary(aar)) return aar;
        // The copy keeps the AAR's file name, so explode derives the same folder name as it would
        // for the original.
        Path out = aarDir.resolve("jetified").resolve(aar.getFileName());
        Files.createDirectories(out.getParent());
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor;
        try { // every option at its default, as the Android build uses it
            // This calls the Kotlin default-argument bridge of createProcessor3 by reflection. The
            // arguments are the companion instance first, then the explicit values, then the int
            // mask and the trailing null that such bridges take.
            processor = (Processor) Processor.Companion.getClass().getMethod("createProcessor3$default", Processor.Companion.getClass(),
                    Config.class, boolean.class, boolean.class, boolean.class, boolean.class, boolean.class, String.class, int.class, Object.class)
                    .invoke(null, Processor.Companion, config, false, false, false, false, false, null, 0x7E, null);
        } catch (ReflectiveOperationException e) { throw new IOException(e); }
        processor.transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
        return out;
    }

    static boolean usesSupportLibrary(Path aar) throws IOException {
        // Class files name classes in the slash form and XML names them in the dot form.
        // ISO-8859-1 maps each character to one byte, so the needles compare byte for byte.
        byte[] needle = "android/support/".getBytes(StandardCharsets.ISO_8859_1);
        byte[] needle2 = "android.support.".getBytes(StandardCharsets.ISO_8859_1);
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Every entry is read in full. A jar is searched again entry by entry from memory;
                // any other file is searched only if its name ends in .xml.
                byte[] data = zin.readAllBytes();
                if (e.getName().endsWith(".jar")) {
                    try (ZipInputStream jin = new ZipInputStream(new ByteArrayInputStream(data))) {
                        for (ZipEntry je; (je = jin.getNextEntry()) != null; )
                            if (indexOf(jin.readAllBytes(), needle) >= 0) return true;
                    }
                } else if (e.getName().endsWith(".xml") && indexOf(data, needle2) >= 0) return true;
            }
        }
        return false;
    }

    /**
     * This is a plain scan that returns the first offset of needle in hay, or -1. For example,
     * needle ab in xxab gives 2. An empty needle gives 0.
     */
    static int indexOf(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Path explode(Path aar, String scope, Path classesOut) throws IOException {
        // Only a trailing .aar is stripped. For example, foo.aar gives the folder and module name
        // foo.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = aarDir.resolve("exploded").resolve(scope).resolve(name);
        // With a null module, every file in the AAR is extracted, including the res, assets and
        // manifest that main reads later.
        unzip(Files.newInputStream(aar), dir, null);
        Files.createDirectories(classesOut);
        List<Path> jars = new ArrayList<>();
        // Classes come from classes.jar when it exists, plus every .jar under libs. All of them
        // land in the one classesOut tree, where a later jar overwrites a class with the same
        // path.
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
        for (Path jar : jars) unzip(Files.newInputStream(jar), classesOut, name);
        return dir;
    }

    /** Unzips; with a module name, only classes and kotlin_module files (renamed per AAR, generic names clash). */
    static void unzip(InputStream in, Path dest, String module) throws IOException {
        // Closing this ZipInputStream also closes the stream the caller passed in.
        try (ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (module != null) {
                    // Each AAR's Kotlin module file gets its own name, so AARs do not overwrite
                    // each other's. For example, META-INF/main.kotlin_module from foo.aar becomes
                    // META-INF/foo.kotlin_module.
                    if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) n = "META-INF/" + module + ".kotlin_module";
                    else if (!n.endsWith(".class") || n.startsWith("META-INF/")) continue;
                }
                Path f = dest.resolve(n).normalize();
                // An entry whose normalized path falls outside dest, for example one with ../
                // segments, is not written.
                if (!f.startsWith(dest)) continue;
                Files.createDirectories(f.getParent());
                Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Meaning-preserving rewrites of aapt2-era sources that aapt v1 rejects. */
    static void sanitizeRes(Path res) throws IOException {
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.collect(Collectors.toList())) {
                // Folders whose names end in -v30 or higher are deleted with their contents. For
                // example, values-v31 is removed, while values-v29 and values-v31-land are kept.
                Matcher v = Pattern.compile("-v(\\d+)$").matcher(d.getFileName().toString());
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) deleteTree(d);
            }
        }
        // This matches non-positional format specifiers such as %s, %d, %.2f or %-5d. The
        // lookahead keeps %1$s from matching.
        Pattern multiArg = Pattern.compile("%(?!\\d+\\$)[-#+ 0,(]*\\d*(?:\\.\\d+)?[a-zA-Z]");
        for (Path f : xmlFiles(res)) {
            String x = Files.readString(f, StandardCharsets.UTF_8), o = x;
            // Only files in values folders are rewritten. Other XML files are left as they were
            // read.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // Both <id name="x"/> and the empty open-and-close form become <item type="id"
                // name="x"/>.
                x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                x = x.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // A format attribute on an android: attr is removed whether it comes before or
                // after the name.
                x = x.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
                // For example, <dimen name="w">50%</dimen> becomes a fraction item holding 50%.
                x = x.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                Matcher sm = Pattern.compile("<string name=\"[^\"]+\"(?![^>]*formatted)>([^<]*)</string>").matcher(x);
                StringBuilder sb = new StringBuilder();
                while (sm.find()) {
                    // %% is removed before counting so a literal percent sign is not taken for a
                    // specifier. For example, "%s won %d coins" counts 2 and gets
                    // formatted="false". "%1$s won %2$d" counts 0 and a lone %s counts 1, so both
                    // are left unchanged.
                    Matcher c = multiArg.matcher(sm.group(1).replace("%%", ""));
                    int n = 0;
                    while (c.find()) n++;
                    String rep = n >= 2 ? sm.group().replaceFirst("<string ", "<string formatted=\"false\" ") : sm.group();
                    // quoteReplacement stops $ signs and backslashes in the string text from being
                    // read as group references.
                    sm.appendReplacement(sb, Matcher.quoteReplacement(rep));
                }
                sm.appendTail(sb);
                x = sb.toString();
            }
            if (!x.equals(o)) Files.writeString(f, x, StandardCharsets.UTF_8);
        }
    }

    /** Both compilers see src/main/java without the files that maven-compiler's excludes name. */
    static void stageSources() throws IOException {
        Path out = target.resolve("staged-src");
        // The staging folder is rebuilt on every run, so files deleted from src/main/java
        // disappear from it as well.
        deleteTree(out);
        Files.createDirectories(out);
        String pom = Files.readString(base.resolve("pom.xml"));
        Set<String> excluded = new HashSet<>();
        // Every <exclude> element anywhere in pom.xml is collected. Each one is compared as an
        // exact path relative to src/main/java, such as com/pritania/Foo.java.
        Matcher m = Pattern.compile("<exclude>([^<]+)</exclude>").matcher(pom);
        while (m.find()) excluded.add(m.group(1).trim());
        Path src = base.resolve("src/main/java");
        if (!Files.isDirectory(src)) return;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Separators are changed to / so the comparison with the pom entries also holds on
                // Windows.
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (excluded.contains(rel)) continue;
                Path t = out.resolve(rel);
                Files.createDirectories(t.getParent());
                Files.copy(f, t);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // This takes the first package attribute in the file, or returns null when the manifest or
        // the attribute is missing.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    }

    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return new ArrayList<>();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return new ArrayList<>();
        // The list is split on the platform path separator (: on Unix, ; on Windows). A missing or
        // blank file gives an empty list. Every result is mutable, so removeAll and add work on
        // it.
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                // Files.walk lists each folder before its contents, so each target folder exists
                // before files are copied into it. Existing files are overwritten.
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse sorting puts each child before its parent, so every folder is already empty
            // when it is deleted. A missing path does nothing.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}

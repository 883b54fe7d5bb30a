// Build step for an Android app built with plain Maven and tested under Robolectric.
// Run by exec-maven-plugin in generate-sources as a single-file Java program
// (java tools/AndroidResources.java key=value ...), so it needs nothing but a JDK 17+
// and Debian's aapt (v1, package "aapt"). What it does:
//  1. unzips every AAR named in the list files written by dependency:build-classpath
//     into <outDir>/aars/<name>/ (once; a stamp remembers the AAR's size and time) and
//     rewrites the few aapt2-only constructs that aapt v1 rejects (fixForAaptV1);
//  2. copies the classes of each AAR's classes.jar and libs/*.jar into the main
//     (or, for test-only AARs, the test) output folder, because Maven puts no AAR
//     on a class path;
//  3. runs aapt once over the app's res/ and every AAR's res/ (app first, then the
//     AARs in the order given: the first -S wins), linked against frameworkRes, writing
//     the app's R.java, a small R for every extra app package and every AAR package
//     (writeExtraRClasses), and the binary resources apk that Robolectric loads;
//  4. writes com/android/tools/test_config.properties for Robolectric.
// Options (key=value): aars, testAars, manifest, res, assets, extraPackages (a:b:c),
// frameworkRes (an apk), aapt, outDir, genDir, classesDir, testClassesDir, testConfigDir.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
    static Map<String, String> opt = new LinkedHashMap<>();
    /** Bump when the unpack/fix logic changes, so stale unpacked AARs are redone. */
    static final String TOOL_VERSION = "3";

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        long t0 = System.currentTimeMillis();
        Path out = Paths.get(req("outDir"));
        Path aarDir = out.resolve("aars");
        Files.createDirectories(aarDir);

        List<Path> mainAars = readList(req("aars"));
        List<Path> allAars = readList(req("testAars"));
        Set<Path> mainSet = new HashSet<>(mainAars);
        // Test-only AARs keep Maven's order after the main ones.
        List<Path> testOnly = allAars.stream().filter(p -> !mainSet.contains(p)).collect(Collectors.toList());

        // 1 + 2: unpack, copy classes
        List<Path> unpackedMain = new ArrayList<>();
        for (Path aar : mainAars) unpackedMain.add(unpack(aar, aarDir));
        List<Path> unpackedTest = new ArrayList<>();
        for (Path aar : testOnly) unpackedTest.add(unpack(aar, aarDir));
        removeStaleUnpacked(aarDir, unpackedMain, unpackedTest);
        syncClasses(unpackedMain, Paths.get(req("classesDir")), false);
        // Test-only AARs (androidx.test:monitor from Robolectric) are built with Kotlin 2:
        // kotlinc 1.7 crashes reading their .kotlin_module ("Protocol message contained an
        // invalid tag (zero)"), so those files are left out; the classes are all still there.
        syncClasses(unpackedTest, Paths.get(req("testClassesDir")), true);

        // 3: aapt
        Path manifest = Paths.get(req("manifest"));
        Path appRes = Paths.get(req("res"));
        Path assets = Paths.get(req("assets"));
        Path gen = Paths.get(req("genDir"));
        Path apk = out.resolve("resources.ap_");

        String appPackage = manifestPackage(manifest);
        LinkedHashSet<String> packages = new LinkedHashSet<>(split(req("extraPackages"), ":"));
        List<Path> resDirs = new ArrayList<>();
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        for (Path dir : unpackedMain) {
            Path m = dir.resolve("AndroidManifest.xml");
            if (Files.exists(m)) packages.add(manifestPackage(m));
            Path r = dir.resolve("res");
            if (Files.isDirectory(r) && hasFiles(r)) resDirs.add(r);
        }
        packages.remove(appPackage);

        List<String> cmd = new ArrayList<>(List.of(req("aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(),
                "-I", req("frameworkRes"),
                "-J", gen.toString(),
                "-F", apk.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // assets: the app's, then each AAR's (Robolectric 4.18 reads assets from the resources apk
        // only: it has no key for a separate assets folder)
        List<Path> assetDirs = new ArrayList<>();
        if (Files.isDirectory(assets)) assetDirs.add(assets);
        for (Path dir : unpackedMain) if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
        for (Path a : assetDirs) { cmd.add("-A"); cmd.add(a.toString()); }

        // Skip aapt when nothing it reads has changed (a hash of names, sizes and times).
        List<Path> inputs = new ArrayList<>(resDirs);
        inputs.addAll(assetDirs);
        String fingerprint = fingerprint(cmd, inputs, manifest);
        Path stamp = out.resolve("aapt.stamp");
        boolean upToDate = Files.exists(apk) && Files.isDirectory(gen)
                && Files.exists(stamp) && Files.readString(stamp).equals(fingerprint);
        if (!upToDate) {
            deleteTree(gen);
            Files.createDirectories(gen);
            Files.deleteIfExists(apk);
            System.out.println("[android] aapt: " + resDirs.size() + " res folders; R for " + appPackage + " + " + packages.size() + " more packages");
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            int rc = p.waitFor();
            if (rc != 0) {
                System.out.println(log);
                System.err.println("[android] aapt failed (exit " + rc + "): " + String.join(" ", cmd));
                System.exit(rc);
            }
            writeExtraRClasses(gen, appPackage, packages);
            Files.writeString(stamp, fingerprint);
        } else {
            System.out.println("[android] aapt: up to date");
        }

        // 4: Robolectric's build-system API properties
        Path mergedManifest = out.resolve("AndroidManifest.xml");
        Files.copy(manifest, mergedManifest, StandardCopyOption.REPLACE_EXISTING);
        Path props = Paths.get(req("testConfigDir")).resolve("com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        String text = "android_merged_manifest=" + mergedManifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + appPackage + "\n";
        if (!Files.exists(props) || !Files.readString(props).equals(text)) Files.writeString(props, text);
        System.out.println("[android] done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    // aapt --extra-packages would write a full copy of the (1.8 MB, 34k lines with material)
    // R.java per package: 98 MB for 54 packages, far too slow to compile. Instead the app's R
    // keeps its nested classes non-final and every other package gets a tiny R whose nested
    // classes extend the app's: compiled library code reads androidx/appcompat/R$styleable.X with
    // getstatic, and the JVM resolves a static field through the superclass (JVMS 5.4.3.2);
    // javac (and kotlinc) see the inherited constants at compile time too.
    static final Pattern NESTED = Pattern.compile("public static final class (\\w+) \\{");

    static void writeExtraRClasses(Path gen, String appPackage, Collection<String> packages) throws IOException {
        Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR);
        List<String> types = new ArrayList<>();
        Matcher m = NESTED.matcher(r);
        while (m.find()) types.add(m.group(1));
        Files.writeString(appR, NESTED.matcher(r).replaceAll("public static class $1 {"));
        for (String pkg : packages) {
            StringBuilder b = new StringBuilder("/* Generated by tools/AndroidResources.java: the resources of ")
                    .append(appPackage).append(" seen from ").append(pkg).append(". */\n")
                    .append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
            for (String t : types)
                b.append("    public static final class ").append(t).append(" extends ").append(appPackage)
                        .append(".R.").append(t).append(" { private ").append(t).append("() {} }\n");
            b.append("}\n");
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, b.toString());
        }
    }

    static String req(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing " + k + "=...");
        return v;
    }

    static List<String> split(String s, String sep) {
        return Arrays.stream(s.split(Pattern.quote(sep))).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    /** A dependency:build-classpath output file: paths joined by the path separator. */
    static List<Path> readList(String file) throws IOException {
        String s = Files.readString(Paths.get(file)).trim();
        return split(s, File.pathSeparator).stream().map(Paths::get).collect(Collectors.toList());
    }

    static Path unpack(Path aar, Path aarDir) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = aarDir.resolve(name);
        Path stamp = dir.resolve(".unpacked");
        String id = TOOL_VERSION + ":" + Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis();
        if (Files.exists(stamp) && Files.readString(stamp).equals(id)) return dir;
        deleteTree(dir);
        Files.createDirectories(dir);
        unzip(aar, dir, e -> true);
        if (Files.isDirectory(dir.resolve("res"))) fixForAaptV1(dir.resolve("res"), name);
        Files.writeString(stamp, id);
        return dir;
    }

    // aapt2-only syntax in AAR values files that Debian's aapt (v1) rejects, rewritten to v1 syntax:
    //   <id name="x"/>                           -> <item type="id" name="x"/>   ("Found tag id where item is expected")
    //   <attr name="android:alpha" format="float"/> inside a declare-styleable -> format dropped
    //                                                 ("Attribute "android:alpha" has already been defined")
    static final Pattern ID_TAG = Pattern.compile("<id(\\s+name\\s*=\\s*\"[^\"]*\")\\s*(/>|>\\s*</id>)");
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\b[^>]*?)\\s+format\\s*=\\s*\"[^\"]*\"([^>]*?\\bname\\s*=\\s*\"android:[^\"]*\")|(<attr\\b[^>]*?\\bname\\s*=\\s*\"android:[^\"]*\"[^>]*?)\\s+format\\s*=\\s*\"[^\"]*\"");

    // In the other XML files (layouts, ...): a reference "@id/x" to an id that no file has
    // declared yet is an error in aapt v1 ("No resource found that matches the given name",
    // material 1.4.0's time picker layouts); "@+id/x" means the same and declares it.
    static final Pattern ID_REF = Pattern.compile("\"@id/");

    static void fixForAaptV1(Path res, String name) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml") && !p.getParent().getFileName().toString().startsWith("values"))
                    .collect(Collectors.toList())) {
                String x = Files.readString(f);
                String y = ID_REF.matcher(x).replaceAll("\"@+id/");
                if (!y.equals(x)) {
                    Files.writeString(f, y);
                    System.out.println("[android] rewrote for aapt v1: " + name + "/" + res.getParent().relativize(f));
                }
            }
        }
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String x = Files.readString(f);
                String y = ID_TAG.matcher(x).replaceAll("<item type=\"id\"$1/>");
                Matcher m = ANDROID_ATTR_FORMAT.matcher(y);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) != null ? m.group(1) + m.group(2) : m.group(3)));
                m.appendTail(sb);
                y = sb.toString();
                if (!y.equals(x)) {
                    Files.writeString(f, y);
                    System.out.println("[android] rewrote for aapt v1: " + name + "/" + res.getParent().relativize(f));
                }
            }
        }
    }

    static void removeStaleUnpacked(Path aarDir, List<Path> a, List<Path> b) throws IOException {
        Set<Path> keep = new HashSet<>(a);
        keep.addAll(b);
        try (Stream<Path> s = Files.list(aarDir)) {
            for (Path d : s.filter(Files::isDirectory).collect(Collectors.toList()))
                if (!keep.contains(d)) deleteTree(d);
        }
    }

    /**
     * Copies the classes of each unpacked AAR into classesDir. A stamp per AAR in
     * classesDir/META-INF/aar-classes/ holds the AAR's id and the files it wrote. When an AAR
     * has left the list (say, a version changed), its files are deleted and every AAR is copied
     * again, as two versions of one library share most file names.
     */
    static void syncClasses(List<Path> dirs, Path classesDir, boolean dropKotlinModules) throws IOException {
        Path stamps = classesDir.resolve("META-INF/aar-classes");
        Files.createDirectories(stamps);
        Set<String> current = dirs.stream().map(d -> d.getFileName().toString()).collect(Collectors.toSet());
        boolean stale = false;
        try (Stream<Path> s = Files.list(stamps)) {
            for (Path st : s.collect(Collectors.toList())) {
                if (current.contains(st.getFileName().toString())) continue;
                List<String> lines = Files.readAllLines(st);
                for (String f : lines.subList(1, lines.size())) Files.deleteIfExists(classesDir.resolve(f));
                Files.delete(st);
                stale = true;
                System.out.println("[android] removed the classes of " + st.getFileName());
            }
        }
        for (Path dir : dirs) {
            Path stamp = stamps.resolve(dir.getFileName().toString());
            String id = Files.readString(dir.resolve(".unpacked"));
            if (!stale && Files.exists(stamp) && Files.readAllLines(stamp).get(0).equals(id)) continue;
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
            List<String> written = new ArrayList<>();
            for (Path j : jars)
                written.addAll(unzip(j, classesDir, e -> !e.isDirectory() && !e.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")
                        && !(dropKotlinModules && e.getName().endsWith(".kotlin_module"))));
            Files.writeString(stamp, id + "\n" + String.join("\n", written) + "\n");
        }
    }

    interface EntryFilter { boolean take(ZipEntry e); }

    static List<String> unzip(Path zip, Path to, EntryFilter f) throws IOException {
        List<String> written = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!f.take(e)) continue;
                Path p = to.resolve(e.getName()).normalize();
                if (!p.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                written.add(to.relativize(p).toString());
            }
        }
        return written;
    }

    static final Pattern PKG = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = PKG.matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package= in " + manifest);
        return m.group(1);
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static String fingerprint(List<String> cmd, List<Path> resDirs, Path manifest) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(String.join("\0", cmd).getBytes(StandardCharsets.UTF_8));
        List<Path> roots = new ArrayList<>(resDirs);
        roots.add(manifest);
        for (Path r : roots) {
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    BasicFileAttributes a = Files.readAttributes(f, BasicFileAttributes.class);
                    md.update((f + "|" + a.size() + "|" + a.lastModifiedTime().toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}

/*
 * Prepares a Maven build of an Android app for compiling and for Robolectric tests, using only the
 * JDK and the aapt command. main reads the AAR list and unpacks the AARs only when the list
 * differs from the one saved in aar-stamp.txt. It then always calls link. unpackAar copies library
 * classes into target/classes and puts each AAR's res/, R.txt and manifest into a numbered
 * directory under aar-res, passing resource XML through normalise. link runs aapt over the app's
 * res/ and those directories in sorted order, compiles the generated R classes and writes the
 * Robolectric properties.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Does for Maven what the Android build does before compiling (JDK only, run by the pom in
 * `initialize`): puts every AAR's classes.jar and libs/*.jar into target/classes, links the app's
 * res/ and assets/ with every AAR's res/ through Debian's aapt into target/resources.ap_, compiles
 * com.zenveria.teehub.R and each library's R (from the AAR's R.txt, with the linked ids) into
 * target/classes, and writes the test_config.properties that Robolectric reads.
 *
 * Usage: java build/PrepareAndroid.java TARGET_DIR   (TARGET_DIR/aar-files.txt lists the AARs)
 */
public class PrepareAndroid {
    /**
     * Given to aapt with -I, so android: attributes, styles and themes resolve against this
     * package; attributes it lacks must be removed by normalise before linking.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // TARGET_DIR is the build output directory, and its parent is taken as the project root
        // that holds src/main.
        Path target = Paths.get(args[0]).toAbsolutePath();
        Path base = target.getParent();
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        List<Path> aars = new ArrayList<>();
        // The list is joined with the platform path separator (':' on Unix) and blank entries are
        // skipped, so an empty file gives no AARs and only the app's own resources get linked.
        for (String p : Files.readString(target.resolve("aar-files.txt")).trim().split(File.pathSeparator)) {
            if (!p.isBlank()) aars.add(Paths.get(p.trim()));
        }
        Path aarRes = target.resolve("aar-res");
        Path stamp = target.resolve("aar-stamp.txt");
        // The stamp holds one AAR path per line, so any change to the list or its order
        // re-extracts everything; directory numbering and first-wins class copying both depend on
        // that order.
        String listing = String.join("\n", aars.stream().map(Path::toString).toList());
        if (!Files.exists(stamp) || !Files.readString(stamp).equals(listing)) {
            deleteTree(aarRes);
            int n = 0;
            // Directories are named 000, 001, … in list order. The zero padding makes link's
            // string sort keep that order: with 12 AARs, 002 sorts before 010, where an unpadded 2
            // would sort after 10.
            for (Path aar : aars) unpackAar(aar, classes, aarRes.resolve(String.format("%03d", n++)));
            Files.writeString(stamp, listing);
        }
        // Runs on every build, even when unpacking was skipped, so changes to the app's own res/
        // and manifest are always relinked.
        link(base, target, classes, aarRes);
    }

    /** classes.jar and libs/*.jar into classes (first wins), res/, R.txt and the manifest into dir. */
    static void unpackAar(Path aar, Path classes, Path dir) throws IOException {
        Files.createDirectories(dir);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                // Both the AAR's classes.jar and any jars bundled under libs/ are unpacked as
                // loose files, so target/classes alone serves as the classpath for them.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            String cn = c.getName();
                            // The Kotlin compiler reads .kotlin_module files to find top-level
                            // declarations in these classes, so those are kept while every other
                            // META-INF entry is dropped.
                            if (c.isDirectory() || (cn.startsWith("META-INF/") && !cn.endsWith(".kotlin_module"))) continue;
                            Path out = classes.resolve(cn);
                            // First wins: when two jars hold the same path, the one from the
                            // earlier AAR (or the earlier jar within one AAR) stays. A file left
                            // from an earlier run also stays, because classes is never cleared
                            // here.
                            if (Files.exists(out)) continue;
                            Files.createDirectories(out.getParent());
                            // Files.copy reads the ZipInputStream only to the end of the current
                            // entry, so the loop can then move on to the next one.
                            Files.copy(jar, out);
                        }
                    }
                } else if (name.startsWith("res/") || name.equals("R.txt") || name.equals("AndroidManifest.xml")) {
                    Path out = dir.resolve(name);
                    Files.createDirectories(out.getParent());
                    // Read whole so it can be rewritten in memory; everything except res/ XML is
                    // written back byte for byte.
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML under res/ is normalised. R.txt, the manifest and binary resources
                    // such as PNGs are never decoded as text.
                    if (name.startsWith("res/") && name.endsWith(".xml")) {
                        data = normalise(new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(out, data);
                }
            }
        }
    }

    /**
     * Dot-all and non-greedy, so each declare-styleable block is matched on its own, even when it
     * spans lines or shares a file with others.
     */
    static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>");
    /**
     * Matches only self-closing attr elements. Group 1 is the name, which may carry an android:
     * prefix.
     */
    static final Pattern ATTR_REF = Pattern.compile("<attr[^>]*?name=\"([^\"]+)\"[^>]*?/>");

    /** Rewrites the few forms of newer resource files that aapt v1 and framework-res API 29 refuse. */
    static String normalise(String xml) {
        // The short form <id name="x"/> becomes the long form <item type="id" name="x"/>, which
        // declares the same id.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Every @id/ reference becomes @+id/, which creates the id when no resource file declares
        // it, so a reference to an id declared in another library still links.
        xml = xml.replace("\"@id/", "\"@+id/");
        // android:lStar (API 31) is unknown to framework-res 29: keep the styleable's field under a local attr
        xml = xml.replaceAll("<attr name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        // Removes android:lStar wherever it is set as an XML attribute, value included (for
        // example android:lStar="0.5").
        xml = xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        // Rewrites each styleable block separately; text between and after blocks is copied
        // unchanged by appendTail. For example, <attr name="a"/><attr name="a" format="color"/>
        // keeps only the first, and <attr name="android:x" format="float"/> loses its format.
        Matcher m = STYLEABLE.matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR_REF.matcher(m.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) {
                String attr = a.group();
                // The set is new for each styleable, and add returns false for a name already seen
                // in this block, so only the first occurrence of each attr survives.
                if (!seen.add(a.group(1))) attr = "";
                else if (a.group(1).startsWith("android:")) attr = attr.replaceAll("\\s+format=\"[^\"]*\"", "");
                // quoteReplacement stops a $ or backslash in the XML from being read as a group
                // reference.
                a.appendReplacement(block, Matcher.quoteReplacement(attr));
            }
            a.appendTail(block);
            m.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void link(Path base, Path target, Path classes, Path aarRes) throws Exception {
        Path gen = target.resolve("generated-r");
        // Cleared on each run, so an R.java generated for a library that has since left the list
        // is not compiled again.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m writes R.java into package directories under -J, --output-text-symbols writes R.txt
        // with the final ids, and -F packs the linked resources into resources.ap_. aapt gives
        // earlier -S directories priority, so the app's res/ overrides library resources of the
        // same name. --auto-add-overlay accepts resources that exist only in an overlay.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-F", target.resolve("resources.ap_").toString(),
                "-J", gen.toString(), "--output-text-symbols", gen.toString(),
                "-S", base.resolve("src/main/res").toString()));
        // -A is passed only when the app has an assets directory.
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        }
        List<Path> libs = new ArrayList<>();
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(aarRes)) {
            for (Path d : dirs) libs.add(d);
        }
        // DirectoryStream has no defined order. Sorting restores AAR list order, so on duplicate
        // resources an earlier AAR wins over a later one.
        Collections.sort(libs);
        for (Path d : libs) {
            if (Files.isDirectory(d.resolve("res"))) cmd.addAll(List.of("-S", d.resolve("res").toString()));
        }
        // inheritIO shows aapt's messages in the build log, and a nonzero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // com.zenveria.teehub.R as aapt wrote it; each library's R from its R.txt with the linked values
        Map<String, String> values = new HashMap<>();
        // Each line is 'type class name value', for example 'int drawable icon 0x7f020000' or
        // 'int[] styleable Foo { 0x7f010000, 0x7f010001 }'. The split limit of 4 keeps the whole
        // value, spaces included, as the last field. The map is keyed by class and name, such as
        // 'drawable icon', and holds the whole line.
        for (String line : Files.readAllLines(gen.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], line);
        }
        List<Path> sources = new ArrayList<>();
        // The app's own R.java is found wherever aapt placed it in the package tree under gen.
        try (var walk = Files.walk(gen)) {
            walk.filter(f -> f.toString().endsWith(".java")).forEach(sources::add);
        }
        Set<String> packages = new TreeSet<>();
        for (Path d : libs) {
            Path manifest = d.resolve("AndroidManifest.xml");
            Path rtxt = d.resolve("R.txt");
            // An AAR that lacks either its manifest or its R.txt gets no R class.
            if (!Files.exists(manifest) || !Files.exists(rtxt)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            // Skipped when the manifest has no package attribute, when an earlier AAR already
            // produced this package's R (TreeSet.add returns false), or when it is the app's own
            // package, whose R aapt already wrote.
            if (!m.find() || !packages.add(m.group(1)) || m.group(1).equals("com.zenveria.teehub")) continue;
            Path src = gen.resolve(m.group(1).replace('.', '/')).resolve("R.java");
            Files.createDirectories(src.getParent());
            Files.writeString(src, libraryR(m.group(1), Files.readAllLines(rtxt), values));
            sources.add(src);
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        List<String> opts = new ArrayList<>(List.of("-nowarn", "--release", "17", "-d", classes.toString()));
        for (Path s : sources) opts.add(s.toString());
        // Null streams make javac use the standard input, output and error streams. A nonzero
        // result means the generated sources failed to compile.
        if (javac.run(null, null, null, opts.toArray(new String[0])) != 0) throw new IllegalStateException("R failed");

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Points Robolectric at the app's manifest, at the resources.ap_ that aapt just built, and
        // at the app package for R lookups.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.zenveria.teehub\n");
    }

    /**
     * Builds a library's R.java: each symbol the library lists in its own R.txt, with the type and
     * value taken from the app's linked R.txt, so library code sees the ids the linked resources
     * actually have. Symbols missing from the link are left out. TreeMap orders the nested classes
     * by name, while fields keep R.txt order.
     */
    static String libraryR(String pkg, List<String> symbols, Map<String, String> values) {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : symbols) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String linked = values.get(f[1] + " " + f[2]);
            if (linked == null) continue;
            String[] v = linked.split(" ", 4);
            // Styleable arrays are rewrapped as a Java array initializer. '{ 0x7f010000,
            // 0x7f010001 }' loses its braces, is trimmed and gets new braces, giving '{
            // 0x7f010000, 0x7f010001 }'; an empty '{ }' gives '{  }'. Scalar values are used as
            // they are.
            String value = v[0].equals("int[]") ? "{ " + v[3].replaceAll("[{}]", "").trim() + " }" : v[3];
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static ").append(v[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, body) -> sb.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
        return sb.append("}\n").toString();
    }

    /**
     * Deletes a directory and everything under it, and does nothing when the directory does not
     * exist.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var walk = Files.walk(dir)) {
            // A child's path extends its parent's, so reverse order lists every entry before its
            // directory, and each directory is already empty when it is deleted.
            for (Path p : walk.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}

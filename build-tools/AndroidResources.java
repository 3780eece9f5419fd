/*
 * Unpacks the AARs in sorted file-name order, then builds and runs one aapt command, stops the
 * build if aapt fails, and then deletes every Manifest.java under the R output directory. Both the
 * jar unpacking and the res copy skip any target file that already exists. So when a class or
 * resource is in two AARs, or is left from an earlier run, the first copy written stays.
 */
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven before compiling: puts the classes of every AAR (classes.jar and libs/*.jar)
 * into the class output, unpacks each AAR's res/, and runs Debian's aapt over the app's resources and
 * the AARs' resources. aapt writes R.java for the app and every AAR package with resources, and the
 * resource APK that Robolectric loads. aapt's Manifest.java is dropped: the app commits its own.
 *
 * args: classesDir aarsDir aarResDir manifest resDir frameworkApk rJavaDir resourceApk assetsDir
 */
public class AndroidResources {
    public static void main(String[] args) throws Exception {
        Path classes = Paths.get(args[0]);
        File[] aars = new File(args[1]).listFiles((d, f) -> f.endsWith(".aar"));
        Path aarRes = Paths.get(args[2]);
        // listFiles gives null when the directory is missing or unreadable; an empty array still
        // lets aapt run over the app's own resources.
        if (aars == null) aars = new File[0];
        // File sorts by path name, which fixes which AAR wins when two of them contain the same
        // file.
        Arrays.sort(aars);
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // Captures the first package attribute value, e.g. package="com.example.lib" gives
        // com.example.lib.
        Pattern pkg = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
        for (File f : aars) {
            try (ZipFile aar = new ZipFile(f)) {
                Path res = aarRes.resolve(f.getName().replace(".aar", "")).resolve("res");
                boolean hasRes = false;
                for (ZipEntry e : java.util.Collections.list(aar.entries())) {
                    String name = e.getName();
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        unjar(aar.getInputStream(e), classes);
                    } else if (name.startsWith("res/") && !e.isDirectory()) {
                        hasRes = true;
                        // Resolving against the parent keeps the res/ prefix: for foo.aar,
                        // res/values/values.xml lands at aarRes/foo/res/values/values.xml.
                        Path t = res.getParent().resolve(name).normalize();
                        // Existing files are left alone, so a rerun neither rewrites them nor hits
                        // FileAlreadyExistsException from Files.copy.
                        if (!Files.exists(t)) {
                            Files.createDirectories(t.getParent());
                            try (InputStream in = aar.getInputStream(e)) { Files.copy(in, t); }
                        }
                    }
                }
                ZipEntry rTxt = aar.getEntry("R.txt");
                ZipEntry manifest = aar.getEntry("AndroidManifest.xml");
                if (hasRes) resDirs.add(res.toString());
                // An AAR gets an R class only if its R.txt is non-empty and it has a manifest; a
                // package seen before is not added twice.
                if (rTxt != null && rTxt.getSize() != 0 && manifest != null) {
                    String text = new String(readAll(aar.getInputStream(manifest)), StandardCharsets.UTF_8);
                    Matcher m = pkg.matcher(text);
                    if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
                }
            }
        }
        Path rDir = Paths.get(args[6]);
        Files.createDirectories(rDir);
        // aapt scans -S directories left to right and the first match wins, so the app's res,
        // given first, overrides AAR resources; --auto-add-overlay lets the later directories add
        // resources the app lacks.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", args[3], "-I", args[5], "-J", rDir.toString(), "-F", args[7], "-S", args[4]));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (new File(args[8]).isDirectory()) { cmd.add("-A"); cmd.add(args[8]); }
        // e.g. two packages become "a.b:c.d", and aapt writes one R.java for each.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        // The +1 counts the app's own package from the manifest.
        System.out.println("AndroidResources: " + aars.length + " AARs, " + resDirs.size() + " res dirs, R for "
                + (packages.size() + 1) + " packages, aapt exit " + rc);
        // A failed aapt ends the build with its exit code before anything is deleted.
        if (rc != 0) System.exit(rc);
        // the permission names are in the committed shop.much.yanwei.Manifest; aapt's copies would clash
        try (java.util.stream.Stream<Path> files = Files.walk(rDir)) {
            // Path.endsWith compares whole name elements, so a file such as AndroidManifest.java
            // is not matched, only files named exactly Manifest.java.
            for (Path f : (Iterable<Path>) files.filter(x -> x.endsWith("Manifest.java"))::iterator) Files.delete(f);
        }
    }

    private static void unjar(InputStream jar, Path out) throws Exception {
        try (ZipInputStream in = new ZipInputStream(jar)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                // Entries whose normalized path leaves the output directory, such as ../x.class,
                // are skipped, as are files already written.
                Path t = out.resolve(e.getName()).normalize();
                if (!t.startsWith(out) || Files.exists(t)) continue;
                Files.createDirectories(t.getParent());
                // The ZipInputStream reports end of stream at the end of the current entry, so
                // this copies one entry and leaves the stream open for the next.
                Files.copy(in, t);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        try (InputStream s = in) { return s.readAllBytes(); }
    }
}

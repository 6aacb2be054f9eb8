#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), with the build directory as its argument.

1. Copies src/main/java less the files named in build/excludes.txt into <build>/src-main
   (javac's -sourcepath and kotlinc would otherwise reach the excluded files).
2. Unpacks every AAR that Maven resolved (<build>/aars.txt): its classes.jar and libs/*.jar go into
   <build>/classes, so that both compilers and the tests see them; its res is kept for aapt.
3. Runs Debian's aapt on src/main/res and the AARs' res (patched where aapt v1 can't read them) into
   <build>/resources.ap_, with R classes for every library package in <build>/generated-sources/r.
   The app's own R classes are committed: build/public.xml-like pins are made from them.
4. Writes the Robolectric test config pointing at that apk.
"""
import os, re, shutil, subprocess, sys, zipfile, glob, hashlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target"))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.fenvaro.soundrecorder2"
# modules of the app whose R classes the code imports and that are not committed: they get theirs from
# the same table as the libraries
MODULE_PACKAGES = ["net.fenvaro.promotionsdk", "fenvaro.iab.lib.vip", "com.fenvaro.promotion.ads.admob",
                   "com.fenvaro.tools"]
COMMITTED_R = ["com/fenvaro/soundrecorder2/R.java", "com/fenvaro/string4promotion/R.java"] + \
    [p for p in sorted(os.listdir(os.path.join(ROOT, "src/main/java/com/fenvaro/basscutter")))
     if p.startswith("R$")]


def sh(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        raise SystemExit("failed: " + " ".join(cmd[:3]))
    return r.stdout


def copy_sources():
    src = os.path.join(ROOT, "src/main/java")
    dst = os.path.join(OUT, "src-main")
    excludes = set()
    for line in open(os.path.join(ROOT, "build/excludes.txt")):
        line = line.strip()
        if line and not line.startswith("#"):
            excludes.add(line)
    wanted = set()
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel not in excludes:
                wanted.add(rel)
    if os.path.isdir(dst):
        for d, _, files in os.walk(dst):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), dst)
                if rel not in wanted:
                    os.remove(os.path.join(d, f))
    for rel in wanted:
        s, t = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(t) or os.path.getmtime(t) != os.path.getmtime(s):
            os.makedirs(os.path.dirname(t), exist_ok=True)
            shutil.copy2(s, t)


def unpack_aars():
    listing = open(os.path.join(OUT, "aars.txt")).read().strip()
    aars = [p for p in listing.split(os.pathsep) if p.endswith(".aar")]
    classes = os.path.join(OUT, "classes")
    os.makedirs(classes, exist_ok=True)
    libs = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(OUT, "aars", name)
        if not os.path.isdir(dest):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
        stamp = os.path.join(classes, ".aar-" + name)  # goes with the classes, so they come back with them
        if not os.path.exists(stamp):
            for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for m in z.namelist():
                            # Kotlin finds top-level functions (the -ktx extensions) through META-INF/*.kotlin_module
                            if (m.endswith(".class") and not m.startswith("META-INF/")) or m.endswith(".kotlin_module"):
                                z.extract(m, classes)
            open(stamp, "w").close()
        manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        rtxt = os.path.join(dest, "R.txt")
        has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
        libs.append((name, dest, package, has_r))
    return libs


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def patch_library_res(name, src, dst):
    """Copies a library's res, changed where Debian's aapt (v1, API 29) can't read it."""
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for m in MACRO.finditer(open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2)
    for d in os.listdir(src):
        v = re.search(r"-v(\d+)(-|$)", d)
        if v and int(v.group(1)) >= 31:
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, t)
                continue
            text = open(s, encoding="utf-8").read()
            if macros:
                text = MACRO.sub("", text)
                for _ in range(3):
                    text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
            if d.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
                text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            if d.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            open(t, "w", encoding="utf-8").write(text)


def lstar_apk():
    apk = os.path.join(OUT, "aapt", "lstar.apk")
    if os.path.exists(apk):
        return apk
    base = os.path.join(OUT, "aapt", "lstar")
    os.makedirs(os.path.join(base, "res", "values"), exist_ok=True)
    open(os.path.join(base, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(base, "res", "values", "values.xml"), "w").write(
        '<resources>\n  <attr name="lStar" format="float"/>\n'
        '  <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
    sh("aapt", "package", "-f", "-x", "-M", os.path.join(base, "AndroidManifest.xml"),
       "-S", os.path.join(base, "res"), "-I", FRAMEWORK, "-F", apk)
    return apk


def committed_ids():
    """(type, name) -> id from the committed R classes."""
    ids = {}
    java = os.path.join(ROOT, "src/main/java")
    for rel in COMMITTED_R:
        path = rel if "/" in rel else "com/fenvaro/basscutter/" + rel
        text = open(os.path.join(java, path), encoding="utf-8").read()
        if rel.startswith("R$"):
            blocks = [(rel[2:-5], text)]
        else:
            blocks = re.findall(r"static final class (\w+) \{(.*?)\n\s*(?:private \w+\(\)|\})", text, re.S)
        for typ, body in blocks:
            if typ == "styleable":
                continue
            for name, value in re.findall(r"public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", body):
                ids[(typ, name)] = int(value, 0)
    return ids


def defined_resources(res):
    """(type, name as in R, real name) of each resource a res folder defines."""
    found = set()
    for d in os.listdir(res):
        typ = d.split("-")[0]
        for f in os.listdir(os.path.join(res, d)):
            path = os.path.join(res, d, f)
            if typ != "values":
                found.add((typ, f.split(".")[0], f.split(".")[0]))
            if not f.endswith(".xml"):
                continue
            text = open(path, encoding="utf-8").read()
            for n in re.findall(r'"@\+id/([A-Za-z0-9_]+)"', text):
                found.add(("id", n, n))
            if typ == "values":
                for tag, n in re.findall(r'<(string|color|dimen|style|bool|integer|attr|plurals|string-array|'
                                         r'integer-array|array)\s[^>]*?name="([^"]+)"', text):
                    if tag == "attr" and n.startswith("android:"):
                        continue
                    t = {"string-array": "array", "integer-array": "array"}.get(tag, tag)
                    found.add((t, n.replace(".", "_"), n))
                for t, n in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                    found.add((t, n, n))
                for n, t in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', text):
                    found.add((t, n, n))
    return found


def app_res(libdirs):
    """src/main/res, with public.xml pinning each resource defined there or in a library to its
    committed id."""
    src = os.path.join(ROOT, "src/main/res")
    dst = os.path.join(OUT, "aapt", "res-app")
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    ids = committed_ids()
    defined = set()
    for d in [src] + libdirs:
        defined |= defined_resources(d)
    lines = ["<resources>"]
    for typ, rname, real in sorted(defined):
        if (typ, rname) in ids:
            lines.append(f'  <public type="{typ}" name="{real}" id="0x{ids.pop((typ, rname)):08x}"/>')
            if typ == "id":  # aapt v1 does not count a layout's @+id as defined for a pin
                lines.append(f'  <item type="id" name="{real}"/>')
    lines.append("</resources>")
    os.makedirs(os.path.join(dst, "values"), exist_ok=True)
    open(os.path.join(dst, "values", "public.xml"), "w").write("\n".join(lines) + "\n")
    return dst


def run_aapt(libs):
    resdirs = []
    packages = []
    for name, dest, package, has_r in libs:
        if os.path.isdir(os.path.join(dest, "res")) and os.listdir(os.path.join(dest, "res")):
            patched = os.path.join(OUT, "aapt", "res-libs", name)
            if not os.path.isdir(patched):
                patch_library_res(name, os.path.join(dest, "res"), patched + ".tmp")
                os.rename(patched + ".tmp", patched)
            resdirs.append(patched)
        if has_r and package != APP_PACKAGE and package not in packages:
            packages.append(package)
    resdirs.insert(0, app_res(resdirs))
    packages += MODULE_PACKAGES
    gen = os.path.join(OUT, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-I", lstar_apk(), "-F", os.path.join(OUT, "resources.ap_"), "-J", gen,
           "--extra-packages", ":".join(packages)]
    for d in resdirs:
        cmd += ["-S", d]
    sh(*cmd)
    # the app's own R classes are the committed ones
    shutil.rmtree(os.path.join(gen, *APP_PACKAGE.split(".")))


def test_config():
    d = os.path.join(OUT, "test-config", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "test_config.properties"), "w").write(
        f"android_resource_apk={os.path.join(OUT, 'resources.ap_')}\n"
        f"android_merged_manifest={os.path.join(ROOT, 'src/main/AndroidManifest.xml')}\n"
        f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    copy_sources()
    run_aapt(unpack_aars())
    test_config()

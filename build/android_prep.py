#!/usr/bin/env python3
"""The Android part of the Maven build, run in generate-sources.

1. Copies src/main/java into BUILD/app-src, less the files listed in excludes.txt.
2. Unpacks the AARs that Maven copied to BUILD/aars (BUILD/test-aars): classes.jar into
   BUILD/classes (BUILD/test-classes), res/ for aapt, and the package that gets an R.
3. Runs Debian's aapt against framework-res.apk: R.java for the app's package and every other
   package the code or an AAR reads R from, and BUILD/resources.ap_ for Robolectric.
4. Writes com/android/tools/test_config.properties on the test class path.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target"))
SRC = os.path.join(ROOT, "src", "main", "java")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# packages the code imports R from, beside the manifest's own
CODE_R_PACKAGES = [
    "com.briletia.car.driver.home", "com.briletia.car.driver.gallenex", "com.t3.pay",
    "com.t3.car.driver.base.lib", "com.briletia.car.driver.msglib", "com.briletia.car.driver",
    "com.briletia.camera", "com.briletia.car.driver.pushlib", "com.rich.oauth",
    "com.briletia.platform_permission", "com.briletia.aui.form", "com.zhihu.matisse",
    "com.briletia.driver.bd_face_detect", "com.baidu.idl.face.platform.ui", "com.briletia.driver.flutter",
]


def read_excludes():
    path = os.path.join(ROOT, "excludes.txt")
    out = set()
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.strip()
            if line and not line.startswith("#"):
                out.add(line)
    return out


def copy_sources():
    dest = os.path.join(BUILD, "app-src")
    excludes = read_excludes()
    wanted = set()
    for base, _, files in os.walk(SRC):
        for name in files:
            rel = os.path.relpath(os.path.join(base, name), SRC)
            if rel not in excludes:
                wanted.add(rel)
    # sync: drop what is no longer wanted, copy what changed
    if os.path.isdir(dest):
        for base, _, files in os.walk(dest):
            for name in files:
                rel = os.path.relpath(os.path.join(base, name), dest)
                if rel not in wanted:
                    os.remove(os.path.join(base, name))
    for rel in wanted:
        src, dst = os.path.join(SRC, rel), os.path.join(dest, rel)
        if not os.path.exists(dst) or open(src, "rb").read() != open(dst, "rb").read():
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copyfile(src, dst)


# The support library that arouter-api's classes name (an Android build's jetifier points them at
# androidx): its classes only, since its resources are the older copies of androidx core's.
CLASSES_ONLY = ("support-compat-",)


def unpack_aars(folder, classes_dir):
    """Returns [(res_dir, package)] of the AARs in folder."""
    found = []
    aar_dir = os.path.join(BUILD, folder)
    if not os.path.isdir(aar_dir):
        return found
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        stem = name[:-4]
        out = os.path.join(BUILD, "unpacked", stem)
        aar = os.path.join(aar_dir, name)
        stamp = os.path.join(out, ".stamp")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            open(stamp, "w").close()
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith(".class") and not entry.startswith("META-INF/versions/"):
                            target = os.path.join(classes_dir, entry)
                            if not os.path.exists(target):
                                os.makedirs(os.path.dirname(target), exist_ok=True)
                                with open(target, "wb") as fh:
                                    fh.write(z.read(entry))
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, "res")
        if os.path.isdir(res):
            fix_values(res)
        if stem.startswith(CLASSES_ONLY):
            res = ""
        found.append((res if os.path.isdir(res) and os.listdir(res) else None, package))
    return found


def fix_values(res):
    """Debian's aapt is older than the AARs: it wants <item type="id"> for <id>, and no attr twice in
    one declare-styleable, and no format on the framework's attrs."""
    for base, _, files in os.walk(res):
        if not os.path.basename(base).startswith("values"):
            continue
        for name in files:
            path = os.path.join(base, name)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r"<id name=", '<item type="id" name=', text)
            new = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', new)

            def dedupe(match):
                seen, out = set(), []
                for line in match.group(0).split("\n"):
                    attr = re.match(r'\s*<attr name="([^"]+)"\s*/>\s*$', line)
                    if attr and attr.group(1) in seen:
                        continue
                    if attr:
                        seen.add(attr.group(1))
                    out.append(line)
                return "\n".join(out)

            new = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, new, flags=re.S)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def run_aapt(aars):
    gen = os.path.join(BUILD, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = [p for p in CODE_R_PACKAGES]
    for res, package in aars:
        if res and package not in packages:
            packages.append(package)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", gen,
           "-F", os.path.join(BUILD, "resources.ap_"),
           "--extra-packages", ":".join(packages)]
    if os.path.isdir(RES):
        cmd += ["-S", RES]
    for res, _ in aars:
        if res:
            cmd += ["-S", res]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    subprocess.run(cmd, check=True)


def write_test_config():
    folder = os.path.join(BUILD, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    assets = ASSETS if os.path.isdir(ASSETS) else os.path.join(BUILD, "no-assets")
    os.makedirs(assets, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\n" % MANIFEST)
        fh.write("android_resource_apk=%s\n" % os.path.join(BUILD, "resources.ap_"))
        fh.write("android_merged_assets=%s\n" % assets)
        fh.write("android_custom_package=com.t3.adriver\n")


def main():
    copy_sources()
    aars = unpack_aars("aars", os.path.join(BUILD, "classes"))
    unpack_aars("test-aars", os.path.join(BUILD, "test-classes"))
    run_aapt(aars)
    write_test_config()


if __name__ == "__main__":
    main()

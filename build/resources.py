#!/usr/bin/env python3
"""Resource step of the Maven build (run from the project's root by exec-maven-plugin).

1. Unpacks the classes of the AARs that Maven copied to target/aars (test AARs: target/aars-test)
   into target/classes (target/test-classes).
2. Compiles src/main/res and each AAR's res with Debian's aapt2 and links them against Debian's
   framework-res.apk into target/stark.apk, the apk Robolectric reads. The ids of the committed
   R.java are pinned with --stable-ids.
3. Fails when a field of R.java differs from what aapt2 assigned, or when the app has a resource
   that R.java lacks.
4. Writes an R class for each AAR's package (target/generated-sources/aar-r).
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

PACKAGE = "com.selnevio.stark"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TARGET = "target"
R_JAVA = "src/main/java/com/selnevio/stark/R.java"
RES = "src/main/res"
MANIFEST = "src/main/AndroidManifest.xml"


def run(*args):
    result = subprocess.run(args, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit("resources: %s failed:\n%s%s" % (" ".join(args[:2]), result.stdout, result.stderr))


def copy_jar(jar, dest):
    """Unzips a jar into dest; META-INF/services files are appended to, not overwritten."""
    with zipfile.ZipFile(jar) as z:
        for entry in z.infolist():
            if entry.is_dir():
                continue
            path = os.path.join(dest, entry.filename)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            data = z.read(entry)
            if entry.filename.startswith("META-INF/services/") and os.path.exists(path):
                with open(path, "ab") as f:
                    f.write(b"\n" + data)
            elif not entry.filename.startswith("META-INF/") or entry.filename.startswith("META-INF/services/"):
                with open(path, "wb") as f:
                    f.write(data)


def unpack_aars():
    """Returns [(name, unpacked dir)] of the main AARs."""
    main = sorted(f for f in os.listdir(os.path.join(TARGET, "aars")) if f.endswith(".aar"))
    test_dir = os.path.join(TARGET, "aars-test")
    tests = sorted(f for f in os.listdir(test_dir) if f.endswith(".aar") and f not in main) \
        if os.path.isdir(test_dir) else []
    unpacked = []
    for names, folder, classes in ((main, "aars", "classes"), (tests, "aars-test", "test-classes")):
        for name in names:
            out = os.path.join(TARGET, "aar", name[:-4])
            if not os.path.exists(os.path.join(out, ".done")):
                shutil.rmtree(out, ignore_errors=True)
                with zipfile.ZipFile(os.path.join(TARGET, folder, name)) as z:
                    z.extractall(out)
                jars = [os.path.join(out, "classes.jar")]
                libs = os.path.join(out, "libs")
                if os.path.isdir(libs):
                    jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
                for jar in jars:
                    if os.path.exists(jar):
                        copy_jar(jar, os.path.join(TARGET, classes))
                open(os.path.join(out, ".done"), "w").close()
            if classes == "classes":
                unpacked.append((name[:-4], out))
    return unpacked


def read_r_java():
    """Returns {(type, name): value} of R.java; styleable arrays as tuples."""
    fields = {}
    kind = None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static int (\w+) = (-?\d+);", line)
        if m:
            fields[(kind, m.group(1))] = int(m.group(2))
            continue
        m = re.match(r"\s*public static int\[\] (\w+) = \{(.*)\};", line)
        if m:
            fields[(kind, m.group(1))] = tuple(int(v) for v in m.group(2).split(",") if v.strip())
    return fields


def read_r_txt(path):
    fields = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        if parts[0] == "int[]":
            values = parts[3].strip().strip("{}").split(",")
            fields[(parts[1], parts[2])] = tuple(int(v, 16) for v in values if v.strip())
        else:
            fields[(parts[1], parts[2])] = int(parts[3], 0)
    return fields


def style_names():
    """Maps R.java's spelling of each style the app defines (dots as underscores) to its name."""
    names = {}
    values = os.path.join(RES, "values")
    for f in sorted(os.listdir(values)) if os.path.isdir(values) else []:
        for name in re.findall(r'<style\s+name="([^"]+)"', open(os.path.join(values, f), encoding="utf-8").read()):
            names[name.replace(".", "_")] = name
    return names


VALUE_TYPES = {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable"}


def app_resources():
    """Returns {(type, name)} of what src/main/res defines, named as R.java names them."""
    found = set()
    for folder in sorted(os.listdir(RES)):
        kind = folder.split("-")[0]
        for f in sorted(os.listdir(os.path.join(RES, folder))):
            text = open(os.path.join(RES, folder, f), encoding="utf-8", errors="replace").read()
            found.update(("id", name) for name in re.findall(r"@\+id/(\w+)", text))
            if kind != "values":
                found.add((kind, f.split(".")[0]))
                continue
            for tag, attrs in re.findall(r"<([\w-]+)\s([^>]*?name=\"[^\"]+\"[^>]*)>", text):
                name = re.search(r'\bname="([^"]+)"', attrs).group(1)
                if name.startswith("android:"):
                    continue
                if tag == "item":
                    item_type = re.search(r'\btype="([^"]+)"', attrs)
                    if not item_type:
                        continue
                    tag = item_type.group(1)
                elif tag in ("enum", "flag"):
                    tag = "id"
                found.add((VALUE_TYPES.get(tag, tag), name.replace(".", "_")))
    return found


def main():
    aars = unpack_aars()
    classpath = os.path.join(TARGET, "classpath.txt")
    if os.path.exists(classpath):
        entries = open(classpath).read().strip()
        with open(classpath, "w") as f:
            f.write(entries + os.pathsep + os.path.abspath(os.path.join(TARGET, "classes")))
    flat = os.path.join(TARGET, "aapt")
    os.makedirs(flat, exist_ok=True)
    overlays = []
    packages = []
    for name, out in aars:
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            archive = os.path.join(flat, name + ".flata")
            if not os.path.exists(archive):
                run("aapt2", "compile", "--dir", res, "-o", archive)
            overlays.append(archive)
        r_txt = os.path.join(out, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            package = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read()).group(1)
            packages.append((package, r_txt))
    app = os.path.join(flat, "app.flata")
    if os.path.exists(app):
        os.remove(app)
    run("aapt2", "compile", "--dir", RES, "-o", app)

    r_java = read_r_java()
    styles = style_names()
    stable = os.path.join(TARGET, "stable-ids.txt")
    with open(stable, "w") as f:
        for (kind, name), value in sorted(r_java.items()):
            if kind == "styleable":
                continue
            if kind == "style":
                name = styles.get(name, name)
            f.write("%s:%s/%s = 0x%08x\n" % (PACKAGE, kind, name, value))

    r_txt = os.path.join(TARGET, "R.txt")
    args = ["aapt2", "link", "--manifest", MANIFEST, "-I", FRAMEWORK, "--auto-add-overlay",
            "--stable-ids", stable, "--output-text-symbols", r_txt, "-o", os.path.join(TARGET, "stark.apk")]
    for archive in overlays + [app]:
        args += ["-R", archive]
    run(*args)

    linked = read_r_txt(r_txt)
    errors = []
    for key, value in sorted(r_java.items()):
        if key in linked and linked[key] != value:
            errors.append("R.java %s.%s = %s, aapt2 gave %s" % (key[0], key[1], value, linked[key]))
    for key in sorted(app_resources()):
        if key not in r_java:
            errors.append("%s/%s is not in R.java" % key)
    if errors:
        sys.exit("resources: R.java and the linked resources differ:\n  " + "\n  ".join(errors))
    print("resources: %d fields of R.java checked against the linked ids" % sum(1 for key in r_java if key in linked))

    out = os.path.join(TARGET, "generated-sources", "aar-r")
    shutil.rmtree(out, ignore_errors=True)
    merged = {}
    for package, path in packages:
        merged.setdefault(package, set()).update(read_r_txt(path).keys())
    for package, keys in merged.items():
        kinds = {}
        for kind, name in sorted(keys):
            if (kind, name) not in linked:
                continue
            value = linked[(kind, name)]
            if isinstance(value, tuple):
                text = "public static int[] %s = {%s};" % (name, ", ".join("0x%08x" % v for v in value))
            else:
                text = "public static final int %s = 0x%08x;" % (name, value)
            kinds.setdefault(kind, []).append(text)
        folder = os.path.join(out, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w") as f:
            f.write("package %s;\n\npublic final class R {\n" % package)
            for kind, lines in sorted(kinds.items()):
                f.write("    public static final class %s {\n        %s\n    }\n" % (kind, "\n        ".join(lines)))
            f.write("}\n")


if __name__ == "__main__":
    main()

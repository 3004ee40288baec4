#!/usr/bin/env python3
"""Build step for Maven (no Android Gradle plugin here): unpacks the AARs, puts their classes on the
class path, compiles the app's and the libraries' resources with Debian's aapt v1 into the resource
apk that Robolectric reads, and writes the R classes (the app's and each library package's).
Usage: android_prep.py <project dir> <target dir>"""
import os, re, shutil, subprocess, sys, zipfile

PROJECT, TARGET = sys.argv[1], sys.argv[2]
APP_PACKAGE = "com.app.yasermall"
SDK_PACKAGE = "com.alrovan.ipworks3ds.sdk"  # the embedded 3-D Secure SDK, whose resources sit in src/main/res
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
NEW_API_DIR = re.compile(r"-v(3[1-9]|[4-9]\d)\b")


def unpack(aar_dir, out_dir):
    names = []
    for f in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not f.endswith(".aar"):
            continue
        name = f[:-4]
        dest = os.path.join(TARGET, "aars", name)
        if not os.path.isdir(dest):
            with zipfile.ZipFile(os.path.join(aar_dir, f)) as z:
                z.extractall(dest)
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        jars += [os.path.join(libs, j) for j in os.listdir(libs)] if os.path.isdir(libs) else []
        for jar in jars:
            if os.path.exists(jar):
                for cp in (out_dir, os.path.join(TARGET, "aar-classes")):
                    with zipfile.ZipFile(jar) as z:
                        for m in z.namelist():
                            if (m.endswith(".kotlin_module") or m.endswith(".class") and not m.startswith("META-INF/")) \
                                    and not os.path.exists(os.path.join(cp, m)):
                                z.extract(m, cp)
        names.append(name)
    return names


def fix_values(text, macros):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'<item type="id" name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r"</id>", "</item>", text)
    text = re.sub(r"<macro\b[^>]*>.*?</macro>\s*", "", text, flags=re.S)
    for k, v in macros.items():
        text = text.replace("@macro/" + k, v)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>\s*', "", text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)

    def dedupe(m):
        seen, out = set(), []
        for line in re.split(r"(?=<attr )", m.group(0)):
            n = re.match(r'<attr [^>]*?name="([^"]+)"', line)
            if n and n.group(1) in seen:
                continue
            if n:
                seen.add(n.group(1))
            out.append(line)
        return "".join(out)
    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe, text, flags=re.S)


def fixed_res(name):
    src = os.path.join(TARGET, "aars", name, "res")
    dest = os.path.join(TARGET, "aar-res", name)
    if not os.path.isdir(src) or not os.listdir(src):
        return None
    if os.path.isdir(dest):
        return dest
    macros = {}
    for d in os.listdir(src):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(src, d)):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(src, d, f), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2)
    for d in os.listdir(src):
        if NEW_API_DIR.search(d):
            continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dest, d, f)
            if not f.endswith(".xml"):
                shutil.copy(s, t)
                continue
            text = open(s, encoding="utf-8").read()
            if d.startswith("values"):
                text = fix_values(text, macros)
            else:
                text = text.replace('="@id/', '="@+id/')
                for k, v in macros.items():
                    text = text.replace("@macro/" + k, v)
            open(t, "w", encoding="utf-8").write(text)
    return dest


def package_of(name):
    m = re.search(r'package="([^"]+)"', open(os.path.join(TARGET, "aars", name, "AndroidManifest.xml"), encoding="utf-8").read())
    return m.group(1)


def parse_r(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    out = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def write_r(package, symbols, final, gen_dir):
    types = {}
    for (typ, name) in symbols:
        if (typ, name) in final:
            types.setdefault(typ, []).append((name,) + final[(typ, name)])
        elif typ == "styleable" and name == "ColorStateListItem_android_lStar" and ("styleable", "ColorStateListItem_lStar") in final:
            types.setdefault(typ, []).append((name,) + final[("styleable", "ColorStateListItem_lStar")])
    lines = [f"package {package};", "public final class R {"]
    for typ in sorted(types):
        lines.append(f"  public static final class {typ} {{")
        for name, kind, value in sorted(types[typ]):
            if kind == "int[]":
                lines.append(f"    public static final int[] {name} = {{ {value.strip('{} ')} }};")
            else:
                lines.append(f"    public static final int {name} = {value};")
        lines.append("  }")
    lines.append("}")
    path = os.path.join(gen_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")
    return path


def main():
    classes = os.path.join(TARGET, "classes")
    names = unpack(os.path.join(TARGET, "aar-files"), classes)
    unpack(os.path.join(TARGET, "aar-files-test"), os.path.join(TARGET, "test-classes"))
    res_dirs, packages = [], {}
    for name in names:
        d = fixed_res(name)
        rtxt = os.path.join(TARGET, "aars", name, "R.txt")
        if d:
            res_dirs.append(d)
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            packages.setdefault(package_of(name), []).append(rtxt)
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(os.path.join(gen, "tmp"))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(PROJECT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", os.path.join(gen, "tmp"), "--output-text-symbols", gen,
           "-F", os.path.join(TARGET, "resources.ap_"), "-S", os.path.join(PROJECT, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(PROJECT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if subprocess.run(cmd).returncode:
        sys.exit("aapt failed")
    final = parse_r(os.path.join(gen, "R.txt"))
    # The SDK's R holds every symbol, like the app's: its own resources and those of the libraries it
    # reads through it (appcompat's attr colorPrimary, actionBarSize).
    sources = [write_r(APP_PACKAGE, list(final), final, gen), write_r(SDK_PACKAGE, list(final), final, gen)]
    for package, rtxts in packages.items():
        if package == APP_PACKAGE:
            continue
        symbols = set()
        for rtxt in rtxts:
            symbols.update(parse_r(rtxt))
        sources.append(write_r(package, sorted(symbols), final, gen))
    shutil.rmtree(os.path.join(gen, "tmp"))
    rclasses = os.path.join(TARGET, "r-classes")
    shutil.rmtree(rclasses, ignore_errors=True)
    subprocess.run(["javac", "--release", "8", "-nowarn", "-d", rclasses] + sources, check=True)
    shutil.copytree(rclasses, classes, dirs_exist_ok=True)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write(f"android_merged_manifest={PROJECT}/src/main/AndroidManifest.xml\n"
                f"android_resource_apk={TARGET}/resources.ap_\n"
                f"android_merged_assets={assets}\n"
                f"android_custom_package={APP_PACKAGE}\n")


main()

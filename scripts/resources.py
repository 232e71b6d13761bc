#!/usr/bin/env python3
"""Builds the app's Android resources with Debian's aapt (run by Maven in generate-sources).

Unpacks each AAR that Maven copied to target/aars (its classes into target/classes, its res into
target/aar/<name>), rewrites the few library constructs aapt1 rejects, pins every resource the app
defines to the number that src/main/java/com/bradetor/R.java gives it, then writes
target/resources.ap_, the libraries' R classes and Robolectric's test_config.properties.
"""
import glob, os, re, subprocess, zipfile

T = os.path.abspath("target")
APP_RES = "src/main/res"
MANIFEST = os.path.abspath("src/main/AndroidManifest.xml")
# Dependents before their dependencies: aapt takes the first definition it finds.
FIRST = ["material", "exoplayer-ui", "pinview", "glide", "appcompat"]


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(text)


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(T, "aar", name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(out + "/libs/*.jar"):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(os.path.join(T, "classes"), [n for n in z.namelist() if not n.startswith("META-INF/")])
    for xml in glob.glob(out + "/res/values*/*.xml"):
        text = open(xml).read()
        fixed = re.sub(r"<id name=", '<item type="id" name=', text)
        fixed = re.sub(r'<attr format="[^"]*" (name="android:)|(<attr name="android:[^"]+") format="[^"]*"', r"\1\2", fixed)
        if fixed != text:
            write(xml, fixed)
    package = re.search(r'package="([^"]+)"', open(out + "/AndroidManifest.xml").read()).group(1)
    return name, out + "/res", package


def rank(name):
    return next((i for i, p in enumerate(FIRST) if name.startswith(p + "-")), len(FIRST))


libs = sorted((unpack(a) for a in glob.glob(T + "/aars/*.aar")), key=lambda l: (rank(l[0]), l[0]))
lib_res = [res for _, res, _ in libs if os.path.isdir(res)]

# R.java's numbers, by type and name.
r_java = open("src/main/java/com/bradetor/R.java").read()
numbers = {}
for kind, body in re.findall(r"class (\w+) \{(.*?)\n    \}", r_java, re.S):
    numbers[kind] = dict(re.findall(r"int (\w+) = (\d+);", body))

# What the app defines (the names as the XML spells them), by type.
defined = {}
for path in glob.glob(APP_RES + "/*/*"):
    folder, file = path.split("/")[-2:]
    if folder.startswith("values"):
        for kind, name in re.findall(r'<(string|style|color)\s+name="([^"]+)"', open(path).read()):
            defined.setdefault(kind, []).append(name)
    else:
        defined.setdefault(folder.split("-")[0], []).append(file.split(".")[0])

# Every id that a layout refers to, so that aapt1 knows it before a forward @id reference.
ids = set(numbers["id"])
for layout in glob.glob(APP_RES + "/layout*/*.xml") + [f for d in lib_res for f in glob.glob(d + "/layout*/*.xml")]:
    ids.update(re.findall(r'"@\+?id/([\w.]+)"', open(layout).read()))
pins = ['<public type="id" name="%s" id="0x%08x"/>' % (n, int(v)) for n, v in numbers["id"].items()]
for kind, names in defined.items():
    for name in names:
        number = numbers.get(kind, {}).get(name.replace(".", "_"))
        if number:
            pins.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(number)))
write(T + "/pins/values/ids.xml", "<resources>\n%s\n</resources>\n"
      % "\n".join('<item type="id" name="%s"/>' % i for i in sorted(ids)))
write(T + "/pins/values/public.xml", "<resources>\n%s\n</resources>\n" % "\n".join(pins))

gen = T + "/generated-sources/r"
os.makedirs(gen, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "-M", MANIFEST,
           "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", APP_RES, "-S", T + "/pins"]
for res in lib_res:
    command += ["-S", res]
command += ["--extra-packages", ":".join(p for _, _, p in libs), "-J", gen, "-F", T + "/resources.ap_"]
subprocess.run(command, check=True)
# The app keeps its own R.java, whose numbers the pins above gave the resources.
os.remove(gen + "/com/bradetor/R.java")
write(T + "/classes/com/android/tools/test_config.properties",
      "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.bradetor\n"
      % (MANIFEST, T + "/resources.ap_"))

#!/usr/bin/env python3
"""Prints the flat dependency list of the app (pom.xml's generated part): reads the POMs of the
roots (tools/roots.txt) and their dependencies from Maven Central and keeps, as Gradle does, the
highest version of each artifact. Google artifacts, AARs and artifacts that pull Google ones get
<exclusions> so that Maven does not resolve their own (AAR-less, strictly pinned) trees."""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.m2/closure-cache")
NS = "{http://maven.apache.org/POM/4.0.0}"


def fetch(g, a, v, ext):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    local = os.path.join(CACHE, path)
    if not os.path.exists(local):
        os.makedirs(os.path.dirname(local), exist_ok=True)
        with urllib.request.urlopen(f"{REPO}/{path}") as r, open(local, "wb") as f:
            f.write(r.read())
    return open(local, "rb").read()


def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def vkey(v):
    return [int(p) if p.isdigit() else p for p in re.split(r"[.\-]", v)]


def pom(g, a, v):
    root = ET.fromstring(fetch(g, a, v, "pom"))
    props = {"project.version": v, "project.groupId": g, "pom.version": v}
    parent = root.find(NS + "parent")
    managed = {}
    if parent is not None:
        pg, pa, pv = text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version")
        props["project.parent.version"] = pv
        pprops, pmanaged, _, _ = pom(pg, pa, pv)
        props.update(pprops); managed.update(pmanaged)
    for p in root.findall(f"{NS}properties/*"):
        props[p.tag.replace(NS, "")] = (p.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    for d in root.findall(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency"):
        managed[(sub(text(d, "groupId")), text(d, "artifactId"))] = sub(text(d, "version"))
    deps = []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        if text(d, "scope") in ("test", "provided", "system") or text(d, "optional") == "true":
            continue
        dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
        dv = sub(text(d, "version")) or managed.get((dg, da))
        if dv:
            deps.append((dg, da, dv.strip("[]").split(",")[0]))
    return props, managed, deps, text(root, "packaging") or "jar"


def main(roots):
    best, packaging, kids = {}, {}, {}
    todo = [tuple(r.split(":")) for r in roots]
    pinned = {(g, a): v for g, a, v in todo}
    while todo:
        g, a, v = todo.pop()
        if (g, a) in pinned and pinned[(g, a)] != v and (g, a) in best:
            continue
        if (g, a) in best and vkey(best[(g, a)]) >= vkey(v):
            continue
        best[(g, a)] = v
        try:
            _, _, deps, pk = pom(g, a, v)
        except Exception as e:
            print(f"<!-- MISSING {g}:{a}:{v} ({e}) -->")
            del best[(g, a)]
            continue
        packaging[(g, a)] = pk
        kids[(g, a)] = deps
        todo.extend(d for d in deps if (d[0], d[1]) not in pinned or pinned[(d[0], d[1])] == d[2])
    google = lambda g: g.startswith(("androidx.", "com.google.android", "com.google.firebase", "com.android."))
    for (g, a), v in sorted(best.items()):
        if a in ("kotlin-stdlib-jdk7", "kotlin-stdlib-jdk8", "kotlin-stdlib-common") and vkey(v) < vkey("1.9"):
            continue
        aar = packaging[(g, a)] == "aar"
        excl = google(g) or aar or any(google(d[0]) for d in kids[(g, a)])
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
              + ("<type>aar</type>" if aar else "")
              + ("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>" if excl else "")
              + "</dependency>")


if __name__ == "__main__":
    main([l.split("#")[0].strip() for l in open(sys.argv[1]) if l.split("#")[0].strip()])

#!/usr/bin/env python3
"""View bindings for a plain Maven build (what the Android Gradle Plugin's viewBinding writes):
for each layout in src/main/res/layout whose binding class the sources use as
<package>.databinding.<Name>Binding and do not hold themselves, writes that class with a field per
view that has an id, getRoot(), inflate() and bind(), taking the ids from aapt's R.txt.
Usage: gen-bindings.py <res dir> <source dir> <R.txt> <output dir>"""
import os, re, sys
import xml.etree.ElementTree as ET

ANDROID = "{http://schemas.android.com/apk/res/android}"
VIEW_PKG = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
            "TextureView": "android.view", "WebView": "android.webkit"}


def pascal(name):
    return "".join(p[:1].upper() + p[1:] for p in name.split("_") if p)


def camel(name):
    p = pascal(name)
    return p[:1].lower() + p[1:]


def view_type(el):
    tag = el.get("class") if el.tag == "view" else el.tag
    if tag in ("merge", "include", "fragment", "requestFocus", "tag"):
        return "android.view.View"
    return tag if "." in tag else VIEW_PKG.get(tag, "android.widget") + "." + tag


def main(res, src, rtxt, out):
    ids, layouts = {}, {}
    for line in open(rtxt, encoding="utf-8"):
        parts = line.split()
        if len(parts) == 4 and parts[1] in ("id", "layout"):
            (ids if parts[1] == "id" else layouts)[parts[2]] = parts[3]
    wanted, held = {}, {}
    for folder, _, files in os.walk(src):
        for f in files:
            if os.path.basename(folder) == "databinding" and f.endswith(("Binding.java", "Binding.kt")):
                held[f.rsplit(".", 1)[0]] = os.path.relpath(folder, src).replace("/", ".")
            if f.endswith((".kt", ".java")):
                text = open(os.path.join(folder, f), encoding="utf-8", errors="replace").read()
                for pkg, name in re.findall(r"\b((?:[a-z]\w*\.)+)databinding\.(\w+Binding)\b", text):
                    wanted.setdefault(name, set()).add(pkg + "databinding")
    written = 0
    layout_dir = os.path.join(res, "layout")
    names = {pascal(f[:-4]) + "Binding": f[:-4] for f in os.listdir(layout_dir) if f.endswith(".xml")} if os.path.isdir(layout_dir) else {}
    # a binding field for an <include> with an id is the included layout's binding, in the same package
    todo = sorted((pkg, name) for name, pkgs in wanted.items() if name in names for pkg in pkgs)
    done = set()
    while todo:
        pkg, name = todo.pop()
        if (pkg, name) in done:
            continue
        done.add((pkg, name))
        layout = names[name]
        path = os.path.join(pkg.replace(".", "/"), name)
        if layout not in layouts or os.path.exists(os.path.join(src, path + ".java")) or os.path.exists(os.path.join(src, path + ".kt")):
            continue
        root = ET.parse(os.path.join(layout_dir, layout + ".xml")).getroot()
        fields = []
        for el in root.iter():
            ref = el.get(ANDROID + "id") or ""
            if not re.match(r"@\+?id/", ref):
                continue
            vid = ref.split("/", 1)[1]
            if el.tag == "include":
                included = pascal(el.get("layout").split("/", 1)[1]) + "Binding"
                home = held.get(included) or (sorted(wanted[included])[0] if len(wanted.get(included, ())) == 1 else pkg)
                typ = home + "." + included
                todo.append((home, included))
            else:
                typ = view_type(el)
            fields.append((camel(vid), vid, typ, el is root, el.tag == "include"))
        root_type = view_type(root)
        os.makedirs(os.path.join(out, pkg.replace(".", "/")), exist_ok=True)
        with open(os.path.join(out, path + ".java"), "w", encoding="utf-8") as o:
            o.write(render(pkg, name, layout, layouts[layout], root_type, fields, ids))
        written += 1
    print("gen-bindings: %d binding classes" % written)


def render(pkg, name, layout, layout_id, root_type, fields, ids):
    lines = ["/* generated from res/layout/%s.xml by tools/gen-bindings.py, do not edit */" % layout,
             "package %s;" % pkg, "",
             "import android.view.LayoutInflater;", "import android.view.View;", "import android.view.ViewGroup;",
             "import androidx.viewbinding.ViewBinding;", "import androidx.viewbinding.ViewBindings;", "",
             "public final class %s implements ViewBinding {" % name,
             "    private final %s rootView;" % root_type]
    lines += ["    public final %s %s;" % (t, n) for n, _, t, _, _ in fields]
    args = ", ".join(["%s rootView" % root_type] + ["%s %s" % (t, n) for n, _, t, _, _ in fields])
    lines += ["", "    private %s(%s) {" % (name, args), "        this.rootView = rootView;"]
    lines += ["        this.%s = %s;" % (n, n) for n, _, _, _, _ in fields]
    lines += ["    }", "", "    @Override", "    public %s getRoot() {" % root_type, "        return rootView;", "    }", "",
              "    public static %s inflate(LayoutInflater inflater) {" % name,
              "        return inflate(inflater, null, false);", "    }", "",
              "    public static %s inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {" % name,
              "        View root = inflater.inflate(%s, parent, false);" % layout_id,
              "        if (attachToParent) {", "            parent.addView(root);", "        }",
              "        return bind(root);", "    }", "",
              "    public static %s bind(View rootView) {" % name]
    names = []
    for n, vid, t, is_root, include in fields:
        if is_root:
            names.append("(%s) rootView" % t)
            continue
        lines.append("        View %sView = ViewBindings.findChildViewById(rootView, %s);" % (n, ids[vid]))
        lines.append('        if (%sView == null) throw new NullPointerException("Missing required view with ID: %s");' % (n, vid))
        names.append("%s.bind(%sView)" % (t, n) if include else "(%s) %sView" % (t, n))
    lines.append("        return new %s(%s);" % (name, ", ".join(["(%s) rootView" % root_type] + names)))
    lines += ["    }", "}", ""]
    return "\n".join(lines)


if __name__ == "__main__":
    main(*sys.argv[1:5])

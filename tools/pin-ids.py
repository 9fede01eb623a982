#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins every resource id that the first commit's id holders
name (com.obsato.aitour.R, HotelResources, ...) to the value they hold, for each resource that is
defined in src/main/res or in an AAR of the last build (target/aar/x/main/*/R.txt); aapt refuses a
pinned name that nothing defines. Types attr (0x04) and anim (0x01) are not pinned: Debian's aapt 10
aborts unless attr is the table's first type ("First type is not attr!"), so the holders' attr and
anim values cannot stand. Run it after adding resources: python3 tools/pin-ids.py"""
import glob, os, re

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(BASE, "src/main/java")
HOLDERS = ["com/obsato/aitour/R.java", "com/obsato/hotel/HotelResources.java", "com/obsato/mine/MineResources.java",
           "com/obsato/order/OrderResources.java", "com/obsato/widget/WidgetResourceIds.java",
           "com/obsato/home/HomeResourceIds.java", "com/obsato/design/DesignResources.java",
           "com/obsato/login/LoginResources.java", "com/obsato/network/NetworkResources.java",
           "androidx/coordinatorlayout/R.java", "androidx/dynamicanimation/R_2.java"]
VALUE_TAGS = {"string", "color", "dimen", "style", "integer", "bool", "attr", "array", "string-array", "integer-array", "plurals", "drawable", "id"}


def held():
    ids = {}
    for f in HOLDERS:
        kind = None
        for line in open(os.path.join(SRC, f), encoding="utf-8"):
            m = re.search(r"class (\w+)\s*\{", line)
            if m:
                kind = m.group(1)
                continue
            m = re.search(r"public static (?:final )?int (\w+)\s*=\s*([0-9_]+|0x[0-9a-fA-F]+)\s*;", line)
            if m and kind and kind not in ("styleable", "attr", "anim"):
                ids[(kind, m.group(1))] = int(m.group(2).replace("_", ""), 0)
    return ids


def defined():
    names = set()
    res = os.path.join(BASE, "src/main/res")
    for path in glob.glob(os.path.join(res, "*", "*.xml")) + glob.glob(os.path.join(res, "*", "*.*")):
        folder = os.path.basename(os.path.dirname(path)).split("-")[0]
        if folder == "values":
            if path.endswith("public.xml"):
                continue
            text = open(path, encoding="utf-8").read()
            for tag, name in re.findall(r'<(\w[\w-]*)[^>]*?\bname="([^"]+)"', text):
                if tag == "item":
                    m = re.search(r'<item[^>]*\bname="%s"[^>]*\btype="(\w+)"|<item[^>]*\btype="(\w+)"[^>]*\bname="%s"' % (re.escape(name), re.escape(name)), text)
                    tag = (m.group(1) or m.group(2)) if m else None
                if tag in ("string-array", "integer-array"):
                    tag = "array"
                if tag in VALUE_TAGS:
                    names.add((tag, name.replace(".", "_")))
        else:
            names.add((folder, os.path.basename(path).split(".")[0]))
            if path.endswith(".xml"):
                for name in re.findall(r'"@\+id/([\w.]+)"', open(path, encoding="utf-8").read()):
                    names.add(("id", name))
    for rtxt in glob.glob(os.path.join(BASE, "target/aar/x/main/*/R.txt")):
        for line in open(rtxt, encoding="utf-8"):
            parts = line.split()
            if len(parts) >= 3 and parts[1] != "styleable":
                names.add((parts[1], parts[2]))
    return names


def main():
    ids, names = held(), defined()
    styles = {}
    for f in glob.glob(os.path.join(BASE, "src/main/res/values*/*.xml")):
        for name in re.findall(r'<style[^>]*\bname="([^"]+)"', open(f, encoding="utf-8").read()):
            styles[name.replace(".", "_")] = name
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             "<!-- written by tools/pin-ids.py: the ids that the first commit's holders name -->", "<resources>"]
    pinned = [(kind, name, value) for (kind, name), value in sorted(ids.items(), key=lambda kv: kv[1]) if (kind, name) in names]
    # aapt counts an id made by "@+id/" in a layout as undefined here: declare each pinned id
    lines += ['    <item type="id" name="%s" />' % name for kind, name, value in pinned if kind == "id"]
    for kind, name, value in pinned:
        real = styles.get(name, name.replace("_", ".")) if kind == "style" else name
        lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, real, value))
    lines.append("</resources>")
    with open(os.path.join(BASE, "src/main/res/values/public.xml"), "w", encoding="utf-8") as out:
        out.write("\n".join(lines) + "\n")
    print("pin-ids: %d of %d held ids pinned" % (len(pinned), len(ids)))


if __name__ == "__main__":
    main()

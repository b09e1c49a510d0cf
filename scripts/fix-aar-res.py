#!/usr/bin/env python3
"""Rewrites a library's res/ (a copy) into what Debian's aapt v1 can read: drops the API 31
attribute android:lStar, writes <id name="x"/> as <item name="x" type="id"/>, inlines aapt2's
<macro> values where they are referenced, drops a format given to an android: attribute, writes a\nfraction dimen in the long form, and
declares ids that a layout uses before it defines them, and
drops the -v31 and later folders, whose attributes the framework it links against lacks."""
import os
import re
import shutil
import sys

res = sys.argv[1]
for d in os.listdir(res):
    m = re.search(r"-v(\d+)$", d)
    if m and int(m.group(1)) >= 31:
        shutil.rmtree(os.path.join(res, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
macro = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
macros = {}
texts = {}
for path in files:
    with open(path, encoding="utf-8") as f:
        text = f.read()
    for name, value in macro.findall(text):
        macros[name] = value.strip()
    texts[path] = macro.sub("", text)
for path, text in texts.items():
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'android:lStar="[^"]*"', "", text)
    text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    if os.path.basename(os.path.dirname(path)).startswith("layout"):
        text = text.replace('"@id/', '"@+id/')  # aapt2 allows ids defined further down
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)

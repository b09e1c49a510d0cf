#!/usr/bin/env bash
# Build step run by Maven (initialize phase): puts the classes of every AAR that
# copy-dependencies left in $T/aar on the class path ($T/classes), and links the app's
# resources with every AAR's resources through Debian's aapt into $T/resources.ap_,
# writing the libraries' R classes into $T/generated-sources/r.
set -eu
T=${1:-target}
BASE=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aar-x" "$T/aar-res" "$T/generated-sources/r"

stamp="$T/aar-x/.stamp"
list=$(ls "$T/aar" | sort | md5sum | cut -d' ' -f1)
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$list" ]; then
  rm -rf "$T/aar-x"/* "$T/aar-res"/*
  for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    x="$T/aar-x/$name"
    mkdir -p "$x"
    unzip -q -o "$aar" -d "$x" || [ $? -eq 1 ]
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' || [ $? -le 1 ] || [ $? -eq 11 ]
    done
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      mkdir -p "$T/aar-res/$name"
      cp -r "$x/res" "$T/aar-res/$name/res"
      python3 "$BASE/scripts/fix-aar-res.py" "$T/aar-res/$name/res"
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1 > "$T/aar-res/$name/package"
    fi
  done
  echo "$list" > "$stamp"
fi

args=()
pkgs=()
for d in "$T"/aar-res/*/; do
  args+=(-S "$d/res")
  p=$(cat "$d/package")
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${args[@]}" -I "$FW" \
  -F "$T/resources.ap_" -J "$T/generated-sources/r" --extra-packages "$extra"
# android:lStar was dropped above (the framework linked against lacks it); its index field is what
# androidx.core reads, so it gets the index of the library's own lStar attribute
grep -rl 'int ColorStateListItem_lStar' "$T/generated-sources/r" | xargs -r sed -i \
  's/public static final int ColorStateListItem_lStar = \([0-9]*\);/& public static final int ColorStateListItem_android_lStar = \1;/'
# the app's own R classes are checked in
rm -f "$T/generated-sources/r/com/fenteno/carrotweather/R.java"
# sources that compile now: src/main/java less the pom's exclude list is copied by Maven
rm -rf "$T/src-main"

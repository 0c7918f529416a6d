#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copied every AAR to target/aar/main/*.aar (compile/runtime) or target/aar/test/*.aar (test only).
#  0. unzips each AAR into target/aar/{main,test}/x/<name>/;
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes (test-only AARs:
#     target/test-classes), so javac, kotlinc and surefire all see them;
#  2. links app + library resources with Debian's aapt into target/android/resources.ap_
#     and generates R.java for the app and for every library package.
set -euo pipefail

T=${1:-target}
BASE=$(cd "$(dirname "$0")" && pwd)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
APP_PKG=com.fentalor.stock

command -v "$AAPT" >/dev/null || { echo "android-res.sh: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

# --- 0. unzip the AARs ------------------------------------------------------------------
for scope in main test; do
  rm -rf "$T/aar/$scope/x"; mkdir -p "$T/aar/$scope/x"
  for f in "$T/aar/$scope"/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar)
    unzip -qo "$f" -d "$T/aar/$scope/x/$n"
  done
done

# --- 0b. make AAPT2-era library resources readable by aapt 1 ------------------------------
#  <id name="x"/>                      -> <item type="id" name="x"/>  ("Found tag id where item is expected")
#  <attr format=".." name="android:x"/> -> <attr name="android:x"/>    ("Attribute "android:x" has already been defined")
#  <dimen name="x">30%</dimen>          -> <item name="x" type="dimen">30%</item>  ("Fraction types not allowed")
#  "@id/x" in layout/menu/xml files     -> "@+id/x"  (aapt 1 rejects forward references to ids)
#  res/*-v30.. dirs are dropped: they name @android: resources newer than framework-res.apk (API 29)
rm -rf "$T"/aar/main/x/*/res/*-v3[0-9] "$T"/aar/main/x/*/res/*-v3[0-9]-*
for f in "$T"/aar/main/x/*/res/values*/*.xml; do
  [ -f "$f" ] || continue
  sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
         -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' \
         -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#g' "$f"
done
for f in "$T"/aar/main/x/*/res/{layout,menu,xml}*/*.xml; do
  [ -f "$f" ] && sed -i 's#"@id/#"@+id/#g' "$f"
done

# --- 1. classes -------------------------------------------------------------------------
unpack_classes() {   # $1 = dir with unpacked AARs, $2 = destination class dir
  mkdir -p "$2"
  [ -d "$1" ] || return 0
  for aar in "$1"/*/; do
    for j in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$j" ] && { unzip -qo "$j" -d "$2" 2>/dev/null || [ $? -eq 1 ]; }
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  return 0
}
unpack_classes "$T/aar/main/x" "$T/classes"
unpack_classes "$T/aar/test/x" "$T/test-classes"

# --- 2. resources -----------------------------------------------------------------------
# aapt: with several -S the first one wins and later ones are overlays: the app's res first.
res_args=(-S "$BASE/src/main/res")
libs=()
for aar in "$T"/aar/main/x/*/; do
  aar=${aar%/}
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -f "$aar/R.txt" ] && [ -s "$aar/R.txt" ] && libs+=("$pkg=$aar/R.txt")
done

out=$T/android
gen=$T/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$out"
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

cmd=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
  -M "$BASE/src/main/AndroidManifest.xml"
  "${res_args[@]}" "${assets[@]}"
  -I "$FRAMEWORK"
  -J "$gen" --output-text-symbols "$out"
  -F "$out/resources.ap_")
printf '%q ' "${cmd[@]}" > "$out/aapt-command.txt"
"${cmd[@]}" || { echo "android-res.sh: aapt failed; command in $out/aapt-command.txt" >&2; exit 1; }

# --- 3. R classes for the other packages ---------------------------------------------------
# aapt --extra-packages would copy every symbol into every R class. As the Android Gradle plugin
# does, each library's R holds only the symbols of its own R.txt, with the ids of the app's table.
# com.yx.basic and com.brirotix.support.app are packages of this app: their R is the whole table.
python3 - "$out/R.txt" "$gen" "com.yx.basic=*" "com.brirotix.support.app=*" "${libs[@]}" <<'PY'
import os, re, sys
table, gen = sys.argv[1], sys.argv[2]
vals = {}
for line in open(table):
    p = line.rstrip('\n').split(' ', 3)
    if len(p) == 4:
        vals[(p[1], p[2])] = (p[0], p[3])
def write(pkg, keys):
    by = {}
    for k in keys:
        if k in vals:
            by.setdefault(k[0], []).append(k)
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('/* Generated by android-res.sh from the app\'s resource table. */\npackage %s;\n\npublic final class R {\n' % pkg)
        for typ in sorted(by):
            f.write('  public static final class %s {\n' % typ)
            for k in sorted(by[typ], key=lambda k: k[1]):
                t, v = vals[k]
                f.write('    public static final %s %s = %s;\n' % (t, k[1], v))
            f.write('  }\n')
        f.write('}\n')
seen = set()
for arg in sys.argv[3:]:
    pkg, src = arg.split('=', 1)
    if pkg in seen or pkg == 'com.fentalor.stock':
        continue
    seen.add(pkg)
    if src == '*':
        keys = list(vals)
    else:
        keys = []
        for line in open(src):
            p = line.split(' ', 3)
            if len(p) >= 3:
                keys.append((p[1], p[2]))
    write(pkg, keys)
PY

#!/usr/bin/env bash
# Build step that Maven runs in generate-sources (maven-antrun-plugin):
#  1. unpacks each AAR (target/aars, target/test-aars) and puts its classes on the class path;
#  2. syncs src/main/java and stubs/ into target/src-sync, less the files listed in pending-sources.txt;
#  3. rewrites a copy of the libraries' resources for Debian's aapt (v1) and runs aapt, which
#     writes the R classes (compiled here into target/classes) and the resource APK that Robolectric reads;
#  4. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
base=$(pwd)
t=$base/target
mkdir -p "$t/classes" "$t/test-classes" "$t/aar"

# 1. AARs
unpack() { # aar, folder for its classes, folder to unpack into (target/aar)
  local n d
  n=$(basename "$1" .aar); d=${3:-$t/aar}/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
    # Kotlin finds a library's top-level functions (androidx.core.view.isVisible) through its .kotlin_module
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || [ $? -eq 11 ]
    touch "$d/.done"
  fi
}
for a in "$t"/aars/*.aar; do unpack "$a" "$t/classes"; done
for a in "$t"/test-aars/*.aar; do [ -e "$a" ] && unpack "$a" "$t/test-classes" "$t/aar-test"; done

# test classes inline R's ids: have them compiled again on every build
find src/test -name '*.java' -exec touch {} +

# 2. sources less the pending list
s=$t/src-sync
rm -rf "$s"; mkdir -p "$s"
cp -r src/main/java/. "$s/"
[ -d stubs ] && (cd stubs && find . \( -name '*.java' -o -name '*.kt' \) -exec cp --parents {} "$s/" \;)
{ grep -v '^\s*\(#\|$\)' pending-sources.txt || true; } | (cd "$s" && xargs -r rm -f)

# 3. resources for aapt v1
r=$t/res-lib
rm -rf "$r"; mkdir -p "$r"
libres=()
pkgs=()
for d in "$t"/aar/*/; do
  n=$(basename "$d")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$r/$n"
  libres+=(-S "$r/$n")
done
# file names with '$' are refused: rename them and their references
find "$r" -name '*$*' | while read -r f; do mv "$f" "$(dirname "$f")/$(basename "$f" | tr '$' 'z')"; done
find "$r" -name '*.xml' -print0 | xargs -0 sed -i -E \
  -e 's#(@[a-z]+/)\$#\1z#g' \
  -e 's#(<attr name="android:[A-Za-z]+")[[:space:]]+format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[A-Za-z]+")#<attr \1#g' \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#android:lStar#android_lStar#g' \
  -e 's#<attr name="android_lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g'
# every @+id of every layout, declared up front (forward references)
g=$t/res-ids/values
mkdir -p "$g"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "$r" 2>/dev/null | cut -d/ -f2 | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$g/ids.xml"
# R packages the code imports (the three R.java files of the first commit are kept as they are)
own=$(grep -rhoE '^import [a-zA-Z0-9_.]+\.R;?$' "$s" | sed -E 's/import //; s/\.R;?$//' | sort -u \
      | grep -vxE 'com\.zaltenex\.ebook|com\.zaltenex\.android\.hqdns|io\.agora\.edu\.rtc|com\.zaltenex\.newclass' || true)
extra=$(printf '%s\n' $own "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$t/r-gen"; mkdir -p "$t/r-gen"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" -S "$t/res-ids" \
  -I /usr/share/android-framework-res/framework-res.apk "${assets[@]}" -J "$t/r-gen" --extra-packages "$extra" \
  -F "$t/app.ap_"
find "$t/r-gen" -name R.java > "$t/r-gen.list"
javac -J-Xmx4g -nowarn -encoding UTF-8 -d "$t/classes" @"$t/r-gen.list"

# 4. Robolectric's view of the app
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=com.zaltenex.newclass
EOT

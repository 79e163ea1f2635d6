#!/usr/bin/env bash
# Does the Android steps Maven can't: puts AAR classes on the class path,
# compiles resources (app + AARs) with aapt, generates R.java for the app and
# every library package, and writes Robolectric's test_config.properties.
# Usage: android-prepare.sh <basedir>   (run by exec-maven-plugin in generate-sources,
# after dependency:build-classpath wrote target/aar-main.txt and target/aar-all.txt)
set -euo pipefail
base=$1
t=$base/target
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
app_pkg=$(pkg_of "$manifest")

res_args=() pkgs=()
# explode LISTFILE CLASSES_DIR [SKIP_LISTFILE]: unpack each AAR (in Maven's order) under
# target/aars/, unzip its classes.jar and libs/*.jar into CLASSES_DIR, note res/ and package.
explode() {
  local list=$1 out=$2 skip=${3:-} aar d j
  mkdir -p "$out"
  for aar in $(tr ':' '\n' < "$list"); do
    if [[ -n $skip ]] && grep -qF "$aar" "$skip"; then continue; fi
    n=$((n + 1)); d=$t/aars/$(printf %02d $n)-$(basename "$aar" .aar)   # numbered: names can clash
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [[ -f $j ]]; then unzip -qo "$j" -d "$out"; fi
    done
    if [[ $out == "$t/classes" ]]; then
      if [[ -d $d/res && -n $(ls -A "$d/res") ]]; then res_args+=(-S "$d/res"); fi
      if [[ -s $d/R.txt ]]; then pkgs+=("$(pkg_of "$d/AndroidManifest.xml")"); fi
    fi
  done
}
n=0; rm -rf "$t/aars"
explode "$t/aar-main.txt" "$t/classes"
explode "$t/aar-all.txt" "$t/test-classes" "$t/aar-main.txt"   # test-only AARs (androidx.test:monitor, ...)

extra=$(printf '%s\n' "${pkgs[@]}" | grep -vxF "$app_pkg" | sort -u | paste -sd: -)
gen=$t/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
# aapt takes one assets folder: the app's own assets and the stand-ins' (stubs/assets) go into one.
rm -rf "$t/assets"; mkdir -p "$t/assets"
for a in "$base/src/main/assets" "$base/stubs/assets"; do [[ -d $a ]] && cp -r "$a/." "$t/assets/"; done
assets=(-A "$t/assets")
# First -S wins on conflicts: app res, then AAR res in Maven's dependency order.
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$FRAMEWORK" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -J "$gen" --extra-packages "$extra" \
  -F "$t/resources.ap_"

cfg=$t/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$t/resources.ap_
android_custom_package=$app_pkg
PROPS
